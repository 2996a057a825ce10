/*
 * Shows the areas under one city and returns the chosen one to the caller as an activity result.
 * onCreate builds a toolbar-over-list layout in code, copies the province and city names and ids
 * from the launching intent, and calls getArea with the city id. getArea fetches the rows off the
 * UI thread, then on the main thread stores them in listBeen and shows their names. onItemClick
 * looks up the tapped row in that same list, packs it with the carried-over values, sets result
 * 105 and finishes, while onDestroy cancels a request still pending.
 */
package com.obrodex.feifei.male.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.apkfuns.logutils.LogUtils;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.base.BasePresenter;
import com.obrodex.baselib.retrofit.ExceptionHelper;
import com.obrodex.feifei.male.Api;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.user.bean.AddressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Rows from the last successful reply. Row i of the list view shows listBeen.get(i) because
     * nameList is filled in the same order, and onItemClick depends on that match.
     */
    private List<AddressBean.AreaBean.ListBean> listBeen;
    /**
     * Handle to the area request, kept so onDestroy can cancel it and the callback does not touch
     * the list after the screen is gone.
     */
    private Disposable disposable;
    private String pname;
    private String pid;
    private String cname;
    private String cid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code. The toolbar is inflated with attachToRoot false, so it gets
        // LinearLayout params from the parent and is added exactly once, above the list.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        linearLayout.setLayoutParams(layoutParams);
        listView = new ListView(this);
        listView.setOnItemClickListener(this);
        linearLayout.addView(getLayoutInflater().inflate(R.layout.toolbar, linearLayout, false));
        linearLayout.addView(listView);
        setContentView(linearLayout);
        initToolBar(true, "选择区");
        // A missing extra reads as null. A null name later shows up as the text "null" in the
        // joined address.
        Intent intent = getIntent();
        pname = intent.getStringExtra("pname");
        pid = intent.getStringExtra("pid");
        cname = intent.getStringExtra("cname");
        cid = intent.getStringExtra("cid");
        getArea(cid);
    }

    private void getArea(String cid) {
        // subscribeOn(io) runs the request off the UI thread, and observeOn(mainThread) makes both
        // consumers run on the UI thread, which setAdapter requires.
        disposable = Api.getInstance()
                .getArea(cid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddressBean.AreaBean>() {
                               @Override
                               public void accept(@NonNull AddressBean.AreaBean areaBean) throws Exception {
                                   // Any code other than 100 is dropped silently: the list stays
                                   // empty and nothing is shown or logged.
                                   if (areaBean.getCode() == 100) {
                                       listBeen = areaBean.getList();
                                       ArrayList<String> nameList = new ArrayList<>();
                                       for (AddressBean.AreaBean.ListBean bean : listBeen) {
                                           nameList.add(bean.getOname());
                                       }
                                       ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(SelectAreaActivity.this, R.layout.item_select_address, R.id.tv_name, nameList);
                                       listView.setAdapter(arrayAdapter);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                // Failures are only logged, so the user sees an empty list.
                                LogUtils.e(ExceptionHelper.handleException(throwable));
                            }
                        });

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String oname = listBeen.get(position).getOname();
        int oid = listBeen.get(position).getOid();
        Intent intent = new Intent();
        // For pname "P", cname "C" and oname "O" the address extra is "P C O", with the parts
        // separated by single spaces.
        intent.putExtra("address", pname + " " + cname + " " + oname);
        intent.putExtra("pname", pname);
        intent.putExtra("cname", cname);
        intent.putExtra("oname", oname);
        intent.putExtra("pid", pid);
        intent.putExtra("cid", cid);
        // oid arrives as an int and is sent as a String, so all three id extras reach the caller
        // with the same type.
        intent.putExtra("oid", String.valueOf(oid));
        // Callers must check for result code 105 before reading these extras.
        setResult(105, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
