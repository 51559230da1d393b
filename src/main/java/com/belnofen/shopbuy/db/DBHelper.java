/*
 * Opens the local purchase.db SQLite store that holds the cart at version 1, with a single orders
 * table whose column names come from OrdersDao. One shared helper is built when the class loads,
 * and OrdersDao obtains its database through getInstance.
 */
package com.belnofen.shopbuy.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnofen.shopbuy.AppContext;

public class DBHelper extends SQLiteOpenHelper {

    static final String TAG = DBHelper.class.getSimpleName();

    private static final String DATABASE_NAME = "purchase.db";
    /**
     * goodsId, title and img_url are not null, so an insert missing any of them fails and
     * SQLiteDatabase.insert reports -1.
     */
    private static final String SQL_CREATE_TABLE_TB_ORDER = "create table if not exists "
            + OrdersDao.TABLE_NAME
            + "(_id integer primary key autoincrement,"
            + OrdersDao.FIELD_ID + " text not null,"
            + OrdersDao.FIELD_TITLE + " text not null,"
            + OrdersDao.FIELD_REMAIN + " integer,"
            + OrdersDao.FIELD_TOTAL + " integer,"
            + OrdersDao.FIELD_PARTICIPATE + " integer,"
            + OrdersDao.FIELD_URL + " text not null,"
            + OrdersDao.FIELD_PRICE + " real "
            + ")";

    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance = null;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Created from AppContext.getInstance() during DBHelper's class initialization, the first time
     * the class is used.
     */
    private static DBHelper sInstance = new DBHelper(AppContext.getInstance());

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_TB_ORDER);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The create statement uses if not exists, so an upgrade leaves an existing orders table
        // and its rows as they were.
        db.execSQL(SQL_CREATE_TABLE_TB_ORDER);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    public static DBHelper getInstance(){
        return sInstance;
    }

}
