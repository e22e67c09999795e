/*
 * Static wrapper over the Logger library. init stores a tag and keeps the Settings object that
 * Logger.init returns. The log methods pass a message or collection straight to Logger's static
 * calls. disableLogging and enableFullLogging change the level on those stored Settings.
 */
package com.garvetia.bqr.log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Printer;
import com.orhanobut.logger.Settings;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  日志记录工具类
 *
 */
public class LogUtils {

    /**
     * Replaced by init's tag; no shown method reads it.
     */
    private static String tag = "default";
    /**
     * Null until init runs; both level methods dereference it.
     */
    private static Settings logger;

    /**
     * 初始化日志配置
     *
     * @param tag           日志标签
     * @param methodCount   显示方法数
     * @param showThreadInfo 是否显示线程信息
     * @param methodOffset  方法偏移量
     */
    public static void init(String tag, int methodCount, boolean showThreadInfo, int methodOffset) {
        LogUtils.tag = tag;
        if (showThreadInfo) {
            logger = Logger.init(tag)
                    .methodCount(methodCount)
                    .methodOffset(methodOffset);
        } else {
            // Differs from the branch above only by the extra hideThreadInfo() call; methodCount and
            // methodOffset are applied either way.
            logger = Logger.init(tag)
                    .hideThreadInfo()
                    .methodCount(methodCount)
                    .methodOffset(methodOffset);
        }
    }

    public static void logDebug(String message) {
        Logger.d(message);
    }

    public static void logError(Exception throwable, String message) {
        Logger.e(throwable, message);
    }

    public static void logInfo(String message) {
        Logger.e(message);
    }

    public static void logWarn(String message) {
        Logger.i(message);
    }

    public static void logVerbose(String message) {
        Logger.v(message);
    }

    public static void logTrace(String message) {
        Logger.w(message);
    }

    public static void logWtf(String message) {
        Logger.xml(message);
    }

    /**
     * 打印Json数据
     *
     * @param json Json字符串
     */
    public static void logJson(String json) {
        Logger.json(json);
    }

    /**
     * 打印列表数据
     */
    public static void logList(List<?> list) {
        Logger.d(list);
    }

    /**
     * 打印Map数据
     */
    public static void logMap(Map<?, ?> map) {
        Logger.d(map);
    }

    /**
     * 打印Set数据
     */
    public static void logSet(Set<?> set) {
        Logger.d(set);
    }

    /**
     * 禁用日志
     */
    public static void disableLogging() {
        // Throws NullPointerException if init has not been called, since logger is still null.
        logger.logLevel(LogLevel.NONE);
    }

    /**
     * 启用详细日志
     */
    public static void enableFullLogging() {
        // Needs init first for the same reason as disableLogging.
        logger.logLevel(LogLevel.FULL);
    }

    /**
     * 获取指定标签的日志打印器
     */
    public static Printer getPrinter(String tag) {
        // Uses the given tag rather than the one stored by init.
        return Logger.t(tag);
    }

}
