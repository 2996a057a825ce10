/*
 * Declares the login, forgot-password and forgot-pay-password contracts. Login reads the account,
 * password and remember flag and ends in loginSuccess. Both forgot flows read the phone, code and
 * new password twice, then step through showNext, showConfirm and changePsdSuccess.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface UserConstact {

    interface LoginView extends BaseView {

        void loginSuccess();

        String getAccount();

        String getPassword();

        boolean isRememberPsd();
    }

    interface LoginPresenter extends BasePresenter {

        void login();

    }

    interface ForgetPsdView extends BaseView {
        String getPhone();

        String getNewPsd();

        String getNewPsdAgain();

        String getVcode();

        String getBtnText();

        void showNext();

        void setGetCodeText(String content, boolean clickable);

        void showConfirm();

        void changePsdSuccess();
    }

    interface ForgetPsdPresenter extends BasePresenter {

        void getVcode();

        void confirm();

        void confirmChangePsd();
    }

    /**
     * These have the same methods as ForgetPsdView, but they form a separate type, so a screen
     * must implement the one its presenter expects.
     */
    interface ForgetPayPsdView extends BaseView {
        String getPhone();

        String getNewPsd();

        String getNewPsdAgain();

        String getVcode();

        String getBtnText();

        void showNext();

        void setGetCodeText(String content, boolean clickable);

        void showConfirm();

        void changePsdSuccess();
    }

    interface ForgetPayPsdPresenter extends BasePresenter {

        void getVcode();

        void confirm();

        void confirmChangePsd();
    }
}
