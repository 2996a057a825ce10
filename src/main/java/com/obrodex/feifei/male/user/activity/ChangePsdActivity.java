/*
 * Lets the user change the login password. A tap on the confirm button hands control to
 * ChangePsdPresenter, which reads the old password, the new one and the repeated one back through
 * the three getters. When the presenter reports success, the activity sets the stored "isExit"
 * flag, closes the open activities and opens LoginActivity, so the user has to sign in again with
 * the new password.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.AboutPsdContact;
import com.obrodex.feifei.male.user.presenter.ChangePsdPresenter;

public class ChangePsdActivity extends BaseActivity<ChangePsdPresenter> implements AboutPsdContact.ChangePsdView {
    @BindView(R.id.et_old_psd)
    EditText etOldPsd;
    @BindView(R.id.et_new_psd)
    EditText etNewPsd;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psd);
        ButterKnife.bind(this);
        initToolBar(true,"修改密码");
        initListener();
    }

    @Override
    public ChangePsdPresenter initPresenter() {
        // Passes this activity to the presenter as its ChangePsdView; that is the only link the
        // presenter gets to the fields and to changePsdSuccess.
        return new ChangePsdPresenter(this);
    }

    private void initListener(){
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePsd();
            }
        });
    }

    @Override
    public String getOldPsd() {
        return etOldPsd.getText().toString();
    }

    @Override
    public String getNewPsd() {
        return etNewPsd.getText().toString();
    }

    @Override
    public String getNewPsdAgain() {
        return etPsdAgain.getText().toString();
    }

    @Override
    public void changePsdSuccess() {
        ToastUtils.showShortToast("修改密码成功");
        // With "isExit" set to true, LoginActivity.initView refills the remembered fields but does
        // not call login on its own, so the old remembered password is never sent automatically.
        SharePreUtils.putBoolean(context,"isExit",true);
        // Activities are finished before the login screen is started, so the new LoginActivity is
        // the one left running.
        ActivityManager.getAppInstance().finishAllActivity();
        startActivity(new Intent(this,LoginActivity.class));
    }
}
