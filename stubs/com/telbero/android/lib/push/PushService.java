/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: marks the
 * app's push-message service.
 */
package com.telbero.android.lib.push;

public interface PushService {
}
