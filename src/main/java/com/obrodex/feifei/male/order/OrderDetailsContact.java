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
         * The dialog methods take the order number so that the matching action (start or cancel)
         * receives the same value.
         */
        void showStartDialog(String number);

        void startOrder(String number);


        void showCancelDialog(String number);

        void cancelOrder(String number);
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
