package com.tencent.qcloud.tlslibrary.service;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import tencent.tls.platform.TLSErrInfo;
import tencent.tls.platform.TLSPwdLoginListener;
import tencent.tls.platform.TLSStrAccRegListener;
import tencent.tls.platform.TLSUserInfo;

/**
 * Stand-in for the Tencent TLS demo module's TLSService (not served by any registry here).
 * Accounts and signatures live in memory for the life of the process; every answer comes
 * later on the main thread, as from the service.
 */
public class TLSService {

    private static final TLSService instance = new TLSService();
    /** Account -> password. */
    private static final Map<String, String> accounts = new HashMap<>();
    /** Identifier -> signature of its current session. */
    private static final Map<String, String> userSigs = new HashMap<>();
    private static String lastUserIdentifier;
    private static int lastErrno;

    public static TLSService getInstance() {
        return instance;
    }

    public static void setLastErrno(int errno) {
        lastErrno = errno;
    }

    public String getLastUserIdentifier() {
        return lastUserIdentifier;
    }

    /**
     * The signature of id's session, or null when it has none.
     */
    public String getUserSig(String id) {
        return userSigs.get(id);
    }

    public boolean needLogin(String id) {
        return getUserSig(id) == null;
    }

    /**
     * Registers a string account; an account that exists already fails.
     */
    public void TLSStrAccReg(final String account, final String password, final TLSStrAccRegListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (accounts.containsKey(account)) {
                    listener.OnStrAccRegFail(new TLSErrInfo(1, "账号已注册"));
                    return;
                }
                accounts.put(account, password);
                listener.OnStrAccRegSuccess(new TLSUserInfo(account));
            }
        });
    }

    /**
     * Logs in with account and password; on success the account gets a new signature and
     * becomes the last user.
     */
    public void TLSPwdLogin(final String account, final String password, final TLSPwdLoginListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!accounts.containsKey(account)) {
                    listener.OnPwdLoginFail(new TLSErrInfo(2, "账号不存在"));
                    return;
                }
                if (!accounts.get(account).equals(password)) {
                    listener.OnPwdLoginFail(new TLSErrInfo(3, "密码错误"));
                    return;
                }
                userSigs.put(account, UUID.randomUUID().toString());
                lastUserIdentifier = account;
                listener.OnPwdLoginSuccess(new TLSUserInfo(account));
            }
        });
    }

    /**
     * Ends id's session: its signature is dropped.
     */
    public void clearUserInfo(String id) {
        userSigs.remove(id);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
