package com.library.light.func.lightmessenger.bean;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An installed app as listed in LightAppAddActivity, with its selection state.
 */
public class AppInfo {
    private final String packageName;
    private final String label;
    private final Drawable icon;
    /**
     * Starts unselected.
     */
    private boolean selected;

    public AppInfo(PackageManager packageManager, ApplicationInfo applicationInfo) {
        packageName = applicationInfo.packageName;
        // Label and icon are read once here. Later changes to the installed app are not seen by
        // this object.
        label = packageManager.getApplicationLabel(applicationInfo).toString();
        icon = packageManager.getApplicationIcon(applicationInfo);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
