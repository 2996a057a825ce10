/*
 * Drives the verification, deposit and personal-centre screens through Robolectric against the
 * in-process server that JobTest starts, then checks both the widgets and the server's record
 * through member. Each test logs in through the login screen, opens a screen, clicks a view and
 * passes the intent that waitForStart captured to the next open, so screens chain as the system
 * would start them. The private helpers at the end fake the image picker's answer, drive the
 * province and city dialogs and the county screen, and find static payment fields by reflection.
 * The avatar test and the pay test put the values they change back in finally blocks.
 */
package com.obrodex.feifei.male;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.activity.AccountBalanceActivity;
import com.obrodex.feifei.male.user.activity.AutherActivity;
import com.obrodex.feifei.male.user.activity.HistoryOrderActivity;
import com.obrodex.feifei.male.user.activity.SelectPayWayActivity;
import com.obrodex.feifei.male.user.activity.SettingActivity;
import com.obrodex.feifei.male.user.activity.UserInfoActivity;
import com.obrodex.feifei.male.user.address.SelectAreaActivity;
import com.obrodex.feifei.male.user.bean.UserDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 7, 8 and 15: verification, the deposit and the personal centre. Seed runners: 13900000030
 * (verified, no deposit) and 13900000031 (verification refused); verification itself uses freshly
 * registered runners.
 */
public class CentreTest extends JobTest {

    private static final String NO_DEPOSIT = "13900000030";
    private static final String REFUSED = "13900000031";

    @Test
    public void personalCentreShowsRunnerChangesAvatarAndOpensEntries() throws Exception {
        // The default login is the seeded runner whose record member("10") reads below.
        login();
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.iv_user).performClick();
        // open rebuilds the intent that MainActivity tried to start, so the centre gets the same
        // extras it would get on a device.
        final UserInfoActivity centre = open(UserInfoActivity.class, waitForStart(main, UserInfoActivity.class));

