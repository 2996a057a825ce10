/*
 * Declares the registration contract. The presenter requests a code, drives the timer text through
 * setTime, and checks the phone, password, repeat, code and agreement before nextStep.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface RegisterContact {

    interface View extends BaseView {
        void setTime(boolean clickable, String content);

        String getPhone();

        String getPsd();

        String getPsdAgain();

        String getVcode();

        boolean isAgree();

        void nextStep();
    }

    interface Presenter extends BasePresenter {
        void getVcode();

        void register();
    }
}
