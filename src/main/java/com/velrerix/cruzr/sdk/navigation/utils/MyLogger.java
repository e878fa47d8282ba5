/*
 * Writes Android log lines under one fixed tag. Each message is prefixed with the logger's label,
 * the thread name and the first stack frame outside this class and Thread, which locates the
 * caller. Long text is then split into slices of at most 4000 chars. mLog() hands out one shared
 * instance labelled MOZK. The single-argument level methods resolve the caller and pass the text
 * to printLog, which picks the Log call for the level.
 */
package com.velrerix.cruzr.sdk.navigation.utils;

import android.util.Log;

import java.util.Hashtable;

public class  MyLogger {

	/**
	 * Every line uses this one tag, so the per-instance label appears only inside the message
	 * text.
	 */
	public static final String tag ="NavigationApi";
    private static final boolean logFlag = true;

    private static final int logLevel = 2;

	private static Hashtable<String, MyLogger> sLoggerTable = new Hashtable<String, MyLogger>();

    private String mClassName;

    /**
     * Counted in chars, because printLog slices with substring.
     */
    private final int MAX_LENGTH = 4000; //logcat最多显示4000字节的string约等于显示4k代码

    private static final String MOZK = "@mozk@";
    private static MyLogger mlog;

    private MyLogger(String className) {
        mClassName = className;
    }

    private static MyLogger getLogger(String className) {
        MyLogger classLogger = sLoggerTable.get(className);
        if (classLogger == null) {
            classLogger = new MyLogger(className);
            sLoggerTable.put(className, classLogger);
        }

        return classLogger;
    }

    /**
     * Creates the shared instance on first use and returns that same instance afterwards.
     */
    public static MyLogger mLog() {
        if (mlog == null) {
            mlog = new MyLogger(MOZK);
        }
        return mlog;
    }

    /**
     * Walks the current stack from the top and skips native frames, frames of Thread (where
     * getStackTrace itself runs) and frames of this class (this method and the level methods). The
     * first remaining frame is therefore the code that called the logger. It returns null if every
     * frame is skipped.
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return mClassName + "[ " + Thread.currentThread().getName() + ": " + st.getFileName() + ":" + st.getClassName() + ":" + st.getMethodName() + ":" + st.getLineNumber() +  " ]";
        }

        return null;
    }

    /**
     * A null message prints as "null" when a caller frame is found. When no frame is found,
     * str.toString() throws NullPointerException instead.
     */
    public void i(Object str) {
        String name = getFunctionName();
        if (name != null) {
            printLog(Log.INFO, name + " - " + str);
        } else {
            printLog(Log.INFO, str.toString());
        }
    }

    public void d(Object str) {
        String name = getFunctionName();
        if (name != null) {
            printLog(Log.DEBUG, name + " - " + str);
        } else {
            printLog(Log.DEBUG, str.toString());
        }
    }

    public void v(Object str) {
        String name = getFunctionName();
        if (name != null) {
            printLog(Log.VERBOSE, name + " - " + str);
        } else {
            printLog(Log.VERBOSE, str.toString());
        }
    }

    public void w(Object str) {
        String name = getFunctionName();
        if (name != null) {
            printLog(Log.WARN, name + " - " + str);
        } else {
            printLog(Log.WARN, str.toString());
        }
    }

    public void e(Object str) {
        String name = getFunctionName();
        if (name != null) {
            printLog(Log.ERROR, name + " - " + str);
        } else {
            printLog(Log.ERROR, str.toString());
        }
    }

    /**
     * Skips caller lookup and slicing and logs the fixed text "error" with the exception's stack
     * trace.
     */
    public void e(Exception ex){
        Log.e(tag, "error", ex);
    }

    /**
     * If no caller frame is found, line is null and appears as "null" in the text. This overload
     * is not split into slices.
     */
    public void e(String log, Throwable  tr){
        String line = getFunctionName();
        Log.e(tag, "{Thread:" + Thread.currentThread().getName() + "}"
                + "[" + mClassName + line + ":] "+log+"\n", tr);
    }

    /**
     * Trims the whole text, then logs consecutive 4000-char slices, trimming each slice again. For
     * example, 9000 chars give slices 0–4000, 4000–8000 and 8000–9000, so three calls. Text that
     * is empty after trimming produces no output.
     */
    public void printLog(int level,String logText) {
        logText = logText.trim();
        int index = 0;
        while (index < logText.length()) {
            String sub;
            if (logText.length() <= index + MAX_LENGTH) {
                sub = logText.substring(index);
            } else {
                sub = logText.substring(index, index + MAX_LENGTH);
            }
            index += MAX_LENGTH;

            // An unrecognised level falls through to error output.
            switch (level) {
                case Log.VERBOSE:
                    Log.v(tag, sub.trim());
                    break;
                case Log.DEBUG:
                    Log.d(tag, sub.trim());
                    break;
                case Log.INFO:
                    Log.i(tag, sub.trim());
                    break;
                case Log.WARN:
                    Log.w(tag, sub.trim());
                    break;
                case Log.ERROR:
                    Log.e(tag, sub.trim());
                    break;
                default:
                    Log.e(tag, sub.trim());
                    break;
            }
        }
    }
}
