/*
 * Exercises the message list, the settings screen and the share screen's download through
 * Robolectric against the in-process server from JobTest. The message tests log in as their own
 * seed runners, read rows straight from the list adapter's data and steer the list with synthetic
 * drags on the refresh layout or on a row. The refresh header and footer are found by their layout
 * gravity. The update and share tests grant storage permission, trigger a download and check the
 * written file against the server's fixed package size with assertDownloaded.
 */
package com.obrodex.feifei.male;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obrodex.baselib.service.DownLoadService;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.activity.ChangePsdActivity;
import com.obrodex.feifei.male.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.male.user.activity.MessageDetailsActivity;
import com.obrodex.feifei.male.user.activity.MessageListActivity;
import com.obrodex.feifei.male.user.activity.SettingActivity;
import com.obrodex.feifei.male.user.activity.ShareActivity;
import com.obrodex.feifei.male.user.activity.UserInfoActivity;
import com.obrodex.feifei.male.user.activity.WebViewActivity;
import com.obrodex.feifei.male.user.adapter.MessageListAdapter;
import com.obrodex.feifei.male.user.bean.MessageListBean;
import com.qiangxi.checkupdatelibrary.dialog.UpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 19-21: the message centre, the settings screen with its update check, and the share screen's
 * download of the customer app. Runner 13900000020 (17 messages) and 13900000021 (none) are seeded for these
 * tests only, so deleting and marking messages read leaves the other tests' runner alone.
 */
public class MessageSettingTest extends JobTest {

    private static final String MESSAGE_RUNNER = "13900000020";
    private static final String EMPTY_RUNNER = "13900000021";
    /**
     * This is 65536 bytes; assertDownloaded requires each downloaded file to be exactly this long.
     */
    private static final int UPDATE_SIZE = 64 * 1024;

    @Test
    public void messagesListOpenDeleteAndLoadMore() throws Exception {
        // login returns the intent MainActivity was started with, so open gives the screen the
        // same extras.
        MainActivity main = open(MainActivity.class, login(MESSAGE_RUNNER, PASSWORD));
        main.findViewById(R.id.iv_message).performClick();
        final MessageListActivity list = open(MessageListActivity.class, waitForStart(main, MessageListActivity.class));
        // The first page holds 15 of the runner's 17 messages, newest first, so the top row is
        // number 17 and still unread with status 1.
        waitFor(() -> rows(list).size() == 15);
        assertEquals("系统通知17", rows(list).get(0).getTm_title());
        assertEquals(1, rows(list).get(0).getTm_status());

        // An unread message is marked read on the server, then shown.
        row(list, 0).findViewById(R.id.ll_message).performClick();
        // Opening the details is expected to mark the row read, so the adapter's status is 2 once
        // the screen is shown.
        MessageDetailsActivity details = open(MessageDetailsActivity.class, waitForStart(list, MessageDetailsActivity.class));
        assertEquals("系统通知17", text(details, R.id.msg_title));
        assertEquals("第17条通知的内容。", text(details, R.id.msg_content));
        assertTrue(text(details, R.id.msg_time).startsWith("时间："));
        assertEquals(2, rows(list).get(0).getTm_status());

        // Pulling down reloads the first page: the server kept the read mark.
        final List<MessageListBean.ListBean> shown = rows(list);
        drag(list.findViewById(R.id.tk_refresh), 0, 300);
        waitFor(() -> rows(list) != shown);
        assertEquals(2, rows(list).get(0).getTm_status());

        // Swiping the row shows its delete button; confirming deletes the message and reloads.
        View row = row(list, 0);
        // Dragging the row left by its full width opens its swipe menu; after 300 ms of settling,
        // the scroll offset must equal the delete button's width exactly.
        drag(row, -row.getWidth(), 0);
        idle(300);
        assertTrue(row.getScrollX() > 0);
        assertEquals(row.findViewById(R.id.tv_delete).getWidth(), row.getScrollX());
        row.findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除这一条信息？", ((TextView) confirm.findViewById(R.id.dialog_normal_content)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        // The reload starts again from page one: message 16 is now on top and the page is still 15
        // rows, numbers 16 down to 2.
        waitFor(() -> "系统通知16".equals(rows(list).get(0).getTm_title()));
        assertEquals(15, rows(list).size());

        // Pulling up at the end of the list loads the second page: the one message left.
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        // The list is scrolled to its last row and the looper drained, so the pull-up starts from
        // the end of the list.
        rv.scrollToPosition(14);
        shadowOf(Looper.getMainLooper()).idle();
        drag(list.findViewById(R.id.tk_refresh), 0, -300);
        // The second page adds the one remaining message, number 1, at position 15.
        waitFor(() -> rows(list).size() == 16);
        assertEquals("系统通知1", rows(list).get(15).getTm_title());
    }

