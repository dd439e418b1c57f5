/*
 * Adds kus to ku_biao and looks them up there, putting names into SQL literals through a
 * quote-doubling escape.
 */
package app.data.db;

import android.content.ContentValues;

import app.data.WordDatabase;
import app.data.model.KuEntry;

import java.util.List;
import java.util.Objects;

/**
 * 词库相关操作，封装 WordDatabase
 */
public class KuDao {
    public WordDatabase db;

    public KuDao(WordDatabase db) {
        this.db = db;
    }

    /**
     * 添加新库
     * @return 新库 ID，已存在返回 -1
     */
    public int addCategory(String kuName) {
        // A duplicate name returns -1 without writing. Otherwise the new id is read back by name
        // after the insert.
        if (containsKu(kuName)) return -1;
        WordDatabase database = db;
        Objects.requireNonNull(database);
        ContentValues values = new ContentValues();
        values.put("ku", kuName);
        database.database.insert("ku_biao", null, values);
        List<KuEntry> results = db.queryKu("ku = '" + escape(kuName) + "'");
        return results.get(0).id;
    }

    /**
     * 获取所有库列表
     */
    public List<KuEntry> getAllKu() {
        return db.queryKu("");
    }

    /**
     * 检查当前库是否存在
     */
    public boolean containsKu(String kuName) {
        // True when at least one ku_biao row has exactly this name.
        return db.queryKu("ku = '" + escape(kuName) + "'").size() > 0;
    }

    /** 转义 SQL 字符串字面量中的单引号 */
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
