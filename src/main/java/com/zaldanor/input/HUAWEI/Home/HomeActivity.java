/*
 * Runs the home screen: a bottom bar of four tabs whose taps swap one of four fragments into a
 * single container. onCreate loads preferences and the database, starts an HMS app-update check
 * whose result comes back through the static UpdateCallback, wires the tab listeners and opens tab
 * 1. selectTab keeps the selected index, the indicator lines, the label colours and the attached
 * fragment in step. Each tab's fragment is created and added on its first visit, then only
 * detached and re-attached. Last, onCreate scans the system's enabled input methods and, if this
 * package's IME service is not among them, offers to open the system input settings.
 */
package com.zaldanor.input.HUAWEI.Home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AppCompatActivity;

import app.data.DataManager;
import app.box.ui.InputSettingsAction;
import app.box.ui.HomeTabClickListener1;
import app.box.ui.HomeTabClickListener2;
import app.box.ui.HomeTabClickListener3;
import app.box.ui.KuFragment;
import app.box.ui.MingBoxFragment;
import app.box.ui.SettingsFragment;
import app.box.ui.TabFourClickListener;
import app.box.ui.WordBoxFragment;
import app.membership.PreferenceStore;
import app.util.UiUtils;

import com.zaldanor.input.HUAWEI.R;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    // 声明
    public Context context; // 上下文
    public Resources resources; // 资源管理

    public DataManager dataManager; // 数据管理


    /**
     * Receives the result of checkAppUpdate. It holds the activity only through a weak reference,
     * so an activity destroyed before the result arrives can still be collected, and in that case
     * no dialog is shown.
     */
    public static class UpdateCallback implements CheckUpdateCallBack {

        public WeakReference<HomeActivity> activityRef;

        public UpdateCallback(HomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onUpdateInfo(Intent intent) {

            // A null intent carries no update information, so nothing happens.
            if (intent != null) {
                HomeActivity activity = null;
                if (activityRef != null && activityRef.get() != null) {
                    activity = activityRef.get();
                }
                // The update details arrive as a serializable extra, and the dialog is shown only
                // when it is an ApkUpgradeInfo and the activity is still reachable.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo && activity != null) {
                    // Uses the activity's context field, which onCreate sets before the check is
                    // started.
                    AppUpdateClient updateClient = JosApps.getAppUpdateClient(activity.context);
                    updateClient.showUpdateDialog(activity.context, (ApkUpgradeInfo) info, false);
                }
            }
        }

        /**
         * The market and store callbacks have empty bodies, so failures of the update check show
         * nothing to the user.
         */
        @Override
        public void onMarketInstallInfo(Intent intent) {
        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }
    }

    /**
     * Kept from onCreate; UpdateCallback fetches its own client from JosApps instead of reading
     * this field.
     */
    public AppUpdateClient updateClient;
    public Vibrator vibrator;

    // 页面ID
    public int fragmentContainerId;

    // 导航
    public int selectedTab;

    // 标签
    public TextView tabOneLabel;
    public TextView tabTwoLabel;
    public TextView tabThreeLabel;
    public TextView tabFourLabel;

    // 指示标志
    public View tabOneIndicator;
    public View tabTwoIndicator;
    public View tabThreeIndicator;
    public View tabFourIndicator;

    // 按钮标识
    public FrameLayout tabOnePan;
    public FrameLayout tabTwoPan;
    public FrameLayout tabThreePan;
    public FrameLayout tabFourPan;



    // 生命周期

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // 声明
        context = this; // 上下文
        resources = getResources(); // 资源管理

        // 加载设置
        new PreferenceStore(context);

        // 数据库
        dataManager = new DataManager(context);

        // 通知
        vibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);


        // 检查更新
        updateClient = JosApps.getAppUpdateClient(this.context);
        // The result is not returned here; it is delivered later to UpdateCallback, which is built
        // on this activity.
        updateClient.checkAppUpdate(this, new UpdateCallback(this));


        // Reads the context and resources fields, so both must be set before this call.
        UiUtils.scaleDensity(context, resources);


        // Fragment
        fragmentContainerId = R.id.home_fragment; // 找到布局id

        // 标签
        tabOneLabel = findViewById(R.id.home_button_1);
        tabTwoLabel = findViewById(R.id.home_button_2);
        tabThreeLabel = findViewById(R.id.home_button_3);
        tabFourLabel = findViewById(R.id.home_button_4);

        // 指示标志
        tabOneIndicator = findViewById(R.id.home_button_1_line); // 第一个按钮的底部指示条
        tabTwoIndicator = findViewById(R.id.home_button_2_line); // 第二个按钮的底部指示条
        tabThreeIndicator = findViewById(R.id.home_button_3_line); // 第三个按钮的底部指示条
        tabFourIndicator = findViewById(R.id.home_button_4_line); // 第四个按钮的底部指示条

        // 按钮标识
        tabOnePan = findViewById(R.id.home_button_1_pan); // 第一个按钮的标识
        tabTwoPan = findViewById(R.id.home_button_2_pan); // 第二个按钮的标识
        tabThreePan = findViewById(R.id.home_button_3_pan); // 第三个按钮的标识
        tabFourPan = findViewById(R.id.home_button_4_pan); // 第四个按钮的标识

        // 监听器
        tabOnePan.setOnClickListener(new HomeTabClickListener1(this)); // 监听第一个按钮
        // Each tab listener receives this activity, so its public fields and selectTab are
        // reachable from those listeners.
        tabTwoPan.setOnClickListener(new HomeTabClickListener2(this)); // 监听第二个按钮
        tabThreePan.setOnClickListener(new HomeTabClickListener3(this)); // 监听第三个按钮
        tabFourPan.setOnClickListener(new TabFourClickListener(this)); // 监听第四个按钮

        // 默认选择第一个界面
        selectTab(1);

        // 检查此输入法是否已在系统中启用
        boolean enabled = false;
        // Any failure while querying the input method manager is only logged and leaves enabled
        // false, so the prompt below is then shown.
        try {
            List<InputMethodInfo> enabledInputMethodList = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).getEnabledInputMethodList();
            for (int i = 0; i < enabledInputMethodList.size(); i++) {
                // Matches the full component id of this package's IME service; only an exact match
                // sets enabled.
                if (enabledInputMethodList.get(i).getId().equals("com.zaldanor.input.HUAWEI/.Input.InputIMEService")) {
                    enabled = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // 未启用才弹，否则不弹
        if (!enabled) {
            // The button and message texts are fixed strings here rather than resources; the
            // message asks whether to go to the system settings.
            String btn1 = "在系统设置中启用";
            String msg = "检测到未在系统设置中启用此输入法，是否前往系统设置？";
            // The dialog is tinted with the aim colour, and its confirm action is handled by an
            // InputSettingsAction built on this activity.
            UiUtils.confirm(context, btn1, msg, R.color.aim, new InputSettingsAction(this));
        }
    }

    // 按钮函数

    public void selectTab(int tabId) {

        // 记录选项
        selectedTab = tabId;

        // Only ids 1 to 4 have a branch; any other value only updates selectedTab and leaves the
        // views and fragments as they are.
        if (tabId == 1) {

            // 显示选择
            tabOneIndicator.setVisibility(View.VISIBLE);
            tabTwoIndicator.setVisibility(View.GONE);
            tabThreeIndicator.setVisibility(View.GONE);
            tabFourIndicator.setVisibility(View.GONE);

            // 标签的颜色
            tabOneLabel.setTextColor(resources.getColor(R.color.aim, null));
            // The selected tab's label takes the aim colour and the other three take text_light;
            // every branch follows this pattern.
            tabTwoLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabThreeLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabFourLabel.setTextColor(resources.getColor(R.color.text_light, null));

            // 激活并加载页面
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment is created and added to the container on the first visit only; later
            // visits reuse the same instance.
            if (firstFragment == null) { // 加载内容
                firstFragment = new KuFragment();
                transaction.add(fragmentContainerId, firstFragment);
            }
            // detachFragments commits its own transaction before this one is committed, so the
            // attach below is applied after every known fragment has been detached.
            detachFragments();
            transaction.attach(firstFragment);
            transaction.commit();

        } else if (tabId == 2) {

            // 显示选择
            tabOneIndicator.setVisibility(View.GONE);
            tabTwoIndicator.setVisibility(View.VISIBLE);
            tabThreeIndicator.setVisibility(View.GONE);
            tabFourIndicator.setVisibility(View.GONE);

            // 标签的颜色
            tabOneLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabTwoLabel.setTextColor(resources.getColor(R.color.aim, null));
            tabThreeLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabFourLabel.setTextColor(resources.getColor(R.color.text_light, null));

            // 激活并加载页面
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Same create-once pattern as tab 1, here for the WordBoxFragment.
            if (secondFragment == null) { // 加载内容
                secondFragment = new WordBoxFragment();
                transaction.add(fragmentContainerId, secondFragment);
            }
            detachFragments();
            transaction.attach(secondFragment);
            transaction.commit();

        } else if (tabId == 3) {

            // 显示选择
            tabOneIndicator.setVisibility(View.GONE);
            tabTwoIndicator.setVisibility(View.GONE);
            tabThreeIndicator.setVisibility(View.VISIBLE);
            tabFourIndicator.setVisibility(View.GONE);

            // 标签的颜色
            tabOneLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabTwoLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabThreeLabel.setTextColor(resources.getColor(R.color.aim, null));
            tabFourLabel.setTextColor(resources.getColor(R.color.text_light, null));

            // 激活并加载页面
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Same create-once pattern, here for the MingBoxFragment.
            if (thirdFragment == null) { // 加载内容
                thirdFragment = new MingBoxFragment();
                transaction.add(fragmentContainerId, thirdFragment);
            }
            detachFragments();
            transaction.attach(thirdFragment);
            transaction.commit();

        } else if (tabId == 4) {

            // 显示选择
            tabOneIndicator.setVisibility(View.GONE);
            tabTwoIndicator.setVisibility(View.GONE);
            tabThreeIndicator.setVisibility(View.GONE);
            tabFourIndicator.setVisibility(View.VISIBLE);

            // 标签的颜色
            tabOneLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabTwoLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabThreeLabel.setTextColor(resources.getColor(R.color.text_light, null));
            tabFourLabel.setTextColor(resources.getColor(R.color.aim, null));

            // 激活并加载页面
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Same create-once pattern, here for the SettingsFragment, which is opened by the
            // fourth tab.
            if (fourthFragment == null) { // 加载内容
                fourthFragment = new SettingsFragment();
                transaction.add(fragmentContainerId, fourthFragment);
            }
            detachFragments();
            transaction.attach(fourthFragment);
            transaction.commit();

        }
    }

    // 隐藏所有页面
    public final void detachFragments() {
        // Fragments still null have never been shown and are skipped, so before any tab has been
        // opened this commits an empty transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (firstFragment != null) {
            transaction.detach(firstFragment);
        }
        if (secondFragment != null) {
            transaction.detach(secondFragment);
        }
        if (thirdFragment != null) {
            transaction.detach(thirdFragment);
        }
        if (fourthFragment != null) {
            transaction.detach(fourthFragment);
        }
        transaction.commit();
    }

    // 片段
    public KuFragment firstFragment;
    /**
     * These four fields stay null until their tab is first selected; selectTab and detachFragments
     * both test them for null before use.
     */
    public WordBoxFragment secondFragment;
    public MingBoxFragment thirdFragment;
    public SettingsFragment fourthFragment;
}
