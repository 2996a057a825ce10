/*
 * Two-way contract between the map screen's presenter and its view. The presenter handles
 * permissions, starting location, the order popup with its accept and refuse paths, user info and
 * work status. The view is what the presenter calls back to move the location marker, switch
 * between listening and knocked-off states, hand over user data and log in to messaging.
 */
package com.obrodex.feifei.male.main.constact;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.baidu.location.BDLocation;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.main.bean.PushOrderBean;
import com.obrodex.feifei.male.user.bean.UserDetailBean;

public interface MapContact {
    interface Presenter extends BasePresenter{
        void requestPermission();
        void startLocation();

        void getSystemInfo();
        /**
         * Returns the popup it builds so the caller can pass it on; MapFragment forwards it to its
         * onPopShowListener.
         */
        PopupWindow orderDialog(PushOrderBean orderBean);
        /**
         * MapFragment.cancelOrder passes false here, so it refuses without a toast.
         */
        void refuseOrder(PushOrderBean orderBean,boolean showToast);
        void getUserInfo();

        void showSelectWayDialog();

        void updateUserStatus(String status,String onLineStatus);

        void showKnockOffDialog();

        void requestTimPermission();

        void dismissPop();

        void makeSure(String toId);

    }
    interface View extends BaseView{

        void location(BDLocation location);

        Activity getMyActivity();

        void listenOrder();

        void knockOff();

        android.view.View getBtnWork();

        void setUserInfoData(UserDetailBean.ListBean listBean);

        String getTmiId();

        void loginTim();

        Context getContext();
    }
}
