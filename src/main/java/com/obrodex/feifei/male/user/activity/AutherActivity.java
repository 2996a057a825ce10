/*
 * Runs the runner's identity verification page: initData chooses between the progress view and the
 * form from the cached status, and the presenter reads the form back through the getters. Tapping
 * a photo passes request code 114, 115 or 116 to the presenter's permission step. selectImage
 * opens the gallery under that code, and the result is copied to a local file whose path and code
 * are held in imageUrl and type for upDataPhoto. Picking a region chains a province dialog, a city
 * dialog and SelectAreaActivity to fill pid, cid and rid. Submitting goes to presenter.confirm,
 * and commitSuccess closes the page.
 */
package com.obrodex.feifei.male.user.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.ApiService;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.address.SelectAreaActivity;
import com.obrodex.feifei.male.user.bean.AddressBean;
import com.obrodex.feifei.male.user.bean.UserDetailBean;
import com.obrodex.feifei.male.user.constact.AutherContact;
import com.obrodex.feifei.male.user.presenter.AutherPresenter;
import com.obrodex.feifei.male.view.ProgressView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * 身份认证: the form with three ID photos and the region, or the progress once submitted. The status
 * is the cached "tmiAutonymIfAttestation" (0 none, 1 passed, 2 waiting, 3 refused); a refused runner
 * sees the reason and the form filled from the record, to correct and submit again.
 */
