/*
 * Shows the account balance, today's, monthly and total earnings, frozen deposit and a paged
 * withdrawal list, and lets the user withdraw or return the deposit. Cached values from
 * SharePreUtils are shown first in initData, then MyWalletPresenter reloads with getData(103) and
 * answers through setData, clearData and the refresh and load-more completion callbacks. setData
 * writes the balance back to the "tmiAmount" preference, so the next onResume starts from the
 * latest figure. Returning the deposit goes through a confirmation dialog and presenter.backMoney,
 * and backSuccess records "tmiBond" as 0.
 */
package com.obrodex.feifei.male.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.adapter.WithdrawAdapter;
import com.obrodex.feifei.male.user.bean.WithdrawBean;
import com.obrodex.feifei.male.user.constact.MyWalletContact;
import com.obrodex.feifei.male.user.presenter.MyWalletPresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 账户余额
 */

public class AccountBalanceActivity extends BaseActivity<MyWalletContact.Presenter> implements View.OnClickListener, MyWalletContact.View {
    @BindView(R.id.rv)
    RecyclerView rvWallet;
    @BindView(R.id.btn_with_draw)
    Button btnWithDraw;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tk_wallet)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_count_income)
    TextView tvCountIncome;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.tv_back_money)
    TextView tvBackMoney;
    /**
     * Created in initRv; only the presenter callbacks clearData and setData change its rows.
     */
    private WithdrawAdapter withdrawAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        initToolBar(true, "账户余额");
        initListener();
        initRv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so changes made on the withdraw or bank card screens
        // show up again: cached figures first, then a reload with the same code 103 that
        // pull-to-refresh uses.
        initData();
        presenter.getData(103);
    }

    private void initData() {
        // A stored "tmiBond" of 0 shows frozen funds as 0.00. Any other value, including the -1
        // default for a missing key, shows the "tsMoney" amount and makes the return-deposit link
        // visible.
        if (SharePreUtils.getInt(this, "tmiBond", -1) == 0) {
            tvBackMoney.setVisibility(View.GONE);
            tvFreezeMoney.setText("冻结资金：0.00");
        } else {
            tvBackMoney.setVisibility(View.VISIBLE);
            tvFreezeMoney.setText("冻结资金：" + SharePreUtils.getString(this, "tsMoney", "0.00"));
        }
        String tmiAmount=SharePreUtils.getString(context, "tmiAmount", "0.00");
        // Double.valueOf throws NumberFormatException if the stored text is not a number; the
        // "0.00" default parses and formats back to "0.00".
        String amount = formatMoney(Double.valueOf(tmiAmount));
        tvAmount.setText(amount);
        // Saves the two-decimal form, so a stored "12.5" becomes "12.50".
        SharePreUtils.putString(context,"tmiAmount",amount);
        tvBackMoney.setOnClickListener(this);


    }

    /**
     * 将小数点保留小数点后面两位
     */
    public String formatMoney(double price) {
        String s = "";
        if (!String.valueOf(price).equals("")) {
            DecimalFormat df = new DecimalFormat("0.00");
            s =  df.format(price);
        } else {
            s = "0.00";
        }
        return s;
    }

    private void initListener() {
        btnWithDraw.setOnClickListener(this);
    }

    private void initRv() {
        withdrawAdapter = new WithdrawAdapter(context);
        rvWallet.setLayoutManager(new LinearLayoutManager(context));
        rvWallet.setAdapter(withdrawAdapter);
        ProgressLayout headView = new ProgressLayout(context);
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent),
                ContextCompat.getColor(context, R.color.Green), ContextCompat.getColor(context, R.color.textRed));
        tkRefresh.setHeaderView(headView);
        // Pull-down reloads with code 103, pull-up asks for more with code 102; the presenter must
        // call refreshComplete or loadMoreComplete to stop each indicator.
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getData(103);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_bank_card, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item opens the bank card list, since the item id is never checked.
        startActivity(new Intent(context, BankCardListActivity.class));
        return super.onOptionsItemSelected(item);
    }

    @Override
    public MyWalletContact.Presenter initPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_with_draw:
                startActivity(new Intent(context, WithDrawActivity.class));
                break;

            case R.id.tv_back_money:
                // Status 2 refuses the return; when the key is absent the default 1 lets the
                // dialog open.
                if (SharePreUtils.getInt(context, "tmiRunningStatus", 1) == 2) {
                    ToastUtils.showShortToast("您目前处于听单状态，无法退回保证金");
                } else {
                    DialogUtils.creat(this).showDialog("提示", "您是否退回保证金", new DialogUtils.NomalDialogListener() {
                        @Override
                        public void leftClickListener(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void rightClickListener(Dialog dialog) {
                            // DialogUtils has already closed the dialog; success is reported back
                            // through backSuccess.
                            presenter.backMoney();
                        }
                    });

                }
                break;
        }
    }

    @Override
    public String getTmId() {
        // A missing "tmiId" yields the string "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    @Override
    public void clearData() {
        // Empties the list, so the rows that setData appends next start from an empty list.
        withdrawAdapter.setNewData(null);
    }

    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }

    /**
     * The earnings use the double's own text, so 12.5 shows as "12.5元" and not with two fixed
     * decimals. The balance text is also saved so that the next initData shows it.
     */
    @Override
    public void setData(List<WithdrawBean.ListBean> list, String amount, double dayEarnings, double monthEarnings, double allEarnings) {
        SharePreUtils.putString(context, "tmiAmount", amount);
        tvAmount.setText(amount);
        tvIncome.setText(dayEarnings + "元");
        tvCountIncome.setText(allEarnings + "元");
        tvMonth.setText(monthEarnings + "元");
        // A null list leaves the rows unchanged while the figures still update; a non-null list is
        // appended after the existing rows.
        if (list != null) {
            withdrawAdapter.addData(list);
        }
    }

    @Override
    public void backSuccess() {
        // From now on initData takes the 0 branch and shows the frozen funds as 0.00.
        SharePreUtils.putInt(this, "tmiBond", 0);
        initData();

    }
}
