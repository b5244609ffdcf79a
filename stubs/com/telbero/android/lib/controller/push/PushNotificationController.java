/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: opens a push
 * notification in the activity's push overlay. There is no message server here, so the overlay
 * shows the notification's id.
 */
package com.telbero.android.lib.controller.push;

import android.view.View;
import android.widget.TextView;

import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

public class PushNotificationController {

    private SGActivityAbstract activity;

    public void setActivity(SGActivityAbstract activity) {
        this.activity = activity;
    }

    public void openNotification(String notificationId) {
        SGInterjectionOverlay overlay = activity.getPushOverlayContainer();
        TextView view = new TextView(activity);
        view.setText(notificationId);
        overlay.removeAllViews();
        overlay.addView(view);
        overlay.setVisibility(View.VISIBLE);
    }
}
