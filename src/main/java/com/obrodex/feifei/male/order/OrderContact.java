package com.obrodex.feifei.male.order;

import android.content.Context;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

import java.util.List;

/**
 * Contract between the order list screen and its presenter.
 */
public interface OrderContact {

    interface Presenter extends BasePresenter {
        /**
         * tab selects which order list to load.
         */
        void getData(int tab);

        void deleteOrder(String orderID);

        void cancelOrder(String orderID);

        void startOrder(String orderID);

        /**
         * The dialog methods ask for confirmation before cancelOrder or startOrder is called.
         */
        void showCancelDialog(String orderID);

        void showStartDialog(String orderID);
    }

    interface View extends BaseView {

        Context getMyContext();

        String getMemberId();

        /**
         * Status filter supplied by the view for the current query.
         */
        String getStatus();

        void setData(List<OrderBean.ListBean> list);

        void loadMoreComplete();

        void refreshComplete();

        void clearData();


    }
}
