// Stand-in for ActiveAndroid's From: the table and WHERE part of a Select or Delete; the values
// are bound as parameters.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private final List<String> args = new ArrayList<>();

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    /** Several calls are joined with AND. */
    public From where(String clause, Object... values) {
        where = where == null ? clause : "(" + where + ") AND (" + clause + ")";
        for (Object v : values) {
            args.add(v instanceof Boolean ? ((Boolean) v ? "1" : "0") : String.valueOf(v));
        }
        return this;
    }

    /** The rows found; null for a Delete. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        String[] bind = args.toArray(new String[0]);
        if (delete) {
            db.delete(info.getTableName(), where, bind);
            return null;
        }
        List<T> rows = new ArrayList<>();
        String sql = "SELECT * FROM " + info.getTableName() + (where == null ? "" : " WHERE " + where);
        Cursor cursor = db.rawQuery(sql, bind);
        try {
            while (cursor.moveToNext()) {
                rows.add((T) info.load(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first row found, or null. */
    public <T extends Model> T executeSingle() {
        List<T> rows = execute();
        return rows == null || rows.isEmpty() ? null : rows.get(0);
    }
}
