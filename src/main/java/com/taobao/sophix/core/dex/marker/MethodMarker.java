/*
 * Marker annotation for methods with no elements, kept at runtime so reflection can detect its
 * presence.
 */
package com.taobao.sophix.core.dex.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodMarker {}
