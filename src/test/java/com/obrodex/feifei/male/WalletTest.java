/*
 * Robolectric tests of the runner's wallet screens: balance figures and records, record paging,
 * the deposit refund, withdrawing with its checks and pay password, and adding and deleting bank
 * cards. Each test logs in with JobTest's login and opens screens with open. It moves between
 * screens by passing on the Intent that waitForStart returns for the next activity. A result from
 * the card list is handed back with receiveResult, since Robolectric neither runs a started
 * activity nor delivers its result. Assertions read shared preferences (tmiAmount, tmiBond,
 * tmiRunningStatus, tmiPayPassword) alongside view texts and toasts, and some tests write those
 * preferences to put a screen in a given state.
 */
package com.obrodex.feifei.male;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.activity.AccountBalanceActivity;
import com.obrodex.feifei.male.user.activity.AddBankCardActivity;
import com.obrodex.feifei.male.user.activity.AddBankCardNextActivity;
import com.obrodex.feifei.male.user.activity.BankCardListActivity;
import com.obrodex.feifei.male.user.activity.ForgetPayPsdActivity;
import com.obrodex.feifei.male.user.activity.WithDrawActivity;
import com.obrodex.feifei.male.user.activity.WithDrawSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 16-18: the wallet (figures, records, refusal reason, paging, deposit refund), withdrawing,
 * and bank cards (add, pick, delete). The refund and paging use the seeded runner 13900000012.
 */
public class WalletTest extends JobTest {

    /** The wallet runner: 16 income records of 1.0, deposit paid. */
    private static final String REFUND_PHONE = "13900000012";

