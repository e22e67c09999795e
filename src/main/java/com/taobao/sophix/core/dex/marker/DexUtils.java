/*
 * Three static methods with empty bodies; calling any of them, in any order, does nothing.
 */
package com.taobao.sophix.core.dex.marker;

/**
 * 空实现的静态方法
 */

public class DexUtils {

    public static final void prepare() {}

    public static final void verify() {}

    public static final void commit() {}

}
