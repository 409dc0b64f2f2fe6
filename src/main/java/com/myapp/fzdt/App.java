package com.myapp.fzdt;

import android.app.Application;

/**
 * The application. instance is set in onCreate, before any screen or helper reads it.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
