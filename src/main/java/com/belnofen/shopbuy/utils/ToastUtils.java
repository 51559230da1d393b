/*
 * The overloads without a Context use the BaseApplication instance and show a short toast unless
 * isLong is true; the int overload resolves the string resource first. The Context overloads
 * always show a short toast, and showToastInCenter moves it to the screen centre with no offset.
 */
package com.belnofen.shopbuy.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.belnofen.shopbuy.BaseApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        showToast(msg, false);
    }

    public static void showToast(String msg, boolean isLong) {
        Toast.makeText(BaseApplication.getInstance(), msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId, boolean isLong) {
        showToast(BaseApplication.getInstance().getString(resId), isLong);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastInCenter(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
