/*
 * A holder built with all three values at once; its fields stay public and can be changed later.
 */
package model;

import android.graphics.drawable.Drawable;

/** One launchable app of the app list: its label, package and icon. */
public class InstalledApp {
    public String label;
    public String packageName;
    public Drawable icon;

    public InstalledApp(String label, String packageName, Drawable icon) {
        this.label = label;
        this.packageName = packageName;
        this.icon = icon;
    }
}
