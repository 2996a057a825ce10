package com.obrodex.feifei.male.order;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;

/**
 * Contract between the order details screen and its presenter.
 */
public interface OrderDetailsContact {

    interface  Presenter extends BasePresenter{
        /**
         * Loads the order and hands the result to View.setData.
         */
        void  getDetails();
        void requestTimPermission();

        /**
         * The dialog methods take the order id so that the matching action (start or cancel)
         * receives the same value.
         */
        void showStartDialog(String toId);

        void startOrder(String toId);


        void showCancelDialog(String toId);

        void cancelOrder(String toId);
    }

    public interface View extends BaseView{
        void setData(OrderDetailsBean.DetailBean detail);

        String getTmiId();

        String getToId();

        void loginTim();


        /**
         * Called after an order action has finished.
         */
        void success();
    }
}
