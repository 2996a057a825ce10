/*
 * Declares the message-list contract. The presenter pages messages into setData or setNewData
 * according to the load type, then ends refresh or load-more on the view. It also deletes a
 * message and updates one at a list position, reporting back through delMessageSuccess and
 * upDataSuccess.
 */
package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.MessageListBean;

import java.util.List;

/**
 * 消息
 */
public interface MessageListContact {

    interface view extends BaseView {

        String getTmId();

        void setData(List<MessageListBean.ListBean> listBeans);

        void setNewData(List<MessageListBean.ListBean> listBeans);

        void delMessageSuccess();

        int getMessageId();

        /**
         * Empties the list; refreshComplete and loadMoreComplete end the pull-to-refresh and
         * load-more states.
         */
        void clearData();

        void refreshComplete();

        void loadMoreComplete();

        void upDataSuccess(int position);
    }

    interface presenter extends BasePresenter {

        /**
         * type: 101 first load, 102 next page, 103 refresh.
         */
        void getMsgList(int type);

        void delMessage();

        /**
         * messageId picks the message; position is the list row the view updates in upDataSuccess.
         */
        void updataMessage(int messageId, int position);
    }
}