    /** Empty answers ("199"): a runner without messages, and loading more past the last page. */
    @Test
    public void messagesWithoutMoreData() throws Exception {
        login(EMPTY_RUNNER, PASSWORD);
        final MessageListActivity list = open(MessageListActivity.class, null);
        final View header = footerOrHeader(list, true);
        // The header going GONE marks the end of the first load.
        waitFor(() -> header.getVisibility() == View.GONE);
        assertEquals(0, rows(list).size());
        // An empty answer must not show a toast, either on the first load or when loading more.
        assertNull(ShadowToast.getLatestToast());

        final View footer = footerOrHeader(list, false);
        drag(list.findViewById(R.id.tk_refresh), 0, -300);
        // This is asserted right after the drag, so the footer must show at once and hide only
        // after the empty answer.
        assertEquals(View.VISIBLE, footer.getVisibility());
        waitFor(() -> footer.getVisibility() == View.GONE);
        assertEquals(0, rows(list).size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void settingsUpdateDownloadsTheNewVersion() throws Exception {
        final SettingActivity setting = open(SettingActivity.class, null);
        assertEquals("v1.0", text(setting, R.id.tv_version));
        setting.findViewById(R.id.ll_version_update).performClick();
        // The check is answered by the server, so the test waits until an UpdateDialog is the
        // latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        View root = update.getWindow().getDecorView();
        // texts collects every shown text under the decor view, so the release-notes line can sit
        // in any child.
        assertTrue(texts(root).contains("1. 优化接单流程"));

        // Without the storage permission the button asks for it; the grant starts the download.
        find(root, Button.class, "立即下载").performClick();
        // No permission has been granted yet, so the button must ask for write storage first.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(setting).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not answer the request by itself, so the test grants the permission and
        // then calls the callback with request code 0 and a granted result.
        setting.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The update is written to an fft folder under external storage with a fixed name, and the
        // done toast carries that full path.
        File apk = new File(Environment.getExternalStorageDirectory() + "/fft", "飞飞跑腿-跑男端.apk");
        waitForToast("下载完成：" + apk.getPath());
        assertFalse(update.isShowing());
        assertDownloaded(apk);
    }

    /** The server's version is not newer than the app's (versionCode 2 against "2.0"). */
    @Test
    public void settingsUpdateCheckWhenUpToDate() throws Exception {
        Context app = app();
        // This runs before the screen is built, so every read of the package info sees versionCode
        // 2.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        SettingActivity setting = open(SettingActivity.class, null);
        setting.findViewById(R.id.ll_version_update).performClick();
        waitForToast("已是最新版本");
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

    @Test
    public void settingsCachePagesAndPasswordEntries() throws Exception {
        Context app = app();
        File cached = new File(app.getCacheDir(), "image.tmp");
        // 2048 zero bytes in the cache folder make the size label non-zero before clearing.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        final SettingActivity setting = open(SettingActivity.class, null);
        assertFalse("0B".equals(text(setting, R.id.tv_cache_size)));
        setting.findViewById(R.id.ll_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The 1500 ms idle lets delayed work on the main looper run before the size is read again.
        idle(1500);
        assertEquals("0B", text(setting, R.id.tv_cache_size));
        assertFalse(cached.exists());

        // Each row holds the entry view, the expected type extra, the toolbar title and a text the
        // loaded page must contain.
        Object[][] pages = {{R.id.ll_about, 113, "关于我们", "关于飞飞跑腿"}, {R.id.ll_services, 118, "服务协议", "跑男服务协议"}};
        for (Object[] page : pages) {
            setting.findViewById((Integer) page[0]).performClick();
            Intent intent = waitForStart(setting, WebViewActivity.class);
            assertEquals(page[1], intent.getIntExtra("type", 0));
            WebViewActivity web = open(WebViewActivity.class, intent);
            assertEquals(page[2], ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
            final WebView webView = web.findViewById(R.id.web_view);
            // The page content comes from a request and is loaded with loadDataWithBaseURL, so the
            // test polls the shadow for that call.
            waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains((String) page[3]));
        }

        setting.findViewById(R.id.ll_change_pad).performClick();
        waitForStart(setting, ChangePsdActivity.class);
        setting.findViewById(R.id.ll_change_pay_psd).performClick();
        waitForStart(setting, ForgetPayPsdActivity.class);
    }

    @Test
    public void shareDownloadsTheCustomerAppAndOffersInstall() throws Exception {
        UserInfoActivity centre = open(UserInfoActivity.class, null);
        centre.findViewById(R.id.tv_share).performClick();
        ShareActivity share = open(ShareActivity.class, waitForStart(centre, ShareActivity.class));
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        share.findViewById(R.id.btn_down).performClick();
        final Application app = app();
        final Intent[] started = new Intent[1];
        // getNextStartedService removes the intent from the queue, so the assignment inside the
        // lambda keeps it the first time it is seen.
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        assertEquals(DownLoadService.class.getName(), started[0].getComponent().getClassName());
        // The expected address is the fft.server base with a fixed path appended directly.
        assertEquals(System.getProperty("fft.server") + "apk/fft-user-2.0.apk", started[0].getStringExtra("apkUrl"));
        assertEquals("飞飞跑腿-用户端.apk", started[0].getStringExtra("apkName"));

        // Robolectric does not run started services, so the service is built from the captured
        // intent and its start command is run by hand.
        Robolectric.buildService(DownLoadService.class, started[0]).create().startCommand(0, 1);
        final Intent[] install = new Intent[1];
        // The finished download is expected to start a view intent with the package-archive type
        // and a content uri from the app's file provider authority.
        waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("com.orange.applicaton.processing.fileprovider", install[0].getData().getAuthority());
        assertDownloaded(new File(Environment.getExternalStorageDirectory() + "/Feifei", "飞飞跑腿-用户端.apk"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(668);
        // The remote view of the notification posted under id 668 is inflated into a throwaway
        // parent so its text can be read.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("下载完成", ((TextView) shown.findViewById(com.obrodex.baselib.R.id.notification_tv)).getText().toString());
        assertNotNull(notification.contentIntent);
    }

    @Test
    public void shareWithPermissionRefusedDownloadsNothing() {
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class).setup();
        // No permission is granted in this test, so this click makes the screen ask for it.
        controller.get().findViewById(R.id.btn_down).performClick();
        // The system asks (the screen pauses); the runner refuses.
        controller.pause().resume();
        assertEquals("请前往设置中心允许权限！", ShadowToast.getTextOfLatestToast());
        // Refusing the permission must leave no service start queued.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    private static List<MessageListBean.ListBean> rows(MessageListActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        // Reads the adapter's data list directly, so the checks cover rows that have not been laid
        // out.
        return ((MessageListAdapter) rv.getAdapter()).getData();
    }

    private static View row(MessageListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        // findViewHolderForAdapterPosition gives null for a position with no bound view, and then
        // this line throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The refresh layout's header (the view at its top) or footer. */
    private static View footerOrHeader(Activity list, boolean header) {
        ViewGroup layout = (TwinklingRefreshLayout) list.findViewById(R.id.tk_refresh);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Children are cast to FrameLayout params; the header is the non-list child whose
            // gravity equals TOP exactly, and the footer is any other non-list child.
            int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
            if (child != list.findViewById(R.id.rv_msg) && (gravity == android.view.Gravity.TOP) == header) {
                return child;
            }
        }
        throw new AssertionError("no " + (header ? "header" : "footer"));
    }

    /** A finger drag from the middle of the view by (dx, dy). */
    private static void drag(View view, float dx, float dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves 10 ms apart split the drag evenly: dy = 300 moves to 60, 120, 180, 240 and
        // 300 pixels below the start.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The file is the server's update package: its size, starting as a zip does. */
    private static void assertDownloaded(File apk) throws Exception {
        assertEquals(UPDATE_SIZE, apk.length());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(apk)) {
            // A single read must return both bytes.
            assertEquals(2, in.read(head));
        }
        // The first two bytes of an APK, like any zip, are P and K.
        assertEquals("PK", new String(head, "US-ASCII"));
    }
}
