/*
 * Stand-in for the maker's library com.telbero.android.lib, which no registry serves: marks an
 * activity whose lifecycle an ActivityLifecycleHandler follows.
 */
package com.telbero.android.lib.controller.lifecycle;

public interface LifecycleActivity {
}
