package com.library.light.func.lightmessenger.bean;

/**
 * One app in a group: an installed package (appPkgs) or a web app (appUrl).
 */
public class GroupAppInfo {
    public String appName;
    /**
     * A drawable resource ID; it reads back as 0 when the JSON has none.
     */
    public int iconResId;
    public String appUrl;
    public String appPkgs;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    /**
     * There is no getter for the URL; readers use the public appUrl field.
     */
    public void setUrl(String url) {
        this.appUrl = url;
    }

    /**
     * Getter and setter are named for packages, while the field and JSON key stay "appPkgs".
     */
    public String getPackageName() {
        return appPkgs;
    }

    public void setPackageName(String packageName) {
        this.appPkgs = packageName;
    }
}
