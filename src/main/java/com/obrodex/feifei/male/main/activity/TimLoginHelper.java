/*
 * Drives the Tencent TLS account service and IM SDK through one login flow. init() starts both
 * SDKs and loads the last stored identifier and signature into UserInfo. login() then goes
 * straight to IM login when that signature is still valid, or runs a password login first.
 * navToHome() installs user-status, connection and event listeners before logging in to IM. The
 * shared IM callback reports the outcome to the caller's LoginListener and opens HomeActivity on
 * success, with the identifier from conversation() when one was set. All of this state lives in
 * one singleton, so each getInstance or login call replaces what earlier callers stored.
 */
package com.obrodex.feifei.male.main.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.app.APP;
import com.obrodex.feifei.male.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.business.InitBusiness;
import com.tencent.qcloud.presentation.business.LoginBusiness;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.tlslibrary.activity.ImgCodeActivity;
import com.tencent.qcloud.tlslibrary.helper.Util;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.tlslibrary.service.TlsBusiness;
import com.tencent.qcloud.ui.HomeActivity;
import com.tencent.qcloud.ui.MyApplication;
import com.tencent.qcloud.ui.model.UserInfo;
import com.tencent.qcloud.ui.utils.PushUtil;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * Tim的登录帮助类
 */

public class TimLoginHelper {
    /**
     * The activity of the latest getInstance call; every toast and startActivity uses it.
     */
    private Activity activity;
    /**
     * When not empty, this is passed to HomeActivity as the "identify" extra; null or empty adds
     * no extra.
     */
    private String identify;
    private LoginListener loginListener;
    /**
     * The credentials are kept so the retry in the IM callback and the signature-expired handler
     * can repeat the password login.
     */
    private String username;
    private String password;
    /** Set once the failed IM login has been retried; a new login or a success clears it. */
    private boolean retried;
    /**
     * This IM login callback is shared by every navToHome call. Example: a first error 6200 sets
     * retried, shows the timeout toast, starts a new password login and reports false. If that
     * attempt also errors, only false is reported.
     */
    private TIMCallBack listener = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
            // After the one retry has failed too, the failure is only reported.
            if (retried) {
                if (loginListener != null) {
                    loginListener.status(false);
                }
                return;
            }
            retried = true;
            // The first error triggers login(username, password) once more. 6200 shows a timeout
            // toast, 6208 retries without a toast, and any other code shows a generic error.
            switch (code) {
                case 6200:
                    Toast.makeText(activity, activity.getString(R.string.login_error_timeout), Toast.LENGTH_SHORT).show();
                    login(username, password);
                    break;
                case 6208:
                    login(username, password);
                    break;
                default:
                    Toast.makeText(activity, activity.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                    login(username, password);
                    break;
            }
            // The caller hears false even while the retry is running, so a later success can still
            // follow with true.
            if (loginListener != null) {
                loginListener.status(false);
            }
        }

