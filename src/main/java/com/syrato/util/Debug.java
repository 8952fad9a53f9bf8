/*
 * Central logging and failure helpers: requireNonNull, unreachable and assertTrue all pass
 * failures through reportException, which sends them to the pluggable logger when debugMode is on
 * and otherwise builds a text report for ErrorReporter.report. logAndThrow rethrows the original
 * throwable unchanged, while logAndWrap wraps it in a RuntimeException. Both declare a generic
 * return type so callers can write "return Debug.logAndThrow(...)" in any method. The static
 * debugMode flag starts true and, once set to false, can't be changed again.
 */
package com.syrato.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class Debug {
    private static final String TAG = "acme";

    /**
     * Boxed so that warnIfLoggingEnabled can treat null as not configured.
     */
    private static Boolean debugMode = true;
    private static Logger logger = new LogcatLogger();

    public static<T> T requireNonNull(T reference) {
        if (reference == null) {
            return logAndThrow(new NullPointerException("notnull failure"));
        }
        return reference;
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
     * assignment, not here.
     */
    public static <T> T requireNonNullCast(Object reference) {
        if (reference == null) {
            return logAndThrow(new NullPointerException("notnull failure"));
        } else {
            //noinspection unchecked
            return (T) reference;
        }
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * One-way switch: once the flag is false, every call throws, including setting false again;
     * while it is true or null, any value is accepted.
     */
    public static void setDebugMode(Boolean debugMode) {
        if (Debug.debugMode != null && !Debug.debugMode) {
            throw new UnsupportedOperationException();
        }
        Debug.debugMode = debugMode;
    }

    public static<T> T unreachable() {
        return unreachable("none");
    }

    public static<T> T unreachable(String msg) {
        return logAndWrap(new AssertionError("This code should not be reached. Info: " + msg));
    }

    /**
     * Never returns; the type parameter only lets the call stand as a return expression. The
     * exception is reported before it is wrapped.
     */
    public static<ReturnType, ExceptionType extends Throwable> ReturnType logAndWrap(ExceptionType exception, Object... messages) {
        reportException(exception, messages);
        throw new RuntimeException(exception);
    }

    public static<ReturnType, ExceptionType extends Throwable> ReturnType logAndThrow(ExceptionType exception, Object... messages) {
        reportException(exception, messages);
        // T is fixed to RuntimeException, so the compiler sees no checked exception, while the
        // erased cast lets the original throwable, checked or not, propagate as it is. The leading
        // "throw" only satisfies control-flow analysis.
        throw Debug.<RuntimeException>rethrow(exception);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * "unknown reason" goes only to the report; the AssertionError itself carries no message.
     */
    public static void assertTrue(boolean condition) {
        //noinspection ThrowableInstanceNeverThrown
        if (! condition) logAndThrow(new AssertionError(), "unknown reason");
    }

    public static void assertTrue(boolean condition, Throwable exception) {
        if (!condition) logAndThrow(new AssertionError(exception));
    }

    public static void assertTrue(boolean condition, Object... messages) {
        if (!condition) logAndThrow(new AssertionError(), messages);
    }

    public static void log(Object... messages) {
        // With debug mode off, nothing is concatenated or logged.
        if (!debugMode) return;

        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            sb.append(message);
        }
        logger.log(TAG, sb.toString());
    }

    public static void logException(Throwable exception, Object... messages) {
        if (!debugMode) return;

        StringBuilder sb = new StringBuilder();
        for (Object message : messages) {
            sb.append(message);
        }
        logger.log(TAG, sb.toString(), exception);
    }

    /**
     * Never throws, because every failure inside is swallowed, so reporting can't replace the
     * exception the caller is about to throw. Outside debug mode the text is the joined messages,
     * then the exception message, then the stack trace; for example, messages ("id=", 5) start the
     * report with "id=5" and a newline.
     */
    public static void reportException(Throwable exception, Object... messages) {
        try {
            if (debugMode) {
                logException(exception, messages);
                return;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            if (messages != null && messages.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (Object message : messages) {
                    sb.append(message);
                }
                // Messages that join to an empty string add no blank line; a null message is
                // appended as "null", so it still counts.
                if (!TextUtils.isEmpty(sb)) {
                    out.write(sb.toString().getBytes());
                    out.write("\n".getBytes());
                }
            }
            if (exception != null) {
                String message = exception.getMessage();
                if (!TextUtils.isEmpty(message)) {
                    out.write(message.getBytes());
                    out.write("\n".getBytes());
                }

                exception.printStackTrace(new PrintStream(out));
            }
            // report throws IllegalStateException before ErrorReporter.install has run, and the
            // catch below drops that as well.
            ErrorReporter.report(out.toString());
        } catch (Throwable ignored) {
        }
    }

    public static void warnIfLoggingEnabled() {
        if (debugMode == null) {
            throw new NullPointerException("Application must set Debug.DEBUG_MODE");
        }
        if (!debugMode) {
            log("WARNING: logs not disabled in non-debug mode");
        }
    }

    /**
     * Receives everything log and logException emit; LogcatLogger is the implementation used here.
     */
    public interface Logger {
        void log(String tag, String msg);
        void log(String tag, String msg, Throwable tr);
    }

    private static class LogcatLogger implements Logger {
        @Override
        public void log(String tag, String msg) {
            // Every entry goes out at debug level under the fixed TAG.
            Log.d(tag, msg);
        }

        @Override
        public void log(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }
    }
}
