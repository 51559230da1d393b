/*
 * Object cache stored in an ACache folder inside the app cache directory. get builds a new
 * instance on every call, and each instance creates the folder if it is missing. Each key maps to
 * a file named by the decimal String.hashCode of the key, so the key must be non-null.
 */
package com.belnofen.shopbuy.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个key一个文件，保存序列化的对象
 */
public class ACache {

    private File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(mDir, "" + key.hashCode())))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is cached under the key.
     */
    public Object getAsObject(String key) {
        File file = new File(mDir, "" + key.hashCode());
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            // Any read or deserialization failure also returns null, so a null result cannot
            // distinguish a missing entry from an unreadable one.
            return null;
        }
    }
}
