/*
 * Keeps a per-user keyword history in a SQLite table; every query and delete is filtered by the
 * username given to the constructor. Order comes from the autoincrement id. addRecords deletes any
 * equal keyword before inserting, so a repeated keyword moves to the newest position, and
 * getRecordsByNumber reads ids in descending order. Each call that changes data ends with
 * notifyChanged, which informs the single registered listener, if there is one. The database is
 * opened writable in the constructor and stays open until closeDatabase.
 */
package com.dordenor.crccdms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史，按用户保存在 SQLite 中
 */
public class RecordsDao {
    private static final String TABLE = "records";
    private final SQLiteDatabase db;
    private final String username;
    /**
     * A single listener slot; setting a new listener replaces the old one.
     */
    private NotifyDataChanged notifyDataChanged;

    public RecordsDao(Context context, String username) {
        this.username = username;
        // getWritableDatabase creates records.db on first use, which runs the helper's onCreate.
        db = new RecordSQLiteOpenHelper(context).getWritableDatabase();
    }

    /**
     * 添加一条记录，已有的同名记录移到最前
     */
    public void addRecords(String record) {
        // With history [a, b], where b is newest, addRecords(a) gives [b, a]: the old a row is
        // deleted and a new a row with a higher id is inserted.
        db.delete(TABLE, "username = ? and keyword = ?", new String[]{username, record});
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("keyword", record);
        db.insert(TABLE, null, values);
        notifyChanged();
    }

    /**
     * 最新的 length 条记录
     */
    public List<String> getRecordsByNumber(int length) {
        List<String> records = new ArrayList<>();
        // length becomes the SQL LIMIT, so getRecordsByNumber(5) returns at most the five highest
        // ids, newest first.
        try (Cursor cursor = db.query(TABLE, new String[]{"keyword"}, "username = ?", new String[]{username},
                null, null, "id desc", String.valueOf(length))) {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        }
        return records;
    }

    public void deleteRecord(String record) {
        db.delete(TABLE, "username = ? and keyword = ?", new String[]{username, record});
        notifyChanged();
    }

    public void deleteUsernameAllRecords() {
        db.delete(TABLE, "username = ?", new String[]{username});
        notifyChanged();
    }

    public void closeDatabase() {
        db.close();
    }

    public void setNotifyDataChanged(NotifyDataChanged notifyDataChanged) {
        this.notifyDataChanged = notifyDataChanged;
    }

    public void removeNotifyDataChanged() {
        notifyDataChanged = null;
    }

    private void notifyChanged() {
        if (notifyDataChanged != null) {
            notifyDataChanged.notifyDataChanged();
        }
    }

    public interface NotifyDataChanged {
        void notifyDataChanged();
    }

    private static class RecordSQLiteOpenHelper extends SQLiteOpenHelper {

        RecordSQLiteOpenHelper(Context context) {
            // Version 1 with an empty onUpgrade: the table is built only by onCreate, for a fresh
            // database.
            super(context, "records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table records(id integer primary key autoincrement, username varchar(200), keyword varchar(200))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
