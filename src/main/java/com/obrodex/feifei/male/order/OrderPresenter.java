/*
 * Loads the paged order list for one status and handles the start, cancel and delete actions fired
 * from that list. getData keeps the current page in the page field: codes 101 and 103 reset it to
 * 1, 102 advances it, and the success and error handlers use the same code to clear the list,
 * finish the matching refresh animation, or roll the page back. Each action that changes an order
 * reloads page 1 with getData(103) after a "100" response. Requests run on the io scheduler, are
 * passed to addDisposable, and report back on the main thread; failures become a toast or, for the
 * list, a log line.
 */
package com.obrodex.feifei.male.order;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseJsonBean;
import com.obrodex.baselib.base.BasePresenterImpl;
import com.obrodex.baselib.retrofit.ApiException;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.ScreenSizeUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.baselib.utils.ToastUtils;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.util.CurrentLocation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class OrderPresenter extends BasePresenterImpl<OrderContact.View> implements OrderContact.Presenter {

    /**
     * 1-based page of the most recent list request; shared by all getData calls and the only state
     * this presenter keeps between requests.
     */
    private int page = 1;

    public OrderPresenter(OrderContact.View view) {
        super(view);
    }

    @Override
    public void getData(final int type) {
        int pageSize = 15;
        // A code other than 101, 102 or 103 leaves page unchanged, and the handlers below then
        // only pass the rows to setData without clearing or stopping any animation.
        switch (type) {
            case 101:
                page = 1;
                break;
            case 102:
                // The page is incremented before the request and rolled back if it fails, so the
                // next load-more asks for the same page again.
                page++;
                break;
            case 103:
                page = 1;
        }

        // Page and size go to the API as strings; after a refresh and two load-mores, for example,
        // the request carries page "3" and size "15".
        Api.getInstance().orderList(view.getMemberId(), view.getStatus(), String.valueOf(page), String.valueOf(pageSize))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<OrderBean>() {
                    @Override
                    public boolean test(OrderBean orderBean) throws Exception {
                        if (!"100".equals(orderBean.getCode())) {
                            throw new ApiException(orderBean.getMessage());
                        }
                        return true;
                    }
                })
                .subscribe(new Consumer<OrderBean>() {
                               @Override
                               public void accept(OrderBean orderBean) throws Exception {
                                   // Refresh codes clear the old rows before setData so the new
                                   // first page replaces them; load-more only stops its footer and
                                   // appends.
                                   switch (type) {
                                       case 103:
                                       case 101:
                                           view.clearData();
                                           view.refreshComplete();
                                           break;
                                       case 102:
                                           view.loadMoreComplete();
                                           break;
                                   }
                                   view.setData(orderBean.getList());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure a refresh still empties the list and stops the
                                // header, so the tab shows no old rows; the error is only logged,
                                // never shown to the user.
                                switch (type) {
                                    case 103:
                                    case 101:
                                        view.clearData();
                                        view.refreshComplete();
                                        break;
                                    case 102:
                                        page--;
                                        view.loadMoreComplete();
                                        break;
                                }
                                LogUtils.e(throwable.getMessage());
                            }
                        }
                );
    }

    @Override
    public void cancelOrder(String toId) {
        // Same cancel request as the details screen, but success reloads the list from page 1
        // instead of notifying a screen.
        Api.getInstance().cancelOrder(toId, "2")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                        if (!baseJsonBean.getCode().equals("100")) {
                            throw new ApiException(baseJsonBean.getMessage());
                        }
                        ToastUtils.showShortToast("取消成功");
                        // Reloads page 1 rather than changing the adapter row in place.
                        getData(103);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }

    @Override
    public void showStartDialog(final String toId) {
        // Uses getMyContext rather than casting the view, since the view here is a fragment; the
        // fragment returns its Activity.
        DialogUtils dialogUtils = new DialogUtils(view.getMyContext(), R.layout.dialog_start);
        dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed first, then startOrder waits for a location before
                // sending the request.
                startOrder(toId);
            }
        }).show();
    }

    @Override
    public void showCancelDialog(final String toId) {
        DialogUtils dialogUtils = new DialogUtils(view.getMyContext(), R.layout.dialog_cancel);
        View v = dialogUtils.getView();
        TextView tvTitle = v.findViewById(R.id.dialog_normal_content);
        TextView tvContent = v.findViewById(R.id.tv_content);

        // The preference reads use the dialog view's context; both figures are inserted into the
        // text as stored strings.
        String cancelOrder = SharePreUtils.getString(v.getContext(), "tsMemberCancelOrder", "");
        String moneyCredit = SharePreUtils.getString(v.getContext(), "tsRunningmanTakeMoneyCredit", "");
        tvTitle.setText("取消此订单将会扣除您" + cancelOrder + "分信用分，您确认要取消？");
        tvContent.setText("1.跑腿端取消订单扣信用分" + cancelOrder + "分。\n\n" +
                "2.跑腿端信用分低于" + moneyCredit + "分，一月只能提现一次。\n\n" +
                "3.信用分等于0分时，跑男端不能接单，且不可提现。");

        Dialog dialog = dialogUtils.showViewDialog(new DialogUtils.NomalDialogListener() {
            @Override
            public void leftClickListener(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void rightClickListener(Dialog dialog) {
                dialog.dismiss();
                cancelOrder(toId);
            }
        });
        dialog.show();

        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Window的参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width becomes 80% of the screen, truncated to int, e.g. 864 pixels on a 1080-pixel
        // screen; it is set on the window after show().
        lp.width = (int) (ScreenSizeUtils.getInstance(view.getMyContext()).getScreenWidth() * 0.8F);
        dialogWindow.setAttributes(lp);

    }

    @Override
    public void startOrder(final String toId) {
        CurrentLocation currentLocation = new CurrentLocation();
        // Nothing is sent until CurrentLocation calls back; the API is given longitude before
        // latitude, the reverse of the callback's order.
        currentLocation.getLocation(view.getMyContext(), new CurrentLocation.LocationListener() {
            @Override
            public void location(String lat, String lng) {
                // The member id comes from the fragment's stored tmiId, so when that key is absent
                // "-1" is sent.
                Api.getInstance().startOrder(view.getMemberId(), toId, lng, lat)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                addDisposable(disposable);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseJsonBean>() {
                            @Override
                            public void accept(@NonNull BaseJsonBean baseJsonBean) throws Exception {
                                if (!baseJsonBean.getCode().equals("100")) {
                                    throw new ApiException(baseJsonBean.getMessage());
                                }
                                ToastUtils.showShortToast("开始成功");
                                getData(103);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                            }
                        });
            }
        });
    }

    @Override
    public void deleteOrder(String toId) {
        // Delete passes member id, the fixed "2", then the order id, an argument order unlike
        // cancelOrder, which takes only the order id and "2".
        Api.getInstance().deleteOrder(view.getMemberId(), "2", toId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseJsonBean>() {
                    @Override
                    public void accept(BaseJsonBean bean) throws Exception {
                        if (!"100".equals(bean.getCode())) {
                            throw new ApiException(bean.getMessage());
                        }
                        ToastUtils.showShortToast("删除成功");
                        // Reloading with 103 resets page to 1 and clears the list, so the deleted
                        // row disappears along with any pages loaded beyond the first.
                        getData(103);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                    }
                });
    }
}
