/*
 * Keeps one app-wide order count and pushes its new value to every registered Observer whenever a
 * method changes it.
 */
package com.belnofen.shopbuy.ui.presenter;

import java.util.Observable;

public class OrdersObservable extends Observable{
    public static final OrdersObservable sInstance = new OrdersObservable();
    private int mOrdersCount;

    public static OrdersObservable getInstance() {
        return sInstance;
    }

    public void addOneOrder() {
        mOrdersCount++;
        setChanged();
        notifyObservers(mOrdersCount);
    }

    public void delOneOrder() {
        if (mOrdersCount > 0) {
            mOrdersCount--;
            setChanged();
        }
        // At zero no change is marked, so java.util.Observable's notifyObservers sends nothing and
        // no observer is called.
        notifyObservers(mOrdersCount);
    }

    public void clearOrders() {
        mOrdersCount = 0;
        setChanged();
        notifyObservers(mOrdersCount);
    }

    public void setOrderCount(int count){
        mOrdersCount = count;
        setChanged();
        notifyObservers(mOrdersCount);
    }
}
