/*
 * Switches the big panel between its go and ok children. switchPanel(1) hides ok and shows go, and
 * switchPanel(2) does the reverse; each time the show animation plays on the child that appears.
 * Any other value leaves both children as they are.
 */
package app.ime.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldanor.input.HUAWEI.R;

/**
 * 大面板控制，在 go 面板与 ok 面板之间切换
 */
public class BigPanelController {
    public Context context;
    public FrameLayout bigPanel;
    public LinearLayout goPanel;
    public LinearLayout okPanel;

    public BigPanelController(Context context, View rootView) {
        this.context = context;
        bigPanel = rootView.findViewById(R.id.input_mang_big);
        goPanel = rootView.findViewById(R.id.input_mang_big_go);
        okPanel = rootView.findViewById(R.id.input_mang_big_ok);
    }

    /** 切换面板状态：1 显示 go 面板，2 显示 ok 面板 */
    public void switchPanel(int panelState) {
        // A fresh animation is loaded on every call, so each shown child gets its own Animation
        // instance.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.input_mang_big_show);
        if (panelState == 1) {
            okPanel.setVisibility(View.GONE);
            goPanel.startAnimation(animation);
            goPanel.setVisibility(View.VISIBLE);
        } else if (panelState == 2) {
            goPanel.setVisibility(View.GONE);
            okPanel.startAnimation(animation);
            okPanel.setVisibility(View.VISIBLE);
        }
    }
}
