/*
 * Robolectric tests drive the runner app through duty on the map page, pushed orders, the 列表 and
 * 已接单 tabs, order details and the history list, and then check both the views and the server's
 * state. Each test logs in a seeded phone, opens a screen, clicks views, and waits on asynchronous
 * results with waitFor, waitForToast or waitForStart before asserting on text, visibility and
 * shared preferences. Server state is read back through Api calls that block for their first
 * emission. Pushes are simulated by broadcasting push-library intents to the app's own package.
 * Private fields of the map presenter and the IM manager are reached by reflection. Several steps
 * change server data, such as an order's status or its cancellation, so later asserts in the same
 * test depend on the earlier clicks.
 */
package com.obrodex.feifei.male;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obrodex.baselib.base.BaseFragment;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.main.fragment.MapFragment;
import com.obrodex.feifei.male.main.presenter.MapPresenter;
import com.obrodex.feifei.male.order.OrderDetailsActivity;
import com.obrodex.feifei.male.order.OrderDetailsBean;
import com.obrodex.feifei.male.order.OrderFragment;
import com.obrodex.feifei.male.service.UploadLocationService;
import com.obrodex.feifei.male.user.activity.HistoryOrderActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.ui.HomeActivity;
import com.tencent.qcloud.ui.model.UserInfo;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9-14: duty on the map page, pushed orders, the 列表 and 已接单 tabs, order details and the
 * history. The seeded runner 13900000040 owns orders 4001-4021 (4001-4006 taken, 4007-4018 started,
 * 4019 finished, 4020 rated, 4021 cancelled by the customer); 13900000041 owns the history orders
 * 4101-4103; 4201-4203 wait for a runner.
 */
public class OrderTest extends JobTest {

    /**
     * Member id 40; its login drives the map, tabs and details tests, and its orders change status
     * as the tests start and cancel them.
     */
    private static final String RUNNER = "13900000040";
    /**
     * Member id 41, whose three history orders are all deleted by the history test.
     */
    private static final String HISTORY_RUNNER = "13900000041";
    /**
     * An account that shows 身份认证 on the map page and gets neither a toast nor the way picker from
     * btn_work.
     */
    private static final String UNVERIFIED = "13900000042";
    /**
     * An account that shows 缴纳保证金 and is refused with a toast; its duty status stays 1.
     */
    private static final String NO_DEPOSIT = "13900000043";

