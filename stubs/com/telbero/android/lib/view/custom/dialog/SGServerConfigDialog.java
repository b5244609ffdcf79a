/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the debug
 * dialog that sets the API server URL and app identifier, and whether it shows at startup.
 */
package com.telbero.android.lib.view.custom.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SGServerConfigDialog extends DialogFragment {

    // the API server URL and app identifier in use, for the process
    private static String apiServerUrl;
    private static String appIdentifier;

    public static void setApiServerUrl(Context context, String url) {
        apiServerUrl = url;
    }

    public static void setAppIdentifier(String identifier) {
        appIdentifier = identifier;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        final SGServerConfigDialogListener listener = (SGServerConfigDialogListener) getActivity();

        final EditText urlField = new EditText(getActivity());
        urlField.setId(android.R.id.text1);
        urlField.setHint("API server URL");
        urlField.setText(preferences.getString("sg_api_server_url", apiServerUrl));
        final EditText identifierField = new EditText(getActivity());
        identifierField.setId(android.R.id.text2);
        identifierField.setHint("App identifier");
        identifierField.setText(preferences.getString("sg_app_identifier", appIdentifier));
        final CheckBox showAtStartup = new CheckBox(getActivity());
        showAtStartup.setId(android.R.id.checkbox);
        showAtStartup.setText("Show at startup");
        showAtStartup.setChecked(preferences.getInt("show_server_config_dialog", 1) == 1);

        LinearLayout fields = new LinearLayout(getActivity());
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(urlField);
        fields.addView(identifierField);
        fields.addView(showAtStartup);

        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Server configuration")
                .setView(fields)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = urlField.getText().toString();
                        String identifier = identifierField.getText().toString();
                        preferences.edit()
                                .putString("sg_api_server_url", url)
                                .putString("sg_app_identifier", identifier)
                                .putInt("show_server_config_dialog", showAtStartup.isChecked() ? 1 : 0)
                                .apply();
                        setApiServerUrl(getActivity(), url);
                        setAppIdentifier(identifier);
                        listener.onServerConfigConfirmed(SGServerConfigDialog.this);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onServerConfigCancelled(SGServerConfigDialog.this);
                    }
                })
                .create();
    }
}
