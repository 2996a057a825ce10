/*
 * Lists past orders in an embedded OrderFragment and adds an edit mode for deleting several at
 * once. The menu item switches between 编辑 and 删除: entering edit mode shows the select-all row, and
 * leaving it sends every checked order to Api.deleteOrder, then refreshes the fragment. The
 * adapter's check callback keeps the select-all box matched to the items, and tapping the box
 * checks or unchecks them all. The adapter is taken in onCreateOptionsMenu, so the menu and check
 * handling both rely on the fragment's adapter existing by then.
 */
package com.obrodex.feifei.male.user.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.order.OrderAdapter;
import com.obrodex.feifei.male.order.OrderBean;
import com.obrodex.feifei.male.order.OrderFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HistoryOrderActivity extends BaseActivity implements OrderAdapter.OnCheckChangeListener,View.OnClickListener {
    @BindView(R.id.cbc_all)
    CheckBox cbcAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    private OrderAdapter orderAdapter;
    private OrderFragment orderFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);
        initToolBar(true, "历史任务");
        // The value "5" is passed to newInstance unchanged.
        orderFragment = OrderFragment.newInstance("5");
        // The flag goes into the fragment's own arguments before the transaction commits, so it is
        // already there when the fragment starts.
        orderFragment.getArguments().putBoolean("isLoad", true);
        getSupportFragmentManager().beginTransaction().add(R.id.frame, orderFragment).commit();
        cbcAll.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit, menu);
        // The adapter is read here rather than in onCreate, since a committed fragment transaction
        // runs later and not straight away.
        orderAdapter = orderFragment.getAdapter();
        orderAdapter.setOnCheckChangeListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item's title holds the mode. While it reads 编辑, a tap enters edit mode. Otherwise
        // the tap leaves edit mode and deletes the checked orders.
        if (item.getTitle().equals("编辑")) {
            item.setTitle("删除");
            llAll.setVisibility(View.VISIBLE);
        } else {
            item.setTitle("编辑");
            llAll.setVisibility(View.GONE);
            //删除
            deleteOrder();
        }
        // edit() is called on both paths, so the adapter hears of every switch together with the
        // title.
        orderAdapter.edit();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used; the delete request is made directly from this activity.
        return null;
    }

    @Override
    public void onChange() {
        //全选按钮的改变状态
        boolean isAllChecked = true;
        for (OrderBean.ListBean listBean : orderAdapter.getData()) {
            if (!listBean.isChecked()){
                isAllChecked = false;
                break;
            }
        }
        for (OrderBean.ListBean listBean : orderAdapter.getData()){
            LogUtils.e(listBean.isChecked());
        }
        cbcAll.setChecked(isAllChecked);
    }

    @Override
    public void onClick(View v) {
        // By the time the click arrives, the box has already flipped, so isChecked is the new
        // state that is passed to every item.
        orderAdapter.selectAll(cbcAll.isChecked());
    }

    private void deleteOrder() {
        StringBuilder orderIds = new StringBuilder();
        for (OrderBean.ListBean listBean : orderAdapter.getData()){
            if (listBean.isChecked()){
                // Example: checked ids 12 and 15 build "12,15,", and the trailing comma is removed
                // below to give "12,15".
                orderIds.append(listBean.getTo_id()).append(",");
            }
        }
        // With nothing checked the builder is empty and no request is sent.
        if (!TextUtils.isEmpty(orderIds.toString())){
            orderIds.deleteCharAt(orderIds.length()-1);
            // If no "tmiId" is stored, -1 is sent as "-1".
            String tmId = String.valueOf(SharePreUtils.getInt(this,"tmiId",-1));
            Api.getInstance().deleteOrder(tmId,"2",orderIds.toString())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            // The loading dialog opens when the request is subscribed, before any
                            // network work begins.
                            showLoadingDialog("");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseJsonBean>() {
                        @Override
                        public void accept(BaseJsonBean baseJsonBean) throws Exception {
                            // Only the code "100" counts as success. Any other code throws
                            // ApiException inside this consumer, and RxJava routes that to the
                            // error consumer below, which closes the dialog and handles the error.
                            if ("100".equals(baseJsonBean.getCode())){
                                orderFragment.refresh();
                                ToastUtils.showShortToast("删除成功");
                                dismissLoadingDialog();
                            }else {
                                throw new ApiException(baseJsonBean.getMessage());
                            }
                        }
                    },new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            dismissLoadingDialog();
                            ExceptionHelper.handleException(throwable);
                        }
                    });
        }
    }


}