        // The balance and credit checks compare against this server record rather than fixed
        // numbers.
        UserDetailBean.ListBean runner = member("10");
        // The name arrives from a request answered off the main thread, so the test polls for it
        // and checks the other labels only afterwards.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(centre, R.id.tv_name).equals("姓名：李明");
            }
        });
        assertEquals("手机：13900000001", text(centre, R.id.tv_phone));
        assertEquals("工号：FFT0010", text(centre, R.id.tv_job_number));
        // The balance is shown with two decimals, so an amount of 12.5 must read 余额：12.50.
        assertEquals(String.format("余额：%.2f", runner.getTmi_amount()), text(centre, R.id.tv_amount));
        assertEquals("信用积分：" + runner.getTmi_credit_integral(), text(centre, R.id.tv_credit));
        assertEquals("等级：2", text(centre, R.id.tv_grade));

        // Change the avatar: permissions, pick, compress, upload, updateUserInfo.
        String old = runner.getTmi_head_portrait();
        // Granting the permissions first means the avatar click is expected to reach the picker,
        // which pick asserts, instead of a permission request.
        grantPhotoPermissions();
        try {
            centre.findViewById(R.id.iv_head).performClick();
            // Passing -1 accepts whatever request code the centre used for its picker.
            pick(centre, -1);
            waitForToast("修改成功");
            // The new path is read from the cached preferences and then compared with the server
            // record, so the local cache and the server must agree.
            String head = SharePreUtils.getString(centre, "tmiHeadPortrait", "");
            assertNotEquals(old, head);
            assertTrue(head, head.startsWith("upload/"));
            assertEquals(head, member("10").getTmi_head_portrait());
        } finally {
            // This runs even when an assertion fails, so the server keeps the runner's old avatar
            // for later tests.
            Api.getInstance().updateUserInfo("10", old, "", "", "", "").blockingFirst();
        }

        // waitForStart removes each started intent from the queue, so every later wait sees only
        // the start caused by the next click.
        centre.findViewById(R.id.tv_wallet).performClick();
        waitForStart(centre, AccountBalanceActivity.class);
        centre.findViewById(R.id.tv_history).performClick();
        waitForStart(centre, HistoryOrderActivity.class);
        centre.findViewById(R.id.tv_setting).performClick();
        waitForStart(centre, SettingActivity.class);
    }

    @Test
    public void newRunnerSubmitsVerificationFromMapLabel() throws Exception {
        // A freshly registered runner is used because submitting verification changes the record
        // permanently.
        String phone = newRunner(PASSWORD);
        login(phone, PASSWORD);
        final MainActivity main = open(MainActivity.class, null);
        waitForLabel(main, "身份认证");
        main.findViewById(R.id.tv_authentication).performClick();
        AutherActivity auther = open(AutherActivity.class, waitForStart(main, AutherActivity.class));
        // A runner with nothing submitted yet must not see the progress panel.
        assertEquals(View.GONE, auther.findViewById(R.id.progress_view).getVisibility());

        type(auther, R.id.et_name, "周认证");
        type(auther, R.id.et_card_num, "510107199001011234");
        // The record check below expects this button to store gender 1.
        auther.findViewById(R.id.rb_man).performClick();
        type(auther, R.id.et_address, "人民南路1号");
        type(auther, R.id.et_phone_two, "13900000099");
        type(auther, R.id.et_worker, "快递");

        // The three photos; the second is picked before the first upload has answered.
        grantPhotoPermissions();
        // Each photo view starts the picker with its own request code, 114 to 116 in the order
        // front, back, hand, and each upload's path lands in the presenter field at the same
        // index.
        int[] ids = {R.id.iv_card_front, R.id.iv_card_back, R.id.iv_card_hand};
        String[] fields = {"pathOne", "pathTwo", "pathThree"};
        for (int i = 0; i < 3; i++) {
            auther.findViewById(ids[i]).performClick();
            pick(auther, 114 + i);
            // From the second photo on, the previous upload and the current one are both awaited;
            // for i = 1 that is pathOne, then pathTwo, so a pick made while an upload is pending
            // must not lose the earlier path.
            if (i > 0) {
                waitForPresenterField(auther, fields[i - 1]);
                waitForPresenterField(auther, fields[i]);
            }
        }

        chooseRegion(auther);

        auther.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交审核成功");
        // A successful submission closes the form and caches attestation state 2, the same value
        // the server record is checked for below.
        assertTrue(auther.isFinishing());
        assertEquals(2, SharePreUtils.getInt(auther, "tmiAutonymIfAttestation", -1));

        // tmiId is cached as an int, so it is turned into the string id that member expects.
        String id = String.valueOf(SharePreUtils.getInt(auther, "tmiId", -1));
        UserDetailBean.ListBean record = member(id);
        assertEquals(2, record.getTmi_autonym_if_attestation());
        assertEquals("周认证", record.getTmi_name());
        assertEquals(1, record.getTmi_gender());
        assertEquals(510107, record.getTmi_region_id());
        // All three paths must be uploads and all distinct, so a count of 3 proves that no photo
        // overwrote another's slot.
        assertEquals(3, Arrays.asList(record.getTmi_card_photo_positive(), record.getTmi_card_photo_opposite(),
                record.getTmi_card_photo_hand()).stream().filter(p -> p.startsWith("upload/")).distinct().count());

        // Back on the map, the label leads to the progress.
        final MainActivity again = open(MainActivity.class, null);
        waitForLabel(again, "查看认证进度");
        again.findViewById(R.id.tv_authentication).performClick();
        AutherActivity progress = open(AutherActivity.class, waitForStart(again, AutherActivity.class));
        // While the review is pending, the progress panel shows the waiting text and the form is
        // hidden; in the refused case below the form stays visible.
        assertEquals(View.VISIBLE, progress.findViewById(R.id.progress_view).getVisibility());
        assertEquals("审核中，请耐心等待", text(progress, R.id.tv_status));
        assertEquals(View.GONE, progress.findViewById(R.id.ll_form).getVisibility());
    }

    @Test
    public void verificationFormChecksStopSubmission() throws Exception {
        // No login is done, and every message is asserted right after the click without waiting,
        // so each check must toast synchronously.
        AutherActivity auther = open(AutherActivity.class, null);
        submitExpecting(auther, "真实姓名不能为空");
        type(auther, R.id.et_name, "周认证");
        submitExpecting(auther, "身份证号不能为空");
        type(auther, R.id.et_card_num, "510107199001011234");
        // The address rule needs both parts: it fails with only the street, then with only the
        // region, and passes once both are set.
        submitExpecting(auther, "省市区和详细地址不能为空");
        type(auther, R.id.et_address, "人民南路1号");
        submitExpecting(auther, "省市区和详细地址不能为空");
        chooseRegion(auther);
        type(auther, R.id.et_address, "");
        submitExpecting(auther, "省市区和详细地址不能为空");
        type(auther, R.id.et_address, "人民南路1号");
        // The messages come in the order the screen checks its fields, so reordering those checks
        // would break this sequence.
        submitExpecting(auther, "请勾选您的性别");
        auther.findViewById(R.id.rb_woman).performClick();
        // The second contact is left empty so the last check still stops the submission and the
        // screen stays open.
        submitExpecting(auther, "第二联系人不能为空");
        assertFalse(auther.isFinishing());
    }

    @Test
    public void refusedRunnerSeesReasonAndResubmitsKeptPhotos() throws Exception {
        login(REFUSED, PASSWORD);
        final MainActivity main = open(MainActivity.class, null);
        // The label passes the record that the map page reads from the server (and caches tmiBond from).
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The default of -1 keeps a value that has not been cached yet from matching 0.
                return SharePreUtils.getInt(main, "tmiBond", -1) == 0;
            }
        });
        waitForLabel(main, "已拒绝");
        main.findViewById(R.id.tv_authentication).performClick();
        AutherActivity auther = open(AutherActivity.class, waitForStart(main, AutherActivity.class));
        assertEquals(View.VISIBLE, auther.findViewById(R.id.progress_view).getVisibility());
        // The refused status puts the server's refusal reason after a fixed prefix.
        assertEquals("审核未通过：身份证照片不清晰", text(auther, R.id.tv_status));
        // Unlike the pending state, a refusal keeps the form visible and filled in so it can be
        // sent again.
        assertEquals(View.VISIBLE, auther.findViewById(R.id.ll_form).getVisibility());
        assertEquals("孙立", text(auther, R.id.et_name));
        assertEquals("四川省 成都市 锦江区", text(auther, R.id.tv_region));
        assertTrue(((RadioButton) auther.findViewById(R.id.rb_woman)).isChecked());

        // No photo is picked, so the stored paths must be sent again; the record check proves all
        // three stayed unchanged.
        auther.findViewById(R.id.btn_submit).performClick();
        waitForToast("提交审核成功");
        UserDetailBean.ListBean record = member("31");
        assertEquals(2, record.getTmi_autonym_if_attestation());
        assertEquals(510104, record.getTmi_region_id());
        assertEquals("upload/idcard/front.png", record.getTmi_card_photo_positive());
        assertEquals("upload/idcard/back.png", record.getTmi_card_photo_opposite());
        assertEquals("upload/idcard/hand.png", record.getTmi_card_photo_hand());
    }

    @Test
    public void depositFromMapLabelEndsUnpaid() throws Exception {
        login(NO_DEPOSIT, PASSWORD);
        // A controller is built instead of calling open so that the screen can be paused and
        // resumed below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // The label needs the system settings (tsBond) cached; the runner comes back to the map.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SharePreUtils.getInt(main, "tsBond", -1) == 1;
            }
        });
        // This runs the screen's resume again now that tsBond is cached, so the label is worked
        // out afresh.
        controller.pause().resume();
        waitForLabel(main, "缴纳保证金");
        main.findViewById(R.id.tv_authentication).performClick();
        SelectPayWayActivity pay = open(SelectPayWayActivity.class, waitForStart(main, SelectPayWayActivity.class));
        assertEquals("￥100.0", text(pay, R.id.tv_money));

        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.btn_commit).performClick();
        waitForToast("支付失败");
        // With the payment result left at its default the payment fails, the screen stays open and
        // the cached deposit status stays 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, SharePreUtils.getInt(pay, "tmiCashPledgeStatus", -1));
    }

    @Test
    public void payAnswersUnpaidAndPaid() throws Exception {
        login(NO_DEPOSIT, PASSWORD);
        // The screen is opened directly with a money string and type 4 instead of through the map
        // label.
        Intent intent = new Intent().putExtra("money", "100.0").putExtra("type", 4);
        SelectPayWayActivity pay = open(SelectPayWayActivity.class, intent);

        // WeChat (the default way) answers through the "wxpay" broadcast.
        pay.findViewById(R.id.btn_commit).performClick();
        waitForToast("支付失败，请重新支付");
        // A failed payment must not start any screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // Both fields are static, so get and set take null as the instance; the old values are
        // kept so they can be restored in finally.
        Field wx = payField("com.tencent.mm.opensdk.openapi.WXAPIFactory", "payMessage");
        Field ali = payField("com.alipay.sdk.app.PayTask", "resultStatus");
        Object wxOld = wx.get(null);
        Object aliOld = ali.get(null);
        try {
            // With this message the next payment answer is expected to count as paid, cache status
            // 1 and start MainActivity.
            wx.set(null, "success");
            pay.findViewById(R.id.btn_commit).performClick();
            waitForToast("支付成功");
            assertEquals(1, SharePreUtils.getInt(pay, "tmiCashPledgeStatus", -1));
            waitForStart(pay, MainActivity.class);

            // Resetting the status and the toasts means the second success toast and status check
            // can only come from the ali path.
            SharePreUtils.putInt(pay, "tmiCashPledgeStatus", 0);
            ShadowToast.reset();
            // The ali path is fed status 9000, which the test expects to count as paid; this time
            // the screen finishes instead of starting the map.
            ali.set(null, "9000");
            pay.findViewById(R.id.rb_alipay).performClick();
            pay.findViewById(R.id.btn_commit).performClick();
            waitForToast("支付成功");
            assertEquals(1, SharePreUtils.getInt(pay, "tmiCashPledgeStatus", -1));
            assertTrue(pay.isFinishing());
        } finally {
            // Restores both static fields so other tests in the same process see their defaults.
            wx.set(null, wxOld);
            ali.set(null, aliOld);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void waitForLabel(final Activity main, final String label) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is checked as well, so matching text in a hidden label does not end the
                // wait.
                return main.findViewById(R.id.tv_authentication).isShown() && text(main, R.id.tv_authentication).equals(label);
            }
        });
    }

    private static void grantPhotoPermissions() {
        // The grant goes through the application's shadow, so permission checks by any screen pass
        // afterwards.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the image picker that the screen started (with this request code, -1 = any) with a fresh PNG. */
    private static void pick(Activity activity, int requestCode) throws Exception {
        // Takes the next pending start-for-result off the queue, so each call answers one click;
        // if nothing was started, request is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        if (requestCode >= 0) {
            assertEquals(requestCode, request.requestCode);
        }
        // A real 120 by 80 RGB PNG is written to a temp file, so the screen's decode and compress
        // steps get valid image bytes.
        File png = File.createTempFile("photo", ".png");
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", png);
        // The result is delivered against the same intent, so Robolectric matches it to the
        // pending request and calls the screen's onActivityResult.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Province, city, then the county screen, which answers 105: 四川省 成都市 武侯区. */
    private static void chooseRegion(AutherActivity auther) throws Exception {
        // Each chooseInDialog waits for its dialog by title, so the city dialog has to appear only
        // after a province is chosen.
        auther.findViewById(R.id.tv_region).performClick();
        chooseInDialog("选择省", "四川省");
        chooseInDialog("选择市", "成都市");
        ShadowActivity.IntentForResult areaRequest = shadowOf(auther).getNextStartedActivityForResult();
        // After the city is chosen, the form is expected to start the county screen for a result
        // with request code 105.
        assertEquals(105, areaRequest.requestCode);
        final SelectAreaActivity area = open(SelectAreaActivity.class, areaRequest.intent);
        final ListView list = find(area.getWindow().getDecorView(), ListView.class, null);
        // The county list is filled by a request, so the test waits for at least one row before
        // searching it.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        // A null view is enough for performItemClick to reach the item click listener at the
        // position found by text.
        list.performItemClick(null, indexOf(list, "武侯区"), 0);
        assertTrue(area.isFinishing());
        // Robolectric does not link the two screens, so the county screen's result code and intent
        // are handed back by hand.
        shadowOf(auther).receiveResult(areaRequest.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
        assertEquals("四川省 成都市 武侯区", text(auther, R.id.tv_region));
    }

    /** Waits for the list dialog with this title and clicks the item. */
    private static void chooseInDialog(final String title, String item) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                // The latest dialog may still be the previous one, so the title tells the province
                // dialog from the city dialog.
                return dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString());
            }
        });
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // An item that is not listed gives index -1 here.
        dialog.clickOnItem(Arrays.asList(dialog.getItems()).indexOf(item));
    }

    private static int indexOf(ListView list, String item) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.equals is false for anything that is not a String, so the adapter must hold
            // plain strings for a match.
            if (item.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Failing with the name, instead of returning -1, makes a missing row easy to spot.
        throw new AssertionError(item + " not listed");
    }

    private static void submitExpecting(Activity auther, String toast) {
        // Clearing earlier toasts means a check that shows no toast yields null and fails, instead
        // of passing on an old message.
        ShadowToast.reset();
        auther.findViewById(R.id.btn_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** A pay stand-in's package-private setting, reachable from the test only. */
    private static Field payField(String className, String name) throws Exception {
        // getDeclaredField finds only fields that this class itself declares; setAccessible lets
        // the test read and write a package-private field.
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
