/*
 * Installs itself as the process-wide default uncaught exception handler. When a thread dies, it
 * gathers app and device details, custom key/value data and stack traces into one Properties map.
 * init must run first, because it records the previous handler and the application context that
 * collectDeviceInfo and saveReport use. On a crash it reinstates the previous handler, sends the
 * exception to Crashlytics when Logger7 is disabled, and writes a report file when Logger7 is
 * enabled. It then logs the exception, sleeps three seconds and kills the process. getInstance
 * hands out the single shared instance.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import okhttp3.internal.connection.StringFog;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    private static final String APP_LABEL_KEY;
    private static final String BOARD_KEY;
    private static final String BRAND_KEY;
    private static final String BUILD_MODEL_KEY;
    private static final String CUSTOM_DATA_KEY;
    private static final String DENSITY_KEY;
    private static final String DEVICE_KEY;
    private static final String DISPLAY_KEY;
    /**
     * Subdirectory under the external cache directory where report files go.
     */
    private static String DIR_NAME;
    private static final String FILES_DIR_KEY;
    private static final String FINGERPRINT_KEY;
    private static final String FREE_STORAGE_KEY;
    private static final String HOST_KEY;
    private static final String ID_KEY;
    private static final String LOG_TAG;
    private static final String MEMORY_KEY;
    private static final String MODEL_KEY;
    private static final String OS_VERSION_KEY;
    private static final String PACKAGE_NAME_KEY;
    private static final String PACKAGE_VERSION_KEY;
    /**
     * When the properties hold this key, PROPERTY_SUFFIX is added to the report file name.
     */
    private static String PROPERTY_NAME_KEY;
    private static String PROPERTY_SUFFIX;
    private static final String PRODUCT_KEY;
    private static String REPORT_EXTENSION;
    private static final String STACK_TRACE_KEY;
    private static final String TAGS_KEY;
    private static final String TIME_KEY;
    private static final String TOTAL_STORAGE_KEY;
    private static final String TYPE_KEY;
    private static final String USER_KEY;
    private static final String VERSION_CODE_KEY;
    private static final String VERSION_NAME_KEY;
    private static CrashReporter instance;
    private Context context;
    /**
     * The handler that was the default before init; uncaughtException puts it back first thing.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Shared by collectDeviceInfo, uncaughtException and saveReport, and never cleared here, so
     * each new crash overwrites the same keys.
     */
    private Properties properties = new Properties();
    /**
     * Rendered by formatCustomData into the CUSTOM_DATA_KEY entry of each report.
     */
    private Map<String, String> customData = new HashMap();
    /**
     * Built on the first saveReport and reused for every later report.
     */
    private String reportDirectory = null;

    static {
        LOG_TAG = StringFog.decrypt("");
        DIR_NAME = StringFog.decrypt("");
        VERSION_NAME_KEY = StringFog.decrypt("");
        PACKAGE_VERSION_KEY = StringFog.decrypt("");
        PACKAGE_NAME_KEY = StringFog.decrypt("");
        FILES_DIR_KEY = StringFog.decrypt("");
        MODEL_KEY = StringFog.decrypt("");
        OS_VERSION_KEY = StringFog.decrypt("");
        BOARD_KEY = StringFog.decrypt("");
        BRAND_KEY = StringFog.decrypt("");
        DEVICE_KEY = StringFog.decrypt("");
        DISPLAY_KEY = StringFog.decrypt("");
        FINGERPRINT_KEY = StringFog.decrypt("");
        HOST_KEY = StringFog.decrypt("");
        ID_KEY = StringFog.decrypt("");
        BUILD_MODEL_KEY = StringFog.decrypt("");
        PRODUCT_KEY = StringFog.decrypt("");
        TAGS_KEY = StringFog.decrypt("");
        TIME_KEY = StringFog.decrypt("");
        TYPE_KEY = StringFog.decrypt("");
        USER_KEY = StringFog.decrypt("");
        TOTAL_STORAGE_KEY = StringFog.decrypt("");
        FREE_STORAGE_KEY = StringFog.decrypt("");
        CUSTOM_DATA_KEY = StringFog.decrypt("");
        STACK_TRACE_KEY = StringFog.decrypt("");
        DENSITY_KEY = StringFog.decrypt("");
        MEMORY_KEY = StringFog.decrypt("");
        StringFog.decrypt("");
        VERSION_CODE_KEY = StringFog.decrypt("");
        APP_LABEL_KEY = StringFog.decrypt("");
        PROPERTY_NAME_KEY = StringFog.decrypt("");
        PROPERTY_SUFFIX = StringFog.decrypt("");
        REPORT_EXTENSION = StringFog.decrypt("");
    }

    /**
     * The static synchronized method and the inner block both lock CrashReporter.class, so the
     * check and the creation run under one lock and only one instance is ever made.
     */
    public static synchronized CrashReporter getInstance() {
        CrashReporter crashReporter;
        synchronized (CrashReporter.class) {
            if (instance == null) {
                instance = new CrashReporter();
            }
            crashReporter = instance;
        }
        return crashReporter;
    }

    /**
     * Builds the path as reportDirectory, then PROPERTY_SUFFIX if set, then a separator, the
     * current millis and REPORT_EXTENSION. A report at millis 12345 therefore lands in its own
     * time-stamped file, opened for appending. Returns that path, or null on any exception.
     */
    private String saveReport() {
        try {
            Log.d(LOG_TAG, StringFog.decrypt(""));
            long currentTimeMillis = System.currentTimeMillis();
            String property = this.properties.getProperty(PROPERTY_NAME_KEY);
            if (this.reportDirectory == null) {
                // Needs the context set by init; without it this throws, and the catch turns the
                // result into null.
                this.reportDirectory = this.context.getExternalCacheDir() + File.separator + DIR_NAME + File.separator;
                File file = new File(this.reportDirectory);
                if (!file.exists()) {
                    // The result of mkdirs is ignored; if the directory still cannot be used,
                    // FileOutputStream throws and the method returns null.
                    file.mkdirs();
                }
            }
            String str = this.reportDirectory;
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append(property != null ? PROPERTY_SUFFIX : "");
            sb.append(StringFog.decrypt(""));
            sb.append(currentTimeMillis);
            sb.append(REPORT_EXTENSION);
            String sb2 = sb.toString();
            FileOutputStream fileOutputStream = new FileOutputStream(new File(sb2), true);
            Log.i(LOG_TAG, sb2);
            // Relies on uncaughtException having stored STACK_TRACE_KEY beforehand. Otherwise
            // getProperty returns null, the call throws, and the method returns null.
            this.properties.setProperty(STACK_TRACE_KEY, this.properties.getProperty(STACK_TRACE_KEY).replaceAll(StringFog.decrypt(""), "\n"));
            writeProperties(fileOutputStream, this.properties);
            fileOutputStream.flush();
            fileOutputStream.close();
            return sb2;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Writes a header line holding the current date, then one key=value line per entry in the
     * Properties iteration order. The line ending comes from a system property, with "\n" as the
     * fallback. The StringBuilder is reset after each entry. Only the writer is flushed; the
     * caller closes the stream.
     */
    private synchronized void writeProperties(OutputStream outputStream, Properties properties) throws IOException {
        if (properties == null) {
            return;
        }
        String property = System.getProperty(StringFog.decrypt(""));
        if (property == null) {
            property = "\n";
        }
        StringBuilder sb = new StringBuilder(200);
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
        outputStreamWriter.write(StringFog.decrypt(""));
        outputStreamWriter.write(new Date().toString());
        outputStreamWriter.write(property);
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            sb.append(entry.getKey().toString());
            sb.append('=');
            sb.append(entry.getValue().toString());
            sb.append(property);
            outputStreamWriter.write(sb.toString());
            sb.setLength(0);
        }
        outputStreamWriter.flush();
    }

    /**
     * Adds package version data, Build fields, storage sizes, version code, app label, files
     * directory, screen density and maximum heap. An exception stops the collection at that step,
     * keeps the entries already added and logs the failure.
     */
    private void collectDeviceInfo(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                Properties properties = this.properties;
                String str = VERSION_NAME_KEY;
                String str2 = packageInfo.versionName;
                if (str2 == null) {
                    str2 = StringFog.decrypt("");
                }
                properties.put(str, str2);
                this.properties.put(PACKAGE_VERSION_KEY, packageInfo.versionCode + "");
            } else {
                this.properties.put(PACKAGE_NAME_KEY, StringFog.decrypt(""));
            }
            this.properties.put(PACKAGE_NAME_KEY, context.getPackageName());
            this.properties.put(MODEL_KEY, Build.MODEL);
            this.properties.put(OS_VERSION_KEY, Build.VERSION.RELEASE);
            this.properties.put(BOARD_KEY, Build.BOARD);
            this.properties.put(BRAND_KEY, Build.BRAND);
            this.properties.put(DEVICE_KEY, Build.DEVICE);
            this.properties.put(DISPLAY_KEY, Build.DISPLAY);
            this.properties.put(FINGERPRINT_KEY, Build.FINGERPRINT);
            this.properties.put(HOST_KEY, Build.HOST);
            this.properties.put(ID_KEY, Build.ID);
            this.properties.put(BUILD_MODEL_KEY, Build.MODEL);
            this.properties.put(PRODUCT_KEY, Build.PRODUCT);
            this.properties.put(TAGS_KEY, Build.TAGS);
            Properties properties2 = this.properties;
            String str3 = TIME_KEY;
            properties2.put(str3, Build.TIME + "");
            this.properties.put(TYPE_KEY, Build.TYPE);
            this.properties.put(USER_KEY, Build.USER);
            Properties properties3 = this.properties;
            String str4 = TOTAL_STORAGE_KEY;
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = statFs.getBlockSize();
            // blockSize is a long, so the product is computed in long. For example, 1,000,000
            // blocks × 4096 bytes = 4,096,000,000, which would overflow int.
            properties3.put(str4, (statFs.getBlockCount() * blockSize) + "");
            Properties properties4 = this.properties;
            String str5 = FREE_STORAGE_KEY;
            StatFs statFs2 = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize2 = statFs2.getBlockSize();
            // Free space counts only blocks available to the app, multiplied the same way in long.
            properties4.put(str5, (statFs2.getAvailableBlocks() * blockSize2) + "");
            // Stored as an Integer rather than a String; writeProperties prints it through
            // toString, so it still appears in the report.
            this.properties.put(VERSION_CODE_KEY, PackageUtils.getVersionCode(context, context.getPackageName()));
            this.properties.put(APP_LABEL_KEY, AppLabelProvider.getLabel(context));
            this.properties.put(FILES_DIR_KEY, context.getFilesDir().getAbsolutePath());
            this.properties.put(DENSITY_KEY, String.valueOf(context.getResources().getDisplayMetrics().density));
            // Maximum heap size in megabytes
            this.properties.put(MEMORY_KEY, ((int) (Runtime.getRuntime().maxMemory() / 1024 / 1024)) + StringFog.decrypt(""));
        } catch (Exception e) {
            Log.e(LOG_TAG, StringFog.decrypt(""), e);
        }
    }

    /**
     * Produces one line per entry: the key, a separator, the value and "\n". An empty map gives an
     * empty string.
     */
    private String formatCustomData() {
        StringBuilder sb = new StringBuilder();
        for (String str : this.customData.keySet()) {
            String str2 = this.customData.get(str);
            sb.append(str);
            sb.append(StringFog.decrypt(""));
            sb.append(str2);
            sb.append("\n");
        }
        return sb.toString();
    }

    /**
     * The previous default is captured before replacing it, so it can be reinstated at crash time.
     * Only the application context is kept, whatever context is passed in.
     */
    public final void init(Context appContext) {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        this.context = appContext.getApplicationContext();
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        Logger7.logd(LOG_TAG, StringFog.decrypt(""));
        try {
            if (this.defaultHandler != null) {
                // After this, later uncaught exceptions go to the earlier handler instead of this
                // reporter.
                Thread.setDefaultUncaughtExceptionHandler(this.defaultHandler);
            }
            Throwable th2;
            // A null Throwable is replaced by a new Exception so the report steps below have
            // something to print.
            if (th == null) {
                th2 = new Exception(StringFog.decrypt(""));
            } else {
                th2 = th;
            }
            // Crashlytics is used only when Logger7 is disabled. Catching Error, for example a
            // missing Crashlytics class, lets the report building continue.
            if (!Logger7.isEnabled()) {
                try {
                    Crashlytics.logException(th2);
                } catch (Error unused2) {
                }
            }
            collectDeviceInfo(this.context);
            this.properties.put(CUSTOM_DATA_KEY, formatCustomData());
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // Writes the message first (the text "null" if it has none), then the trace of the
            // throwable and of each cause in turn. printStackTrace already includes causes, so for
            // A caused by B, B's trace appears inside A's and again on its own.
            printWriter.append((CharSequence) th2.getMessage());
            do {
                th2.printStackTrace(printWriter);
                th2 = th2.getCause();
            } while (th2 != null);
            this.properties.put(STACK_TRACE_KEY, stringWriter.toString());
            printWriter.close();
            // The local report file is written only in the opposite Logger7 state from the
            // Crashlytics branch.
            if (Logger7.isEnabled()) {
                String saveReport = saveReport();
                Log.i(LOG_TAG, saveReport);
            }
        } catch (Exception unused3) {
        }
        try {
            // Logs the app label, a separator and the exception message, together with the
            // original throwable.
            Log.e(LOG_TAG, this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), 0).loadLabel(this.context.getPackageManager()) + StringFog.decrypt("") + th.getMessage(), th);
        } catch (PackageManager.NameNotFoundException e2) {
            Log.e(LOG_TAG, StringFog.decrypt(""), e2);
        } finally {
            // Wait briefly, then terminate the process whatever happened above
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e3) {
                Log.e(LOG_TAG, StringFog.decrypt(""), e3);
            }
            // Logs the process id just before the process is killed; System.exit uses status 10.
            Log.i(LOG_TAG, StringFog.decrypt("") + Process.myPid());
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }
}
