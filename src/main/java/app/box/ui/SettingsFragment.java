/*
 * Builds the settings screen. onCreateView inflates the layout, binds the header, rows and
 * controls, and loads each control's state from PreferenceStore before any listener is attached,
 * so those initial setChecked calls write nothing back. Each switch or spinner listener persists
 * its change through setSetting. Each row forwards its tap to its control or opens another screen.
 * onResume updates the header with membership status.
 */
package app.box.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import app.membership.PreferenceStore;
import app.util.AppUtils;

import com.zaldanor.input.HUAWEI.Home.HomeActivity;
import com.zaldanor.input.HUAWEI.R;

public class SettingsFragment extends Fragment {
    /**
     * Set in onCreateView from getActivity; listeners use it as their Context, so they rely on
     * onCreateView having run.
     */
    public HomeActivity activity;
    /**
     * Created in onCreateView; setSetting, onResume and MangCheckListener read and write through
     * it.
     */
    public PreferenceStore preferences;
    public Resources resources;
    //头
    public ImageView headIcon,headButton;
    public TextView headTitle,headSub;
    //1 盲
    public LinearLayout panel1;
    /**
     * switch1 holds the mang flag and switch2 the ming flag; MangCheckListener keeps at least one
     * of them on.
     */
    public SwitchCompat switch1;
    //2 明
    public LinearLayout panel2;
    public SwitchCompat switch2;
    //3 输出
    public LinearLayout panel3;
    /**
     * Item positions are stored directly as the send preference, so the order of the spinner's
     * entries defines the stored values.
     */
    public Spinner sendSpinner;
    //4 候选
    public LinearLayout panel4;
    /**
     * switch4 mirrors hh, switch5 qqp, switch6 Left and switch7 swl, each stored as 1 when on and
     * 0 when off.
     */
    public SwitchCompat switch4;
    public LinearLayout panel5;
    public SwitchCompat switch5;
    //6 左右滑动
    public LinearLayout panel6;
    public SwitchCompat switch6;
    public LinearLayout panel7;
    public SwitchCompat switch7;
    public LinearLayout panel8;
    //系统设置
    public LinearLayout systemPanel;
    //关于
    public FrameLayout panel9;
    //用户协议
    public FrameLayout userPanel;
    //隐私政策
    public FrameLayout privacyPanel;
    //会员服务条款
    public FrameLayout membershipTermsPanel;
    //应用信息
    public FrameLayout appPanel;

    /**
     * Maps key to a preference name: 1 mang, 2 ming, 3 send, 4 hh, 5 qqp, 6 Left, 7 swl. Any other
     * key matches no case and stores nothing. The keys follow the numbering of the rows and
     * controls, so setSetting(5, 1) from switch5 writes 1 under qqp.
     */
    public final void setSetting(int key, int value) {

        switch (key) {
            case 1:
                AppUtils.putIntPref(preferences.prefs, "mang", value);
                break;

            case 2:
                AppUtils.putIntPref(preferences.prefs, "ming", value);
                break;

            case 3:
                AppUtils.putIntPref(preferences.prefs, "send", value);
                break;

            case 4:
                AppUtils.putIntPref(preferences.prefs, "hh", value);
                break;

            case 5:
                AppUtils.putIntPref(preferences.prefs, "qqp", value);
                break;

            case 6:
                AppUtils.putIntPref(preferences.prefs, "Left", value);
                break;

            case 7:
                AppUtils.putIntPref(preferences.prefs, "swl", value);
                break;
        }
    }

