/*
 * Reads and writes the dreams table of dreams.db, turning rows into DreamsBean objects for the
 * list screens and storing each row's favorite flag. Each public method gets a handle from
 * getWritableDatabase, queries every name in tables, and closes the database before returning, so
 * the next call opens it again. The number shown to the user is a counter that starts at 1 for
 * each call, not a stored column. Cursor columns are read by position in the createTableSql order:
 * 0 _id, 1 type_id, 3 question, 4 answer, 5 is_favorite; index_in_type is not read.
 */
package com.ixtenia.dreams.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtenia.dreams.bean.DreamsBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class DreamsDbHelper extends BaseDbHelper {
    public static String ENCODING = "UTF-8";

    /**
     * Favorites, search and setFavorite loop over these names, so every table listed here needs
     * the dreams column layout.
     */
    String[] tables = { "dreams" };

    public DreamsDbHelper(Context context) {
        super(context, "dreams.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql("dreams"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList getFavorites() {
        ArrayList datas = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cs = null;
        int indexCounter = 1;
        for (int i = 0; i < tables.length; i++) {
            // Only rows whose is_favorite equals exactly 1 are returned here.
            cs = db.query(true, tables[i], null, "is_favorite=1", // selection
                    null, // selectionArgs
                    null, // groupBy
                    null, // having
                    null, // orderBy
                    null);

            if (cs != null && cs.getCount() > 0)
                cs.moveToFirst();

            cs.moveToFirst();
            while (!cs.isAfterLast()) {

                DreamsBean dreamsBean = new DreamsBean();
                dreamsBean.setId(cs.getInt(0));
                dreamsBean.setTypeId(cs.getString(1));
                // The index is the running position across all tables, so the third match becomes
                // "3".
                dreamsBean.setIndex("" + (indexCounter++));
                dreamsBean.setQuestion(cs.getString(3));
                dreamsBean.setAnswer(cs.getString(4));
                dreamsBean.setFavorite(cs.getInt(5));
                datas.add(dreamsBean);
                cs.moveToNext();
            }
        }
        cs.close();
        db.close();
        return datas;
    }

    public ArrayList searchQuestions(String keyword) {
        ArrayList datas = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        int indexCounter = 1;
        Cursor cs = null;

        try {
            // The keyword's bytes in the platform default charset are decoded again as UTF-8. If
            // that encoding is reported unsupported, the keyword becomes null.
            keyword = new String(keyword.getBytes(), ENCODING);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
            keyword = null;
        }

        for (int i = 0; i < tables.length; i++) {
            // The keyword is bound as an argument inside % wildcards, so the keyword "sea" matches
            // any question that contains "sea" anywhere.
            cs = db.query(true, tables[i], null, "question like ?", new String[] { "%" + keyword + "%" }, null, null, null, null);

            if (cs != null && cs.getCount() > 0)
                cs.moveToFirst();
            cs.moveToFirst();
            while (!cs.isAfterLast()) {

                DreamsBean dreamsBean = new DreamsBean();
                dreamsBean.setId(cs.getInt(0));
                dreamsBean.setTypeId(cs.getString(1));
                dreamsBean.setIndex("" + (indexCounter++));
                dreamsBean.setQuestion(cs.getString(3));
                dreamsBean.setAnswer(cs.getString(4));
                dreamsBean.setFavorite(cs.getInt(5));
                datas.add(dreamsBean);
                cs.moveToNext();
            }
        }
        cs.close();
        db.close();
        return datas;
    }

    public ArrayList getQuestionsByType(int typeID) {

        ArrayList datas = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        // SQLite identifiers ignore case, so TYPE_ID refers to the type_id column, which holds
        // text compared against the integer typeID.
        final String query = "select * from dreams where TYPE_ID = " + typeID;
        Cursor cs = db.rawQuery(query, null);

        if (cs != null && cs.getCount() > 0)
            cs.moveToFirst();
        cs.moveToFirst();
        int indexCounter = 1;
        while (!cs.isAfterLast()) {
            DreamsBean dreamsBean = new DreamsBean();
            dreamsBean.setId(cs.getInt(0));
            dreamsBean.setTypeId(cs.getString(1));
            dreamsBean.setIndex("" + (indexCounter++));
            dreamsBean.setQuestion(cs.getString(3));
            dreamsBean.setAnswer(cs.getString(4));
            dreamsBean.setFavorite(cs.getInt(5));
            // Rows loaded for a type start with checked set to 0, which the favorites and search
            // lists do not set.
            dreamsBean.setChecked(0);
            datas.add(dreamsBean);
            cs.moveToNext();
        }
        cs.close();
        db.close();
        return datas;
    }

    /**
     * value is "1" or "0" as passed by the favorite listeners. The row is first looked up by _id
     * and then updated once for each matching row, so an id that has no row changes nothing.
     */
    public void setFavorite(DreamsBean dreamsBean, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("is_favorite", value);

        Cursor cs = null;
        for (int i = 0; i < tables.length; i++) {
            cs = db.query(true, tables[i], null, "_id=" + dreamsBean.getId(), null, null, null, null, null);

            if (cs != null && cs.getCount() > 0)
                cs.moveToFirst();
            cs.moveToFirst();
            while (!cs.isAfterLast()) {
                // Here the id is bound as an argument, while the lookup above writes it straight
                // into the selection text.
                db.update(tables[i], values, "_id=?", new String[] { "" + dreamsBean.getId() });
                cs.moveToNext();
            }
        }
        cs.close();
        db.close();
    }

    /**
     * The column order here is the order that the query methods rely on when they read cursor
     * columns by index, so adding or moving a column shifts those reads.
     */
    private String createTableSql(String tableName) {
        return "CREATE TABLE " + tableName + " (_id INTEGER primary key autoincrement,  type_id text," + "  index_in_type text," + "  question text," + "  answer text,"
                + "  is_favorite int, is_checked int)";
    }
}
