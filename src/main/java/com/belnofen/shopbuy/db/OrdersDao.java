/*
 * Reads and writes the cart rows of the orders table through one database handle taken from
 * DBHelper. insertOrder first asks getExistOrderCount for the stored participate count. It then
 * either inserts a new row or calls updateOrderCountAndPrice on the existing one. Deletes report
 * whether any row went away, and getAllOrders turns every row back into an OrderBean.
 */
package com.belnofen.shopbuy.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belnofen.shopbuy.bean.OrderBean;
import com.belnofen.shopbuy.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public class OrdersDao {

    /**
     * Taken once in the constructor and used for reads and writes alike.
     */
    private SQLiteDatabase mDb;

    public static final String TABLE_NAME = "orders";
    public static final String FIELD_ID = "goodsId";
    public static final String FIELD_TOTAL = "total";
    public static final String FIELD_REMAIN = "remain";
    public static final String FIELD_PARTICIPATE = "participate";
    public static final String FIELD_URL = "img_url";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_PRICE = "buy_price";

    private static OrdersDao sInstance;

    /**
     * Lazily builds one shared instance; the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    public static OrdersDao getInstance(){
        if(sInstance == null) {
            synchronized(OrdersDao.class) {
                if(sInstance == null) {
                    sInstance = new OrdersDao();
                }
            }
        }
        return sInstance;
    }

    public OrdersDao() {
        mDb = DBHelper.getInstance().getReadableDatabase();
    }

    /**
     * Walks the cursor row by row, filling a new bean for each row by column name; an empty table
     * yields an empty list.
     */
    public List<OrderBean> getAllOrders () {
        List<OrderBean> orders = new ArrayList<>();
        String sql = "select * from " + TABLE_NAME;
        Cursor cursor = mDb.rawQuery(sql, null);
        OrderBean order;
        while(cursor.moveToNext()) {
            order = new OrderBean();
            order.setGoodsTitle(cursor.getString(cursor.getColumnIndex(FIELD_TITLE)));
            order.setGoodsUrl(cursor.getString(cursor.getColumnIndex(FIELD_URL)));
            order.setGoodsId(cursor.getString(cursor.getColumnIndex(FIELD_ID)));
            order.setRemainCount(cursor.getInt(cursor.getColumnIndex(FIELD_REMAIN)));
            order.setTotalCount(cursor.getInt(cursor.getColumnIndex(FIELD_TOTAL)));
            order.setParticipateCount(cursor.getInt(cursor.getColumnIndex(FIELD_PARTICIPATE)));
            order.setBuyPrice(cursor.getDouble(cursor.getColumnIndex(FIELD_PRICE)));
            orders.add(order);
        }

        cursor.close();
        return orders;
    }

    /**
     * Returns 1 after a new row is inserted, 0 after an existing row is updated, and -1 for a null
     * bean or when the write fails.
     */
    public int insertOrder(OrderBean bean){
        int res = -1;
        if(bean != null) {
            int count = getExistOrderCount(bean.getGoodsId());
            // A result of -1 (no row) or a stored count of 0 falls through to the insert branch.
            if(count > 0) {
                //已存在
                double price = DoubleUtils.mul(count + 1, 1.0);
                // For a stored count of 2, the row gets count 3 and the price DoubleUtils.mul(3,
                // 1.0) computed just above; the bean's own price and counts are not used on this
                // path.
                if(updateOrderCountAndPrice(bean.getGoodsId(), count + 1, price)){
                    res = 0;
                }
            } else {
                //不存在
                ContentValues values = new ContentValues();
                values.put(FIELD_ID, bean.getGoodsId());
                values.put(FIELD_PARTICIPATE, bean.getParticipateCount());
                values.put(FIELD_PRICE, bean.getBuyPrice());
                values.put(FIELD_REMAIN, bean.getRemainCount());
                values.put(FIELD_TOTAL, bean.getTotalCount());
                values.put(FIELD_TITLE, bean.getGoodsTitle());
                values.put(FIELD_URL, bean.getGoodsUrl());
                long rowId = mDb.insert(TABLE_NAME, null, values);
                if(rowId >= 0) {
                    res = 1;
                }
            }
        }
        return res;
    }

    public boolean deleteOrder(String goodsId) {
        int deleteRow = mDb.delete(TABLE_NAME, FIELD_ID + "=?", new String[]{goodsId});
        return deleteRow > 0;
    }

    /**
     * Returns false when the table was already empty, since no row was deleted.
     */
    public boolean deleteAllOrder() {
        int delRow = mDb.delete(TABLE_NAME, null, null);
        return delRow > 0;
    }

    public boolean updateOrderCountAndPrice(String goodsId, int buyCount, double price) {
        ContentValues values = new ContentValues();
        values.put(FIELD_PARTICIPATE, buyCount);
        values.put(FIELD_PRICE, price);

        int updatedRows = mDb.update(TABLE_NAME, values, FIELD_ID + "=?", new String[]{goodsId});
        // 0 updated rows (no match) also counts as success here.
        return updatedRows >= 0;
    }

    /**
     * Returns the participate value of the first row matching goodsId, or -1 when no row matches.
     */
    public int getExistOrderCount(String goodsId) {
        int count = -1;
        String sql = "select " + FIELD_PARTICIPATE + " from " + TABLE_NAME + " where " + FIELD_ID + " = ?";
        Cursor cursor = mDb.rawQuery(sql, new String[]{goodsId});
        if(cursor != null && cursor.moveToNext()) {
            count = cursor.getInt(cursor.getColumnIndex(FIELD_PARTICIPATE));
        }
        if(cursor != null) {
            cursor.close();
        }

        return count;
    }
}
