/*
 * Shows one message that the caller passes in the intent extra "data" as a serialized
 * MessageListBean.ListBean. It displays the title, the content, and the add time formatted by
 * TimeUtils.yyyyMMddHHmm behind a 时间： prefix. Nothing is loaded from the network.
 */
package com.obrodex.feifei.male.user.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.MessageListBean;


public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.msg_title)
    TextView msgTitle;
    @BindView(R.id.msg_content)
    TextView msgContent;
    @BindView(R.id.msg_time)
    TextView msgTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        initToolBar(true,"消息详情");
        // The cast expects the caller to have put a ListBean under "data"; any other type throws
        // ClassCastException.
        MessageListBean.ListBean bean = (MessageListBean.ListBean) getIntent().getSerializableExtra("data");
        msgTitle.setText(bean.getTm_title());
        msgContent.setText(bean.getTm_content());
        msgTime.setText("时间："+TimeUtils.yyyyMMddHHmm(bean.getTm_addtime()));
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is needed because the screen only displays the passed bean.
        return null;
    }
}
