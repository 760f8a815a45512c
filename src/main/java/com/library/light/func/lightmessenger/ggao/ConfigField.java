package com.library.light.func.lightmessenger.ggao;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static String field holding a config key; JsonFieldLoader stores that key's value as
 * the given type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ConfigField {
    /**
     * The type the value is stored as; Integer unless stated.
     */
    Class<?> type() default Integer.class;
}
