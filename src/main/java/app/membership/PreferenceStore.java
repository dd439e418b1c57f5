/*
 * Wraps one private SharedPreferences file, input_settings, and creates a PurchaseManager whose
 * constructor starts a membership query. When a key is missing, the getters return defaults: mang
 * and ming default to on (1) and Left to 0. The setters use apply(), which updates memory at once
 * and writes to disk in the background.
 */
package app.membership;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置：所有设置项都存在同一个 SharedPreferences 中，并持有会员查询
 */
public class PreferenceStore {
    public SharedPreferences prefs;
    public PurchaseManager manager;

    public PreferenceStore(Context context) {
        prefs = context.getSharedPreferences("input_settings", Context.MODE_PRIVATE);
        manager = new PurchaseManager(context);
    }

    /** 启动流程进度 init：0 初始化数据，1 用户协议，2 检查华为服务，3 欢迎，4 主页 */
    public void setStage(int stage) {
        prefs.edit().putInt("init", stage).apply();
    }

    public long getInitOn() {
        return prefs.getInt("init", 0);
    }

    public int getMang() {
        return prefs.getInt("mang", 1);
    }

    public int getMing() {
        return prefs.getInt("ming", 1);
    }

    public int getLeft() {
        return prefs.getInt("Left", 0);
    }

    public String getStartMing() {
        return prefs.getString("start_ming", "");
    }

    public void setShowCount(int count) {
        prefs.edit().putInt("show_n", count).apply();
    }

    /**
     * Both values are written in one edit, so they are saved together; for example, (5, -120) sets
     * ming_p to 5 and ming_p2 to -120.
     */
    public void setMingScroll(int position, int offset) {
        prefs.edit().putInt("ming_p", position).putInt("ming_p2", offset).apply();
    }
}
