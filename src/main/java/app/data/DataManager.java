/*
 * Builds the data-access objects over one shared WordDatabase, creating the static instance on
 * first use and reusing it afterwards. The ku store is made before the box and ming stores because
 * both take it, along with the word store.
 */
package app.data;

import android.content.Context;

import app.data.db.BoxDao;
import app.data.db.KuDao;
import app.data.db.MingDao;
import app.data.db.WordDao;

public class DataManager
{
    public WordDatabase wordDb;
    public WordDao store;
    public BoxDao boxStore;
    public MingDao mingStore;
    public KuDao kuStore;

    public DataManager(Context ctx)
    {
        if (WordDatabase.instance == null)
        {
            WordDatabase.instance = new WordDatabase(ctx);
        }
        wordDb = WordDatabase.instance;
        store = new WordDao(wordDb);
        kuStore = new KuDao(wordDb);
        boxStore = new BoxDao(wordDb, kuStore, store);
        mingStore = new MingDao(wordDb, kuStore, store);
    }
}