        @Override
        public void onSuccess() {
            // Clearing the flag gives a later failure its own single retry.
            retried = false;
            //初始化消息监听
            PushUtil.getInstance();
            MessageEvent.getInstance();

            if (loginListener != null) {
                loginListener.status(true);
            }

            // The intent is built from whichever activity the last getInstance call supplied.
            Intent intent = new Intent(activity, HomeActivity.class);
            if (!TextUtils.isEmpty(identify)) {
                intent.putExtra("identify", identify);
            }
            activity.startActivity(intent);
        }
    };
    private static TimLoginHelper loginHelper;

    /**
     * The singleton is created only on the first call; each call hands it the caller's activity.
     * This is not thread-safe.
     */
    public static TimLoginHelper getInstance(Activity activity) {
        if (loginHelper == null) {
            // Runs only before the singleton is first created, so MyApplication is initialised
            // once per process.
            MyApplication.init(APP.getMyApplication());
            loginHelper = new TimLoginHelper(activity);
        }
        loginHelper.activity = activity;
        return loginHelper;
    }

    private TimLoginHelper() {
    }

    /**
     * Calling this directly creates an instance outside the singleton and skips
     * MyApplication.init.
     */
    public TimLoginHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears notifications and starts the IM SDK with a log level read from the "data"
     * preferences, defaulting to DEBUG. It then starts TLS and copies the last identifier and its
     * signature into UserInfo. It returns this so calls can be chained.
     */
    public TimLoginHelper init() {
        clearNotification();
        SharedPreferences pref = activity.getSharedPreferences("data", Context.MODE_PRIVATE);
        int loglvl = pref.getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        InitBusiness.start(activity.getApplicationContext(), loglvl);
        TlsBusiness.init(activity.getApplicationContext());

        String id = TLSService.getInstance().getLastUserIdentifier();
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));

        return this;
    }

    /**
     * 登录
     */
    public void login(String username, String password, LoginListener loginListener) {
        this.username = username;
        this.password = password;
        this.loginListener = loginListener;
        // Each new login starts with a fresh retry allowance.
        this.retried = false;
        // A stored identifier whose signature TLS still accepts skips the password step and goes
        // straight to IM login.
        if (isUserLogin()) {
            navToHome();
        } else {
            login(username, password);
        }
    }

    /**
     * Reports only whether the account was created; it does not log in. A timeout is reported as a
     * failure, the same as an error.
     */
    public void register(String account, String password, final LoginListener registerListener) {
        TLSService tlsService = TLSService.getInstance();
        tlsService.TLSStrAccReg(account, password, new TLSStrAccRegListener() {
            @Override
            public void OnStrAccRegSuccess(TLSUserInfo tlsUserInfo) {
                if (registerListener != null) {
                    registerListener.status(true);
                }
            }

            @Override
            public void OnStrAccRegFail(TLSErrInfo tlsErrInfo) {
                if (registerListener != null) {
                    registerListener.status(false);
                }
                LogUtils.e("Tim账号注册失败（RegFail）：" + tlsErrInfo);
            }

            @Override
            public void OnStrAccRegTimeout(TLSErrInfo tlsErrInfo) {
                if (registerListener != null) {
                    registerListener.status(false);
                }
                LogUtils.e("Tim账号注册失败（Timeout）：" + tlsErrInfo);
            }
        });
    }

    private boolean isUserLogin() {
        // A null identifier always counts as not logged in; otherwise TLS decides whether the
        // stored signature still works.
        return UserInfo.getInstance().getId() != null && !TLSService.getInstance().needLogin(UserInfo.getInstance().getId());
    }

    /**
     * 清除push通知
     */
    private void clearNotification() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Runs the TLS password login. Success clears the last error number and continues to IM login.
     * A required image code opens ImgCodeActivity with the picture, and a re-requested picture
     * refreshes its image view. Failure or timeout sets the error number to -1, shows the TLS
     * error and reports false, without using the IM retry flag.
     */
    private void login(String username, String password) {
        TLSService tlsService = TLSService.getInstance();
        tlsService.TLSPwdLogin(username, password, new TLSPwdLoginListener() {
            @Override
            public void OnPwdLoginSuccess(TLSUserInfo userInfo) {
                TLSService.setLastErrno(0);
                jumpToSuccActivity();
            }

            @Override
            public void OnPwdLoginReaskImgcodeSuccess(byte[] picData) {
                ImgCodeActivity.fillImageview(picData);
            }

            @Override
            public void OnPwdLoginNeedImgcode(byte[] picData, TLSErrInfo errInfo) {
                Intent intent = new Intent(activity, ImgCodeActivity.class);
                intent.putExtra("com.tencent.tls.EXTRA_IMG_CHECKCODE", picData);
                intent.putExtra("com.tencent.tls.LOGIN_WAY", 8);
                activity.startActivity(intent);
            }

            @Override
            public void OnPwdLoginFail(TLSErrInfo errInfo) {
                TLSService.setLastErrno(-1);
                Util.notOK(activity, errInfo);

                if (loginListener != null) {
                    loginListener.status(false);
                }
            }

            @Override
            public void OnPwdLoginTimeout(TLSErrInfo errInfo) {
                TLSService.setLastErrno(-1);
                Util.notOK(activity, errInfo);
                if (loginListener != null) {
                    loginListener.status(false);
                }
            }
        });
    }

    /**
     * 跳转到成功登录的界面
     */
    private void jumpToSuccActivity() {
        // Replaces the identifier and signature in UserInfo with the ones this password login just
        // produced, so the IM login uses them.
        String id = TLSService.getInstance().getLastUserIdentifier();
        UserInfo.getInstance().setId(id);
        UserInfo.getInstance().setUserSig(TLSService.getInstance().getUserSig(id));
        navToHome();
    }

    /**
     * 跳转到主界面
     */
    public void navToHome() {
        //登录之前要初始化群和好友关系链缓存
        TIMUserConfig userConfig = new TIMUserConfig();

        // All listeners must be set on the config before it is passed to TIMManager, which happens
        // before loginIm.
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                // After a forced logout the stored signature is reused with no callback, so the
                // outcome is not reported.
                LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), null);
            }

            @Override
            public void onUserSigExpired() {
                // The expired signature is renewed by a password login, which then logs in to IM
                // again and reports the outcome.
                login(username, password);
            }
        }).setConnectionListener(new TIMConnListener() {
            @Override
            public void onConnected() {
                Log.i("TAG", "onConnected");
            }

            @Override
            public void onDisconnected(int i, String s) {
                Log.i("TAG", "onDisconnected");
            }

            @Override
            public void onWifiNeedAuth(String s) {
                Log.i("TAG", "onWifiNeedAuth");
            }
        });
        RefreshEvent.getInstance().init(userConfig);
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);
        // The config has to be in place before loginIm, so the event caches and status listeners
        // apply to this session.
        TIMManager.getInstance().setUserConfig(userConfig);

        LoginBusiness.loginIm(UserInfo.getInstance().getId(), UserInfo.getInstance().getUserSig(), listener);
    }

    /**
     * Returns this so it can be chained, for example before login, to make the next successful IM
     * login open that conversation identifier.
     */
    public TimLoginHelper conversation(String identify) {
        this.identify = identify;
        return this;
    }

    /**
     * This can be called more than once for one login, since a retried failure can report false
     * and then true.
     */
    public interface LoginListener {
        void status(boolean success);
    }
}
