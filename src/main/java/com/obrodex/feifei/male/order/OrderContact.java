/*
 * Declares the contract between the order list view and its presenter. The presenter loads pages
 * and acts on orders by id. The view supplies its context, member id and status string, and
 * receives data and completion signals.
 */
package com.obrodex.feifei.male.order;

import android.content.Context;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

import java.util.List;

public interface OrderContact {

    interface Presenter extends BasePresenter {
        /**
         * type: 101 first load, 102 next page, 103 refresh.
         */
        void getData(int type);

        void deleteOrder(String orderID);

        void cancelOrder(String orderID);

        void startOrder(String orderID);

        void showCancelDialog(String orderID);

        void showStartDialog(String orderID);
    }

    interface View extends BaseView {

        Context getMyContext();

        String getMemberId();

        String getStatus();

        /**
         * Receives OrderBean.ListBean records, the same type OrderAdapter renders.
         */
        void setData(List<OrderBean.ListBean> list);

        /**
         * loadMoreComplete and refreshComplete correspond to the next-page and refresh getData
         * codes.
         */
        void loadMoreComplete();

        void refreshComplete();

        void clearData();


    }
}
