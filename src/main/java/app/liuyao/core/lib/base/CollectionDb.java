/*
 * Wraps one table of the SQLite file mds_collection.sqlite. The constructor opens the file and
 * creates the table when it is missing; insert, delete and updateQuestion then act on that table.
 * HistoryDb also uses openDatabase for its own file. When opening fails db stays null, and isValid
 * returns false; the other calls would then throw NullPointerException.
 */
package app.liuyao.core.lib.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * The local collection: a SQLite file under mds_paipan/dbs/ on external storage.
 */
public class CollectionDb {
    public static final String DEFAULT_TABLE = "collection";

    public SQLiteDatabase db;
    public String table;

    public CollectionDb(Context context) {
        this(context, null);
    }

    // A null table is the default one.
    public CollectionDb(Context context, String table) {
        // Both the CREATE TABLE and every later call use this name, so objects given different
        // tables share the file but not the rows.
        this.table = table == null ? DEFAULT_TABLE : table;
        db = openDatabase("mds_collection.sqlite", "CREATE TABLE IF NOT EXISTS " + this.table
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, question_for TEXT, question_input TEXT,"
                + " question_thisgua TEXT, question_togua TEXT, question_yal_year INTEGER,"
                + " question_yal_month INTEGER, question_yal_day INTEGER, question_hour INTEGER,"
                + " question_munite INTEGER, qustion_save_time INTEGER)");
    }

    // Opens or makes the database file and its table; null when either fails.
    public static SQLiteDatabase openDatabase(String fileName, String createTable) {
        ImageSaver saver = new ImageSaver();
        SQLiteDatabase db = null;
        try {
            // The path is the saver's directory plus dbs/ and the file name, passed through
            // preparePath before opening.
            db = SQLiteDatabase.openOrCreateDatabase(saver.preparePath(saver.directory + "dbs/" + fileName), null);
            db.execSQL(createTable);
            return db;
        } catch (SQLException e) {
            Log.v("mds", "open database failed: " + fileName, e);
            // Closes a file that opened but whose CREATE TABLE failed, so a failed open leaves no
            // handle open.
            if (db != null) {
                db.close();
            }
            return null;
        }
    }

    public boolean isValid() {
        return db != null;
    }

    public long insert(ContentValues values) {
        return db.insert(table, null, values);
    }

    public int delete(int id) {
        // The id is a bound argument, and the result is the number of rows deleted: 0 when no row
        // has that id.
        return db.delete(table, "id=?", new String[]{"" + id});
    }

    public int updateQuestion(String text, int id) {
        // Only question_for is set; the result is the number of rows updated.
        ContentValues values = new ContentValues();
        values.put("question_for", text);
        return db.update(table, values, "id=?", new String[]{"" + id});
    }

    public void close() {
        if (db != null) {
            db.close();
        }
    }
}
