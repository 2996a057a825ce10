package com.obrodex.feifei.male.user.bean;

import com.obrodex.baselib.base.BaseJsonBean;

import java.util.List;

/**
 * Bank list response: the banks a card can be added for.
 */
public class BankListBean extends BaseJsonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int tw_id;
        private String tw_name;

        public int getTw_id() {
            return tw_id;
        }

        public String getTw_name() {
            return tw_name;
        }
    }
}