    /**
     * activity, resources and preferences are set before any view setup because the header and
     * control code below reads them; listeners are attached last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_d, container, false);

        // The cast means hosting this fragment in any other activity throws ClassCastException
        // here.
        activity = (HomeActivity) getActivity();
        resources = activity.resources;
        preferences = new PreferenceStore(activity);

        headIcon = view.findViewById(R.id.head_ico);
        headButton = view.findViewById(R.id.head_button);
        headTitle = view.findViewById(R.id.head_title);
        headSub = view.findViewById(R.id.head_sub);

        headIcon.setBackground(resources.getDrawable(R.drawable.ic_baseline_home_settings, null));
        headTitle.setText("设置");
        headButton.setForeground(resources.getDrawable(R.drawable.pan_ripple_27, null));
        headButton.setImageResource(R.drawable.ic_baseline_help);
        headButton.setOnClickListener(new OpenHelpClickListener(this));

        panel1 = view.findViewById(R.id.set_pan_1);
        panel2 = view.findViewById(R.id.set_pan_2);
        panel3 = view.findViewById(R.id.set_pan_3);
        panel4 = view.findViewById(R.id.set_pan_4);
        panel5 = view.findViewById(R.id.set_pan_5);
        panel6 = view.findViewById(R.id.set_pan_6);
        panel7 = view.findViewById(R.id.set_pan_7);
        panel8 = view.findViewById(R.id.set_pan_8);
        systemPanel = view.findViewById(R.id.set_pan_sys);
        panel9 = view.findViewById(R.id.set_pan_9);
        userPanel = view.findViewById(R.id.set_pan_user);
        privacyPanel = view.findViewById(R.id.set_pan_ysq);
        membershipTermsPanel = view.findViewById(R.id.set_pan_user_tk);
        appPanel = view.findViewById(R.id.set_pan_app);

        switch1 = view.findViewById(R.id.set_sw_1);
        switch2 = view.findViewById(R.id.set_sw_2);

        switch4 = view.findViewById(R.id.set_sw_4);
        switch5 = view.findViewById(R.id.set_sw_5);
        switch6 = view.findViewById(R.id.set_sw_6);
        switch7 = view.findViewById(R.id.set_sw_7);
        sendSpinner = view.findViewById(R.id.set_sp_3);




        // When nothing is stored, send, hh and qqp read 0 while swl reads 1, so switch7 starts on;
        // mang, ming and Left come through PreferenceStore getters whose defaults are not set
        // here.
        switch1.setChecked(preferences.getMang()==1);
        switch2.setChecked(preferences.getMing()==1);
        // The stored send value is used directly as the spinner position, so it must be a valid
        // index into the spinner's items.
        sendSpinner.setSelection(preferences.prefs.getInt("send", 0));
        switch4.setChecked(preferences.prefs.getInt("hh", 0)==1);
        switch5.setChecked(preferences.prefs.getInt("qqp", 0)==1);
        switch6.setChecked(preferences.getLeft()==1);
        switch7.setChecked(preferences.prefs.getInt("swl", 1)==1);



        // 给开关设置监听器
        switch1.setOnCheckedChangeListener(new MangCheckListener(this));
        switch2.setOnCheckedChangeListener(new MingCheckListener(this));
        // Android delivers onItemSelected for the initial selection once the spinner lays out, so
        // SendSpinnerListener may write the just-loaded send value back unchanged.
        sendSpinner.setOnItemSelectedListener(new SendSpinnerListener(this));
        switch4.setOnCheckedChangeListener(new HhCheckListener(this));
        switch5.setOnCheckedChangeListener(new QqpCheckListener(this));
        switch6.setOnCheckedChangeListener(new LeftCheckListener(this));
        switch7.setOnCheckedChangeListener(new SwlCheckListener(this));

        // 给选项设置监听器
        panel1.setOnClickListener(new ForwardSwitch1ClickListener(this));
        // Row listeners such as ForwardSwitch5ClickListener call performClick on their control, so
        // a row tap goes through the same checked-change listener as a tap on the switch.
        panel2.setOnClickListener(new ForwardSwitch2ClickListener(this));
        panel3.setOnClickListener(new ForwardSpinnerClickListener(this));
        panel4.setOnClickListener(new ForwardSwitch4ClickListener(this));
        panel5.setOnClickListener(new ForwardSwitch5ClickListener(this));
        panel6.setOnClickListener(new ForwardSwitch6ClickListener(this));
        panel7.setOnClickListener(new ForwardSwitch7ClickListener(this));
        panel8.setOnClickListener(new VipClickListener(this));
        systemPanel.setOnClickListener(new InputSettingsClickListener(this));
        panel9.setOnClickListener(new OpenAboutClickListener(this));
        userPanel.setOnClickListener(new UserAgreementClickListener(this));
        privacyPanel.setOnClickListener(new PrivacyPolicyClickListener(this));
        membershipTermsPanel.setOnClickListener(new MembershipTermsClickListener(this));
        appPanel.setOnClickListener(new OpenAppClickListener(this));

        return view;
    }

    @Override
    public void onResume() {

        super.onResume();

        if(preferences.manager.isMember()) {
            headSub.setText("您是会员 √");
            headSub.setTextColor(resources.getColor(R.color.vip, null));
        } else {
            headSub.setText("尚未成为会员");

            // The membership query is skipped only when getInitOn returns exactly the constant
            // compared here; otherwise a MemberStatusListener for this fragment is passed to
            // queryMembership as its callback.
            if(preferences.getInitOn()!=159560260176L)
                preferences.manager.queryMembership(new MemberStatusListener(this));
        }


    }

}
