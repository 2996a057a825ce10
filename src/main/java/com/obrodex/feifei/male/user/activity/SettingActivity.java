/*
 * Runs the settings screen, whose rows open the password, pay-password, about and
 * service-agreement screens. It also clears the cache, checks for updates and logs out. Version
 * checks go through SystemSettingPresenter, which calls needUpdate when a newer build exists. The
 * download dialog built there is kept so that onRequestPermissionsResult can start the download
 * after storage permission is granted. Logging out ends the IM session, clears its shared caches
 * and closes all activities after launching the login screen.
 */
package com.obrodex.feifei.male.user.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.DataCleanManager;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.AppVersionBean;
import com.obrodex.feifei.male.user.constact.SystemSettingContact;
import com.obrodex.feifei.male.user.presenter.SystemSettingPresenter;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.model.FriendshipInfo;
import com.tencent.qcloud.ui.model.GroupInfo;
import com.tencent.qcloud.ui.model.UserInfo;

public class SettingActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingContact.view, View.OnClickListener {
    @BindView(R.id.ll_change_pad)
    LinearLayout llChangePad;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_version_update)
    LinearLayout llVersionUpdate;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.ll_change_pay_psd)
    LinearLayout llChangePayPsd;
    @BindView(R.id.pay_password)
    TextView tvPayPassword;
    @BindView(R.id.ll_services)
    LinearLayout llServices;

    /**
     * Created on the main thread, so delayed tasks posted to it run on the UI thread and may touch
     * views.
     */
    private Handler handler = new Handler();
    private UpdateDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_setting);
        initToolBar(true, "系统设置");
        ButterKnife.bind(this);
        initListener();
        // Shows the installed versionName with a "v" prefix, or v1.0.0 when the lookup fails.
        tvVersion.setText("v" + getVersionName());

        // The label is changed only when no pay password is stored; otherwise the layout's own
        // text stays.
        if (SharePreUtils.getString(this, "tmiPayPassword", "").equals(""))
            tvPayPassword.setText("设置支付密码");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Recomputed on every resume so the size is current after returning from other
            // screens.
            tvCacheSize.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        llAbout.setOnClickListener(this);
        llChangePad.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llClearCache.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);
        llChangePayPsd.setOnClickListener(this);
        llServices.setOnClickListener(this);
    }

    @Override
    public SystemSettingPresenter initPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_pad://修改密码
                startActivity(new Intent(SettingActivity.this, ChangePsdActivity.class));
                break;
            case R.id.ll_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_version_update://版本更新
                // Has no direct result here; an available update arrives through needUpdate.
                presenter.checkVersion();
                break;
            case R.id.ll_about://关于
                Intent intentAbout = new Intent(SettingActivity.this, WebViewActivity.class);
                // The web screen loads its content from the type and cataId values; the service
                // agreement below uses 118 and "30".
                intentAbout.putExtra("type", 113);
                intentAbout.putExtra("cataId", "25");
                startActivity(intentAbout);
                break;
            case R.id.btn_login_out://登出
                showLoginOutDialog();
                break;
            case R.id.ll_change_pay_psd://忘记支付密码
                startActivity(new Intent(SettingActivity.this, ForgetPayPsdActivity.class));
                break;
            case R.id.ll_services://服务协议
                Intent intentServices = new Intent(SettingActivity.this, WebViewActivity.class);
                intentServices.putExtra("type", 118);
                intentServices.putExtra("cataId", "30");
                startActivity(intentServices);
                break;
            default:
                break;
        }
    }

    /**
     * 退出登录的对话框
     */
    private void showLoginOutDialog() {

        new DialogUtils(this).showDialog("温馨提示", "是否退出登录？", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                // Stores the isExit flag and opens the login screen before tearing down the
                // session.
                SharePreUtils.putBoolean(context, "isExit", true);
                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                // Errors from the IM logout are caught so that finishAllActivity still runs.
                try {
                    logoutTim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ActivityManager.getAppInstance().finishAllActivity();
            }
        });
    }

    /**
     * Tim：登出
     */
    public void logoutTim() {
        //退出登录
        TlsBusiness.logout(UserInfo.getInstance().getId());
        // Clearing the id after logging out means later readers of UserInfo see no logged-in user.
        UserInfo.getInstance().setId(null);
        //清理缓存，退出登录
        MessageEvent.getInstance().clear();
        FriendshipInfo.getInstance().clear();
        GroupInfo.getInstance().clear();
        finish();
    }

    /**
     * 清理缓存的对话框
     */
    private void showClearCacheDialog() {
        new DialogUtils(this).showDialog("温馨提示", "是否清理缓存?", new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                // The clear runs at once on the UI thread. The dialog then stays up for a fixed
                // 1500 ms before the size is read again, whether or not the clear took that long.
                showLoadingDialog("清除中");
                DataCleanManager.clearAllCache(context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingDialog();
                        try {
                            tvCacheSize.setText(DataCleanManager.getTotalCacheSize(context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1500);
            }
        });
    }


    @Override
    public void needUpdate(AppVersionBean.InfoBean info) {
        // Kept in a field because onRequestPermissionsResult calls download on this same instance.
        dialog = new UpdateDialog(context);
        dialog.setDownloadUrl(info.getTv_url())
                .setTitle("有更新啦").setUpdateDesc(info.getTv_desp()).setFileName("飞飞跑腿-跑男端.apk")
                .setFilePath(Environment.getExternalStorageDirectory().toString() + "/fft").setShowProgress(true).setIconResId(R.mipmap.ic_launcher).setAppName("跑男端").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // a cancelled request delivers empty arrays
        if (permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only request code 0 with the storage permission granted as the first entry starts
            // the download.
            if (requestCode == 0) {
                dialog.download();
            }
        }

    }


    /**
     * Returns "1.0.0" if the package lookup throws, so the version label is never empty.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "1.0.0";
        }
        return versionName;

    }

    /**
     * Falls back to 1 when the package lookup throws.
     */
    @Override
    public int getVersionCode() {
        int versionCode = 1;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;

    }

}
