/*
 * Hosts three tabbed pages (map, list and accepted orders) in a ViewPager tied to a TabLayout, and
 * gates the user and message icons and tab taps by a verification status and a logged-out flag
 * read from shared preferences. onCreate builds the pages once, and onResume re-reads the flags
 * and asks the presenter for system info each time the screen comes back. The map page sits at
 * index 0. It receives the launch intent and every new intent, and hands its popup to this
 * activity through show(). Its order is cancelled when a verified user opens the user or message
 * screens, or taps a tab while that popup is visible. A received-order broadcast switches the
 * pager back to the map page.
 */
package com.obrodex.feifei.male.main.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.SDKInitializer;
import com.obrodex.baselib.base.BaseActivity;
import com.obrodex.baselib.utils.ActivityManager;
import com.obrodex.baselib.utils.DialogUtils;
import com.obrodex.baselib.utils.SharePreUtils;
import com.obrodex.feifei.male.R;
import com.obrodex.feifei.male.main.constact.MainContact;
import com.obrodex.feifei.male.main.fragment.ListFragment;
import com.obrodex.feifei.male.main.fragment.MapFragment;
import com.obrodex.feifei.male.main.presenter.MainPresenter;
import com.obrodex.feifei.male.order.OrderFragment;
import com.obrodex.feifei.male.user.activity.LoginActivity;
import com.obrodex.feifei.male.user.activity.MessageListActivity;
import com.obrodex.feifei.male.user.activity.UserInfoActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.push.mpcd.BroadcastActionsReceiver;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements TabLayout.OnTabSelectedListener, View.OnClickListener, MapFragment.onPopShowListener, MainContact.View {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Titles are looked up by page position, so this array needs at least as many entries as list
     * has pages, or getPageTitle goes out of bounds.
     */
    private String[] title = new String[]{"实时", "列表", "已接单"};
    /**
     * Index 0 must stay the MapFragment, because several methods cast list.get(0) to it.
     */
    private List<Fragment> list = new ArrayList<>();
    /**
     * A value of 1 counts as verified; -1 is what SharePreUtils returns when the key was never
     * stored.
     */
    private int accountStatus;
    private DialogUtils dialogUtils;
    /**
     * True means logged out; it also defaults to true when the key is missing, so a fresh install
     * is treated as logged out.
     */
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_main);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The guard keeps this from failing if an intent arrives before initView has filled the
        // page list.
        if (!list.isEmpty()) {
            MapFragment fragment = (MapFragment) list.get(0);
            fragment.setIntent(intent);
        }
    }

    private void initListener() {
        ivUser.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
    }

    private void initView() {
        dialogUtils = new DialogUtils(MainActivity.this);
        SDKInitializer.initialize(getApplicationContext());
        MiPushClient.registerPush(getApplicationContext(), "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");

        // The map page registers this activity, so show() receives its popup and the back key and
        // tab taps can check it.
        list.add(MapFragment.newInstance().setOnPopShowListener(this));
        list.add(ListFragment.newInstance());
        list.add(OrderFragment.newInstance("2"));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A limit equal to the page count keeps all three pages alive while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(list.size());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter();
        viewpager.setAdapter(adapter);
        // This builds the tabs from the adapter's page titles, so it has to run after setAdapter.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.addOnTabSelectedListener(this);
        MapFragment fragment = (MapFragment) list.get(0);
        fragment.setIntent(getIntent());
        // Registered here and unregistered in onDestroy, so the receiver lives for as long as this
        // activity does.
        IntentFilter filter = new IntentFilter("com.obrodex.feifei.male.main.fragment.MapFragment.ReceiveOrder");
        context.registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
        presenter.getSystemInfo();
    }

    /**
     * Runs on every resume, so the tab behaviour follows whatever the login or verification
     * screens last stored.
     */
    public void initData() {
        accountStatus = SharePreUtils.getInt(context, "tmiAutonymIfAttestation", -1);
        isExit = SharePreUtils.getBoolean(context, "isExit", true);
        // Only a verified, logged-in user gets clickable tabs. Every other combination, for
        // example status -1 or isExit true, falls to the else branch and makes each tab view
        // non-clickable.
        if (accountStatus == 1 && !isExit) {
            // This assumes the TabLayout's first child is the LinearLayout that holds one view per
            // tab.
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap while the map popup is visible cancels the map page's pending
                            // order before anything else.
                            if (pop != null && pop.isShowing()) {
                                MapFragment fragment = (MapFragment) list.get(0);
                                fragment.cancelOrder();
                            }
                        }
                    });
                    tabView.setClickable(true);
                }
            }
        } else {
            LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView != null) {
                    tabView.setClickable(false);
                }
            }
        }
    }

    /**
     * Serves the pages straight from list and their titles from title, so the two arrays must stay
     * index-aligned.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is initialised at construction, so this branch runs on every destroy and
        // undoes the registration made in initView.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int postion = tab.getPosition();
        // Passing false jumps straight to the page without the smooth-scroll animation.
        viewpager.setCurrentItem(postion, false);

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both icons send a logged-out user to LoginActivity. A verified user has the map order
     * cancelled and the target screen opened. Anyone else is offered a dialog whose confirm button
     * stores isExit as true, opens LoginActivity and asks ActivityManager to finish all
     * activities.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user:
                if (isExit) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    // The user icon re-reads the status from preferences, while the message icon
                    // below uses the value cached by the last initData.
                    accountStatus = SharePreUtils.getInt(context, "tmiAutonymIfAttestation", -1);
                    if (accountStatus == 1) {
                        startActivity(new Intent(context, UserInfoActivity.class));
                        MapFragment fragment = (MapFragment) list.get(0);
                        fragment.cancelOrder();
                    } else {
                        dialogUtils.showDialog("提示", "您未进行认证，无法查看个人中心，只能退出登录。您是否确定退出登录？", new DialogUtils.NomalDialogListener() {
                            @Override
                            public void leftClickListener(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClickListener(Dialog dialog) {
                                dialog.dismiss();
                                SharePreUtils.putBoolean(context, "isExit", true);
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                ActivityManager.getAppInstance().finishAllActivity();
                            }
                        });
                    }
                }
                break;
            case R.id.iv_message:
                if (isExit) {
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                } else {
                    if (accountStatus == 1) {
                        MapFragment fragment = (MapFragment) list.get(0);
                        fragment.cancelOrder();
                        startActivity(new Intent(context, MessageListActivity.class));
                    } else {
                        dialogUtils.showDialog("提示", "您未进行认证，无法查看，只能退出登录。您是否确定退出登录？", new DialogUtils.NomalDialogListener() {
                            @Override
                            public void leftClickListener(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void rightClickListener(Dialog dialog) {
                                dialog.dismiss();
                                SharePreUtils.putBoolean(context, "isExit", true);
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                ActivityManager.getAppInstance().finishAllActivity();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Holds the most recent popup reported by the map page; it stays null until the first show
     * call.
     */
    PopupWindow pop;

    @Override
    public void show(PopupWindow pop) {
        this.pop = pop;
    }

    private BroadcastReceiver receiver = new BroadcastActionsReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // Only the page changes here; the map page itself handles the order broadcast.
            if (viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(0, false);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The back key first dismisses a visible map popup and only leaves the activity when none
        // is showing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else {
            super.onBackPressed();
        }

    }
}
