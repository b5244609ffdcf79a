package com.telbero.android.controller.provider;

/**
 * Names the app's content provider authority, which the library is initialized with.
 */
public class SGClientContentProvider {

    private static final String AUTHORITY = "com.telbero.android.app10467.provider";

    /**
     * @return the app's authority string
     */
    public static String getAuthority() {
        return AUTHORITY;
    }
}
