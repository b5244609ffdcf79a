/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the error
 * logger, one for the process, keeping where and from which level errors are uploaded.
 */
package com.telbero.android.lib.controller;

import android.content.Context;

public class ErrorLogger {

    private static ErrorLogger instance;

    private String uploadUrl;
    private int logLevel;

    public static synchronized ErrorLogger getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorLogger();
        }
        return instance;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
