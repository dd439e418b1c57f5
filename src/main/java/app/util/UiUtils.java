/*
 * Static helpers shared by the screens. confirm is the base that the membership prompt builds on,
 * and the other helpers stand alone. All of them touch views, resources or activities, so they
 * belong on the UI thread.
 */
package app.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.membership.ConfirmAction;

import com.zaldanor.input.HUAWEI.Pages.VipActivity;
import com.zaldanor.input.HUAWEI.R;

/**
 * 应用的公共工具：提示、对话框、页面缩放
 */
public class UiUtils {

    /** 短提示 */
    public static void toast(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** 长提示 */
    public static void toastLong(String text, Context context) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /** 确认对话框，确定时执行 action.open() */
    public static void confirm(Context context, String title, String message, int colorRes, ConfirmAction action) {
        // The negative button has a null listener, so it only dismisses. AlertDialog also
        // dismisses itself after the positive button has run action.open().
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> action.open())
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        // getButton returns the buttons only once the dialog has been shown, so the colours are
        // applied after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(colorRes, null));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.text_light, null));
    }

    /** 会员功能提示，确定后打开会员页 */
    public static void showVipDialog(Context context, String message) {
        // The membership page opens only on confirm and is started from the caller's context. No
        // new-task flag is added, so that context should be an Activity.
        confirm(context, "会员功能", message, R.color.vip, () -> context.startActivity(new Intent(context, VipActivity.class)));
    }

    /** 打开系统的输入法设置 */
    public static void openInputSettings(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets any Context, not only an Activity, start the settings
        // screen.
        context.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** 页面按 360dp 的设计宽度缩放 */
    public static void scaleDensity(Context context, Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // For example, widthPixels 1080 gives density 3.0 and densityDpi 480 (3.0 × 160). The
        // metrics object is changed in place, and setting scaledDensity equal to density leaves
        // out the user's font scale.
        metrics.density = metrics.widthPixels / 360f;
        metrics.scaledDensity = metrics.density;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }

    /** 显示短语，TIMEn 显示为小号的 [n秒] */
    public static void showPhrase(Resources r, TextView t, String itemWord) {
        String c = r.getText( R.color.text  ).toString();
        String c2 = r.getText(  R.color.time  ).toString();
        // This drops the two characters after '#', e.g. "#FF112233" becomes "#112233",
        // giving an RGB value for the font tag.
        c = c.replaceAll("#..","#");      c2 = c2.replaceAll("#..","#");
        // TIME<n> markers become a small "[n秒]" label in the time colour
        String aReplaceHtml =("<font color='" + c + "'>" + itemWord + "</font>");
        // For example, "abcTIME3" closes the word's font, adds "[3秒]" in the time colour
        // and reopens the text colour.
        aReplaceHtml = aReplaceHtml.replaceAll( "TIME(\\d+)","</font><font color='"+ c2 +"'><small>[$1秒]</small></font><font color='"+ c +"'>");
        // For example, a phrase "早\n安" is shown on one line as "早 安".
        aReplaceHtml = aReplaceHtml.replaceAll("\n"," ");
        CharSequence aHtml = Html.fromHtml(  aReplaceHtml,Html.FROM_HTML_MODE_LEGACY );
        t.setText(aHtml );
    }

    /** 阴影高度动画 */
    public static void animateElevation(View view, float from, float to) {
        // ObjectAnimator drives the view's elevation property by name, from the given start value
        // to the end value over 200 ms.
        ObjectAnimator.ofFloat(view, "elevation", from, to).setDuration(200).start();
    }
}
