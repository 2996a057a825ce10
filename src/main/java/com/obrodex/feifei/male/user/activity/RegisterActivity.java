/*
 * Registration screen that collects phone, password twice, verification code and agreement state,
 * and passes the two button clicks to the presenter. The presenter, built with this activity, can
 * read the inputs through the getters, update the code button through setTime and close the screen
 * through nextStep. The agreement text has a clickable tail that opens WebViewActivity.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.RegisterContact;
import com.obrodex.feifei.male.user.presenter.RegisterPresenter;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity<RegisterContact.Presenter> implements RegisterContact.View, View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_psd)
    EditText etPsd;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    TextView btnGetCode;
    @BindView(R.id.cb_license)
    CheckBox cbLicense;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_license)
    TextView tvLicense;
    @BindView(R.id.et_psd_again)
    EditText etPsdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolBar(true,"注册");
        // Without LinkMovementMethod the TextView ignores taps on a ClickableSpan.
        tvLicense.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString spannable=new SpannableString("我已阅读并同意用户服务协议");
        // The span starts at offset 7, just past "我已阅读并同意", and runs to the end, so only "用户服务协议"
        // is clickable and recolored.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intentAgreement=new Intent(RegisterActivity.this, WebViewActivity.class);
                // The values 119 and "28" are passed through unchanged for WebViewActivity to
                // read.
                intentAgreement.putExtra("type",119);
                intentAgreement.putExtra("cataId","28");
                startActivity(intentAgreement);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link style: the text gets the textYellow color and no
                // underline.
                ds.setColor(ContextCompat.getColor(context,R.color.textYellow));
                ds.setUnderlineText(false);
            }
        },7,spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLicense.setText(spannable);
        btnRegister.setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    public void setTime(boolean enable,String text) {
        // When enabled the text is yellow, when disabled it is textBlack; the text itself is
        // always replaced with the caller's string.
        if (enable){
            btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.yellow));
        }else {
            btnGetCode.setTextColor(ContextCompat.getColor(context, R.color.textBlack));
        }
        btnGetCode.setEnabled(enable);
        btnGetCode.setText(text);
    }

    @Override
    public void nextStep() {
        finish();
    }

    @Override
    public String getPhone() {
        // The getters return the raw field text with no trimming or checks, so any checking
        // happens in the caller.
        return etPhone.getText().toString();
    }

    @Override
    public String getPsd() {
        return etPsd.getText().toString();
    }

    @Override
    public String getVcode() {
        return etCode.getText().toString();
    }

    @Override
    public boolean isAgree() {
        return cbLicense.isChecked();
    }

    @Override
    public String getPsdAgain(){
        return etPsdAgain.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons given this listener in onCreate reach this switch; any other id
        // goes to default and does nothing.
        switch (v.getId()) {
            case R.id.btn_get_code:
                presenter.getVcode();
                break;
            case R.id.btn_register:
                presenter.register();
                break;
                default:
                    break;
        }
    }

    @Override
    public RegisterContact.Presenter initPresenter() {
        return new RegisterPresenter(this);
    }
}
