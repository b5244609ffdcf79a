/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the activity
 * that shows an SGServerConfigDialog hears of its outcome here.
 */
package com.telbero.android.lib.view.custom.dialog;

public interface SGServerConfigDialogListener {

    void onServerConfigConfirmed(SGServerConfigDialog dialog);

    void onServerConfigCancelled(SGServerConfigDialog dialog);
}
