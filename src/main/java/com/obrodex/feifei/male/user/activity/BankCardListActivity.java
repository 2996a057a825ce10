/*
 * Lists the logged-in member's bank cards through BankCardPresenter, which reports back through
 * setCardData, cleanData and deleteCardOk. The list is reloaded on every resume and after each
 * deletion, so a card added in AddBankCardActivity shows on return. A deletion asks for
 * confirmation first and then passes the card's tmbi_id to the presenter. The member id the
 * presenter asks for comes from the tmiId preference.
 */
package com.obrodex.feifei.male.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.adapter.BankCardAdapter;
import com.obrodex.feifei.male.user.bean.BankCardBean;
import com.obrodex.feifei.male.user.constact.BankCardContact;
import com.obrodex.feifei.male.user.presenter.BankCardPresenter;

import java.util.List;

/**
 * The member's bank cards: a long press deletes one, the button adds one. Opened with "select" set
 * (from WithDrawActivity), a tapped card goes back with result 0x75 and its tmbiId, account and name.
 */
public class BankCardListActivity extends BaseActivity<BankCardContact.Presenter> implements BankCardContact.View {

    private BankCardAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_list);
        initToolBar(true, "我的银行卡");
        RecyclerView rvBankCard = findViewById(R.id.rv_bank_card);
        rvBankCard.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BankCardAdapter();
        rvBankCard.setAdapter(adapter);
        adapter.setBackCardListener(new BankCardAdapter.BankCardListener() {
            @Override
            public void onDelete(final int position) {
                DialogUtils.creat(context).showDialog("提示", "是否删除这张银行卡？", new DialogUtils.NomalDialogListener() {
                    @Override
                    public void leftClickListener(Dialog dialog) {
                    }

                    // Only the right button deletes; the left button has an empty handler.
                    @Override
                    public void rightClickListener(Dialog dialog) {
                        presenter.deleteCard(adapter.getData().get(position).getTmbi_id());
                    }
                });
            }

            @Override
            public void onItemClick(int position) {
                // Without the select extra a tap does nothing, since the default false also covers
                // launches from other screens.
                if (getIntent().getBooleanExtra("select", false)) {
                    BankCardBean.ListBean card = adapter.getData().get(position);
                    setResult(0x75, new Intent().putExtra("tmbiId", card.getTmbi_id())
                            .putExtra("account", card.getTmbi_account()).putExtra("name", card.getBankName()));
                    finish();
                }
            }
        });
        findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AddBankCardActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCardData();
    }

    @Override
    public BankCardContact.Presenter initPresenter() {
        // Creates the presenter with this activity as its view, so its answers arrive through the
        // methods below.
        return new BankCardPresenter(this);
    }

    @Override
    public void setCardData(List<BankCardBean.ListBean> data) {
        adapter.setNewData(data);
    }

    @Override
    public void cleanData() {
        adapter.setNewData(null);
    }

    @Override
    public String getMemberId() {
        // With no tmiId saved, the member id becomes "-1", and that string is passed on as is.
        return String.valueOf(SharePreUtils.getInt(context, "tmiId", -1));
    }

    @Override
    public void deleteCardOk() {
        // After a delete the whole list is fetched again rather than the row being removed
        // locally, so the list matches the server.
        presenter.getCardData();
    }
}
