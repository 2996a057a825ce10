/*
 * Signs the user in and restores remembered credentials. If remember-password is stored as on, the
 * saved account and password fill the fields on start, and unless "isExit" is set, LoginPresenter
 * logs in at once without a tap. The presenter reads the account, password and remember choice
 * through the getters. loginSuccess clears "isExit" and replaces this screen with MainActivity.
 * ChangePsdActivity sets "isExit", which blocks the automatic login until the next manual success.
 */
package com.obrodex.feifei.male.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.activity.MainActivity;
import com.obrodex.feifei.male.user.constact.UserConstact;
import com.obrodex.feifei.male.user.presenter.LoginPresenter;

public class LoginActivity extends BaseActivity<LoginPresenter> implements UserConstact.LoginView, View.OnClickListener {
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_psd)
    EditText etLoginPsd;
    @BindView(R.id.cb_remember_psd)
    CheckBox cbRememberPsd;
    @BindView(R.id.tv_forget_psd)
    TextView tvForgetPsd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initToolBar(false, "登录");
        ButterKnife.bind(this);
        initListener();
        initView();
    }

    private void initView() {
        // The box is restored before its listener is attached below, so restoring it never
        // triggers a write back to storage.
        boolean isChecked = SharePreUtils.getBoolean(context, "rememberPsd", false);
        if (isChecked) {
            cbRememberPsd.setChecked(true);
            String lastLoginUser = SharePreUtils.getString(context, "tmLoginUser", "");
            String lastLoginPass = SharePreUtils.getString(context, "tmLoginPass", "");
            if (!TextUtils.isEmpty(lastLoginUser)) {
                etLoginAccount.setText(lastLoginUser);
                // Puts the cursor at the end of the restored account.
                etLoginAccount.setSelection(lastLoginUser.length());
            }
            if (!TextUtils.isEmpty(lastLoginPass)) {
                etLoginPsd.setText(lastLoginPass);
            }
            // Automatic login needs both conditions: remember-password on and "isExit" false. It
            // runs after the fields are filled, so the getters return the restored values.
            if (!SharePreUtils.getBoolean(context,"isExit",false))
                presenter.login();
        }
        cbRememberPsd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, whether or not a login follows.
                SharePreUtils.putBoolean(context, "rememberPsd", isChecked);
            }
        });
    }

    private void initListener() {
        btnLogin.setOnClickListener(this);
        tvForgetPsd.setOnClickListener(this);
    }


    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_regist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the register item opens a screen; any other item goes straight to the superclass.
        if (item.getItemId() == R.id.menu_register) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                presenter.login();
                break;
            case R.id.tv_forget_psd: //忘记密码
                // The forgot-password link opens RemberPsdActivity.
                startActivity(new Intent(this, RemberPsdActivity.class));
                break;
        }
    }

    /**
     * 获取账号
     *
     * @return
     */
    @Override
    public String getAccount() {
        return etLoginAccount.getText().toString();
    }

    /**
     * 获取密码
     *
     * @return
     */
    @Override
    public String getPassword() {
        return etLoginPsd.getText().toString();
    }

    /**
     * 是否需要记住密码
     *
     * @return
     */
    @Override
    public boolean isRememberPsd() {
        return cbRememberPsd.isChecked();
    }

    @Override
    public void loginSuccess() {
        // Clearing the flag lets the next launch log in automatically again if remember-password
        // is on.
        SharePreUtils.putBoolean(context,"isExit",false);
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
