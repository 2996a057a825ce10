package com.obrodex.feifei.male.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.ApiService;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.obrodex.feifei.male.user.constact.ModifyPhotoContact;
import com.obrodex.feifei.male.user.presenter.ModifyPhotoPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 个人中心: the runner's details from the server, the figures cached at login and by the map page,
 * the avatar (tap to change) and the entries to the wallet, the history, the share screen and the settings.
 */
public class UserInfoActivity extends BaseActivity<ModifyPhotoContact.Presenter> implements View.OnClickListener, ModifyPhotoContact.View {

    private static final int PICK_IMAGE = 0x11;

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_job_number)
    TextView tvJobNumber;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_reputation)
    TextView tvReputation;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_all_order)
    TextView tvAllOrder;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initToolBar(true, "个人中心");
        initListener();
        showHead(SharePreUtils.getString(context, "tmiHeadPortrait", ""));
        presenter.getUserInfo();
    }

    /**
     * The cached figures are read on every resume, since the wallet and withdrawal change the
     * balance.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tvAmount.setText("余额：" + String.format("%.2f", Double.valueOf(SharePreUtils.getString(context, "tmiAmount", "0.00"))));
        tvCredit.setText("信用积分：" + cached("tmiCreditIntegral"));
        tvReputation.setText("好评：" + cached("goodReputation"));
        tvGrade.setText("等级：" + SharePreUtils.getInt(context, "tmiGrade", 0));
        tvAllOrder.setText("累计订单：" + SharePreUtils.getInt(context, "tmiAllOrder", 0));
    }

    /**
     * A null saved by the login reads back as "null"; it is shown as 0.
     */
    private String cached(String key) {
        String value = SharePreUtils.getString(context, key, "0");
        return "null".equals(value) ? "0" : value;
    }

    private void initListener() {
        ivHead.setOnClickListener(this);
        tvWallet.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvSetting.setOnClickListener(this);
    }

    @Override
    public ModifyPhotoContact.Presenter initPresenter() {
        return new ModifyPhotoPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                // selectedImage follows once the permissions are granted.
                presenter.requestPermission();
                break;
            case R.id.tv_wallet:
                startActivity(new Intent(context, AccountBalanceActivity.class));
                break;
            case R.id.tv_history:
                startActivity(new Intent(context, HistoryOrderActivity.class));
                break;
            case R.id.tv_share:
                startActivity(new Intent(context, ShareActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            String path = copyPickedImage(context, data.getData());
            if (path != null) {
                // The presenter compresses, uploads and saves it as the new avatar.
                presenter.modifyPhoto(path);
            }
        }
    }

    /**
     * Copies a picked image into the cache and returns the copy's path, since a picker may hand
     * back a content:// address with no file behind it. Returns null when it cannot be read.
     * AutherActivity uses it too.
     */
    static String copyPickedImage(Context context, Uri uri) {
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * url is relative to the server root, as the upload returns it; empty shows the placeholder.
     */
    private void showHead(String url) {
        if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
            Glide.with(this).load(ApiService.IMAGE_URL + url).into(ivHead);
        }
    }

    /**
     * The presenter has saved the new avatar's address under "tmiHeadPortrait".
     */
    @Override
    public void success() {
        showHead(SharePreUtils.getString(context, "tmiHeadPortrait", ""));
    }

    @Override
    public String getTmId() {
        return String.valueOf(SharePreUtils.getInt(context, "tmiId", -1));
    }

    @Override
    public void selectedImage() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
    }

    @Override
    public void getUserInfoSuccess(UserDetailBean.ListBean listBean) {
        tvName.setText("姓名：" + listBean.getTmi_name());
        tvPhone.setText("手机：" + listBean.getTmi_mobile());
        tvJobNumber.setText("工号：" + listBean.getTmi_running_job_number());
        showHead(listBean.getTmi_head_portrait());
    }
}
