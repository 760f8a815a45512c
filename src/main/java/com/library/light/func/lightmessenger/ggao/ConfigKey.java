package com.library.light.func.lightmessenger.ggao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The config and statistics name of an int constant, read by ConstantNames.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigKey {
    /**
     * Used both in config and in statistics, so renaming it splits the data.
     */
    String value();
}
