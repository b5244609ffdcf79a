/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: the overlay that shows push messages and interjections.
 */
package com.telbero.android.lib.view.custom.layer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SGInterjectionOverlay extends FrameLayout {

    public SGInterjectionOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
