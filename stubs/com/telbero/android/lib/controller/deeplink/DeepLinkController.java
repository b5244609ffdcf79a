/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: opens the
 * page that a deep link names in the activity's main content. There is no content server here, so
 * the page shows the link.
 */
package com.telbero.android.lib.controller.deeplink;

import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telbero.android.lib.view.SGActivityAbstract;

public class DeepLinkController {

    private SGActivityAbstract activity;

    public void setActivity(SGActivityAbstract activity) {
        this.activity = activity;
    }

    public void openDeepLink(Uri link) {
        FrameLayout content = activity.getMainContentContainer();
        TextView page = new TextView(activity);
        page.setText(link.toString());
        content.removeAllViews();
        content.addView(page);
    }
}
