/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the crash
 * reporter, one for the process. The crash server can't be had here, so each crash is logged with
 * its upload URL, then passed on to the handler that was the default before.
 */
package com.telbero.android.lib.controller;

import android.content.Context;
import android.util.Log;

public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static CrashReporter instance;

    private Thread.UncaughtExceptionHandler previousHandler;
    private String uploadUrl;

    public static synchronized CrashReporter getInstance(Context context) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        // crashes are passed on to the handler that is the default when the reporter is asked for
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != instance) {
            instance.previousHandler = current;
        }
        return instance;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashReporter", "crash in thread " + thread.getName() + ", for " + uploadUrl, throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
