/*
 * Second step of adding a bank card: shows the card number passed from the first step and collects
 * the holder name, bank name, bank address, phone number and verification code. Tapping the code
 * label asks the presenter for a code. The presenter can then change the label text and enable or
 * disable it through setGetCodeText. Submit hands over to presenter.submit; the getters give the
 * presenter the form contents and the bank id, and submitOk closes the screen.
 */
package com.obrodex.feifei.male.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.AddBankCardContact;
import com.obrodex.feifei.male.user.presenter.AddBankCardPresenter;

/**
 * 添加银行卡
 */

public class AddBankCardNextActivity extends BaseActivity<AddBankCardContact.Presenter> implements View.OnClickListener, AddBankCardContact.View {
    @BindView(R.id.tv_bank_num)
    TextView tvBankNum;

    @BindView(R.id.edt_person)
    EditText edtPerson;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_address)
    EditText edtBankAddress;
    @BindView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    private String mBankNum;
    /**
     * Bank id from the first step, or -1 if the "twId" extra is missing.
     */
    private int twId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_card_next);
        ButterKnife.bind(this);
        initToolBar(true, "添加银行卡");
        mBankNum = getIntent().getStringExtra("bankNum");
        // From here on the number lives only in this label; getBankNum reads it back from the
        // label.
        tvBankNum.setText(mBankNum);

        twId = getIntent().getIntExtra("twId", -1);
        initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_get_code:
                presenter.getVCode();
                break;
            case R.id.btn_submit:
                presenter.submit();

                break;
            default:
                break;
        }

    }

    private void initListener() {
        tvGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public AddBankCardContact.Presenter initPresenter() {
        return new AddBankCardPresenter(this);
    }


    @Override
    public void submitOk() {
        finish();
    }

    @Override
    public void setGetCodeText(String text, boolean isClick) {
        tvGetCode.setText(text);
        // Passing false disables the label, so taps do nothing until the presenter enables it
        // again.
        tvGetCode.setEnabled(isClick);
    }

    @Override
    public int getBankId() {
        return twId;
    }


    @Override
    public String getBankNum() {
        return tvBankNum.getText().toString();
    }

    @Override
    public String getPerson() {
        return edtPerson.getText().toString();
    }

    @Override
    public String getBankName() {
        return edtBankName.getText().toString();
    }

    @Override
    public String getBankAddress() {
        return edtBankAddress.getText().toString();

    }

    @Override
    public String getCardNum() {
        return "";
    }

    @Override
    public String getPhoneNum() {
        return edtPhoneNum.getText().toString();
    }

    @Override
    public String getVCode() {
        return edtCode.getText().toString();
    }
}
