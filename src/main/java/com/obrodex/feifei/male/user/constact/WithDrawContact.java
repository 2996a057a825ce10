/*
 * Declares the withdrawal contract. The presenter reads the amount, balance, member id and bank id
 * from the view, then calls success, or forgetPsd for password recovery.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

public interface WithDrawContact {

    interface View extends BaseView {

        String getMoney();

        String getBalance();

        String getTmiId();

        int getBankId();

        void success();

        void forgetPsd();
    }

    interface Presenter extends BasePresenter {
        void withdraw();
    }
}
