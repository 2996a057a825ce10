/*
 * Offers a download of another app. The button calls presenter.downMale, and the presenter answers
 * through needUpdata with a version record. needUpdata hands the record's tv_url and tv_name to
 * DownLoadService as apkUrl and apkName, so the download runs in that service rather than in this
 * activity.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.service.DownLoadService;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.AppVersionBean;
import com.obrodex.feifei.male.user.constact.ShareContact;
import com.obrodex.feifei.male.user.presenter.SharePresenter;

/**
 * 分享: downloads the customer app, whose version info the presenter fetches once the storage
 * permission is granted.
 */
public class ShareActivity extends BaseActivity<ShareContact.presenter> implements ShareContact.View {
    @BindView(R.id.btn_down)
    Button btnDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Must follow setContentView, or btnDown stays null and setting its listener below throws.
        ButterKnife.bind(this);
        initToolBar(true, "分享");
        btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.downMale();
            }
        });
    }

    @Override
    public ShareContact.presenter initPresenter() {
        return new SharePresenter(this);
    }

    @Override
    public void needUpdata(AppVersionBean.InfoBean infoBean) {
        Intent intent = new Intent(context, DownLoadService.class);
        intent.putExtra("apkUrl", infoBean.getTv_url());
        // The .apk suffix is added here, so a tv_name of "x" becomes "x.apk".
        intent.putExtra("apkName", infoBean.getTv_name() + ".apk");
        startService(intent);
    }
}
