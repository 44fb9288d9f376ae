package com.nordenix;

/**
 * The element type of LauncherActivity.appItems.
 */
public class Item {
}
