/*
 * Shows the user's messages in a pull-to-refresh list and lets them open or delete one. A
 * pull-down asks the presenter for the list with 103 and load-more with 102, and the presenter can
 * fill the adapter through setData, setNewData and clearData and end the spinners through
 * refreshComplete and loadMoreComplete. Tapping an unread message first asks the presenter to mark
 * it, and upDataSuccess then updates the row and opens the detail screen; a read message opens at
 * once. Deleting stores the message id in tmId before the confirm dialog, and delMessageSuccess
 * reloads the list with 103.
 */
package com.obrodex.feifei.male.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.adapter.MessageListAdapter;
import com.obrodex.feifei.male.user.bean.MessageListBean;
import com.obrodex.feifei.male.user.constact.MessageListContact;
import com.obrodex.feifei.male.user.presenter.MessagePresenter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.List;

/**
 * 消息中心
 */

public class MessageListActivity extends BaseActivity<MessageListContact.presenter> implements MessageListContact.view {
    @BindView(R.id.rv_msg)
    RecyclerView rvMessage;
    @BindView(R.id.tk_refresh)
    TwinklingRefreshLayout tkRefresh;
    MessageListAdapter adapter;
    private DialogUtils dialogUtils;
    /**
     * Id of the message picked for deletion and returned by getMessageId; it keeps the last value
     * until another delete is started.
     */
    private int tmId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        // ButterKnife fills rvMessage and tkRefresh here, so initView must run after this line.
        ButterKnife.bind(this);
        initToolBar(true, "消息中心");
        initView();
    }

    private void initView() {
        dialogUtils = new DialogUtils(this);
        adapter = new MessageListAdapter(this);
        rvMessage.setLayoutManager(new LinearLayoutManager(context));
        rvMessage.setAdapter(adapter);
        //初始化下拉刷新view
        ProgressLayout headView = new ProgressLayout(context);
        //设置颜色
        headView.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorAccent), ContextCompat.getColor(context, R.color.yellow), ContextCompat.getColor(context, R.color.Green));
        tkRefresh.setHeaderView(headView);
        tkRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This is the same value delMessageSuccess passes to reload the list after a
                // delete.
                presenter.getMsgList(103);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                presenter.getMsgList(102);
            }
        });
        adapter.setOnItemClick(new MessageListAdapter.OnItemClick() {
            @Override
            public void onClickDel(int position) {
                // The id is saved before the dialog opens because presenter.delMessage takes no
                // argument; the id is reachable only through getMessageId.
                tmId = adapter.getData().get(position).getTm_id();
                dialogUtils.showDialog("提示", "是否删除这一条信息？", new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog d) {
                        d.dismiss();
                    }

                    @Override
                    public void rightClickListener(Dialog d) {
                        d.dismiss();
                        presenter.delMessage();
                    }
                });
            }

            @Override
            public void onItemClick(int position) {
                if (adapter.getData().get(position).getTm_status() == 2) {//已读
                    Intent intent = new Intent(MessageListActivity.this, MessageDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The list item is sent under the key "data".
                    bundle.putSerializable("data", adapter.getData().get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // The row position travels with the request so that upDataSuccess can update
                    // and open the same row.
                    presenter.updataMessage(adapter.getData().get(position).getTm_id(), position);
                }

            }
        });
        // This calls onRefresh, so the first load takes the same path as a manual pull-down.
        tkRefresh.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public MessageListContact.presenter initPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void setData(List<MessageListBean.ListBean> bean) {
        adapter.addData(bean);
    }

    @Override
    public void clearData() {
        adapter.setNewData(null);
    }

    @Override
    public void setNewData(List<MessageListBean.ListBean> bean) {
        adapter.setNewData(bean);
    }

    @Override
    public String getTmId() {
        // Reads the int stored under the key "tmiId", falling back to -1, and turns it into text,
        // so a missing value gives "-1".
        return SharePreUtils.getInt(context, "tmiId", -1) + "";
    }

    @Override
    public void refreshComplete() {
        tkRefresh.finishRefreshing();
    }

    @Override
    public void loadMoreComplete() {
        tkRefresh.finishLoadmore();
    }


    @Override
    public int getMessageId() {
        return tmId;
    }

    @Override
    public void upDataSuccess(int position) {
        // The row is marked read here and redrawn, so tapping it again takes the read branch and
        // skips the presenter call.
        adapter.getData().get(position).setTm_status(2);
        adapter.notifyItemChanged(position);
        Intent intent = new Intent(this, MessageDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", adapter.getData().get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void delMessageSuccess() {
        presenter.getMsgList(103);
    }
}