    /**
     * Runs a whole duty cycle: the first marker and location upload, a GPS fix, a start by bus,
     * knocking off, then a second start and knock-off. Each change of duty is checked in the
     * label, the cached preference and a fresh login.
     */
    @Test
    public void dutyLocatesStartsWithAWayAndKnocksOff() throws Exception {
        final MainActivity main = openMain(RUNNER);
        // The position from the location stand-in is marked, and the upload service is started.
        final BaiduMap map = ((MapView) main.findViewById(R.id.map_view)).getMap();
        // The marker appears asynchronously, so the wait is for exactly one overlay before its
        // position is read. The map's target longitude matching the same point shows the camera
        // moved there too.
        waitFor(() -> map.getOverlays().size() == 1);
        assertEquals(30.5728, ((MarkerOptions) map.getOverlays().get(0).getOptions()).getPosition().latitude, 1e-6);
        assertEquals(104.0668, map.getMapStatus().target.longitude, 1e-6);
        // A GPS fix (61) is marked as well.
        BDLocation gps = new BDLocation();
        // The listener is an inner class of the presenter, so it is built from the live presenter
        // that mapPresenter finds by reflection.
        gps.setLocType(61);
        gps.setLatitude(30.6586);
        gps.setLongitude(104.0647);
        mapPresenter(main).new MyLocationListener().onReceiveLocation(gps);
        // Index 0 now carries the fix's latitude, so later reads of the first overlay see the
        // newest position.
        assertEquals(30.6586, ((MarkerOptions) map.getOverlays().get(0).getOptions()).getPosition().latitude, 1e-6);
        // getNextStartedService takes the first recorded service start, which must be the upload
        // service, with member id "40" as tmiId.
        Intent upload = shadowOf(app()).getNextStartedService();
        assertEquals(UploadLocationService.class.getName(), upload.getComponent().getClassName());
        assertEquals("40", upload.getStringExtra("tmiId"));
        // Robolectric does not run a started service by itself, so the service is built and given
        // a command by hand. The server then holds the first location, not the GPS fix.
        Robolectric.buildService(UploadLocationService.class, upload).create().startCommand(0, 1);
        waitFor(() -> "30.5728".equals(String.valueOf(member("40").getTmi_latitude())));
        assertEquals("104.0668", String.valueOf(member("40").getTmi_longitude()));
        // The push alias is the member id.
        assertEquals(Collections.singletonList("40"), MiPushClient.getAllAlias(app()));

        // 开始接单: the way picker, bus, then listening.
        TextView work = main.findViewById(R.id.btn_work);
        // btn_work opens the way picker as a popup; duty does not change until its confirm button
        // is pressed.
        work.performClick();
        PopupWindow ways = shadowOf(app()).getLatestPopupWindow();
        assertTrue(ways.isShowing());
        ways.getContentView().findViewById(R.id.iv_bus).performClick();
        assertFalse(((CheckBox) ways.getContentView().findViewById(R.id.iv_electric_car)).isChecked());
        // Confirming closes the popup, but the label changes only after the server answers, hence
        // the wait. Status 2 is then checked in the preference and on the server.
        ways.getContentView().findViewById(R.id.btn_receive_order).performClick();
        assertFalse(ways.isShowing());
        waitFor(() -> "听单中".equals(work.getText().toString()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_knock_off).getVisibility());
        assertEquals(2, SharePreUtils.getInt(app(), "tmiRunningStatus", -1));
        assertEquals(2, runningStatus(RUNNER));

        // 收工 asks first; its left button ends duty.
        main.findViewById(R.id.btn_knock_off).performClick();
        // The dialog's left button has id btn_cancel yet ends duty. The label goes back to its
        // two-line idle text and status returns to 1 in both places.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "开始\n接单".equals(work.getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.btn_knock_off).getVisibility());
        assertEquals(1, SharePreUtils.getInt(app(), "tmiRunningStatus", -1));
        assertEquals(1, runningStatus(RUNNER));

        // Opened again, the picker sends the electric car (2) that it shows checked.
        Field way = MapPresenter.class.getDeclaredField("way");
        // way is private to MapPresenter and holds the chosen way as a string.
        way.setAccessible(true);
        work.performClick();
        ways = shadowOf(app()).getLatestPopupWindow();
        assertTrue(((CheckBox) ways.getContentView().findViewById(R.id.iv_electric_car)).isChecked());
        assertEquals("2", way.get(mapPresenter(main)));
        ways.getContentView().findViewById(R.id.btn_receive_order).performClick();
        waitFor(() -> "听单中".equals(work.getText().toString()));
        // The second duty ends like the first, so the label is back to its idle text when the test
        // finishes.
        main.findViewById(R.id.btn_knock_off).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> "开始\n接单".equals(work.getText().toString()));
    }

    /**
     * Three kinds of runner are refused by btn_work, and none of them gets the way picker. Only
     * the unverified one is refused without a toast.
     */
    @Test
    public void startWorkRefusedLoggedOutUnverifiedOrWithoutDeposit() throws Exception {
        grantPermissions();
        // Opened with no login and a null intent, so the header shows the login prompt.
        MainActivity loggedOut = open(MainActivity.class, null);
        assertEquals("点击这里登录", text(loggedOut, R.id.tv_authentication));
        loggedOut.findViewById(R.id.btn_work).performClick();
        assertEquals("请先登陆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getLatestPopupWindow());

        MainActivity unverified = openMain(UNVERIFIED);
        assertEquals("身份认证", text(unverified, R.id.tv_authentication));
        // Toasts are reset first, so a null latest toast proves this click raised none, rather
        // than one being left from the logged-out click.
        ShadowToast.reset();
        unverified.findViewById(R.id.btn_work).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getLatestPopupWindow());

        MainActivity noDeposit = openMain(NO_DEPOSIT);
        assertEquals("缴纳保证金", text(noDeposit, R.id.tv_authentication));
        // The deposit amount in the tips reads 100.0.
        assertEquals("为了保障用户权益，需要保证金100.0才能进行接单", text(noDeposit, R.id.tv_tips));
        noDeposit.findViewById(R.id.btn_work).performClick();
        assertEquals("请先缴纳保证金", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getLatestPopupWindow());
        // The refusal left the server's duty status at 1.
        assertEquals(1, runningStatus(NO_DEPOSIT));
    }

    /**
     * A new-order push pops up the order on the map page, and the map's own button takes it.
     */
    @Test
    public void pushedOrderOpensPopUpAndIsTaken() throws Exception {
        final MainActivity main = openMain(RUNNER);
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Tab 2 is shown first, so the later pager check proves that the push switches back to
        // page 0.
        pager.setCurrentItem(2, false);

        // For this send-type push, "帮我送" is shown as 帮他送 with the 发货地 hint. The first address
        // lands in tv_address and the second in tv_address_2.
        push(orderPush("4201", "帮我送", "建设路55号", "红星路三段1号", "13700010001"));
        // waitForPopup is given the latest popup and returns the popup used for every check below.
        final PopupWindow pop = waitForPopup(shadowOf(app()).getLatestPopupWindow());
        assertEquals(0, pager.getCurrentItem());
        View content = pop.getContentView();
        assertEquals("帮他送", ((TextView) content.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("发货地", ((TextView) content.findViewById(R.id.tv_hint_address_1)).getText().toString());
        assertEquals("红星路三段1号", ((TextView) content.findViewById(R.id.tv_address_2)).getText().toString());
        assertEquals("建设路55号", ((TextView) content.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("13700010001", ((TextView) content.findViewById(R.id.tv_phone)).getText().toString());
        // tv_things shows the tacfName 鲜花 that orderPush puts in every push.
        assertEquals("鲜花", ((TextView) content.findViewById(R.id.tv_things)).getText().toString());
        // The order went to the map page inside the app's package only.
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if (sent.getAction().endsWith("MapFragment.ReceiveOrder")) {
                assertEquals(app().getPackageName(), sent.getPackage());
            }
        }

        // 接单 on the map's button takes it.
        final TextView work = main.findViewById(R.id.btn_work);
        // While a pushed order waits, the map button reads 接单 instead of 听单中.
        assertEquals("接单", work.getText().toString());
        work.performClick();
        waitForToast("接单成功");
        assertFalse(pop.isShowing());
        assertEquals("听单中", work.getText().toString());
        // The server shows 4201 at status 2 with member 40 as its runner.
        assertEquals(2, details("4201").getTod_status());
        assertEquals(40, details("4201").getTo_member_errand_id());
    }

    /**
     * Covers four pushes in turn: a refused order, one closed by a cancel push, one already taken,
     * and a money notice. Each leaves the button at 听单中.
     */
    @Test
    public void pushRefusedCancelledTakenElsewhereAndMoney() throws Exception {
        final MainActivity main = openMain(RUNNER);
        final TextView work = main.findViewById(R.id.btn_work);

        // 取消 refuses it: the 列表 tab no longer offers it to this runner.
        push(orderPush("4202", "帮我取", "玉林西路15号", "芳草街8号", "13700010002"));
        PopupWindow refused = waitForPopup(shadowOf(app()).getLatestPopupWindow());
        // A fetch-type push gets the 取货地 hint instead of 发货地.
        assertEquals("取货地", ((TextView) refused.getContentView().findViewById(R.id.tv_hint_address_1)).getText().toString());
        refused.getContentView().findViewById(R.id.btn_cancel).performClick();
        waitForToast("取消成功");
        assertFalse(refused.isShowing());
        assertEquals("听单中", work.getText().toString());
        RecyclerView waiting = showTab(main, 1);
        // The wait is on the row that should be present, so the list has loaded before the refused
        // order's absence is asserted.
        waitFor(() -> rowWith(waiting, "骡马市街9号") != null);
        assertNull(rowWith(waiting, "芳草街8号"));

        // The cancel push closes the pop-up.
        push(orderPush("4203", "帮我取", "骡马市街9号", "天府广场地铁站C口", "13700010003"));
        PopupWindow cancelled = waitForPopup(shadowOf(app()).getLatestPopupWindow());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // Description "1" with empty content is the cancel pass-through. It closes the open popup
        // without naming an order.
        pushThrough("1", "");
        waitFor(() -> !cancelled.isShowing());
        assertEquals("听单中", work.getText().toString());

        // An order that no longer waits (taken already) closes without a success toast.
        push(orderPush("4008", "帮我取", "宽窄巷子12号", "人民南路四段1号 科技大厦", "13700010008"));
        PopupWindow taken = waitForPopup(shadowOf(app()).getLatestPopupWindow());
        // Reset so that a null toast after the click proves that no success toast was shown.
        ShadowToast.reset();
        work.performClick();
        waitFor(() -> !taken.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("听单中", work.getText().toString());
        // 4008 keeps status 3, so the take attempt did not move it back.
        assertEquals(3, details("4008").getTod_status());

        // The money push shows its text.
        pushThrough("2", "用户为订单FFT202400004001加价5元");
        waitFor(() -> main.findViewById(R.id.tv_money).getVisibility() == View.VISIBLE);
        assertEquals("用户为订单FFT202400004001加价5元", text(main, R.id.tv_money));
    }

    @Test
    public void listTabShowsWaitingOrders() throws Exception {
        MainActivity main = openMain(RUNNER);
        final RecyclerView list = showTab(main, 1);
        waitFor(() -> rowWith(list, "骡马市街9号") != null);
        // Looked up again after the wait, because the lambda's result is not kept.
        View row = rowWith(list, "骡马市街9号");
        String shown = texts(row);
        // Passing the whole shown text as the assertion message prints it on failure. The expected
        // text covers the type and status lines, the address label, the full address with
        // province, city and district, and the phone.
        assertTrue(shown, shown.contains("帮他取\n待接单\n") && shown.contains("取货地址：")
                && shown.contains("四川省成都市武侯区天府广场地铁站C口") && shown.contains("13700010003"));
        // Waiting orders offer neither 开始 nor 取消 in the list.
        assertEquals(View.GONE, row.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_cancel).getVisibility());
        // A purchase with no place to buy at.
        assertNotNull(rowWith(list, "就近购买（不限制购买地）"));

        // A row click opens the details with the order's id, 4203 for this row.
        row.performClick();
        assertEquals("4203", waitForStart(main, OrderDetailsActivity.class).getStringExtra("toId"));
    }

    /**
     * Covers the 已接单 tab: paging, then a start and a cancel from the rows. Both are checked on the
     * server.
     */
    @Test
    public void takenTabPagesStartsCancelsAndOpensDetails() throws Exception {
        MainActivity main = openMain(RUNNER);
        final RecyclerView taken = showTab(main, 2);
        // The pull-up and refresh are driven on the refresh layout that holds the list.
        final TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) taken.getParent();
        // The first page holds 15 rows, which is also the page size that the history check passes
        // to orderList.
        waitFor(() -> taken.getAdapter().getItemCount() == 15);
        // A pull-up that cannot connect leaves page 2 to the next one.
        offline(true);
        // While offline, the pull-up fails and only its footer goes away. The next online pull-up
        // must still load page 2, so the count rises above 15.
        pullUp(taken, refresh);
        waitFor(() -> footerGone(refresh));
        offline(false);
        pullUp(taken, refresh);
        waitFor(() -> taken.getAdapter().getItemCount() > 15);
        // A refresh reloads from the first page, back to 15 rows.
        refresh.startRefresh();
        waitFor(() -> taken.getAdapter().getItemCount() == 15);

        // A row opens the details; its 开始 starts it with the current position.
        final int offered = startable(taken);
        View row = rowWithButton(taken);
        row.performClick();
        // The row's order id is taken from the details screen its click opened, because the row's
        // views do not expose it.
        final String started = waitForStart(main, OrderDetailsActivity.class).getStringExtra("toId");
        row.findViewById(R.id.btn_start).performClick();
        // 开始 asks for confirmation first; once confirmed, the server puts the order at status 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("开始成功");
        assertEquals(3, details(started).getTod_status());
        waitFor(() -> startable(taken) == offered - 1);

        // 取消 shows the rules from the cached settings first.
        row = rowWithButton(taken);
        row.performClick();
        final String cancelled = waitForStart(main, OrderDetailsActivity.class).getStringExtra("toId");
        row.findViewById(R.id.btn_cancel).performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        // The dialog gives the credit-score deduction, 2.0, and the rules text. openMain waited
        // for the cached settings before this point.
        assertEquals("取消此订单将会扣除您2.0分信用分，您确认要取消？",
                ((TextView) rules.findViewById(R.id.dialog_normal_content)).getText().toString());
        assertTrue(((TextView) rules.findViewById(R.id.tv_content)).getText().toString()
                .contains("2.跑腿端信用分低于60.0分，一月只能提现一次。"));
        rules.findViewById(R.id.btn_confirm).performClick();
        waitForToast("取消成功");
        assertEquals(6, details(cancelled).getTod_status());
        // A cancel from the row leaves status 6 with cancel type 2.
        assertEquals(2, details(cancelled).getTo_cancel_type());
    }

    @Test
    public void detailsShowAnOrderChatAndCancel() throws Exception {
        // Details are opened straight from an intent, so the login comes first.
        login(RUNNER, PASSWORD);
        grantPermissions();
        final OrderDetailsActivity details = open(OrderDetailsActivity.class,
                new Intent().putExtra("toId", "4005"));
        // The order number is filled only once the details have loaded, so waiting for it guards
        // every read below.
        waitFor(() -> text(details, R.id.tv_order_number).length() > 0);
        assertEquals("FFT202400004005", text(details, R.id.tv_order_number));
        assertEquals("帮他取", text(details, R.id.tv_type));
        assertEquals("已接单", text(details, R.id.tv_status));
        assertEquals("取货地", text(details, R.id.tv_where_buy));
        assertEquals("四川省成都市武侯区人民南路四段1号 科技大厦", text(details, R.id.tv_address_1));
        assertEquals("四川省成都市锦江区宽窄巷子12号", text(details, R.id.tv_address_2));
        // For a fetch order tv_price shows the goods name, while purchase order 4020 shows an
        // amount there.
        assertEquals("鲜花", text(details, R.id.tv_price));
        assertEquals("￥10.0", text(details, R.id.tv_pay_price));
        assertEquals("13700010005", text(details, R.id.tv_phone));
        assertEquals("13700000002", text(details, R.id.tv_receive_phone));
        assertEquals("订单4005的备注", text(details, R.id.tv_memo));

        // Chat with the customer: the IM login opens the conversation.
        details.findViewById(R.id.ib_tim_login).performClick();
        assertEquals("13700000002fftm",
                waitForStart(details, HomeActivity.class).getStringExtra("identify"));
        // An expired signature is renewed by a password login, which opens it again.
        String sig = UserInfo.getInstance().getUserSig();
        // The expiry is raised directly on the listener taken by reflection. The app then logs in
        // again with the password, gets a new signature and opens the chat again.
        imStatusListener().onUserSigExpired();
        assertEquals("13700000002fftm",
                waitForStart(details, HomeActivity.class).getStringExtra("identify"));
        assertNotEquals(sig, UserInfo.getInstance().getUserSig());

        details.findViewById(R.id.btn_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("取消成功");
        // Cancelling finishes the screen, so a fresh one is opened to check the cancelled state.
        assertTrue(details.isFinishing());
        final OrderDetailsActivity again = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4005"));
        waitFor(() -> "已取消".equals(text(again, R.id.tv_status)));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_cancel).getVisibility());
        // A runner's own cancel shows 跑男, and the action bar is gone.
        assertEquals("跑男", text(again, R.id.tv_cancle_type));
        assertEquals(View.GONE, again.findViewById(R.id.ll_bottom).getVisibility());
    }

    /**
     * Goes through the details sections for each status, and shows that 开始 from the details moves
     * order 4006 from 已接单 to 待收货.
     */
    @Test
    public void detailSectionsFollowStatusAndStartMovesOn() throws Exception {
        login(RUNNER, PASSWORD);
        // Taken, then started from the details: the start button goes, the start time shows.
        final OrderDetailsActivity taken = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4006"));
        waitFor(() -> "已接单".equals(text(taken, R.id.tv_status)));
        assertEquals("帮他送", text(taken, R.id.tv_type));
        assertEquals("发货地", text(taken, R.id.tv_where_buy));
        // The expected hint ends in a full-width space, so the compare is exact.
        assertEquals("送货时间　", text(taken, R.id.tv_hint_buy_time));
        assertEquals(View.VISIBLE, taken.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.GONE, taken.findViewById(R.id.ll_start_send).getVisibility());
        taken.findViewById(R.id.btn_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("开始成功");
        // Starting finishes the screen as cancelling does, so the new status is read from a
        // reopened screen.
        assertTrue(taken.isFinishing());
        final OrderDetailsActivity started = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4006"));
        waitFor(() -> "待收货".equals(text(started, R.id.tv_status)));
        assertEquals(View.GONE, started.findViewById(R.id.btn_start).getVisibility());
        assertEquals(View.VISIBLE, started.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.VISIBLE, started.findViewById(R.id.ll_start_send).getVisibility());
        assertEquals(View.GONE, started.findViewById(R.id.ll_receive_time).getVisibility());

        // Delivered, rated and cancelled orders have no actions, and their own sections.
        final OrderDetailsActivity delivered = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4019"));
        // A delivered order shows its receive time, and the evaluation section stays hidden until
        // it is rated.
        waitFor(() -> "待评价".equals(text(delivered, R.id.tv_status)));
        assertEquals(View.GONE, delivered.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, delivered.findViewById(R.id.ll_receive_time).getVisibility());
        assertEquals(View.GONE, delivered.findViewById(R.id.ll_evaluate).getVisibility());

        final OrderDetailsActivity rated = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4020"));
        waitFor(() -> "已完成".equals(text(rated, R.id.tv_status)));
        // 4020 is a purchase, so it shows 购买地 and a price in yuan.
        assertEquals("购买地", text(rated, R.id.tv_where_buy));
        assertEquals("20.0元", text(rated, R.id.tv_price));
        assertEquals(View.GONE, rated.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.VISIBLE, rated.findViewById(R.id.ll_evaluate).getVisibility());
        assertEquals(View.GONE, rated.findViewById(R.id.ll_cancel).getVisibility());
        ViewGroup stars = rated.findViewById(R.id.rating_bar);
        // Every star must have a drawable with a positive width, so each star was given an image.
        for (int i = 0; i < stars.getChildCount(); i++) {
            assertTrue(((ImageView) stars.getChildAt(i)).getDrawable().getIntrinsicWidth() > 0);
        }

        final OrderDetailsActivity cancelled = open(OrderDetailsActivity.class, new Intent().putExtra("toId", "4021"));
        waitFor(() -> "已取消".equals(text(cancelled, R.id.tv_status)));
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_start_send).getVisibility());
        assertEquals(View.VISIBLE, cancelled.findViewById(R.id.ll_cancel).getVisibility());
        // A customer's cancel shows 会员 along with the stored reason.
        assertEquals("会员", text(cancelled, R.id.tv_cancle_type));
        assertEquals("临时有事不需要了", text(cancelled, R.id.tv_cancle_reason));
    }

    /**
     * The history list's edit mode ticks rows, keeps 全选 in step with them, and deletes every
     * ticked order on the server.
     */
    @Test
    public void historyTicksSelectsAllAndDeletes() throws Exception {
        login(HISTORY_RUNNER, PASSWORD);
        final HistoryOrderActivity history = open(HistoryOrderActivity.class, null);
        final RecyclerView rv = history.findViewById(R.id.rv_order);
        // The three rows are the member's orders 4101-4103; a short idle follows before rows are
        // read.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        idle(100);
        assertNotNull(rowWith(rv, "已完成"));
        assertNotNull(rowWith(rv, "待评价"));
        Toolbar toolbar = history.findViewById(R.id.toolbar);
        // The one menu item toggles between 编辑 and 删除, and edit mode shows the select-all bar.
        assertEquals("编辑", toolbar.getMenu().findItem(R.id.menu_edit).getTitle());
        toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        assertEquals("删除", toolbar.getMenu().findItem(R.id.menu_edit).getTitle());
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_all).getVisibility());

        // Ticking every row ticks 全选; unticking 全选 unticks them all, ticking it ticks them all.
        CheckBox all = history.findViewById(R.id.cbc_all);
        // 全选 must stay unticked before each click and turn ticked only after the third row.
        for (int i = 0; i < 3; i++) {
            assertFalse(all.isChecked());
            box(rv, i).performClick();
        }
        assertTrue(all.isChecked());
        // An idle follows each 全选 click before the row boxes are read.
        all.performClick();
        idle(100);
        for (int i = 0; i < 3; i++) {
            assertFalse(box(rv, i).isChecked());
        }
        all.performClick();
        idle(100);
        for (int i = 0; i < 3; i++) {
            assertTrue(box(rv, i).isChecked());
        }

        // 删除 deletes the ticked ones together.
        toolbar.getMenu().performIdentifierAction(R.id.menu_edit, 0);
        waitForToast("删除成功");
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("编辑", toolbar.getMenu().findItem(R.id.menu_edit).getTitle());
        // The server readback of member 41's list with these arguments must answer code "199"
        // after the deletion.
        assertEquals("199", Api.getInstance().orderList("41", "5", "1", "15").blockingFirst().getCode());
    }

    // ---------------------------------------------------------------- helpers

    private static void grantPermissions() {
        // Granted on the shadow application before any screen opens; openMain and the refusal test
        // call it first.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs in and opens the main screen once the map page has the runner's data and the settings. */
    private static MainActivity openMain(String phone) throws Exception {
        grantPermissions();
        MainActivity main = open(MainActivity.class, login(phone, PASSWORD));
        waitFor(() -> !SharePreUtils.getString(app(), "customerPhone", "").isEmpty()
                && !SharePreUtils.getString(app(), "tsMoney", "").isEmpty());
        return main;
    }

    /** The map page's presenter. */
    private static MapPresenter mapPresenter(MainActivity main) throws Exception {
        // presenter is declared on BaseFragment, and getDeclaredField does not see inherited
        // fields, so it is looked up on the base class.
        Field presenter = BaseFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MapFragment) {
                return (MapPresenter) presenter.get(fragment);
            }
        }
        // Reached only when no fragment is a MapFragment, which fails the test with a clear
        // message.
        throw new AssertionError("no map page");
    }

    /** The status listener that the IM login handed to the IM SDK. */
    private static TIMUserStatusListener imStatusListener() throws Exception {
        // Two private fields are read in turn: the manager's userConfig, then that config's
        // userStatusListener.
        Field config = TIMManager.class.getDeclaredField("userConfig");
        config.setAccessible(true);
        Field listener = TIMUserConfig.class.getDeclaredField("userStatusListener");
        listener.setAccessible(true);
        return (TIMUserStatusListener) listener.get(config.get(TIMManager.getInstance()));
    }

    /** The runner's duty status as the server reports it at login. */
    private static int runningStatus(String phone) {
        // Each call is a fresh login, so the status is the server's current value and not the
        // app's cache.
        return Api.getInstance().login(phone, PASSWORD, "2", "1", "").blockingFirst().getMember().getTmiRunningStatus();
    }

    /** An order as the server reports it, read through the app's API. */
    private static OrderDetailsBean.DetailBean details(String toId) {
        // blockingFirst waits for the call's first emission.
        return Api.getInstance().orderDetails(toId).blockingFirst().getDetail();
    }

    /** The push content of a new order, as the server sends it. */
    private static String orderPush(String toId, String type, String first, String second, String phone) {
        // A one-element JSON array in which only the id, type, addresses and third-party phone
        // vary. The values are not escaped, so arguments must not contain quotes or backslashes.
        return "[{\"toId\":\"" + toId + "\",\"toType\":\"" + type + "\",\"firstAddress\":\"" + first
                + "\",\"secondAddress\":\"" + second + "\",\"toMyselfPhone\":\"13700000002\",\"toThirdPartyPhone\":\""
                + phone + "\",\"toAddTime\":\"2024-01-01 10:00\",\"toActionTime\":\"2024-01-01 10:40\","
                + "\"toDesp\":\"备注\",\"tacfName\":\"鲜花\",\"lat\":\"30.57\",\"lon\":\"104.06\"}]";
    }

    /** A notification arriving from the push service. */
    private static void push(String content) {
        // Every order push has the same title; the JSON goes in the content.
        MiPushMessage message = new MiPushMessage();
        message.setTitle("新订单");
        message.setContent(content);
        deliver(PushMessageReceiver.ACTION_MESSAGE_ARRIVED, message);
    }

    /** A pass-through message from the push service. */
    private static void pushThrough(String description, String content) {
        // The description picks the kind of message: the tests use "1" for a cancel and "2" for a
        // money notice.
        MiPushMessage message = new MiPushMessage();
        message.setDescription(description);
        message.setContent(content);
        message.setPassThrough(1);
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, message);
    }

    /**
     * Both kinds of push arrive as an app-package broadcast with the push library's action and
     * message extra.
     */
    private static void deliver(String action, MiPushMessage message) {
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    /** Taps a tab of the main screen and returns the list on that page. */
    private static RecyclerView showTab(MainActivity main, int index) {
        // The tab strip's first child holds the tab views, so index picks the tab to tap.
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // Index 1 maps to the page with status "1", the 列表 tab; every other index maps to status
        // "2".
        String status = index == 1 ? "1" : "2";
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // The page is matched by its "status" argument, not by its position among the
            // fragments.
            if (fragment instanceof OrderFragment && status.equals(fragment.getArguments().getString("status"))) {
                return fragment.getView().findViewById(R.id.rv_order);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** The first row that offers 开始. */
    private static View rowWithButton(RecyclerView rv) {
        // Rows are read from the list's child views after layOut, so only rows that currently have
        // a view are searched.
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.btn_start).getVisibility() == View.VISIBLE) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no taken order shown");
    }

    /** How many rows offer 开始. */
    private static int startable(RecyclerView rv) {
        // Counts child views after layOut, so rows without a view are not counted.
        layOut(rv);
        int count = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.btn_start).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    private static CheckBox box(RecyclerView rv, int index) {
        // index counts child views, not adapter positions.
        layOut(rv);
        return rv.getChildAt(index).findViewById(R.id.cb_box);
    }
}
