/*
 * Switches a small status area between four boxes that are looked up once from the root view. For
 * stages 2 to 5, setStage records the stage, hides three boxes and shows the fourth with the
 * input_roll_show animation; any other value only updates stage. The constructor sets stage to 4
 * without changing visibility, so the boxes look as the layout left them until setStage is called.
 */
package app.ime.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zaldanor.input.HUAWEI.R;

public class StageController {
    public Context context;

    public FrameLayout smallBox;
    public LinearLayout sendBox;
    public LinearLayout  cancelBox;
    public FrameLayout  waitBox;
    public FrameLayout  ingBox;
    public int stage;

    public StageController(Context context, View root) {
        stage = 4; this.context = context;

        this.smallBox = root.findViewById(R.id.input_ming_small);
        this.sendBox = root.findViewById(R.id.input_ming_small_send);

        this.cancelBox = root.findViewById(R.id.input_ming_small_send_cancel);
        this.waitBox = root.findViewById(R.id.input_ming_small_wait);
        this.ingBox = root.findViewById(R.id.input_ming_small_ing);
    }

    public void setStage(int stage) {
        this.stage = stage;
        // The animation is loaded on each call and started just before its box becomes visible, so
        // every switch plays it from the start.
        Animation roll = AnimationUtils.loadAnimation(context, R.anim.input_roll_show);
        if( stage  ==  2 ){//可发送
            cancelBox.setVisibility(View.GONE); ingBox.setVisibility(View.GONE); waitBox.setVisibility(View.GONE);
            sendBox.startAnimation(roll);  sendBox.setVisibility(View.VISIBLE);
        }else if( stage  ==  3 ){ //可取消
            sendBox.setVisibility(View.GONE); ingBox.setVisibility(View.GONE); waitBox.setVisibility(View.GONE);
            cancelBox.startAnimation(roll);  cancelBox.setVisibility(View.VISIBLE);
        } else if( stage  ==  4 ){ //刚开始 can not send
            sendBox.setVisibility(View.GONE); cancelBox.setVisibility(View.GONE); ingBox.setVisibility(View.GONE);
            waitBox.startAnimation(roll); waitBox.setVisibility(View.VISIBLE);
        } else if( stage  ==  5 ){
            sendBox.setVisibility(View.GONE); cancelBox.setVisibility(View.GONE); waitBox.setVisibility(View.GONE);
            ingBox.startAnimation(roll); ingBox.setVisibility(View.VISIBLE);
        }
    }
}
