/*
 * Stores channel history and favourites in a SQLite database that SQLiteAssetHelper opens from a
 * database named tivi shipped with the app. History and favourites share the same five text
 * columns, so each has a matching set of methods. These are a cursor query that selects a constant
 * 0 as _id, a list builder that copies rows into objTivi, insert, delete by channelId and an
 * existence check. Query methods return cursors already moved to the first row, and the caller
 * must close them; the list and check methods close their own cursors. A separate group reads an
 * Events table and writes score columns.
 */
package com.syvitro.tvcapviet.databasedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class MyDatabase extends SQLiteAssetHelper {

    private static final String DATABASE_NAME = "tivi";
    /**
     * DATABASE_TABLE holds the same name as DATABASE_TABLE_HISTORY, so updateScore1, deleteScore1
     * and insertData act on tbl_history.
     */
    private static final String DATABASE_TABLE = "tbl_history";
    private static final String DATABASE_TABLE_FAVOURITE = "tbl_favourite";
    private static final String DATABASE_TABLE_HISTORY = "tbl_history";

    private static final String KEY_channelId = "channelId";
    private static final String KEY_channelName = "channelName";
    private static final String KEY_description = "description";
    private static final String KEY_thumbnail = "thumbnail";
    private static final String KEY_urls = "urls";

    private static final int DATABASE_VERSION = 1;

    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Cursor getEuro() {
        // get database
        SQLiteDatabase db = getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        // The constant 0 aliased as _id gives the cursor the _id column that Android's
        // CursorAdapter needs. Group is backquoted because GROUP is an SQL keyword.
        String sqlSelect[] = { "0 _id", "id", "Date", "Competitor1", "score1", "score2", "`Group`"};
        String sqlTables = "Events";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, null);
        // The result of moveToFirst is ignored, so on an empty table the returned cursor points at
        // no row and callers must check it themselves.
        c.moveToFirst();
        return c;
    }

    public void updateScore1(long id, String Score1, String Score2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cvUpdate = new ContentValues();
        cvUpdate.put("score1", Score1);
        cvUpdate.put("score2", Score2);
        // Because id is a long, concatenating it leaves only a number in the where clause; every
        // row whose id equals it is updated.
        db.update(DATABASE_TABLE, cvUpdate, "id=" + id, null);
    }

    public void deleteScore1(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE, "id=" + id, null);
    }

    /**
     * Only score1 and score2 are set, so every other column of the new row takes its default
     * value.
     */
    public long insertData(long id, String Score1, String Score2) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cvInsert = new ContentValues();
        cvInsert.put("score1", Score1);
        cvInsert.put("score2", Score2);
        // SQLiteDatabase.insert returns the new row ID, or -1 if the insert fails.
        long res = db.insert(DATABASE_TABLE, null, cvInsert);
        return res;
    }

    public Cursor getAllHistory() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sqlSelect[] = { "0 _id", KEY_channelId, KEY_channelName, KEY_description, KEY_thumbnail, KEY_urls};
        String sqlTables = DATABASE_TABLE_HISTORY;
        // Newest row first: _id is the constant 0, rowid grows with each insert.
        String sortOrder = "rowid desc";
        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, sortOrder);
        c.moveToFirst();
        return c;
    }
    /**
     * Builds objTivi objects newest first from getAllHistory. It returns null rather than an empty
     * list when the table has no rows, so callers must test for null. Column indexes start at 1
     * because index 0 is the constant _id; for example, index 2 is channelName.
     */
    public ArrayList<objTivi> getListHistory() {
        ArrayList<objTivi> listHistory = new ArrayList<>();
        Cursor mCursor = getAllHistory();
        if (mCursor.moveToFirst()) {
            do {
                objTivi obj = new objTivi();
                obj.channelId = mCursor.getString(1);
                obj.channelName = mCursor.getString(2);
                obj.description = mCursor.getString(3);
                obj.thumbnail = mCursor.getString(4);
                obj.urls = mCursor.getString(5);
                listHistory.add(obj);
                if (mCursor.isAfterLast()) {
                    mCursor.close();
                }
            } while (mCursor.moveToNext());
            // Closes the cursor once moveToNext has returned false after the last row.
            mCursor.close();
        } else {
            mCursor.close();
            listHistory =null;
        }
        return listHistory;
    }
    public long insertHistory(objTivi obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cvInsert = new ContentValues();
        cvInsert.put(KEY_channelId, obj.channelId);
        cvInsert.put(KEY_channelName, obj.channelName);
        cvInsert.put(KEY_description, obj.description);
        cvInsert.put(KEY_thumbnail, obj.thumbnail);
        cvInsert.put(KEY_urls, obj.urls);

        // No duplicate check is made, so rows with the same channelId can build up unless the
        // caller first tests checkAHistory.
        long res = db.insert(DATABASE_TABLE_HISTORY, null, cvInsert);
        return res;
    }
    public void deleteHistory(objTivi obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes every history row with this channelId. String.valueOf turns a null channelId
        // into the text "null", which then matches only rows that hold that text.
        db.delete(DATABASE_TABLE_HISTORY, KEY_channelId + "=?", new String[]{String.valueOf(obj.channelId)});
    }

    /**
     * Looks up history rows for one channelId, bound as a ? argument so the value is never parsed
     * as SQL.
     */
    public Cursor getAHistory(objTivi obj) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect[] = {"0 _id", KEY_channelId, KEY_channelName, KEY_description, KEY_thumbnail, KEY_urls};
        String sqlTables = DATABASE_TABLE_HISTORY;
        String whereorlike = KEY_channelId + " = ?";
        String sortOrder = KEY_channelId + " asc";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, whereorlike, new String[]{String.valueOf(obj.channelId)}, null, null, sortOrder);
        c.moveToFirst();
        return c;
    }
    /**
     * True when at least one history row has the object's channelId; the other fields are not
     * compared.
     */
    public boolean checkAHistory(objTivi obj) {
        boolean check = false;
        Cursor mCursor = getAHistory(obj);
        if (mCursor.moveToFirst()) {
            check = true;
        }
        mCursor.close();
        return check;
    }

    public Cursor getAllFavourite() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        String sqlSelect[] = { "0 _id", KEY_channelId, KEY_channelName, KEY_description, KEY_thumbnail, KEY_urls};
        String sqlTables = DATABASE_TABLE_FAVOURITE;
        // Newest row first: _id is the constant 0, rowid grows with each insert.
        String sortOrder = "rowid desc";
        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, null, null, null, null, sortOrder);
        c.moveToFirst();
        return c;
    }
    /**
     * Copies rows the same way as getListHistory, but from tbl_favourite, and also returns null
     * for an empty table; the local list keeps the history name.
     */
    public ArrayList<objTivi> getListFavourite() {
        ArrayList<objTivi> listHistory = new ArrayList<>();
        Cursor mCursor = getAllFavourite();
        if (mCursor.moveToFirst()) {
            do {
                objTivi obj = new objTivi();
                obj.channelId = mCursor.getString(1);
                obj.channelName = mCursor.getString(2);
                obj.description = mCursor.getString(3);
                obj.thumbnail = mCursor.getString(4);
                obj.urls = mCursor.getString(5);
                listHistory.add(obj);
                if (mCursor.isAfterLast()) {
                    mCursor.close();
                }
            } while (mCursor.moveToNext());
            mCursor.close();
        } else {
            mCursor.close();
            listHistory =null;
        }
        return listHistory;
    }
    public long insertFavourite(objTivi obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cvInsert = new ContentValues();
        cvInsert.put(KEY_channelId, obj.channelId);
        cvInsert.put(KEY_channelName, obj.channelName);
        cvInsert.put(KEY_description, obj.description);
        cvInsert.put(KEY_thumbnail, obj.thumbnail);
        cvInsert.put(KEY_urls, obj.urls);

        // Like insertHistory, this accepts duplicate channelIds and returns -1 on failure.
        long res = db.insert(DATABASE_TABLE_FAVOURITE, null, cvInsert);
        return res;
    }
    public void deleteFavourite(objTivi obj) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(DATABASE_TABLE_FAVOURITE, KEY_channelId + "=?", new String[]{String.valueOf(obj.channelId)});
    }
    public Cursor getAFavourite(objTivi obj) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

        String sqlSelect[] = {"0 _id", KEY_channelId, KEY_channelName, KEY_description, KEY_thumbnail, KEY_urls};
        String sqlTables = DATABASE_TABLE_FAVOURITE;
        String whereorlike = KEY_channelId + " = ?";
        String sortOrder = KEY_channelId + " asc";

        qb.setTables(sqlTables);
        Cursor c = qb.query(db, sqlSelect, whereorlike, new String[]{String.valueOf(obj.channelId)}, null, null, sortOrder);
        c.moveToFirst();
        return c;
    }
    /**
     * Reports whether the favourite table holds this channelId; calling it before insertFavourite
     * keeps one row per channel.
     */
    public boolean checkAFavourite(objTivi obj) {
        boolean check = false;
        Cursor mCursor = getAFavourite(obj);
        if (mCursor.moveToFirst()) {
            check = true;
        }
        mCursor.close();
        return check;
    }
}
