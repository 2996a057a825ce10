/*
 * Shows one status tab of the order list: a pull-to-refresh layout around a RecyclerView, with the
 * status passed through newInstance, and user actions forwarded to OrderPresenter. The presenter
 * reads the member id, status and context back through this view's methods and pushes results into
 * the adapter and the refresh layout. Full reloads use code 103 and load-more uses 102; the
 * presenter resets or advances its page from that code. The status must be read in
 * onActivityCreated before init, because the long-click handler compares it.
 */
package com.obrodex.feifei.male.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseFragment;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

public class OrderFragment extends BaseFragment<OrderContact.Presenter> implements OrderContact.View {

    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;

    /**
     * Order status filter taken from the arguments; sent with each list request and checked on
     * long click.
     */
    private String status;
    private OrderAdapter adapter;

    /**
     * Puts the status in the arguments bundle, which Android keeps when it recreates the fragment;
     * it is read back in onActivityCreated.
     */
    public static OrderFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.status = getArguments().getString("status");
        init();
    }


    @Override
    protected void visibleToUser() {
        super.visibleToUser();
        // Each time the base class reports the fragment visible, the list reloads from page 1.
        presenter.getData(103);
    }

    private void init() {
        // The refresh header cycles through the three theme colors while a refresh runs.
        final ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.yellow),
                ContextCompat.getColor(getActivity(), R.color.Green));
        tkRefresh.setHeaderView(headerView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down reloads from the first page; pull-up at 308 asks the presenter for the
                // next page.
                presenter.getData(103);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getData(102);
            }
        });

        adapter = new OrderAdapter();
        rvOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrder.setAdapter(adapter);

        adapter.setOnButtonClickListener(new OrderAdapter.onButtonClickListener() {
            @Override
            public void click(String text, String toId) {
                // The button label decides the action: "开始" opens the start dialog, "取消" the
                // cancel dialog, and any other label does nothing.
                if (text.equals("开始")) {
                    presenter.showStartDialog(toId);
                } else if (text.equals("取消")) {
                    presenter.showCancelDialog(toId);
                }
            }

            @Override
            public void itemClick(String toId) {
                startActivity(new Intent(getActivity(), OrderDetailsActivity.class).putExtra("toId", toId));
            }

            @Override
            public void itemLongClick(final String toId) {
                // Deleting by long press is offered only in the tab whose status is "6"; other
                // tabs ignore the long click.
                if (status.equals("6")) {
                    DialogUtils dialogUtils = new DialogUtils(mContext);
                    dialogUtils.showDialog("温馨提示", "确认要删除这条订单？", new DialogUtils.NomalDialogListener() {
                        @Override
                        public void leftClickListener(Dialog dialog) {
                        }

                        @Override
                        public void rightClickListener(Dialog dialog) {
                            presenter.deleteOrder(toId);
                        }
                    });
                }
            }
        });

        //需要预加载时立即请求数据
        if (getArguments().getBoolean("isLoad", false)) presenter.getData(103);
    }

    public OrderAdapter getAdapter() {
        return adapter;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        presenter.getData(103);
    }

    @Override
    public OrderContact.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public String getMemberId() {
        // The stored tmiId is read as an int and turned into a string; when the key is absent the
        // id sent is "-1".
        return "" + SharePreUtils.getInt(getActivity(), "tmiId", -1);
    }

    @Override
    public Context getMyContext() {
        return getActivity();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public void setData(List<OrderBean.ListBean> list) {
        // addData appends, so a refresh depends on the presenter calling clearData before it.
        adapter.addData(list);
    }

    @Override
    public void clearData() {
        // Called by the presenter before a refresh's rows are added, and also when a refresh
        // fails.
        adapter.setNewData(null);
    }

    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }
}
