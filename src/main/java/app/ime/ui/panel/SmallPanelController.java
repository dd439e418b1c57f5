/*
 * Shows one of the small panel's five children (close, send, cancel send, wait, in progress) for
 * states 1 to 5. It hides the other four and plays the roll-in animation on the one shown. The
 * state field keeps the last requested state, and ImeStateClickListener reads it to choose between
 * sending and resetting.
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
 * 小面板发送控制，包括：关闭、发送、取消发送、等待、进行中
 */
public class SmallPanelController {
    /**
     * Starts at 4 (wait), but the constructor changes no visibility, so the views keep their
     * layout defaults until showState is first called.
     */
    public int state = 4;
    public Context context;
    public FrameLayout smallPanel;
    public LinearLayout closeButton; // 关闭
    public LinearLayout sendButton;  // 发送
    public LinearLayout sendCancelButton; // 取消发送
    public FrameLayout waitPanel;    // 等待
    public FrameLayout ingPanel;     // 进行中

    public SmallPanelController(Context context, View rootView) {
        this.context = context;
        smallPanel = rootView.findViewById(R.id.input_mang_small);
        closeButton = rootView.findViewById(R.id.input_mang_small_close);
        sendButton = rootView.findViewById(R.id.input_mang_small_send);
        sendCancelButton = rootView.findViewById(R.id.input_mang_small_send_cancel);
        waitPanel = rootView.findViewById(R.id.input_mang_small_wait);
        ingPanel = rootView.findViewById(R.id.input_mang_small_ing);
    }

    /** 显示不同状态按钮*/
    public void showState(int nextState) {
        // Stored before the branches, so a value outside 1 to 5 is still recorded even though no
        // view changes.
        state = nextState;
        // Loaded on every call, so each shown child gets its own Animation instance.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.input_roll_show);
        // Each branch sets the other four children to GONE before showing its own, so exactly one
        // of the five is visible afterwards.
        if (nextState == 1) { // 关闭
            sendButton.setVisibility(View.GONE);
            sendCancelButton.setVisibility(View.GONE);
            ingPanel.setVisibility(View.GONE);
            waitPanel.setVisibility(View.GONE);
            closeButton.startAnimation(animation);
            closeButton.setVisibility(View.VISIBLE);
        } else if (nextState == 2) { // 发送
            closeButton.setVisibility(View.GONE);
            sendCancelButton.setVisibility(View.GONE);
            ingPanel.setVisibility(View.GONE);
            waitPanel.setVisibility(View.GONE);
            sendButton.startAnimation(animation);
            sendButton.setVisibility(View.VISIBLE);
        } else if (nextState == 3) { // 取消发送
            sendButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            ingPanel.setVisibility(View.GONE);
            waitPanel.setVisibility(View.GONE);
            sendCancelButton.startAnimation(animation);
            sendCancelButton.setVisibility(View.VISIBLE);
        } else if (nextState == 4) { // 等待
            sendButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            sendCancelButton.setVisibility(View.GONE);
            ingPanel.setVisibility(View.GONE);
            waitPanel.startAnimation(animation);
            waitPanel.setVisibility(View.VISIBLE);
        } else if (nextState == 5) { // 进行中
            sendButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            sendCancelButton.setVisibility(View.GONE);
            waitPanel.setVisibility(View.GONE);
            ingPanel.startAnimation(animation);
            ingPanel.setVisibility(View.VISIBLE);
        }
    }
}
