/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: keeps the
 * app's product version; setting it ends the activity's start.
 */
package com.telbero.android.lib.controller.appinfo;

import android.view.View;

import com.telbero.android.lib.view.SGActivityAbstract;

public class AppInfoController {

    private SGActivityAbstract activity;
    private String productVersion;

    public void setActivity(SGActivityAbstract activity) {
        this.activity = activity;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
        activity.getSplashScreenContainer().setVisibility(View.GONE);
    }
}
