/*
 * Hosts the app's five bottom tabs, each backed by a fragment shown inside one frame layout.
 * onCreate binds views and builds the bar, then initData creates the fragments, shows the first
 * one and, when a user is stored, starts the chat service and a connectivity receiver. The tab
 * callbacks hide and show fragments by position, and the service tab also opens a web screen;
 * onResume then reselects the tab the user came from. A static instense reference exposes the live
 * activity to classes such as PopupPushActivity, and exit stops services and clears notifications.
 */
package com.telvitra.hearthealth.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.blankj.utilcode.util.NetworkUtils;
import com.telvitra.hearthealth.R;
import com.telvitra.hearthealth.base.HaiBaoApplication;
import com.telvitra.hearthealth.common.ActivityPageManager;
import com.telvitra.hearthealth.common.UserInfoSP;
import com.telvitra.hearthealth.fragment.HomeWebFragment;
import com.telvitra.hearthealth.fragment.MallFragment;
import com.telvitra.hearthealth.fragment.MyWebFragment;
import com.telvitra.hearthealth.fragment.ServiceFrament;
import com.telvitra.hearthealth.fragment.webFragment;
import com.telvitra.hearthealth.receiver.NetworkConnectChangedReceiver;
import com.telvitra.hearthealth.service.ChatService;
import com.telvitra.hearthealth.utils.StatusBarUtil;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements BottomNavigationBar.OnTabSelectedListener {
    /**
     * Static, so it outlives any one activity; this class sets it only in initData and only when a
     * user is stored, otherwise it keeps its previous value, which starts as false.
     */
    public static boolean isConnect;
    public Intent chatservice;
    public Intent deviceservice;
    /**
     * Set in onCreate and cleared in exit, so non-null means a HomeActivity is currently alive;
     * PopupPushActivity reads it to pick its target screen.
     */
    public static HomeActivity instense = null;
    @Bind(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;
    @Bind(R.id.layFrame)
    FrameLayout layFrame;
    private HomeWebFragment homeFragment;
    private webFragment consultationFragment;
    private MallFragment mallFragment;
    private ServiceFrament serviceFrament;
    private MyWebFragment meFragment;
    private ArrayList<Fragment> fragments;
    /**
     * index is the current tab position and lastindex the one before it; onResume relies on both
     * to leave the service tab.
     */
    public int index , lastindex;
    Context mContext;
    /**
     * Time in milliseconds of the last back press that armed the double-press exit.
     */
    private long exitTime = 0;
    private ProgressDialog pd;
    private NetworkConnectChangedReceiver netBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature has to be requested before setContentView adds content, so this line
        // must stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_home);
        // Binding has to come after setContentView, because the layout must already be inflated
        // for the views to be found.
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarLayoutStyle(this, true);
        }
        StatusBarUtil.setStatusBarLightMode(this);
        ActivityPageManager.getInstance().addActivity(this);
        instense = this;
        initView();
        initData();
        // A "data" extra forwards a payload to a bundled detail page in NewWebActivity; request
        // code 10020 is the same one the service tab uses.
        String data = this.getIntent().getStringExtra("data");
        if (data != null) {
            Intent intent = new Intent(this, NewWebActivity.class);
            intent.putExtra("url", "file:///android_asset/new/html/tips/sendMessDetail.html");
            intent.putExtra("title", "");
            intent.putExtra("data", data);
            startActivityForResult(intent, 10020);
        }

    }

    /**
     * 初始化view
     */
    protected void initView() {
        // The item order defines the tab positions and must match the order in getFragments: 0
        // home, 1 consultation, 2 mall, 3 service, 4 mine.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.icon_index_on, "首页").setActiveColorResource(R.color.iconblue).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_index_off)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_consultation_on, "咨询").setActiveColorResource(R.color.iconblue).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_consultation_off)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_shop_on, "商城").setActiveColorResource(R.color.iconblue).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_shop_off)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_service_on, "服务").setActiveColorResource(R.color.iconblue).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_service_off)))
                .addItem(new BottomNavigationItem(R.mipmap.icon_mine_on, "我的").setActiveColorResource(R.color.iconblue).setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.icon_mine_off)))
                .setFirstSelectedPosition(0)
                .initialise();
        // The listener is attached only after the bar is built; the first tab's fragment is shown
        // by setDefaultFragment in initData.
        bottomNavigationBar.setTabSelectedListener(this);
    }

    /**
     * 初始化 Fragment；已登录时启动聊天服务并监听网络变化
     */
    protected void initData() {
        //添加fragment
        fragments = getFragments();
        // This must come after getFragments, because setDefaultFragment puts homeFragment into the
        // frame and that field is only filled there.
        setDefaultFragment();
        // Without a stored user neither the service nor the receiver is created, which is why
        // onDestroy and exit check both for null.
        if (UserInfoSP.getUser(this) != null) {

            chatservice = new Intent(this, ChatService.class);
            startService(chatservice);
            isConnect = NetworkUtils.isConnected();
            IntentFilter filter = new IntentFilter();
            netBroadcastReceiver = new NetworkConnectChangedReceiver();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
        }

    }


    /**
     * replace swaps out whatever is in the frame for the home fragment and resets both tab indexes
     * to 0, matching the bar's first selected position.
     */
    private void setDefaultFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layFrame, homeFragment);
        transaction.commit();
        index = 0;
        lastindex = 0;
    }

    /**
     * Each call makes new fragment instances and overwrites the fields. The list order, not the
     * order of creation, gives the tab positions: mall is created before consultation but sits at
     * position 2.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        homeFragment = HomeWebFragment.newInstance();
        mallFragment = MallFragment.newInstance();
        consultationFragment = webFragment.newInstance();
        serviceFrament = ServiceFrament.newInstance();//服务
        meFragment = MyWebFragment.newInstance();//我的

        fragments.add(homeFragment);
        fragments.add(consultationFragment);
        fragments.add(mallFragment);
        fragments.add(serviceFrament);
        fragments.add(meFragment);
        return fragments;
    }

    @Override
    public void onTabSelected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                // The service tab also starts WebActivity; index becomes 3, so onResume switches
                // back to the previous tab when the user returns.
                if (position == 3) {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment from = fm.findFragmentById(R.id.layFrame);
                    Fragment to = fragments.get(position);
                    if (to.isAdded()) {
                        ft.hide(from).show(to);
                    } else {
                        ft.hide(from).add(R.id.layFrame, to);
                        if (to.isHidden()) {
                            ft.show(to);
                        }
                    }
                    // commitAllowingStateLoss lets the commit go through even after the activity's
                    // state has been saved, at the cost of the change being lost if that state is
                    // later restored.
                    ft.commitAllowingStateLoss();

                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra("url", "http://shop.example/mobile/ ");
                    intent.putExtra("title", "web");
                    intent.putExtra("data", "file:///android_asset/new/html/home/Service.html");
                    startActivityForResult(intent, 10020);
                    if (position != 5) {
                        lastindex = index;
                        index = position;
                    }
                } else {
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    Fragment from = fm.findFragmentById(R.id.layFrame);
                    Fragment to = fragments.get(position);
                    if (to.isAdded()) {
                        ft.hide(from).show(to);
                    } else {
                        ft.hide(from).add(R.id.layFrame, to);
                        if (to.isHidden()) {
                            ft.show(to);
                        }
                    }
                    if (position != 5) {
                        lastindex = index;
                        index = position;
                    }
                    ft.commitAllowingStateLoss();
                }

            }
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (fragments != null) {
            if (position < fragments.size()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                Fragment fragment = fragments.get(position);
                ft.hide(fragment);
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Tapping the tab that is already active changes nothing.
     */
    @Override
    public void onTabReselected(int position) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != netBroadcastReceiver) {
            unregisterReceiver(netBroadcastReceiver);
        }
        exit();
    }

    /**
     * Can run twice, once from the back-key exit and once from onDestroy. It clears instense,
     * stops whichever services were started, dismisses the dialog and cancels all of this app's
     * notifications.
     */
    public void exit() {
        instense = null;
        if (chatservice != null) {
            stopService(chatservice);
        }
        if (deviceservice != null) {
            stopService(deviceservice);
        }
        if (pd != null) {
            pd.dismiss();
        }
        //清除消息通知
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first back press, or any press more than 2000 ms after the last one, only
            // records the time. Example: a press at 10000 followed by one at 11500 differs by
            // 1500, so the app exits; a second press at 12500 differs by 2500 and only re-arms the
            // timer. Returning true stops the back key from finishing the activity in the usual
            // way.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
            } else {
                exit();
                HaiBaoApplication.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从服务页返回时，切回上一个标签
        if (index == 3) {
            bottomNavigationBar.selectTab(lastindex);
        }
    }
}
