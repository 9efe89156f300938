package bczp.activity.dao;

import android.content.Context;

import bczp.activity.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * Holds the app's one ObjectBox store, opened by App at start-up and read through get().
 */
public class ObjectBox {

    private static BoxStore sBoxStore;

    public static synchronized void init(Context context) {
        if (sBoxStore == null || sBoxStore.isClosed()) {
            sBoxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        }
    }

    public static BoxStore get() {
        return sBoxStore;
    }
}
