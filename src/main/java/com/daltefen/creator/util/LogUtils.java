/*
 * Writes messages to logcat, prefixed with the calling class, line and method, and split into
 * pieces of at most 3500 characters. The public level methods pass into log, which returns at once
 * unless enabled is true. It then builds the tag, caller text and body and hands them to
 * logChunked. The caller lookup uses a fixed stack depth, so the public methods must call log
 * directly.
 */
package com.daltefen.creator.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    private static boolean enabled;
    /**
     * Fallback tag for calls that pass no tag; if it is empty too, MLog is used.
     */
    private static String tag = null;
    public static void debug(String tag, Object... msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void info(Object msg) {
        log(Log.INFO, null, msg);
    }

    public static void infoTagged(String tag,Object... msg){
        log(Log.INFO,tag,msg);
    }

    public static void warn(String tag, Object... msg) {
        log(Log.WARN, tag, msg);
    }

    public static void error(Object msg) {
        log(Log.ERROR, null, msg);
    }

    public static void errorTagged(String tag,Object... msg){
        log(Log.ERROR, tag, msg);
    }


    private static void log(int type, String tag, Object... msg) {
        if (!enabled) {
            return;
        }

        String[] result = buildLogInfo(tag, msg);
        // Replaces the tag parameter with the resolved tag, which may be the fallback.
        tag = result[0];
        String formatParams = result[1];
        String methodInfo = result[2];

        formatParams = methodInfo + "\n" + formatParams;
        logChunked(type, tag, formatParams);
    }

    private static String[] buildLogInfo(String tag, Object... msg) {
        // On Android, index 5 skips the stack-capture frames, buildLogInfo, log and the public
        // level method, and lands on the code that called debug, info, warn or error; any added
        // wrapper layer would shift it.
        final StackTraceElement traceElement = Thread.currentThread().getStackTrace()[5];
        final String className = getPrintClassName(tag, traceElement);

        final String methodName = traceElement.getMethodName();
        int lineNumber = traceElement.getLineNumber();
        // Native or unknown frames report a negative line, which is shown as 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }
        final String upperMethodName = methodName.substring(0, 1).toUpperCase()
                + methodName.substring(1);
        if (TextUtils.isEmpty(tag)) {
            if (!TextUtils.isEmpty(LogUtils.tag)) {
                tag = LogUtils.tag;
            } else {
                tag = "MLog";
            }
        }
        String formatParams = formatParams(msg);

        final String methodInfo = "[ " + "(" + className + ":" + lineNumber + ")" + "-->" + upperMethodName + " ] ";
        return new String[]{tag, formatParams, methodInfo};
    }

    private static String getPrintClassName(String tag, StackTraceElement traceElement) {
        String className = traceElement.getClassName();
        // Keeps the simple class name, and for inner or anonymous classes such as Foo$1 it cuts at
        // the first $ to get Foo.java.
        final String[] classNameInfo = className.split("\\.");
        if (classNameInfo.length > 0) {
            className = classNameInfo[classNameInfo.length - 1] + ".java";
        }

        if (className.contains("$")) {
            className = className.split("\\$")[0] + ".java";
        }
        return className;
    }

    private static String formatParams(Object... msg) {
        String formatParams = "null";
        // Two or more arguments become one numbered line each, as Param[0] = value; a single
        // argument prints as it is, and a call with no message arguments fails at msg[0].
        if (msg.length > 1) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("\n");
            for (int i = 0; i < msg.length; i++) {
                final Object param = msg[i];
                if (param == null) {
                    stringBuilder.append("Param").append("[").append(i).append("]").append(" = ")
                            .append("null").append("\n");
                } else {
                    stringBuilder.append("Param").append("[").append(i).append("]").append(" = ")
                            .append(param.toString()).append("\n");
                }
            }
            formatParams = stringBuilder.toString();
        } else {
            Object param = msg[0];
            formatParams = param == null ? "null" : param.toString();
        }
        return formatParams;
    }

    public static void logChunked(int type, String tag, String msg) {
        int strLength = msg.length();
        // An 8000-character message prints as 0-3500, 3500-7000 and 7000-8000; an exact multiple
        // such as 7000 ends with an empty final piece.
        int chunkCount = strLength / 3500;
        if (chunkCount > 0) {
            int i;
            for (i = 0; i < chunkCount; i++) {
                String sub = msg.substring(i * 3500, (i + 1) * 3500);
                printLog(type, tag, sub);
            }
            String sub = msg.substring(i * 3500, msg.length());
            printLog(type, tag, sub);
        } else {
            printLog(type, tag, msg);

        }
    }

    private static void printLog(int type, String tag, String msg) {
        // Levels other than the five listed, such as ASSERT, print nothing.
        switch (type) {
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.ERROR:
                Log.e(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
        }
    }

}
