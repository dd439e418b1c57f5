/*
 * Manages boxes and the kus they hold. Box names are stored in mang_biao, and mang_data_biao holds
 * one row per box, ku and word id. Adding a ku to a box clears that pair's rows, then writes a
 * placeholder row with word id -1 and a row for each word of the ku. The read methods turn these
 * rows back into ku entries or word entries, and every name reaches SQL through escape.
 */
package app.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.WordDatabase;
import app.data.model.BoxEntry;
import app.data.model.BoxWordLink;
import app.data.model.KuEntry;
import app.data.model.WordEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 书库相关操作
 */
public class BoxDao {
    public WordDatabase db;
    public KuDao kuDao;
    public WordDao wordDao;

    public BoxDao(WordDatabase db, KuDao kuDao, WordDao wordDao) {
        this.db = db;
        this.kuDao = kuDao;
        this.wordDao = wordDao;
    }

    /**
     * 添加新书库
     * @return 新书库 ID，已存在返回 -1
     */
    public int addBox(String boxName) {
        // Like KuDao.addCategory, this returns -1 on a duplicate and reads the id back by name.
        if (boxExists(boxName)) return -1;
        WordDatabase database = db;
        Objects.requireNonNull(database);
        ContentValues values = new ContentValues();
        values.put("box", boxName);
        database.database.insert("mang_biao", null, values);
        // The id is read back by name, which works because the check above made the name unique
        // before this insert.
        List<BoxEntry> results = db.queryMang("box = '" + escape(boxName) + "'");
        return results.get(0).id;
    }

    /**
     * 检查书库是否存在
     */
    public boolean boxExists(String boxName) {
        return db.queryMang("box = '" + escape(boxName) + "'").size() > 0;
    }

    /**
     * 添加某个库到书库
     */
    public boolean addCategoryToBox(String boxName, String kuName) {
        // Both the box and the ku must already exist; otherwise nothing is written and false comes
        // back.
        if (!boxExists(boxName) || !kuDao.containsKu(kuName)) return false;

        List<BoxWordLink> results = db.queryMangData(
                "box = '" + escape(boxName) + "' AND ku = '" + escape(kuName) + "'");
        // Re-adding a ku replaces its rows, so the box then holds the ku's current words instead
        // of a merge of old and new.
        if (results.size() != 0) {
            deleteBoxKu(boxName, kuName);
        }

        // Insert a placeholder row with word id -1, then one row per word of the library
        List<WordEntry> kuWords = db.queryWords("ku = '" + escape(kuName) + "'");
        // The placeholder keeps the pair listed even when the library has no words, so
        // WordDao.addPhrase still finds this box.
        db.insertBox(boxName, kuName, -1);
        // Example: ku A with words 5 and 7 leaves rows (box, A, -1), (box, A, 5) and (box, A, 7).
        // Each word costs one extra lookup so an id already linked for this pair is skipped.
        for (WordEntry word : kuWords) {
            if (!containsWordInBoxKu(boxName, kuName, word.id)) {
                db.insertBox(boxName, kuName, word.id);
            }
        }
        return true;
    }

    public void deleteBoxKu(String boxName, String kuName) {
        db.delete("mang_data_biao", "box = '" + escape(boxName) + "' AND ku = '" + escape(kuName) + "'");
    }

    /**
     * 获取书库中包含的所有库
     */
    public List<KuEntry> getKuForBox(String boxName) {
        List<KuEntry> kuList = new ArrayList<>();
        List<String> kuNames = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.database.rawQuery(
                    "SELECT DISTINCT ku FROM mang_data_biao WHERE box = '" + escape(boxName) + "'",
                    null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    kuNames.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // Query errors are printed and swallowed, and the method goes on with whatever names
            // were read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        List<KuEntry> allKu = kuDao.getAllKu();
        // Each distinct name is matched to its ku entry. Names with no matching ku row are
        // dropped, and the result keeps the query's order.
        for (String name : kuNames) {
            for (KuEntry entry : allKu) {
                if (name.equals(entry.name)) {
                    kuList.add(entry);
                    break;
                }
            }
        }
        return kuList;
    }

    /**
     * Get all words in a bookbox
     */
    public List<WordEntry> getWordsForBox(String boxName){
        List<WordEntry> wordList = new ArrayList<>();
        List<BoxWordLink> links = db.queryMangData(
                "box = '" + escape(boxName) + "'"
        );
        for(BoxWordLink link:links){
            try {
                // There is one lookup per link. For the -1 placeholder, or any link whose lookup
                // comes back empty, get(0) throws and the empty catch skips that link.
                List<WordEntry> words = db.queryWords("_id = " + link.wordId);
                WordEntry word = words.get(0);
                if(word.id != -1){
                    wordList.add(word);
                }
            }catch (Exception e){}
        }
        return wordList;
    }

    public boolean containsWordInBoxKu(String boxName, String kuName, int wordId) {
        List<BoxWordLink> results = db.queryMangData(
                "box = '" + escape(boxName) + "' AND ku = '" + escape(kuName) + "' AND word_id = " + wordId);
        return results.size() != 0;
    }

    /** 转义 SQL 字符串字面量中的单引号 */
    private static String escape(String value) {
        // Doubles each single quote so the value fits inside a quoted literal: it's becomes it''s.
        // A null value stays null.
        return value == null ? null : value.replace("'", "''");
    }
}
