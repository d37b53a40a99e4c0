/*
 * Installs a process-wide handler for uncaught exceptions. It logs the error, appends a
 * timestamped stack trace to crash.log in the app's files directory, then passes the exception to
 * the handler that was installed before it, so the normal crash behaviour still follows.
 */
package com.quanomex.coconut.function;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 崩溃处理：把未捕获的异常写入应用私有目录下的 crash.log，再交给系统默认的处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private final Application mApplication;
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler(Application application) {
        mApplication = application;
        // The previous handler is captured before the replacement is installed, so the chain
        // continues to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static void register(Application application) {
        // Skipping when already installed keeps register idempotent; otherwise the new handler
        // would wrap the old CrashHandler and each crash would be written twice.
        if (Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler) return;
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(application));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "uncaughtException in " + thread.getName(), throwable);
        // Append mode keeps earlier crashes in the file; try-with-resources closes the writer even
        // if printing fails.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mApplication.getFilesDir(), "crash.log"), true))) {
            writer.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()) + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            // A write failure is only logged, so the default handler below still runs.
            Log.e(TAG, "write crash.log failed", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
