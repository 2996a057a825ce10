/** Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (not served by any registry here). */
package com.lcodecore.tkrefreshlayout;

/**
 * Pull callbacks of TwinklingRefreshLayout; override the ones needed.
 */
public abstract class RefreshListenerAdapter {

    /** Pulled down, or startRefresh() was called. */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** Pulled up at the end of the content. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
