/*
 * Holds one page of messages as a list of ListBean items, each with an id, title, content, a long
 * timestamp and a status. Only the status has a setter, so a caller can switch an item between
 * unread (1) and read (2) after loading without rebuilding the list; all other values have no
 * setter here.
 */
package com.obrodex.feifei.male.user.bean;

import com.obrodex.baselib.base.BaseJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * Message list response. A ListBean is handed to MessageDetailsActivity as a Serializable extra.
 */
public class MessageListBean extends BaseJsonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private int tm_id;
        private String tm_title;
        private String tm_content;
        private long tm_addtime;
        /**
         * 1 unread, 2 read.
         */
        private int tm_status;

        public int getTm_id() {
            return tm_id;
        }

        public String getTm_title() {
            return tm_title;
        }

        public String getTm_content() {
            return tm_content;
        }

        public long getTm_addtime() {
            return tm_addtime;
        }

        public int getTm_status() {
            return tm_status;
        }

        public void setTm_status(int tm_status) {
            this.tm_status = tm_status;
        }
    }
}
