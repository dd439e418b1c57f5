/*
 * Wraps one writable SQLite database of six tables, created by the nested helper, and offers
 * insert, delete, update and query calls. Queries take a raw WHERE string and map each row to a
 * model object by column position, so the column order in onCreate must match those constructors.
 * Query failures are printed and return whatever rows were read so far, while delete failures are
 * dropped. The static instance field lets callers share one database.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.model.BoxEntry;
import app.data.model.BoxWordLink;
import app.data.model.KuEntry;
import app.data.model.MingEntry;
import app.data.model.MingWordLink;
import app.data.model.WordEntry;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class WordDatabase
{
    /**
     * Set by DataManager on first use; holding a Context in a static field is what the lint
     * suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public static WordDatabase instance;
    public SQLiteDatabase database;
    public Context context;

    /**
     * The helper gets the application context, while the given context is kept as is.
     * getWritableDatabase runs the helper's onCreate on the first open of the file.
     */
    public WordDatabase(Context ctx)
    {
        context = ctx;
        DatabaseHelper helper = new DatabaseHelper(ctx.getApplicationContext());
        database = helper.getWritableDatabase();
    }

    /**
     * Adds one row linking a word id to a box and ku in mang_data_biao, with x left null. insert
     * returns -1 rather than throwing on failure, and that result is discarded.
     */
    public void insertBox(String box, String ku, int wordId)
    {
        ContentValues cv = new ContentValues();
        cv.put("box", box);
        cv.put("ku", ku);
        cv.put("word_id", wordId);
        database.insert("mang_data_biao", null, cv);
    }

    /**
     * Same as insertBox but writes to ming_data_biao.
     */
    public void insertMing(String box, String ku, int wordId)
    {
        ContentValues cv = new ContentValues();
        cv.put("box", box);
        cv.put("ku", ku);
        cv.put("word_id", wordId);
        database.insert("ming_data_biao", null, cv);
    }

    /**
     * where is raw SQL whose ? marks take args in order, and null deletes every row. Exceptions are
     * swallowed, so the caller cannot tell whether anything was removed.
     */
    public void delete(String table, String where, String... args)
    {
        try
        {
            database.delete(table, where, args);
        }
        catch (Exception e)
        {
            // failures are ignored
        }
    }

    /**
     * Sets one column to a string on the row whose _id equals rowId; rowId 7 gives the clause "_id
     * = 7". A missing row updates nothing.
     */
    public void updateColumn(String table, int rowId, String column, String value)
    {
        ContentValues cv = new ContentValues();
        cv.put(column, value);
        database.update(table, cv, AppUtils.concatInt("_id = ", rowId), null);
    }

    /**
     * Reads word_biao rows matching where (null for all) into WordEntry objects from columns 0 to
     * 2, that is _id, word and ku; column x is not read.
     */
    public List<WordEntry> queryWords(String where)
    {
        List<WordEntry> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("word_biao", null, where, null, null, null, null, null);
            // moveToFirst is false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new WordEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            // A bad where clause lands here. The stack trace is printed and the rows gathered so
            // far are still returned.
            e.printStackTrace();
        }
        finally
        {
            // Closes the cursor on every path; it is still null if query itself threw.
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Reads ku_biao rows as KuEntry from _id and ku, with the same empty and failure handling as
     * queryWords.
     */
    public List<KuEntry> queryKu(String where)
    {
        List<KuEntry> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("ku_biao", null, where, null, null, null, null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new KuEntry(cursor.getInt(0), cursor.getString(1)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Reads mang_biao rows as BoxEntry from _id and box.
     */
    public List<BoxEntry> queryMang(String where)
    {
        List<BoxEntry> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("mang_biao", null, where, null, null, null, null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new BoxEntry(cursor.getInt(0), cursor.getString(1)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Reads mang_data_biao rows as BoxWordLink from _id, box, ku and the integer word_id, the
     * columns insertBox fills.
     */
    public List<BoxWordLink> queryMangData(String where)
    {
        List<BoxWordLink> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("mang_data_biao", null, where, null, null, null, null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new BoxWordLink(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Reads ming_biao rows as MingEntry from _id and box.
     */
    public List<MingEntry> queryMing(String where)
    {
        List<MingEntry> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("ming_biao", null, where, null, null, null, null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new MingEntry(cursor.getInt(0), cursor.getString(1)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Reads ming_data_biao rows as MingWordLink from the columns insertMing fills, mirroring
     * queryMangData.
     */
    public List<MingWordLink> queryMingData(String where)
    {
        List<MingWordLink> list = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = database.query("ming_data_biao", null, where, null, null, null, null, null);
            if (cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    list.add(new MingWordLink(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3)));
                    cursor.moveToNext();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) cursor.close();
        }
        return list;
    }

    /**
     * Opens input_data.db at schema version 1; onCreate runs only when the database has not been
     * created yet.
     */
    public static class DatabaseHelper extends SQLiteOpenHelper
    {
        public DatabaseHelper(Context ctx)
        {
            super(ctx, "input_data.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Columns other than _id and word_id have no declared type. The trailing x column is
            // left null by insertBox and insertMing.
            db.execSQL("create table word_biao(_id integer primary key autoincrement, word, ku, x)");
            db.execSQL("create table ku_biao(_id integer primary key autoincrement, ku, x)");
            db.execSQL("create table mang_biao(_id integer primary key autoincrement, box, x)");
            db.execSQL("create table ming_biao(_id integer primary key autoincrement, box, x)");
            db.execSQL("create table mang_data_biao(_id integer primary key autoincrement, box, ku, word_id integer, x)");
            db.execSQL("create table ming_data_biao(_id integer primary key autoincrement, box, ku, word_id integer, x)");
        }

        /**
         * Empty, so a higher version passed to the constructor would leave existing tables
         * unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
    }
}