    /**
     * Logs in with the default account and compares the wallet with the balance stored in
     * tmiAmount, with the income totals and with the record rows, then opens the refusal reason of
     * a refused withdrawal.
     */
    @Test
    public void walletShowsFiguresRecordsAndRefusalReason() throws Exception {
        login();
        String cached = SharePreUtils.getString(app(), "tmiAmount", "");
        final AccountBalanceActivity wallet = open(AccountBalanceActivity.class, null);
        final RecyclerView rv = wallet.findViewById(R.id.rv);
        // The figures below are read only once the adapter holds at least one record row.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);

        // Compared as numbers with a 0.001 tolerance, so a stored "268.5" matches a shown "268.50"
        // even though the strings differ.
        assertEquals(Double.valueOf(cached), Double.valueOf(text(wallet, R.id.tv_amount)), 0.001);
        assertEquals("80.0元", text(wallet, R.id.tv_count_income));
        double day = Double.valueOf(text(wallet, R.id.tv_income).replace("元", ""));
        double month = Double.valueOf(text(wallet, R.id.tv_month).replace("元", ""));
        // Today's income cannot exceed the month's, nor the month's the 80.0 total, so this holds
        // on whatever day the test runs, where exact day and month figures would not.
        assertTrue(day <= month && month <= 80.0);
        layOut(rv);
        String shown = texts(rv);
        assertTrue(shown, shown.contains("订单入账\n") && shown.contains("+8.0")
                && shown.contains("提现成功\n") && shown.contains("-100.0"));

        // The refused withdrawal (50.0 back) shows its reason on a tap.
        View refused = rowWith(rv, "提现拒绝");
        assertTrue(texts(refused).contains("+50.0"));
        refused.findViewById(R.id.tv_reason).performClick();
        // getLatestDialog gives the most recently created dialog, here the one the reason tap
        // opened; its content view holds the reason text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("银行卡信息有误，请核对后重新提交",
                ((TextView) dialog.findViewById(R.id.dialog_normal_content)).getText().toString());
    }

    /**
     * REFUND_PHONE's 16 records of 1.0 give the 16.0元 total; a first load of 15 rows shows pages
     * of 15, so page 2 holds only the 16th record.
     */
    @Test
    public void walletRecordsLoadMoreAndRefreshStartsOver() throws Exception {
        login(REFUND_PHONE, PASSWORD);
        final AccountBalanceActivity wallet = open(AccountBalanceActivity.class, null);
        final RecyclerView rv = wallet.findViewById(R.id.rv);
        final TwinklingRefreshLayout refresh = wallet.findViewById(R.id.tk_wallet);
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
        assertEquals("16.0元", text(wallet, R.id.tv_count_income));

        // A pull-up that cannot connect leaves page 2 to the next one.
        offline(true);
        pullUp(rv, refresh);
        // Waiting until footerGone holds ends the failed load before the network comes back, so
        // the offline attempt cannot still be running online.
        waitFor(() -> footerGone(refresh));
        offline(false);

        // Pull up at the end: page 2 adds the 16th record; page 3 has none and keeps the rows.
        pullUp(rv, refresh);
        // Getting 16 here proves the failed pull-up did not move the page counter on: had it
        // counted page 2 as loaded, this pull would ask for the empty page 3 and the count would
        // stay 15.
        waitFor(() -> rv.getAdapter().getItemCount() == 16 && footerGone(refresh));
        pullUp(rv, refresh);
        waitFor(() -> footerGone(refresh));
        // The empty page 3 must leave the 16 rows as they were rather than clear them.
        assertEquals(16, rv.getAdapter().getItemCount());

        // Pulling down starts over at page 1.
        refresh.startRefresh();
        // Back to 15 rather than 31 (16 plus a fresh page of 15) shows the refresh replaces the
        // rows instead of appending to them.
        waitFor(() -> rv.getAdapter().getItemCount() == 15);
    }

    /**
     * Opens MainActivity with the Intent that login returns and waits for tsMoney and for tmiBond
     * to read 1, the paid-deposit state the refund needs; the -1 default keeps a missing key from
     * passing as either 0 or 1.
     */
    @Test
    public void depositRefundRefusedOnDutyThenRefunded() throws Exception {
        open(MainActivity.class, login(REFUND_PHONE, PASSWORD));
        waitFor(() -> !SharePreUtils.getString(app(), "tsMoney", "").isEmpty()
                && SharePreUtils.getInt(app(), "tmiBond", -1) == 1);
        // Status 2 is the one the wallet turns down with the on-duty toast below; setting 1 later
        // on the same open screen lets the second tap through, so the status counts at the tap.
        SharePreUtils.putInt(app(), "tmiRunningStatus", 2);
        AccountBalanceActivity wallet = open(AccountBalanceActivity.class, null);
        TextView back = wallet.findViewById(R.id.tv_back_money);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals("冻结资金：100.0", text(wallet, R.id.tv_freeze_money));
        back.performClick();
        assertEquals("您目前处于听单状态，无法退回保证金", ShadowToast.getTextOfLatestToast());
        // The refusal comes before any confirmation, so no dialog is showing.
        assertNull(shownDialog());

        SharePreUtils.putInt(app(), "tmiRunningStatus", 1);
        back.performClick();
        // The latest dialog here is the confirmation opened by the second tap; its confirm button
        // sends the refund, whose outcome arrives as the toast awaited next.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitForToast("保证金已退回您的充值账户");
        assertEquals(0, SharePreUtils.getInt(app(), "tmiBond", -1));
        assertEquals("冻结资金：0.00", text(wallet, R.id.tv_freeze_money));
        assertEquals(View.GONE, back.getVisibility());

        // A new wallet screen rereads the state, so these checks show the refund was stored, not
        // just drawn on the first screen's views.
        AccountBalanceActivity again = open(AccountBalanceActivity.class, null);
        assertEquals("冻结资金：0.00", text(again, R.id.tv_freeze_money));
        assertEquals(View.GONE, again.findViewById(R.id.tv_back_money).getVisibility());
    }

    /**
     * Walks the full path from the wallet: withdraw button, card pick through the card list,
     * amount, pay password and success screen, then checks the balance stored afterwards.
     */
    @Test
    public void withdrawToPickedCardShowsSuccess() throws Exception {
        login();
        double balance = Double.valueOf(SharePreUtils.getString(app(), "tmiAmount", ""));
        AccountBalanceActivity wallet = open(AccountBalanceActivity.class, null);
        wallet.findViewById(R.id.btn_with_draw).performClick();
        WithDrawActivity withdraw = open(WithDrawActivity.class, waitForStart(wallet, WithDrawActivity.class));
        // No dialog yet: the offer to set a pay password, which appears once tmiPayPassword is
        // cleared in noOrForgottenPayPasswordLeadsToSettingIt, must not come up here.
        assertNull(shownDialog());

        // The card comes from the card list opened for a pick.
        withdraw.findViewById(R.id.tv_bank_num).performClick();
        Intent pick = waitForStart(withdraw, BankCardListActivity.class);
        assertTrue(pick.getBooleanExtra("select", false));
        final BankCardListActivity cards = open(BankCardListActivity.class, pick);
        final RecyclerView rv = cards.findViewById(R.id.rv_bank_card);
        // The test waits for the row whose masked number ends 4567 to appear before tapping it.
        waitFor(() -> rowWith(rv, "*****************4567") != null);
        rowWith(rv, "*****************4567").performClick();
        assertTrue(cards.isFinishing());
        // 0x75 (117) is the result code the list finishes with on a pick; pickCard hands back the
        // same code with its own Intent.
        assertEquals(0x75, shadowOf(cards).getResultCode());
        // receiveResult passes the list's result Intent to the withdraw screen's onActivityResult
        // by hand, as the real return from the list would.
        shadowOf(withdraw).receiveResult(pick, 0x75, shadowOf(cards).getResultIntent());
        // The picked card shows as bank name followed by the last four digits.
        assertEquals("中国工商银行4567", text(withdraw, R.id.tv_bank_num));

        type(withdraw, R.id.et_withdraw_money, "16.08");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_pay_psd)).setText(PASSWORD);
        dialog.findViewById(R.id.btn_confirm).performClick();

        // The success screen is started from the withdraw screen, which then finishes.
        Intent done = waitForStart(withdraw, WithDrawSuccessActivity.class);
        assertTrue(withdraw.isFinishing());
        // The balance left is kept to the cent (268.5 - 16.08 is 252.42, not 252.42000000000002).
        assertEquals(String.format("%.2f", balance - 16.08), SharePreUtils.getString(app(), "tmiAmount", ""));
        WithDrawSuccessActivity success = open(WithDrawSuccessActivity.class, done);
        // The success screen shows the amount with a ¥ sign and the card as bank name and 尾号 plus
        // its last four digits.
        assertEquals("¥16.08", text(success, R.id.tv_money));
        assertEquals("中国工商银行", text(success, R.id.tv_bank_name));
        assertEquals("尾号 4567", text(success, R.id.tv_bank_num));
    }

    /**
     * Runs the withdraw screen's checks in the order it makes them: card first, then a missing or
     * zero amount, then an amount over the balance, then the pay password's length and its server
     * check.
     */
    @Test
    public void withdrawRulesCardAmountAndPayPassword() throws Exception {
        login();
        String balance = SharePreUtils.getString(app(), "tmiAmount", "");
        WithDrawActivity withdraw = open(WithDrawActivity.class, null);
        // The hint embeds the stored balance string as it is.
        assertEquals("可提余额" + balance + "，", text(withdraw, R.id.tv_hint_cant_money));

        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        // The card is handed over with pickCard rather than through the list, so the amount checks
        // run with a card already chosen.
        pickCard(withdraw, 201, "6222020200001234567", "中国工商银行");

        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // Reset clears the recorded toasts; without it, the identical text left by the
        // empty-amount click would satisfy the next check even if "0" raised no toast.
        ShadowToast.reset();
        type(withdraw, R.id.et_withdraw_money, "0");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // BigDecimal adds one cent exactly: a balance of "268.5" becomes "268.51" with no binary
        // rounding tail, just over what can be withdrawn.
        type(withdraw, R.id.et_withdraw_money, new BigDecimal(balance).add(new BigDecimal("0.01")).toPlainString());
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        assertEquals("可提余额不足", ShadowToast.getTextOfLatestToast());
        // The refused amount never reaches the pay password dialog.
        assertNull(shownDialog());
        // 全部提现 fills in the whole balance, which passes the checks.
        withdraw.findViewById(R.id.tv_withdraw_all).performClick();
        assertEquals(balance, text(withdraw, R.id.et_withdraw_money));

        // The pay password: 6 characters, then checked by the server; nothing is withdrawn.
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_pay_psd)).setText("12345");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        // A password that is too short keeps the dialog open for another try.
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.et_pay_psd)).setText("654321");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        // A 6-character password closes the dialog and is sent; the wrong one comes back as this
        // toast, no success screen is started, and the stored balance stays the same.
        waitForToast("支付密码错误");
        assertNull(shadowOf(withdraw).getNextStartedActivity());
        assertEquals(balance, SharePreUtils.getString(app(), "tmiAmount", ""));
    }

    @Test
    public void noOrForgottenPayPasswordLeadsToSettingIt() throws Exception {
        login();
        // Forgotten: the link in the pay password dialog.
        WithDrawActivity withdraw = open(WithDrawActivity.class, null);
        pickCard(withdraw, 201, "6222020200001234567", "中国工商银行");
        // 0.01 is the smallest amount that gets past the amount checks, enough to bring up the pay
        // password dialog.
        type(withdraw, R.id.et_withdraw_money, "0.01");
        withdraw.findViewById(R.id.btn_withdraw).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_forget_pay_psd).performClick();
        assertFalse(dialog.isShowing());
        waitForStart(withdraw, ForgetPayPsdActivity.class);

        // None stored: the screen offers to set one.
        SharePreUtils.putString(app(), "tmiPayPassword", "");
        // With the stored pay password cleared, a freshly opened withdraw screen brings up the
        // offer dialog by itself, without a tap.
        WithDrawActivity unset = open(WithDrawActivity.class, null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.dialog_go_set).performClick();
        assertFalse(offer.isShowing());
        waitForStart(unset, ForgetPayPsdActivity.class);
    }

    /**
     * Opens the card list from the wallet toolbar's 银行卡 menu item, adds a card through both form
     * steps, then deletes that same card with a long press.
     */
    @Test
    public void bankCardAddedFromListThenDeletedOnLongPress() throws Exception {
        login();
        AccountBalanceActivity wallet = open(AccountBalanceActivity.class, null);
        idle(100);
        Toolbar toolbar = wallet.findViewById(R.id.toolbar);
        assertEquals("银行卡", toolbar.getMenu().findItem(R.id.menu_bank_card).getTitle());
        // performIdentifierAction runs the item as if it were chosen from the menu, which starts
        // the card list.
        toolbar.getMenu().performIdentifierAction(R.id.menu_bank_card, 0);
        final BankCardListActivity list = open(BankCardListActivity.class,
                waitForStart(wallet, BankCardListActivity.class));
        final RecyclerView rv = list.findViewById(R.id.rv_bank_card);
        waitFor(() -> rowWith(rv, "*****************4567") != null);

        list.findViewById(R.id.btn_add_card).performClick();
        AddBankCardActivity add = open(AddBankCardActivity.class, waitForStart(list, AddBankCardActivity.class));
        // Confirming the bank picker without scrolling takes the first bank.
        PopupWindow picker = openBankPicker(add);
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertFalse(picker.isShowing());
        assertEquals("中国工商银行", text(add, R.id.tv_bank_name));
        // 6222 plus 12 zero-padded digits from nanoTime modulo 10^12: a remainder of 345 gives
        // 6222000000000345. The number differs from run to run, so each run adds a card number of
        // its own.
        final String account = "6222" + String.format("%012d", System.nanoTime() % 1000000000000L);
        type(add, R.id.edt_bank_num, account);
        add.findViewById(R.id.btn_next).performClick();
        Intent next = waitForStart(add, AddBankCardNextActivity.class);
        // The first step finishes once it has started the second.
        assertTrue(add.isFinishing());
        // twId carries the picked bank's id: 1 for the first bank here, 3 for 中国银行 in
        // cardFormChecksBankNumberFieldsAndCode.
        assertEquals(1, next.getIntExtra("twId", -1));

        final AddBankCardNextActivity form = open(AddBankCardNextActivity.class, next);
        assertEquals(account, text(form, R.id.tv_bank_num));
        type(form, R.id.edt_person, "李明");
        type(form, R.id.edt_bank_name, "成都春熙路支行");
        type(form, R.id.edt_bank_address, "四川省成都市锦江区");
        type(form, R.id.edt_phone_num, PHONE);
        form.findViewById(R.id.tv_get_code).performClick();
        // The code typed is whatever waitForPresenterField returns for the screen's field named
        // code.
        type(form, R.id.edt_code, waitForPresenterField(form, "code"));
        waitFor(() -> text(form, R.id.tv_get_code).endsWith("s后重试"));
        // After a code is requested, the button counts down with text ending in s后重试 and stays
        // disabled.
        assertFalse(form.findViewById(R.id.tv_get_code).isEnabled());
        form.findViewById(R.id.btn_submit).performClick();
        waitForToast("添加成功");
        assertTrue(form.isFinishing());

        // Back on the list the new card shows; a long press deletes it after a confirmation.
        final String last4 = "*****************" + account.substring(account.length() - 4);
        // A newly opened list loads the cards afresh, so the added card shows only if it was
        // stored.
        final BankCardListActivity back = open(BankCardListActivity.class, null);
        final RecyclerView rows = back.findViewById(R.id.rv_bank_card);
        // The masked form is 17 asterisks and the last four digits, the same shape as
        // *****************4567.
        waitFor(() -> rowWith(rows, last4) != null);
        assertTrue(texts(rowWith(rows, last4)).contains("中国工商银行"));
        // performLongClick returns true only when a long-click handler took the press, so this
        // also checks that one is set.
        assertTrue(rowWith(rows, last4).performLongClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否删除这张银行卡？"));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // Waits until the new card's row is gone while rows remain; the check after it shows the
        // 4567 card survived, so only the chosen card was deleted.
        waitFor(() -> rowWith(rows, last4) == null && rows.getAdapter().getItemCount() > 0);
        assertTrue(rowWith(rows, "*****************4567") != null);
    }

    /**
     * Checks each field rule of the two-step card form, starting with an empty bank, a bank list
     * that cannot load offline, and a bank picked by tapping a row.
     */
    @Test
    public void cardFormChecksBankNumberFieldsAndCode() throws Exception {
        login();
        AddBankCardActivity add = open(AddBankCardActivity.class, null);
        add.findViewById(R.id.btn_next).performClick();
        assertEquals("银行选择不能为空", ShadowToast.getTextOfLatestToast());
        // Without a network the bank list is not had, and the screen says so.
        offline(true);
        add.findViewById(R.id.cl_bank_name).performClick();
        waitForToast("网络连接异常");
        offline(false);
        // A row tapped in the picker picks that bank (the third: 中国银行, id 3).
        PopupWindow picker = openBankPicker(add);
        ListView wheel = (ListView) ((ViewGroup) picker.getContentView()
                .findViewById(R.id.ll_wheel_view)).getChildAt(0);
        // The wheel is the first child of ll_wheel_view, a ListView; performItemClick calls its
        // item click listener with position 2 and id 2 and no row view.
        wheel.performItemClick(null, 2, 2);
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("中国银行", text(add, R.id.tv_bank_name));
        add.findViewById(R.id.btn_next).performClick();
        assertEquals("银行卡号输入不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_bank_num, "6217000000000001");
        add.findViewById(R.id.btn_next).performClick();
        Intent next = waitForStart(add, AddBankCardNextActivity.class);
        assertEquals(3, next.getIntExtra("twId", -1));

        // The second step checks its fields in screen order; the code is checked by the server.
        AddBankCardNextActivity form = open(AddBankCardNextActivity.class, next);
        form.findViewById(R.id.tv_get_code).performClick();
        // Requesting a code checks the phone field with its own message, different from the
        // submit's 请输入银行预留手机号.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        int[] fields = {R.id.edt_person, R.id.edt_bank_name, R.id.edt_bank_address, R.id.edt_phone_num, R.id.edt_code};
        String[] values = {"李明", "成都春熙路支行", "四川省成都市锦江区", PHONE, "000000"};
        String[] toasts = {"请输入持卡人姓名", "请输入支行名称", "请输入支行地址", "请输入银行预留手机号", "请输入验证码"};
        // Each submit must report the first empty field before the test fills that field, so the
        // i-th toast matches only if the fields before it passed, which fixes the order; after the
        // loop all five fields are filled.
        for (int i = 0; i < fields.length; i++) {
            form.findViewById(R.id.btn_submit).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            type(form, fields[i], values[i]);
        }
        form.findViewById(R.id.btn_submit).performClick();
        // The server refuses 000000 as a wrong code, and the form stays open.
        waitForToast("验证码错误");
        assertFalse(form.isFinishing());
    }

    /** Gives the withdraw screen the card that the card list would hand back. */
    private static void pickCard(WithDrawActivity withdraw, int id, String account, String name) throws Exception {
        // Taps the card field so the screen starts the list, then answers that start with result
        // code 0x75 and an Intent holding tmbiId, account and name, the extras this helper
        // supplies in place of the list's.
        withdraw.findViewById(R.id.tv_bank_num).performClick();
        Intent pick = waitForStart(withdraw, BankCardListActivity.class);
        shadowOf(withdraw).receiveResult(pick, 0x75,
                new Intent().putExtra("tmbiId", id).putExtra("account", account).putExtra("name", name));
    }

    /** Taps the bank row and waits for the picker that the bank list opens. */
    private static PopupWindow openBankPicker(AddBankCardActivity add) throws Exception {
        // Keeps the latest popup from before the click, so that waitForPopup is given it to set a
        // newly opened picker apart from it.
        PopupWindow before = shadowOf(app()).getLatestPopupWindow();
        add.findViewById(R.id.cl_bank_name).performClick();
        return waitForPopup(before);
    }

    /** The latest dialog if it is showing. */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so isShowing decides
        // whether one is actually up.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }
}