public class AutherActivity extends BaseActivity<AutherContact.presenter> implements View.OnClickListener, AutherContact.View {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before it runs.
     */
    @BindView(R.id.progress_view)
    ProgressView progressView;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_form)
    LinearLayout llForm;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_woman)
    RadioButton rbWoman;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_phone_two)
    EditText etPhoneTwo;
    @BindView(R.id.et_worker)
    EditText etWorker;
    @BindView(R.id.iv_card_front)
    ImageView ivCardFront;
    @BindView(R.id.iv_card_back)
    ImageView ivCardBack;
    @BindView(R.id.iv_card_hand)
    ImageView ivCardHand;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Province, city and county ids sent with the form; they stay null until fillForm or the
     * region picker sets them.
     */
    private String pid;
    private String cid;
    private String rid;
    /**
     * The picked photo's local path and its request code (114 front, 115 back, 116 in hand), read
     * by the presenter when the upload starts.
     */
    private String imageUrl;
    private int type;
    /**
     * Handle of the latest province or city request, disposed in onDestroy.
     */
    private Disposable disposable;

    /**
     * bean is the runner's record from the map page; it may be null.
     */
    public static void intentAutherActivity(Context context, UserDetailBean.ListBean bean) {
        // bean travels as a Serializable extra; onCreate passes whatever comes back, null
        // included, straight to initData.
        context.startActivity(new Intent(context, AutherActivity.class).putExtra("bean", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auther);
        // The views must exist before bind, and bind must run before initToolBar and initData,
        // which use the bound views; the presenter was already created in super.onCreate.
        ButterKnife.bind(this);
        initToolBar(true, "身份认证");
        initListener();
        initData((UserDetailBean.ListBean) getIntent().getSerializableExtra("bean"));
    }

    private void initListener() {
        tvRegion.setOnClickListener(this);
        ivCardFront.setOnClickListener(this);
        ivCardBack.setOnClickListener(this);
        ivCardHand.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * Step 1 of the progress is done once submitted; type 1 marks step 2 (passed) done too.
     */
    private void initData(UserDetailBean.ListBean bean) {
        // When nothing is cached the status is 0, and any value other than 1, 2 or 3 leaves the
        // progress and status hidden and the form showing.
        int status = SharePreUtils.getInt(context, "tmiAutonymIfAttestation", 0);
        if (status == 1 || status == 2 || status == 3) {
            progressView.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            progressView.setType(status == 1 ? 1 : 0);
        }
        if (status == 1) {
            tvStatus.setText("审核通过");
            llForm.setVisibility(View.GONE);
        } else if (status == 2) {
            tvStatus.setText("审核中，请耐心等待");
            llForm.setVisibility(View.GONE);
        } else if (status == 3) {
            // With no bean, or no reason in it, the plain refusal text is shown.
            String reason = bean == null ? null : bean.getTmi_audit_runningman_desp();
            tvStatus.setText(TextUtils.isEmpty(reason) ? "审核未通过" : "审核未通过：" + reason);
            // Without a record, a refused runner gets the empty form.
            if (bean != null) {
                fillForm(bean);
            }
        }
    }

    /**
     * The refused record: its ids and photo addresses stand until the runner changes them.
     */
    private void fillForm(UserDetailBean.ListBean bean) {
        etName.setText(bean.getTmi_name());
        etCardNum.setText(bean.getTmi_card_num());
        // Gender 1 is man and 2 is woman; any other value leaves both unchecked.
        rbMan.setChecked(bean.getTmi_gender() == 1);
        rbWoman.setChecked(bean.getTmi_gender() == 2);
        // The ids are kept as strings, the same form that onActivityResult stores from the region
        // picker.
        pid = String.valueOf(bean.getTmi_prov_id());
        cid = String.valueOf(bean.getTmi_city_id());
        rid = String.valueOf(bean.getTmi_region_id());
        tvRegion.setText(bean.getPname() + " " + bean.getCname() + " " + bean.getOname());
        etAddress.setText(bean.getTmi_address());
        etPhoneTwo.setText(bean.getTmi_second_linkman_contacts());
        etWorker.setText(bean.getTmi_work_on_profession());
        // The presenter gets the server-relative paths, while showImage adds ApiService.IMAGE_URL
        // in front of them only for display.
        presenter.setPathOne(bean.getTmi_card_photo_positive());
        presenter.setPathTwo(bean.getTmi_card_photo_opposite());
        presenter.setPathThree(bean.getTmi_card_photo_hand());
        showImage(ivCardFront, bean.getTmi_card_photo_positive());
        showImage(ivCardBack, bean.getTmi_card_photo_opposite());
        showImage(ivCardHand, bean.getTmi_card_photo_hand());
    }

    private void showImage(ImageView imageView, String url) {
        // A null or empty path leaves the ImageView as it is.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(ApiService.IMAGE_URL + url).into(imageView);
        }
    }

    @Override
    public AutherContact.presenter initPresenter() {
        return new AutherPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The photo codes also tell onActivityResult which photo has come back.
        switch (v.getId()) {
            case R.id.tv_region:
                // Two nulls start the chain at the province list.
                selectRegion(null, null);
                break;
            case R.id.iv_card_front:
                presenter.requestPermission(114);
                break;
            case R.id.iv_card_back:
                presenter.requestPermission(115);
                break;
            case R.id.iv_card_hand:
                presenter.requestPermission(116);
                break;
            case R.id.btn_submit:
                presenter.confirm();
                break;
        }
    }

    /**
     * With no province yet, lists the provinces; with one, lists its cities. A picked city opens
     * SelectAreaActivity for the county, which answers with result 105.
     */
    private void selectRegion(final String provinceId, final String provinceName) {
        // Example: the first call, with null, fetches provinces under the title "选择省"; picking one
        // calls again with its id and name, fetching its cities under "选择市".
        Observable<? extends AddressBean.RegionBean> request = provinceId == null
                ? Api.getInstance().getProvince() : Api.getInstance().getCity(provinceId);
        disposable = request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.RegionBean>() {
                    @Override
                    public void accept(AddressBean.RegionBean bean) throws Exception {
                        // The code is compared as a number; throwing here moves the failure to the
                        // error consumer below, so no dialog opens.
                        if (bean.getCode() != 100) {
                            throw new ApiException(bean.getMessage());
                        }
                        final List<AddressBean.RegionBean.ListBean> list = bean.getList();
                        // names runs parallel to list, so the dialog's which indexes list
                        // directly.
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = list.get(i).getOname();
                        }
                        new AlertDialog.Builder(AutherActivity.this)
                                .setTitle(provinceId == null ? "选择省" : "选择市")
                                .setItems(names, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Example: picking the third province calls selectRegion
                                        // with its oid and oname; picking a city then opens
                                        // SelectAreaActivity with both names and ids.
                                        String id = String.valueOf(list.get(which).getOid());
                                        String name = list.get(which).getOname();
                                        if (provinceId == null) {
                                            selectRegion(id, name);
                                        } else {
                                            // Both the request code and the result code have to be
                                            // 105 for onActivityResult to take the region.
                                            startActivityForResult(new Intent(context, SelectAreaActivity.class)
                                                    .putExtra("pname", provinceName)
                                                    .putExtra("pid", provinceId)
                                                    .putExtra("cname", name)
                                                    .putExtra("cid", id), 105);
                                        }
                                    }
                                }).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network errors and the ApiException thrown above both end up here.
                        ExceptionHelper.handleException(throwable);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data for a photo code counts; a cancelled pick changes nothing.
        if (resultCode == RESULT_OK && data != null && requestCode >= 114 && requestCode <= 116) {
            // A null path means nothing is uploaded and the earlier photo stays.
            imageUrl = UserInfoActivity.copyPickedImage(context, data.getData());
            if (imageUrl != null) {
                // Set before upDataPhoto, so getImageUrl and getType answer with this pick.
                type = requestCode;
                presenter.upDataPhoto();
            }
        } else if (requestCode == 105 && resultCode == 105) {
            pid = data.getStringExtra("pid");
            cid = data.getStringExtra("cid");
            rid = data.getStringExtra("oid");
            tvRegion.setText(data.getStringExtra("address"));
        }
    }

    @Override
    public void selectImage(int code) {
        // The request code passes through unchanged, so onActivityResult knows which photo was
        // picked.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), code);
    }

    @Override
    public void upLoadImageOneSuccss(String imageUrl) {
        // Loads the local file, so the picked photo shows without a request to the image server.
        Glide.with(this).load(new File(imageUrl)).into(ivCardFront);
    }

    @Override
    public void upLoadImageTwoSuccss(String imageUrl) {
        Glide.with(this).load(new File(imageUrl)).into(ivCardBack);
    }

    @Override
    public void upLoadImageThereSuccss(String imageUrl) {
        Glide.with(this).load(new File(imageUrl)).into(ivCardHand);
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * The presenter has cached status 2 (waiting).
     */
    @Override
    public void commitSuccess() {
        finish();
    }

    @Override
    public String getTmiName() {
        // Every text getter trims, so input made only of spaces reads as empty.
        return etName.getText().toString().trim();
    }

    @Override
    public String getCardNum() {
        return etCardNum.getText().toString().trim();
    }

    @Override
    public String getPid() {
        // null when no region was picked and no refused record filled the form.
        return pid;
    }

    @Override
    public String getCid() {
        return cid;
    }

    @Override
    public String getRid() {
        return rid;
    }

    @Override
    public String getAdress() {
        return etAddress.getText().toString().trim();
    }

    @Override
    public boolean getManCheck() {
        // When neither button is checked, both getManCheck and getWomanCheck return false.
        return rbMan.isChecked();
    }

    @Override
    public boolean getWomanCheck() {
        return rbWoman.isChecked();
    }

    @Override
    public String getPhoneNumTwo() {
        return etPhoneTwo.getText().toString().trim();
    }

    @Override
    public String getWorker() {
        return etWorker.getText().toString().trim();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy dismisses the dialog and detaches the presenter; only the region request
        // is disposed here.
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
