/*
 * Runtime-retained annotation on types that carries one Class value, so reflection can read it
 * while the app runs.
 */
package com.taobao.sophix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface TargetClass {

    @SuppressWarnings("rawtypes")
    Class value();

}
