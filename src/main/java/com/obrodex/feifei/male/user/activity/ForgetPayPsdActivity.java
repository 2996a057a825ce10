/*
 * Sets or changes the pay password in two steps laid out side by side. Step one (phone number and
 * verification code) stays in place while step two (new password twice) is slid toward the right
 * when the screen opens. ForgetPayPsdPresenter drives the flow: it reads the inputs through the
 * getters, updates the code button through setGetCodeText, calls showNext to swap the steps and
 * showConfirm to submit. One confirm button serves both steps; its label becomes 确定 once step two
 * is in, and getBtnText exposes that label.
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
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.constact.UserConstact;
import com.obrodex.feifei.male.user.presenter.ForgetPayPsdPresenter;

public class ForgetPayPsdActivity extends BaseSwipActivity<ForgetPayPsdPresenter>
        implements UserConstact.ForgetPayPsdView,View.OnClickListener {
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
     * Stored so showNext can bring step two back from exactly this offset to 0.
     */
    private int translationX; //第二个线性布局第一次动画x坐标的变换量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_psd);
        ButterKnife.bind(this);
        // An empty stored "tmiPayPassword" picks the title for setting a pay password; any other
        // value picks the title for changing it.
        if (SharePreUtils.getString(this,"tmiPayPassword","").equals("")) {
            initToolBar(true,"设置支付密码");
        } else {
            initToolBar(true,"修改支付密码");
        }
        initAnimaltion();
        initListener();
    }

    private void initAnimaltion() {
        int margin = ScreenSizeUtils.getInstance(context).dip2px(10);
        int screenWidth = ScreenSizeUtils.getInstance(context).getScreenWidth();
        // Example: with a screen 1080 px wide and 10dp at 30 px, the offset is 1050 px, so only a
        // 30 px strip of step two stays at the right edge.
        translationX = screenWidth-margin;
        ObjectAnimator animator = ObjectAnimator.ofFloat(llStepTwo,"translationX", 0f,screenWidth-margin);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Visibility is switched on only when the 300 ms move ends, so step two shows up
                // already at its offset.
                llStepTwo.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    private void initListener() {
        btnConfirm.setOnClickListener(this);
        btnGetVcode.setOnClickListener(this);
    }

    @Override
    public ForgetPayPsdPresenter initPresenter() {
        return new ForgetPayPsdPresenter(this);
    }


    @Override
    public void onClick(View v) {
        // Both clickable views share this listener; clicks from any other id fall through and do
        // nothing.
        switch (v.getId()){
            case R.id.btn_confirm:
                presenter.confirm();
                break;
            case R.id.btn_get_vcode:
                presenter.getVcode();
                break;
        }
    }


    @Override
    public String getPhone() {
        return etInputPhone.getText().toString();
    }

    @Override
    public void setGetCodeText(String text,boolean enable) {
        // Text and enabled state change together, so the presenter can show its own label and
        // block repeat taps in one call.
        btnGetVcode.setText(text);
        btnGetVcode.setEnabled(enable);
    }

    @Override
    public String getBtnText() {
        return btnConfirm.getText().toString();
    }

    @Override
    public void showNext() {
        //移动的距离
        int toX = ScreenSizeUtils.getInstance(context).dip2px(30);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new LinearInterpolator());
        ObjectAnimator stepOneOut = ObjectAnimator.ofFloat(llStepOne,"translationX",0,-(llStepOne.getWidth()+toX));
        ObjectAnimator stepTwoIn = ObjectAnimator.ofFloat(llStepTwo,"translationX", translationX,0f);
        // Both moves run at the same time over 400 ms with a linear pace, so step one leaves while
        // step two arrives.
        animatorSet.play(stepOneOut).with(stepTwoIn);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The label changes only after the slide finishes, so getBtnText still returns the
                // old label during the animation.
                btnConfirm.setText("确定");
            }
        });
        animatorSet.start();
    }

    @Override
    public void showConfirm() {
        // Submitting is left to the presenter; the view only relays the call.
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
        // Only this screen is closed, and the user stays signed in, unlike after a login password
        // change.
        finish();
    }
}
