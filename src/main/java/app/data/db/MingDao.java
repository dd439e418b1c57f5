/*
 * Manages mings the same way boxes are managed. Ming names live in ming_biao, and ming_data_biao
 * holds one row per ming, ku and word id. Adding a ku to a ming clears that pair's rows, then
 * writes a placeholder with word id -1 and a row for each of the ku's words. getKuForMing and
 * getWordsForMing turn those rows back into ku and word entries, and names reach SQL through
 * escape.
 */
package app.data.db;

import android.content.ContentValues;
import android.database.Cursor;

import app.data.WordDatabase;
import app.data.model.KuEntry;
import app.data.model.MingEntry;
import app.data.model.MingWordLink;
import app.data.model.WordEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 记忆集相关操作
 */
public class MingDao {
    public WordDatabase db;
    public KuDao kuDao;
    public WordDao wordDao;

    public MingDao(WordDatabase db, KuDao kuDao, WordDao wordDao) {
        this.db = db;
        this.kuDao = kuDao;
        this.wordDao = wordDao;
    }

    /**
     * 添加新记忆集
     * @return 新记忆集 ID，已存在返回 -1
     */
    public int addBox(String mingName) {
        if (mingExists(mingName)) return -1;
        WordDatabase database = db;
        Objects.requireNonNull(database);
        ContentValues values = new ContentValues();
        values.put("box", mingName);
        database.database.insert("ming_biao", null, values);
        // The id comes from reading the row back by name; the existence check above makes that
        // name unique at this point.
        List<MingEntry> results = db.queryMing("box = '" + escape(mingName) + "'");
        return results.get(0).id;
    }

    public boolean mingExists(String mingName) {
        return db.queryMing("box = '" + escape(mingName) + "'").size() > 0;
    }

    public boolean addCategoryToBox(String mingName, String kuName) {
        // The ming and the ku must both exist already, or nothing is written and false is
        // returned.
        if (!mingExists(mingName) || !kuDao.containsKu(kuName)) return false;

        List<MingWordLink> results = db.queryMingData(
                "box = '" + escape(mingName) + "' AND ku = '" + escape(kuName) + "'");
        // Adding a ku again replaces its rows, so the ming reflects the ku's current words rather
        // than a merge.
        if (results.size() != 0) {
            deleteMingKu(mingName, kuName);
        }

        List<WordEntry> kuWords = db.queryWords("ku = '" + escape(kuName) + "'");
        // The placeholder keeps the pair listed even when the library is empty, so WordDao.addPhrase
        // still finds this ming.
        db.insertMing(mingName, kuName, -1);
        // Example: ku A with words 5 and 7 gives rows (ming, A, -1), (ming, A, 5) and (ming, A,
        // 7). There is one lookup per word to skip ids already linked.
        for (WordEntry word : kuWords) {
            if (!containsWordInMingKu(mingName, kuName, word.id)) {
                db.insertMing(mingName, kuName, word.id);
            }
        }
        return true;
    }

    public void deleteMingKu(String mingName, String kuName) {
        db.delete("ming_data_biao", "box = '" + escape(mingName) + "' AND ku = '" + escape(kuName) + "'");
    }

    public List<KuEntry> getKuForMing(String mingName) {
        List<KuEntry> kuList = new ArrayList<>();
        List<String> kuNames = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = db.database.rawQuery(
                    "SELECT DISTINCT ku FROM ming_data_biao WHERE box = '" + escape(mingName) + "'",
                    null);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    kuNames.add(cursor.getString(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // Query errors are printed and swallowed, leaving the names read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        List<KuEntry> allKu = kuDao.getAllKu();
        // Names are matched to ku entries. A name with no ku row is dropped, and the query's order
        // is kept.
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

    public List<WordEntry> getWordsForMing(String mingName){
        List<WordEntry> wordList = new ArrayList<>();
        List<MingWordLink> links = db.queryMingData(
                "box = '" + escape(mingName) + "'"
        );
        for(MingWordLink link:links){
            try {
                // Each link costs one lookup. When it comes back empty, as for the -1 placeholder,
                // get(0) throws and the empty catch skips the link.
                List<WordEntry> words = db.queryWords("_id = " + link.wordId);
                WordEntry word = words.get(0);
                if(word.id != -1){
                    wordList.add(word);
                }
            }catch (Exception e){}
        }
        return wordList;
    }

    public boolean containsWordInMingKu(String mingName, String kuName, int wordId) {
        List<MingWordLink> results = db.queryMingData(
                "box = '" + escape(mingName) + "' AND ku = '" + escape(kuName) + "' AND word_id = " + wordId);
        return results.size() != 0;
    }

    /** 转义 SQL 字符串字面量中的单引号 */
    private static String escape(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
