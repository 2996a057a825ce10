/*
 * Declares the contracts for adding a bank card and for choosing a bank. The View hands form
 * fields to the Presenter and receives get-code control updates and submitOk. SelectBankView shows
 * bank options, reports the chosen bank, and is sent on to adding by toAddBank.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.BankListBean;

import java.util.List;

public interface AddBankCardContact {

    interface View extends BaseView {
        String getPhoneNum();

        String getBankNum();

        String getBankName();

        String getBankAddress();

        int getBankId();

        String getCardNum();

        String getPerson();

        String getVCode();

        /**
         * AddBankCardPresenter calls this on every countdown tick with clickable false, and once
         * at the end with clickable true.
         */
        void setGetCodeText(String content, boolean clickable);

        void submitOk();
    }

    interface Presenter extends BasePresenter {

        void getVCode();

        void submit();
    }

    interface SelectBankView extends BaseView {

        void showBankList(List<BankListBean.ListBean> options1Items, List<String> options2Items);

        String getBankNum();

        String getBankName();

        void toAddBank();
    }

    interface SelectBankPresenter extends BasePresenter {

        void getBankList();

        void confirm();
    }
}
