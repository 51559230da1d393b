package com.belnofen.shopbuy;

/**
 * The application the manifest names.
 */
public class AppContext extends BaseApplication {

    /**
     * The cast holds only while the manifest names this class; with BaseApplication alone it
     * throws ClassCastException.
     */
    public static AppContext getInstance() {
        return (AppContext) BaseApplication.getInstance();
    }
}
