/*
 * Shows the result of a withdrawal using the "money", "bankName" and "bankNum" extras that
 * WithDrawActivity.success puts in the intent. Pressing the complete button closes the screen.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.feifei.male.R;

/**
 * 提现成功
 */

public class WithDrawSuccessActivity extends BaseActivity {
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_success);
        // Binds the views before any extras are written into them.
        ButterKnife.bind(this);
        initToolBar(true, "提现详情");

        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        String bankName = intent.getStringExtra("bankName");
        String bankNum = intent.getStringExtra("bankNum");
        tvBankName.setText(bankName);
        // Adds a yuan sign, so "30" is shown as "¥30".
        tvMoney.setText("¥" + money);
        // The text already carries its "尾号 " prefix from the sender.
        tvBankNum.setText(bankNum);

        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // The screen has no presenter and only displays the intent extras.
        return null;
    }
}
