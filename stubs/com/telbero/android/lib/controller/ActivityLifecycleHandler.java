/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: logs the
 * lifecycle events of the activity it was made for.
 */
package com.telbero.android.lib.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.telbero.android.lib.controller.lifecycle.LifecycleActivity;

public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private final LifecycleActivity activity;

    public ActivityLifecycleHandler(LifecycleActivity activity) {
        this.activity = activity;
    }

    private void log(Activity eventActivity, String event) {
        if (eventActivity == activity) {
            Log.i("ActivityLifecycleHandler", event + ": " + eventActivity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        log(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        log(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        log(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        log(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        log(activity, "stopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        log(activity, "saving instance state");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        log(activity, "destroyed");
    }
}
