/*
 * Declares the bank-card list contract. The presenter loads cards into setCardData, and it deletes
 * a card by its tmbiId, with getMemberId and cleanData on the view side.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.BankCardBean;

import java.util.List;

public interface BankCardContact {

    interface View extends BaseView {

        void setCardData(List<BankCardBean.ListBean> data);

        void cleanData();
        String getMemberId();

        void deleteCardOk();
    }

    interface Presenter extends BasePresenter {

        void getCardData();

        /**
         * tmbiId identifies the card to delete; deleteCardOk reports success.
         */
        void deleteCard(int tmbiId);

    }
}
