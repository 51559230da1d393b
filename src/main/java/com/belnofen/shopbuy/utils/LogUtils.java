/*
 * Wraps android.util.Log so that every call is skipped while LOGGABLE is false; the one-argument
 * overloads write under DEFAULT_TAG.
 */
package com.belnofen.shopbuy.utils;

import android.util.Log;

/**
 * Log 助手类
 */
public class LogUtils {
    // 正式发布时注意把该开关设置为false
    public static boolean LOGGABLE = true;
    /**
     * Tag used by every overload that takes no tag argument.
     */
    public static final String DEFAULT_TAG = "DEFAULT_LOG";

    /**
     * Prefixing an empty string turns a null message into the text "null", so Log always receives
     * a non-null string.
     */
    public static void d(String tag, String str) {
        if (LOGGABLE)
            Log.d(tag, "" + str);
    }

    public static void d(String str) {
        if (LOGGABLE) {
            Log.d(DEFAULT_TAG, "" + str);
        }
    }

    public static void w(String tag, String str) {
        if (LOGGABLE)
            Log.w(tag, "" + str);
    }

    public static void w(String str) {
        if (LOGGABLE)
            Log.w(DEFAULT_TAG, "" + str);
    }

    public static void e(String tag, String str) {
        if (LOGGABLE)
            Log.e(tag, "" + str);
    }

    /**
     * Passes the throwable on, so Log writes its stack trace after the message.
     */
    public static void e(String tag, String msg, Throwable e) {
        if (LOGGABLE) {
            Log.e(tag, "" + msg, e);
        }
    }

    public static void e(String str) {
        if (LOGGABLE) {
            Log.e(DEFAULT_TAG, "" + str);
        }
    }

    public static void i(String tag, String str) {
        if (LOGGABLE)
            Log.i(tag, "" + str);
    }

    public static void i(String str) {
        if (LOGGABLE) {
            Log.i(DEFAULT_TAG, "" + str);
        }
    }

    public static void v(String tag, String str) {
        if (LOGGABLE)
            Log.v(tag, "" + str);
    }

    public static void v(String str) {
        if (LOGGABLE) {
            Log.v(DEFAULT_TAG, "" + str);
        }
    }
}
