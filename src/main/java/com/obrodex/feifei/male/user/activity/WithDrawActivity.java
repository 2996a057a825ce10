/*
 * The withdrawal screen. It shows the cached withdrawable balance and asks the user to set a pay
 * password when none is stored. The user picks a bank card from BankCardListActivity, and the
 * selection comes back through onActivityResult. The presenter reads the card id, amount, tmiId
 * and balance through the View getters, then calls back success or forgetPsd. success lowers the
 * cached balance and opens WithDrawSuccessActivity with the amount and card details.
 */
package com.obrodex.feifei.male.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.AmountEditText;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.WithDrawContact;
import com.obrodex.feifei.male.user.presenter.WithDrawPresenter;

import java.math.BigDecimal;

/**
 * 提现
 */

public class WithDrawActivity extends BaseActivity<WithDrawContact.Presenter> implements View.OnClickListener, WithDrawContact.View {

    /**
     * The view fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.btn_withdraw)
    Button btnWithdraw;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;
    @BindView(R.id.tv_hint_cant_money)
    TextView tvCanMoney;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.et_withdraw_money)
    AmountEditText etWithdrawMoney;
    /**
     * -1 means no card has been chosen yet. getBankId hands this value to the presenter unchanged.
     */
    private int tmbiId = -1;
    /**
     * Balance string cached from preferences. It feeds the hint text, the "withdraw all" fill,
     * getBalance and the subtraction in success.
     */
    private String tmiAmount;
    private String bankName;
    /**
     * Holds only the last four characters of the chosen account. It is set in onActivityResult.
     */
    private String bankNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        // Binding must come before initListener and initData, because both use the bound views.
        ButterKnife.bind(this);
        initToolBar(true, "提现");
        initListener();
        initData();
    }

    private void initData() {
        // Defaults to "0.00" when no balance has been stored.
        tmiAmount = SharePreUtils.getString(context, "tmiAmount", "0.00");
        tvCanMoney.setText("可提余额" + tmiAmount + "，");
        String tmiPayPassword = SharePreUtils.getString(context, "tmiPayPassword", "");
        // An empty value and the literal text "null" both count as no pay password set.
        if (TextUtils.isEmpty(tmiPayPassword) || tmiPayPassword.equals("null")) {
            DialogUtils dialogUtils = new DialogUtils(context, R.layout.dialog_set_paypsd);
            final Dialog dialog = dialogUtils.showViewDialog(null);
            /* 获取dialog的window对象，window对象的dialog常用属性设置尽在此处 */
            Window dialogWindow = dialog.getWindow();
            /* 首先获得window对象LayoutParams属性 */
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // The dialog is 80% of the screen width. For example, a 1080 px wide screen gives 864.
            params.width = (int) (0.8f * ScreenSizeUtils.getInstance(context).getScreenWidth()); // 宽度
            dialogWindow.setAttributes(params);
            dialog.show();
            // 关闭弹窗
            dialogUtils.getView().findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // 设置密码
            dialogUtils.getView().findViewById(R.id.dialog_go_set).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the prompt, then opens the pay-password screen.
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(context, ForgetPayPsdActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private void initListener() {
        btnWithdraw.setOnClickListener(this);
        tvBankNum.setOnClickListener(this);
        tvWithdrawAll.setOnClickListener(this);
    }

    @Override
    public WithDrawContact.Presenter initPresenter() {
        return new WithDrawPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_withdraw:
                // The presenter pulls the card id, amount, tmiId and balance back through this
                // activity's getters.
                presenter.withdraw();
                break;
            case R.id.tv_bank_num:
                // The "select" extra opens the card list in picking mode. The request code must
                // match the check in onActivityResult.
                startActivityForResult(new Intent(context, BankCardListActivity.class)
                        .putExtra("select", true), 0x75);
                break;
            case R.id.tv_withdraw_all:
                // Fills the amount field with the whole cached balance string.
                etWithdrawMoney.setText(tmiAmount);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 0x75. Any other result, such as backing out of the list, keeps the
        // previous selection.
        if (requestCode == 0x75 && resultCode == 0x75) {
            tmbiId = data.getIntExtra("tmbiId", -1);
            String account = data.getStringExtra("account");
            bankName = data.getStringExtra("name");
            // Keeps the last four characters, so "6222021234567890" gives "7890". The account
            // needs at least four characters, or substring throws.
            bankNum = account.substring(account.length() - 4);
            tvBankNum.setText(bankName + bankNum);
        }
    }

    @Override
    public int getBankId() {
        return tmbiId;
    }

    @Override
    public String getMoney() {
        return etWithdrawMoney.getText().toString();
    }

    @Override
    public String getTmiId() {
        // Reads tmiId as an int, with -1 when absent, and returns it as text. For example, 12
        // becomes "12".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    @Override
    public String getBalance() {
        return tmiAmount;
    }

    /**
     * Cuts the cached balance by the entered amount in decimal, e.g. "100.00" - "30" stores
     * "70.00". Both values must parse as numbers, or BigDecimal throws.
     */
    @Override
    public void success() {
        BigDecimal remaining = new BigDecimal(tmiAmount).subtract(new BigDecimal(getMoney()));
        // Stores the reduced balance, so the next initData shows it.
        SharePreUtils.putString(context, "tmiAmount", remaining.toPlainString());
        // The success screen gets the entered amount, the bank name, and the last four digits
        // prefixed with "尾号 ".
        startActivity(new Intent(context, WithDrawSuccessActivity.class)
                .putExtra("money", getMoney())
                .putExtra("bankName", bankName)
                .putExtra("bankNum", "尾号 " + bankNum));
        // Finishing removes this screen, so leaving the success page does not come back to this
        // form.
        finish();
    }

    @Override
    public void forgetPsd() {
        // The presenter calls this when the pay password needs resetting.
        startActivity(new Intent(context, ForgetPayPsdActivity.class));
    }
}
