package com.obrodex.feifei.male.user.constact;

import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.base.BaseView;
import com.obrodex.feifei.male.user.bean.MessageListBean;

import java.util.List;

/**
 * 消息
 */
public interface MessageListContact {

    /**
     * Views for the paged message list; setData and setNewData feed list updates.
     */
    interface view extends BaseView {

        String getTmId();

        void setData(List<MessageListBean.ListBean> listBeans);

        void setNewData(List<MessageListBean.ListBean> listBeans);

        void delMessageSuccess();

        int getMessageId();

        /**
         * Paired with refreshComplete and loadMoreComplete to end the pull-to-refresh or load-more
         * states.
         */
        void clearData();

        void refreshComplete();

        void loadMoreComplete();

        void upDataSuccess(int messageId);
    }

    interface presenter extends BasePresenter {

        /**
         * page selects which page of messages to fetch.
         */
        void getMsgList(int page);

        void delMessage();

        void updataMessage(int status, int messageId);
    }
}
