/*
 * First step of adding a bank card: the user picks the issuing bank and types the card number.
 * Tapping the bank row asks SelectBankPresenter for the list. Its answer arrives in showBankList,
 * which keeps the bank records and their display names and opens a bottom picker. The chosen index
 * picks the record whose id and name go into twId and twName. The next button hands over to
 * presenter.confirm; toAddBank then passes twId and the number to AddBankCardNextActivity and
 * closes this screen.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.view.SelectTimeDialogUtil;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.BankListBean;
import com.obrodex.feifei.male.user.constact.AddBankCardContact;
import com.obrodex.feifei.male.user.presenter.SelectBankPresenter;

import java.util.List;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity<SelectBankPresenter> implements View.OnClickListener, AddBankCardContact.SelectBankView {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.cl_bank_name)
    ConstraintLayout clBankName;

    @BindView(R.id.edt_bank_num)
    EditText edtBankNum;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Picker labels. Entry i must name the same bank as bankInfoList.get(i), because the picker
     * index is used directly into bankInfoList.
     */
    private List<String> bankNames;
    private List<BankListBean.ListBean> bankInfoList;//--> 银行信息集合（用来存放银行名称，和银行id）
    /**
     * Stays 0 until a bank is picked, and twName stays null, which getBankName then returns.
     */
    private int twId;
    private String twName;
    private int currentSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card);
        ButterKnife.bind(this);
        initToolBar(true, "添加银行卡");
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cl_bank_name:
                // Each tap fetches the list again; the picker opens only when showBankList is
                // called.
                presenter.getBankList();
                break;
            case R.id.btn_next:
                presenter.confirm();
                  break;
            default:
                break;
        }

    }

    private void showBankNameDialog() {
        SelectTimeDialogUtil dialogUtil = new SelectTimeDialogUtil.Builder(this).setTitle("选择发卡银行")
                .setItemOneData(bankNames).creat();

        dialogUtil.showDialog(new SelectTimeDialogUtil.NomalDialogListener() {
            @Override
            public void leftClickListener(CustomPopWindow dialog) {
                dialog.dissmiss();
            }

            @Override
            public void rightClickListener(CustomPopWindow dialog, String text) {
                // Takes the index from the picker's first column; an index past the end of
                // bankInfoList throws IndexOutOfBoundsException.
                currentSelection = dialogUtil.getCurrentSelection().get(0);
                // With no records, the label, twId and twName keep their previous values.
                if (bankInfoList != null) {
                    twId = bankInfoList.get(currentSelection).getTw_id();
                    twName = bankInfoList.get(currentSelection).getTw_name();
                    tvBankName.setText(twName);
                }
                dialog.dissmiss();
            }
        }).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void initListener() {
        clBankName.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public SelectBankPresenter initPresenter() {
        return new SelectBankPresenter(this);
    }


    @Override
    public void showBankList(List<BankListBean.ListBean> list, List<String> mlist) { //--> 得到 银行信息 集合
        this.bankNames = mlist;
        bankInfoList = list;
        showBankNameDialog();
    }

    @Override
    public String getBankName() {
        return twName;
    }

    @Override
    public String getBankNum() {
        return edtBankNum.getText().toString();
    }

    @Override
    public void toAddBank() {
        // If no bank was picked, twId is still 0 here; the next screen's -1 default applies only
        // when the extra is absent.
        Intent intent = new Intent(this, AddBankCardNextActivity.class);
        intent.putExtra("twId", twId);
        intent.putExtra("bankNum", edtBankNum.getText().toString());

        startActivity(intent);
        // Closing this step means back from the second step skips the first one.
        finish();

    }
}
