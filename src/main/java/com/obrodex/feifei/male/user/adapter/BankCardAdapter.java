/*
 * Renders bank cards as list rows showing the bank name, a masked card number and the bank icon.
 * The icon is loaded by Glide from ApiService.IMAGE_URL plus the item's icon path. A long press on
 * a row is reported as a delete request and a tap as an item click. Each event goes to an optional
 * BankCardListener together with the row's adapter position.
 */
package com.obrodex.feifei.male.user.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obrodex.feifei.male.ApiService;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.BankCardBean;

public class BankCardAdapter extends BaseQuickAdapter<BankCardBean.ListBean, BaseViewHolder> {
    /**
     * The listener may stay null, and then row events are ignored.
     */
    private BankCardListener bankCardListener;

    public BankCardAdapter() {
        super(R.layout.item_bank_card);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final BankCardBean.ListBean item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
        // Takes the last four characters of the account, so "6222021234567890" gives "7890". The
        // account needs at least four characters, or substring throws.
        String number = item.getTmbi_account().substring(item.getTmbi_account().length() - 4);
        // The mask is always 17 asterisks, whatever the real account length.
        helper.setText(R.id.tv_card_number, "*****************" + number);
        Glide.with(mContext).load(ApiService.IMAGE_URL + item.getTwIcon()).into((ImageView) helper.getView(R.id.iv_bank));
        helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (bankCardListener != null) {
                    // The position is read when the press happens, so it reflects rows added or
                    // removed since binding.
                    bankCardListener.onDelete(helper.getAdapterPosition());
                }
                // Returning true consumes the long press, so no tap click fires after it.
                return true;
            }
        });
        // A tap reports the current adapter position as an item click.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCardListener != null) {
                    bankCardListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bankCardListener != null) {
                    bankCardListener.onItemClick(helper.getAdapterPosition());
                }
            }
        });
    }

    public void setBackCardListener(BankCardListener listener) {
        bankCardListener = listener;
    }


    /**
     * The host implements this interface to act on a delete or a selection, given the row
     * position.
     */
    public interface BankCardListener {
        void onDelete(int position);

        void onItemClick(int position);
    }
}
