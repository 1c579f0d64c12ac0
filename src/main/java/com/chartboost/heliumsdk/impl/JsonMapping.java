package com.chartboost.heliumsdk.impl;

import flexjson.ObjectFactory;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.TYPE, ElementType.METHOD })
public @interface JsonMapping {
    /**
     * Specify an alternate name that should be used for this field.
     */
    String name() default "";
    /**
     * Indicate which MarkerInterface to use as transformer for this element.
     */
    Class<? extends MarkerInterface> transformer() default MarkerInterface.class;

    /**
     * Indicate which ObjectFactory to use when creating instances of a particular class.
     */
    Class<? extends ObjectFactory> objectFactory() default ObjectFactory.class;

    boolean include() default true;
}
