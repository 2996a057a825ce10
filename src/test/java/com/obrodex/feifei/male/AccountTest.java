/*
 * Drives the account screens end to end under Robolectric: each test opens real activities, types
 * into their fields, clicks buttons and waits for the toasts, started activities and shared
 * preferences that result. Requests go through the app's own Api, and some tests call Api directly
 * to compare what was cached with what the server returns. Verification codes are read out of the
 * presenters' fields instead of from a message, and offline() switches the network off to check
 * the failure toasts. The helpers open, type, waitForStart, waitForToast and newRunner are
 * inherited from JobTest.
 */
package com.obrodex.feifei.male;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.main.activity.TimLoginHelper;
import com.obrodex.feifei.male.user.activity.ChangePsdActivity;
import com.obrodex.feifei.male.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.male.user.activity.LoginActivity;
import com.obrodex.feifei.male.user.activity.RegisterActivity;
import com.obrodex.feifei.male.user.activity.RemberPsdActivity;
import com.obrodex.feifei.male.user.activity.SettingActivity;
import com.obrodex.feifei.male.user.activity.WebViewActivity;
import com.obrodex.feifei.male.user.bean.LoginBean;
import com.tencent.qcloud.tlslibrary.service.TLSService;
import com.tencent.qcloud.ui.model.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2-6 and the log out of job 20: register, log in, forgot login password, change login
 * password, set the pay password, log out. Password changes use freshly registered runners.
 */
public class AccountTest extends JobTest {

    @Test
    public void registerFromLoginMenuBindsImAndShowsAgreement() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        idle(100);
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        // Taps the toolbar's register item as a menu click would, and RegisterActivity is then
        // opened from the intent that login started.
        toolbar.getMenu().performIdentifierAction(R.id.menu_register, 0);
        RegisterActivity register = open(RegisterActivity.class, waitForStart(login, RegisterActivity.class));

