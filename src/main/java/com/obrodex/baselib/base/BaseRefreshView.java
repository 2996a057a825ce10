/*
 * Adds callbacks to the view contract for finishing a refresh or a load-more and for clearing
 * shown data.
 */
package com.obrodex.baselib.base;

public interface BaseRefreshView extends BaseView{

    /**
     * 刷新完毕
     */
    void completeRefresh();

    /**
     * 加载更多完毕
     */
    void completeLoadmore();

    /**
     * 清空数据
     */
    void cleanData();
}
