package com.library.light.func.lightmessenger.ggao;

import unnamed.GroupSettings;

/**
 * Holds the settings file that every JsonFieldLoader writes its config values to.
 */
public class AppConfig {
    /**
     * One file shared by every loader, so config keys must not collide across features.
     */
    public static final GroupSettings settings = new GroupSettings("app_config");
}
