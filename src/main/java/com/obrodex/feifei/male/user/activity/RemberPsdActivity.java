/*
 * Two-step password reset on one screen. Step one, with phone and code, shows first. Step two,
 * with the new password typed twice, is pushed off to the right at startup and slid in by
 * showNext, which also relabels the confirm button. The confirm and code buttons call the
 * presenter, which is built with this activity and can read the inputs through the getters and
 * drive the screen through showNext, setGetCodeText and changePsdSuccess.
 */
package com.obrodex.feifei.male.user.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseSwipActivity;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.UserConstact;
import com.obrodex.feifei.male.user.presenter.ForgetPsdPresenter;

/**
 * 忘记密码
 */

public class RemberPsdActivity extends BaseSwipActivity<UserConstact.ForgetPsdPresenter> implements UserConstact.ForgetPsdView, View.OnClickListener {

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_v_code)
    EditText etVCode;
    @BindView(R.id.btn_get_vcode)
    TextView btnGetVcode;
    @BindView(R.id.ll_step_one)
    LinearLayout llStepOne;
    @BindView(R.id.et_input_psd)
    EditText etInputPsd;
    @BindView(R.id.et_confirm_psd)
    EditText etConfirmPsd;
    @BindView(R.id.ll_step_two)
    LinearLayout llStepTwo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Shared by both animations, so showNext starts step two exactly where initAnimaltion left it.
     */
    private int translationX; //向左移动距离

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        ButterKnife.bind(this);
        initToolBar(true, "忘记密码");
        initAnimaltion();
        initListener();
    }

    /**
     * 第二步移到屏幕右侧
     */
    private void initAnimaltion() {
        // For example, if dip2px(10) returns 30 and the screen is 1080 px wide, step two ends up
        // at translationX 1050.
        int offset = ScreenSizeUtils.getInstance(context).dip2px(10);
        int screenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        translationX = screenWidth - offset;
        ObjectAnimator anim = ObjectAnimator.ofFloat(llStepTwo, "translationX", 0, screenWidth - offset);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Step two is made visible only once it already sits off to the right, after the
                // 300 ms move.
                llStepTwo.setVisibility(View.VISIBLE);
            }
        });
        anim.start();
    }


    private void initListener() {
        btnConfirm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
    }


    @Override
    public ForgetPsdPresenter initPresenter() {
        return new ForgetPsdPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                presenter.confirm();
                break;
            case R.id.btn_get_vcode:
                presenter.getVcode();
                break;
            default:

                break;
        }
    }

    @Override
    public String getPhone() {
        return etInputPhone.getText().toString();
    }

    @Override
    public void setGetCodeText(String text, boolean clickable) {
        // Text and enabled state are set together, so a disabled button still shows the caller's
        // text.
        btnGetVcode.setText(text);
        btnGetVcode.setEnabled(clickable);
    }

    @Override
    public String getBtnText() {
        // This label is the only step state kept on this screen, and showNext changes it when step
        // two arrives.
        return btnConfirm.getText().toString();
    }

    @Override
    public void showNext() {
        // Step one moves left by its own width plus dip2px(30), while step two slides from
        // translationX back to 0; both run together over 400 ms at a linear rate.
        int offset = ScreenSizeUtils.getInstance(context).dip2px(30);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.setInterpolator(new LinearInterpolator());
        // getWidth is read when showNext runs, after layout, so it gives the measured width of
        // step one.
        ObjectAnimator stepOneOut = ObjectAnimator.ofFloat(llStepOne, "translationX", 0, -(llStepOne.getWidth() + offset));
        ObjectAnimator stepTwoIn = ObjectAnimator.ofFloat(llStepTwo, "translationX", translationX, 0);
        set.play(stepOneOut).with(stepTwoIn);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The label changes only after the slide ends, so getBtnText still returns the old
                // label during the animation.
                btnConfirm.setText("确定");
            }
        });
        set.start();
    }

    @Override
    public void showConfirm() {
        // Hands the request straight back to the presenter's confirmChangePsd.
        presenter.confirmChangePsd();
    }

    @Override
    public String getNewPsd() {
        return etInputPsd.getText().toString();
    }

    @Override
    public String getNewPsdAgain() {
        return etConfirmPsd.getText().toString();
    }

    @Override
    public String getVcode() {
        return etVCode.getText().toString();
    }

    @Override
    public void changePsdSuccess() {
        ToastUtils.showShortToast("修改密码成功");
        finish();
    }
}
