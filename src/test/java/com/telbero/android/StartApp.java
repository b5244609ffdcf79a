package com.telbero.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, run on its own (README): launches the launcher activity as a phone's launcher
 * does, follows the activity that it starts, and prints which activity is up and which of its
 * containers show. -Dlarge=true gives it a large (tablet) screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static void printContainers(View view) {
        if (view.getId() != View.NO_ID) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId())
                    + (view.isShown() ? ": shows" : ": hidden"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printContainers(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void start() throws ClassNotFoundException {
        if (Boolean.getBoolean("large")) {
            RuntimeEnvironment.setQualifiers("+large");
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity startupPage = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity form = launch(shadowOf(startupPage).getNextStartedActivity());
        System.out.println(form.getClass().getSimpleName() + " is up; its containers:");
        printContainers(form.findViewById(android.R.id.content));
    }
}
