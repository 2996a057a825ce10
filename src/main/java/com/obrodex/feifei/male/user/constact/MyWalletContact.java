/*
 * Declares the wallet contract. getData loads withdraw records for a type into setData, along with
 * the balance text and day, month and total earnings. backMoney reports through backSuccess.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.WithdrawBean;

import java.util.List;

public interface MyWalletContact {

    interface Presenter extends BasePresenter {

        void getData(int type);

        void backMoney();

    }

    interface View extends BaseView {
        String getTmId();

        void setData(List<WithdrawBean.ListBean> list, String amount, double dayEarnings, double monthEarnings, double allEarnings);

        void refreshComplete();

        void loadMoreComplete();

        void clearData();

        void backSuccess();
    }
}
