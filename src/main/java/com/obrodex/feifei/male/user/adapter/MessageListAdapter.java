/*
 * Renders message rows with a title, content and formatted time. Messages with status 2 have a
 * gray, non-bold title, and all others a black, bold one. The delete button in the swipe menu
 * closes the menu and reports the row's layout position as a delete. A tap on the message body
 * reports it as an item click. Both handlers call onItemClick directly, so it is expected to be
 * set through setOnItemClick before rows are clicked.
 */
package com.obrodex.feifei.male.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.baselib.utils.TimeUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.MessageListBean;
import com.obrodex.feifei.male.view.SwipeMenuLayout;

public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {

    /**
     * Used only to resolve the title colors.
     */
    private Context context;
    public MessageListAdapter(Context context) {
        super(R.layout.item_msg_list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, MessageListBean.ListBean item) {
        LinearLayout llMessage = helper.getView(R.id.ll_message);
        TextView title = helper.getView(R.id.msg_title);
        title.setText(item.getTm_title());
        TextView content = helper.getView(R.id.msg_content);
        content.setText(item.getTm_content());
        helper.setText(R.id.msg_time, TimeUtils.format(item.getTm_addtime()));
        // Status 2 is the read state. Every other value is styled as unread.
        if (item.getTm_status() == 2) {//已读
            title.setTextColor(context.getResources().getColor(R.color.textGray));
            // Fake bold is switched both ways because row views are reused. A recycled unread row
            // would otherwise keep its bold title.
            title.getPaint().setFakeBoldText(false);
        } else {
            title.setTextColor(context.getResources().getColor(R.color.textBlack));
            title.getPaint().setFakeBoldText(true);
        }
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the row's swipe container when the delete is tapped.
                SwipeMenuLayout swip = helper.getView(R.id.swipmeuLayout);
                // Slides the menu shut before the delete is reported.
                swip.smoothClose();
                // Reports the holder's current layout position, not the position it had at bind
                // time.
                onItemClick.onClickDel(helper.getLayoutPosition());
            }
        });
        llMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the message body area reports the same kind of position as the delete
                // does.
                onItemClick.onItemClick(helper.getLayoutPosition());
            }
        });
    }

    /**
     * This field is public and is also set through setOnItemClick.
     */
    public OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickDel(int position);

        void onItemClick(int position);
    }


}
