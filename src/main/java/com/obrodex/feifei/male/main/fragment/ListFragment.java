package com.obrodex.feifei.male.main.fragment;

import com.obrodex.feifei.male.order.OrderFragment;

/**
 * The "列表" tab: the order list page for the orders waiting for a runner (status "1").
 */
public class ListFragment {

    public static OrderFragment newInstance() {
        return OrderFragment.newInstance("1");
    }
}
