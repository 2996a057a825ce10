/*
 * Gives every activity a presenter, a toolbar helper and one reusable loading dialog, and keeps
 * ActivityManager's list of open activities in step with the activity's life. onCreate creates the
 * presenter and registers the activity. onDestroy closes the dialog, detaches the presenter if
 * there is one, and unregisters the activity.
 */
package com.obrodex.baselib.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obrodex.baselib.R;
import com.obrodex.baselib.utils.ActivityManager;

/**
 * Base of the activities: creates the presenter, sets up the toolbar, shows the loading dialog.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    protected Context context;
    protected P presenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself, kept for subclasses and inner classes that need a Context.
        context = this;
        // Before the subclass's setContentView; may be null.
        presenter = initPresenter();
        // Registered here and removed in onDestroy, so ActivityManager.finishAllActivity can reach
        // every open BaseActivity.
        ActivityManager.getAppInstance().addActivity(this);
    }

    public abstract P initPresenter();

    /**
     * Makes R.id.toolbar the action bar with the given title; back adds an arrow that finishes.
     */
    protected void initToolBar(boolean back, String title) {
        // Needs a layout holding R.id.toolbar, already set by setContentView; getSupportActionBar
        // below returns the toolbar set on the next line.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        if (back) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(String title) {
        // Created once and reused, so repeated calls only change the message; a touch outside does
        // not close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(title);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog does not outlive the activity's window.
        dismissLoadingDialog();
        if (presenter != null) {
            presenter.detach();
        }
        ActivityManager.getAppInstance().removeActivity(this);
    }
}
