package com.telbero.android.app;

import android.app.Application;

/**
 * The app's process: hands the application context to the ControllerFactory when it starts.
 */
public class SGApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ControllerFactory.init(this);
    }
}
