package com.kongzue.dialog.v2;

/**
 * Stand-in for the kongzue dialog library's settings (no registry serves it): the four values
 * HomeFragment sets. No dialog of this project reads them.
 */
public class DialogSettings {
    public static boolean use_blur;
    public static int style;
    public static int tip_theme;
    public static int dialog_theme;
}
