/*
 * Small static helpers for string building, logging, a preference write and a delete on
 * WordDatabase. Each does one step and keeps no state.
 */
package app.util;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.WordDatabase;

import com.huawei.hms.support.log.HMSLog;

public class AppUtils
{
    /**
     * Maps value linearly: subtract minVal, multiply by scale, add base; value 5, minVal 1, scale
     * 2, base 10 gives 18.
     */
    public static float scaleValue(float value, float minVal, float scale, float base)
    {
        return (value - minVal) * scale + base;
    }

    public static String concat(String a, String b)
    {
        return a + b;
    }

    public static String concat3(String a, String b, String c)
    {
        return a + b + c;
    }

    /**
     * The fragment enters through its toString, and a null fragment becomes "null".
     */
    public static String concatFragment(String a, Fragment fragment, String d)
    {
        return a + fragment + d;
    }

    public static String concatInt(String a, int val)
    {
        return a + val;
    }

    public static void logInfo(String prefix, int value, String tag)
    {
        HMSLog.i(tag, prefix + value);
    }

    /**
     * Appends the recycler's toString and returns the whole builder text; the builder is changed
     * in place.
     */
    public static String appendRecyclerText(RecyclerView recycler, StringBuilder sb)
    {
        sb.append(recycler);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b)
    {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String base)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(base);
        return sb;
    }

    /**
     * Appends value then suffix, and the view shows the full builder text, so earlier contents
     * appear too.
     */
    public static void appendToView(StringBuilder sb, int value, String suffix, TextView view)
    {
        sb.append(value);
        sb.append(suffix);
        view.setText(sb.toString());
    }

    public static void deleteByConcat(String a, String b, String c, WordDatabase db, String table)
    {
        // The three parts form a raw WHERE clause. delete swallows any failure.
        db.delete(table, a + b + c);
    }

    /**
     * apply saves in the background and reports no failure.
     */
    public static void putIntPref(SharedPreferences prefs, String key, int value)
    {
        prefs.edit().putInt(key, value).apply();
    }
}
