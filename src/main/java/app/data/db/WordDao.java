/*
 * Stores words in word_biao and, when one is added, links it to each box and ming that already
 * holds its ku. Those holders are found through the distinct box values in mang_data_biao and
 * ming_data_biao for that ku. The -1 placeholder rows written when a ku is added to a box or ming
 * keep empty kus findable here.
 */
package app.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.WordDatabase;
import app.data.model.WordEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 单词相关操作，封装 WordDatabase
 */
public class WordDao {
    public WordDatabase db;

    public WordDao(WordDatabase db) {
        this.db = db;
    }

    /**
     * 添加单词，并自动关联到所有包含其 ku 的 box / ming
     * @return 新词 ID
     */
    public int addPhrase(String word, String ku) {
        // There is no duplicate check: a phrase added twice gets a row of its own, whose id insert
        // returns.
        WordDatabase database = db;
        Objects.requireNonNull(database);
        ContentValues values = new ContentValues();
        values.put("word", word);
        values.put("ku", ku);
        // The insert's row id is cast to int and used as the word id for the links below.
        int wordId = (int) database.database.insert("word_biao", null, values);

        // Add a link to all Boxes/Mings that include the current library
        List<String> boxNames = new ArrayList<>();
        List<String> mingNames = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = db.database.rawQuery(
                    "SELECT DISTINCT box FROM mang_data_biao WHERE ku = '" + escape(ku) + "'",
                    null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    boxNames.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // A failed lookup is printed and leaves that list as read so far, while the word row
            // stays inserted.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        cursor = null;
        try {
            cursor = db.database.rawQuery(
                    "SELECT DISTINCT box FROM ming_data_biao WHERE ku = '" + escape(ku) + "'",
                    null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    mingNames.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        // Links are written only after both cursors are closed. Each holder gets one row for the
        // new word, with no check for an existing link.
        for (String boxName : boxNames) {
            db.insertBox(boxName, ku, wordId);
        }
        for (String mingName : mingNames) {
            db.insertMing(mingName, ku, wordId);
        }

        return wordId;
    }

    /**
     * 根据库名获取所有单词
     */
    public List<WordEntry> getWordsByKu(String ku) {
        return db.queryWords("ku = '" + escape(ku) + "'");
    }

    /**
     * 检查单词是否存在
     */
    public boolean hasWord(int id) {
        // False for any id that has no matching word row.
        return db.queryWords("_id = " + id).size() > 0;
    }

    /** 转义 SQL 字符串字面量中的单引号 */
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