        // The agreement link: type 119, cataId 28, the server's text under the title for the type.
        TextView license = register.findViewById(R.id.tv_license);
        Spanned spanned = (Spanned) license.getText();
        // The first clickable span in the license text is the agreement link.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(license);
        Intent agreement = waitForStart(register, WebViewActivity.class);
        assertEquals(119, agreement.getIntExtra("type", 0));
        assertEquals("28", agreement.getStringExtra("cataId"));
        final WebViewActivity web = open(WebViewActivity.class, agreement);
        assertEquals("用户协议", web.getSupportActionBar().getTitle());
        // The page body arrives asynchronously, so this polls until the WebView has been given
        // HTML through loadDataWithBaseURL.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null;
            }
        });
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data
                .contains("跑男注册协议"));

        String phone = newPhone();
        type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        // The code the server sent is read from the presenter's vcode field, so no message has to
        // be received.
        String code = waitForPresenterField(register, "vcode");
        type(register, R.id.et_code, code);
        type(register, R.id.et_psd, "abc123");
        type(register, R.id.et_psd_again, "abc123");
        register.findViewById(R.id.cb_license).performClick();
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("注册成功");
        assertTrue(register.isFinishing());
        // Registering alone already stores the IM account, the phone plus "fftp".
        assertEquals(phone + "fftp", SharePreUtils.getString(register, "tmiInstantCommunicationAccount", ""));

        // The new runner logs in; the IM account that the server returns shows the binding.
        SharePreUtils.putString(register, "tmiInstantCommunicationAccount", "");
        // With the preference emptied just before, the value checked next can only have been
        // written by this login.
        login(phone, "abc123");
        assertEquals(phone + "fftp", SharePreUtils.getString(login, "tmiInstantCommunicationAccount", ""));
    }

    @Test
    public void loginCachesMemberAndRemembersPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_login_account, PHONE);
        type(login, R.id.et_login_psd, PASSWORD);
        // Ticking remember-password is what makes the later LoginActivity refill the fields and
        // log in by itself.
        login.findViewById(R.id.cb_remember_psd).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitForStart(login, MainActivity.class);
        assertTrue(login.isFinishing());
        // 10 is the id of the fixed PHONE account; -1 is the default returned when nothing was
        // cached.
        assertEquals(10, SharePreUtils.getInt(login, "tmiId", -1));
        // A second login straight through Api fetches the member so the cached amount can be
        // compared as a string.
        LoginBean.MemberBean member = Api.getInstance().login(PHONE, PASSWORD, "2", "1", "").blockingFirst().getMember();
        assertEquals(String.valueOf(member.getTmiAmount()), SharePreUtils.getString(login, "tmiAmount", ""));
        assertEquals("123456", SharePreUtils.getString(login, "tmiPayPassword", ""));
        assertEquals(1, SharePreUtils.getInt(login, "tmiRunningStatus", -1));
        assertEquals(PHONE + "fftp", SharePreUtils.getString(login, "tmiInstantCommunicationAccount", ""));
        assertEquals(PHONE + "fftp", member.getTmiInstantCommunicationAccount());

        // Remembered: the fields are refilled and the login runs by itself.
        LoginActivity again = open(LoginActivity.class, null);
        // Only the preferences remain from the first login, so this refill shows they were
        // remembered.
        assertEquals(PHONE, text(again, R.id.et_login_account));
        assertEquals(PASSWORD, text(again, R.id.et_login_psd));
        waitForStart(again, MainActivity.class);

        // After "isExit" the fields are refilled but nothing is sent.
        SharePreUtils.putBoolean(login, "isExit", true);
        // isExit is set by logout and by a password change, as the tests below check.
        LoginActivity exited = open(LoginActivity.class, null);
        assertEquals(PASSWORD, text(exited, R.id.et_login_psd));
        // Waits about a second so an automatic login, had it been sent, would already have started
        // MainActivity.
        settle();
        assertNull(shadowOf(exited).getNextStartedActivity());
    }

    @Test
    public void loginRefusesEmptyFieldsAndWrongPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        // Empty fields fail before any request, so the toast can be read at once; the wrong
        // password needs the server and so uses waitForToast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_account, PHONE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_psd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
        // tmiId still at the default -1 shows that a failed login caches nothing.
        assertEquals(-1, SharePreUtils.getInt(login, "tmiId", -1));
    }

    @Test
    public void registerChecks() throws Exception {
        // Each check assumes the ones before it pass, so the fields are filled one at a time to
        // reach the next message in order.
        RegisterActivity register = open(RegisterActivity.class, null);
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Seven digits are not empty but fail the phone format check.
        type(register, R.id.et_phone, "1580000");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, newPhone());
        type(register, R.id.et_psd, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.btn_get_code).performClick();
        String code = waitForPresenterField(register, "vcode");
        // wrong() changes only the first digit, so the length stays right and only the match
        // fails.
        type(register, R.id.et_code, wrong(code));
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_code, code);
        type(register, R.id.et_psd_again, "abc124");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_psd_again, "abc123");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("请勾选用户注册协议", ShadowToast.getTextOfLatestToast());
        // Without a network the registration says so, and the screen stays.
        register.findViewById(R.id.cb_license).performClick();
        // The network is switched back on before the next step, which needs it to ask for a code.
        offline(true);
        register.findViewById(R.id.btn_register).performClick();
        waitForToast("网络连接异常");
        offline(false);
        assertFalse(register.isFinishing());

        // A phone that is taken gets no code.
        type(register, R.id.et_phone, PHONE);
        register.findViewById(R.id.btn_get_code).performClick();
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        String phone = newRunner("abc123");
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.tv_forget_psd).performClick();
        RemberPsdActivity forgot = open(RemberPsdActivity.class, waitForStart(login, RemberPsdActivity.class));
        type(forgot, R.id.et_input_phone, phone);
        forgot.findViewById(R.id.btn_get_vcode).performClick();
        // This presenter keeps its code in a field named code, not vcode.
        type(forgot, R.id.et_v_code, waitForPresenterField(forgot, "code"));
        nextStep(forgot);
        type(forgot, R.id.et_input_psd, "new123");
        type(forgot, R.id.et_confirm_psd, "new123");
        forgot.findViewById(R.id.btn_confirm).performClick();
        waitForToast("修改密码成功");
        assertTrue(forgot.isFinishing());

        // Logging in with the new password is the proof that the reset reached the server.
        login(phone, "new123");
    }

    @Test
    public void changePasswordReturnsToLogin() throws Exception {
        String phone = newRunner("abc123");
        login(phone, "abc123");
        SettingActivity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.ll_change_pad).performClick();
        ChangePsdActivity change = open(ChangePsdActivity.class, waitForStart(setting, ChangePsdActivity.class));
        type(change, R.id.et_old_psd, "abc123");
        type(change, R.id.et_new_psd, "xyz789");
        type(change, R.id.et_psd_again, "xyz789");
        change.findViewById(R.id.btn_confirm).performClick();
        waitForToast("修改密码成功");
        // A changed password sends the user back to LoginActivity with isExit set, so the
        // remembered login does not run again with the old password.
        waitForStart(change, LoginActivity.class);
        assertTrue(SharePreUtils.getBoolean(change, "isExit", false));

        login(phone, "xyz789");
    }

    @Test
    public void changePasswordChecks() throws Exception {
        String phone = newRunner("abc123");
        login(phone, "abc123");
        ChangePsdActivity change = open(ChangePsdActivity.class, null);
        type(change, R.id.et_old_psd, "abc12");
        change.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入6-15位的字符", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_old_psd, "abc123");
        // One character past the limit of 15 is refused; the next step uses exactly 15, which
        // passes.
        type(change, R.id.et_new_psd, "x234567890123456");
        // The toast text is the same as before, so the toasts are cleared to prove a new one was
        // shown.
        ShadowToast.reset();
        change.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入6-15位的字符", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_psd, "x23456789012345");
        // Differs from the new password only in its last character.
        type(change, R.id.et_psd_again, "x23456789012346");
        change.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // A wrong old password: the server's message, and the screen stays.
        type(change, R.id.et_old_psd, "abc124");
        // The confirmation is set to match again, so the old password is the only thing left
        // wrong.
        type(change, R.id.et_psd_again, "x23456789012345");
        change.findViewById(R.id.btn_confirm).performClick();
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        assertFalse(SharePreUtils.getBoolean(change, "isExit", false));

        // Without a network the screen says so.
        type(change, R.id.et_old_psd, "abc123");
        offline(true);
        change.findViewById(R.id.btn_confirm).performClick();
        waitForToast("网络连接异常");
        assertFalse(change.isFinishing());
    }

    @Test
    public void setPayPasswordStoresIt() throws Exception {
        String phone = newRunner("abc123");
        login(phone, "abc123");
        SettingActivity setting = open(SettingActivity.class, null);
        // A fresh runner has no pay password, so the setting row offers to set one.
        assertEquals("设置支付密码", text(setting, R.id.pay_password));
        setting.findViewById(R.id.ll_change_pay_psd).performClick();
        ForgetPayPsdActivity pay = open(ForgetPayPsdActivity.class, waitForStart(setting, ForgetPayPsdActivity.class));
        type(pay, R.id.et_input_phone, phone);
        pay.findViewById(R.id.btn_get_vcode).performClick();
        type(pay, R.id.et_v_code, waitForPresenterField(pay, "code"));
        nextStep(pay);
        type(pay, R.id.et_input_psd, "654321");
        type(pay, R.id.et_confirm_psd, "654321");
        pay.findViewById(R.id.btn_confirm).performClick();
        waitForToast("修改密码成功");
        assertTrue(pay.isFinishing());
        // The new pay password must be both cached locally and returned by a fresh login from the
        // server.
        assertEquals("654321", SharePreUtils.getString(pay, "tmiPayPassword", ""));
        assertEquals("654321", Api.getInstance().login(phone, "abc123", "2", "1", "").blockingFirst()
                .getMember().getTmiPayPassword());
    }

    @Test
    public void codeStepChecks() throws Exception {
        RemberPsdActivity forgot = open(RemberPsdActivity.class, null);
        // Asking for a code with no phone and confirming before any code was fetched each fail at
        // once, so the latest toast is read directly.
        forgot.findViewById(R.id.btn_get_vcode).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        forgot.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_input_phone, PHONE);
        forgot.findViewById(R.id.btn_get_vcode).performClick();
        String code = waitForPresenterField(forgot, "code");
        type(forgot, R.id.et_v_code, wrong(code));
        forgot.findViewById(R.id.btn_confirm).performClick();
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.et_v_code, code);
        // With the right code nextStep moves to step two, where mismatched passwords are refused.
        nextStep(forgot);
        type(forgot, R.id.et_input_psd, "abc123");
        type(forgot, R.id.et_confirm_psd, "abc124");
        forgot.findViewById(R.id.btn_confirm).performClick();
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        // The pay password must have 6 characters.
        ForgetPayPsdActivity pay = open(ForgetPayPsdActivity.class, null);
        type(pay, R.id.et_input_phone, PHONE);
        pay.findViewById(R.id.btn_get_vcode).performClick();
        type(pay, R.id.et_v_code, waitForPresenterField(pay, "code"));
        nextStep(pay);
        // Five digits are one short of the required six.
        type(pay, R.id.et_input_psd, "12345");
        pay.findViewById(R.id.btn_confirm).performClick();
        assertEquals("密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginAndLeavesIm() throws Exception {
        login();
        SettingActivity setting = open(SettingActivity.class, null);
        // The IM login that the map page makes.
        TimLoginHelper.getInstance(setting).init().login(
                SharePreUtils.getString(setting, "tmiInstantCommunicationAccount", ""),
                SharePreUtils.getString(setting, "tmiInstantCommunicationPassword", ""), null);
        // Waits until UserInfo has an id and TLS no longer needs a login for it, so there is a
        // live IM session for the logout to end.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserInfo.getInstance().getId() != null
                        && !TLSService.getInstance().needLogin(UserInfo.getInstance().getId());
            }
        });
        // The id is kept because logout clears UserInfo, and needLogin is then asked about this
        // same account.
        String account = UserInfo.getInstance().getId();

        setting.findViewById(R.id.btn_login_out).performClick();
        // The latest dialog is the logout confirmation opened by the click above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitForStart(setting, LoginActivity.class);
        assertTrue(SharePreUtils.getBoolean(setting, "isExit", false));
        assertTrue(setting.isFinishing());
        // Both checks show that logout ended the IM session, not just the screen.
        assertNull(UserInfo.getInstance().getId());
        assertTrue(TLSService.getInstance().needLogin(account));
    }

    /** Another code of the same length. */
    private static String wrong(String code) {
        // Flips the first digit between 9 and something else: "4821" becomes "9821" and "9821"
        // becomes "0821", so the result always differs; the code must not be empty.
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    /** Step one's "下一步" with the right code: step two slides in and the button becomes "确定". */
    private static void nextStep(Activity activity) {
        // Fails fast if the activity is not on step one when called.
        assertEquals("下一步", text(activity, R.id.btn_confirm));
        activity.findViewById(R.id.btn_confirm).performClick();
        idle(500);
        assertEquals("确定", text(activity, R.id.btn_confirm));
    }

    /** Lets a second of real time pass, so any request sent has answered. */
    private static void settle() throws InterruptedException {
        // 50 rounds of 20 ms give about a second, idling the main looper each round so posted
        // callbacks and responses run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
