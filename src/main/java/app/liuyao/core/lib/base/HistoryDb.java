package app.liuyao.core.lib.base;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The history of the charts drawn, beside the collection. It keeps at most MAX_ROWS: once full it
 * is cleared before the next one is added.
 */
public class HistoryDb {
    public static final int MAX_ROWS = 1000;

    public SQLiteDatabase db;
    public String tableName = "pp_history";

    public boolean open() {
        db = CollectionDb.openDatabase("mds_history.sqlite", "CREATE TABLE IF NOT EXISTS " + tableName
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, h_name TEXT, h_param TEXT, h_time INTEGER)");
        // db is null here, as the file or table could not be made.
        if (db == null) {
            return false;
        }
        // Checked only on opening, and the whole table goes, not just the oldest rows.
        if (DatabaseUtils.queryNumEntries(db, tableName) >= MAX_ROWS) {
            db.delete(tableName, null, null);
        }
        return true;
    }
}
