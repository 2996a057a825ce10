/*
 * Declares the view and presenter contracts for two password screens. In the forgot-password pair,
 * the presenter reads phone, code and new-password fields from the view and moves it through
 * showNext, showConfirm and changePsdSuccess. The change-password pair supplies old and new
 * passwords and reports success.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface AboutPsdContact {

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

    interface ChangePsdView extends BaseView {

        String getOldPsd();

        String getNewPsd();

        String getNewPsdAgain();

        void changePsdSuccess();
    }

    interface ChangePsdPresenter extends BasePresenter {

        void changePsd();
    }
}
