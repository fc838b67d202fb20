package com.valberex.talking.itscartoon.ltd.Adapters;

import android.app.Application;

/**
 * The app's Application. Keeps the running instance for getmInstance().
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized MyApplication getmInstance() {
        return mInstance;
    }
}
