package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.quiz.lesad.MainApp;

import java.io.File;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Crash reports: a debuggable build's start (SdkManager2.init) installs CrashReporter for uncaught exceptions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashReportTest.DebuggableApp.class)
public class CrashReportTest {
    /** The app's start on a debuggable build. */
    public static class DebuggableApp extends MainApp {
        static Thread.UncaughtExceptionHandler before;

        @Override
        public void onCreate() {
            before = Thread.getDefaultUncaughtExceptionHandler();
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    /** The process's exit, refused, so that the test's own process goes on. */
    static final class ExitRefused extends SecurityException {
        final int status;

        ExitRefused(int status) {
            this.status = status;
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(DebuggableApp.before);
        Logger2.setDebugEnabled(false);
    }

    @Test
    @SuppressWarnings("removal")
    public void uncaughtExceptionGoesToCrashlyticsOrAReportThenTheProcessExitsWith10() throws Exception {
        assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        // Logging off: Crashlytics gets the exception, no report file is written.
        Logger2.setDebugEnabled(false);
        ExitRefused exit = crash(new IllegalStateException("crash-one"));
        assertEquals(10, exit.status);
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream().anyMatch(l -> "crash-one".equals(l.throwable.getMessage())));
        assertEquals(0, reports().length);

        // Logging on: a report file, named by the time, in the external cache (its directory's name is hidden).
        // It stays empty: the writer asks for the system property of the line separator, whose name is hidden.
        Logger2.setDebugEnabled(true);
        ShadowLog.clear();
        long start = System.currentTimeMillis();
        assertEquals(10, crash(new IllegalStateException("crash-two")).status);
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").isEmpty());
        File[] reports = reports();
        assertEquals(1, reports.length);
        assertTrue(Long.parseLong(reports[0].getName()) >= start);
    }

    /** Hands the exception to the handler as the runtime would; the 3 s wait before the exit is cut short. */
    @SuppressWarnings("removal")
    private static ExitRefused crash(Throwable error) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRefused(status);
            }
        });
        try {
            Thread.currentThread().interrupt();
            return assertThrows(ExitRefused.class, () -> CrashReporter.getInstance().uncaughtException(Thread.currentThread(), error));
        } finally {
            Thread.interrupted();
            System.setSecurityManager(previous);
        }
    }

    private File[] reports() {
        return app.getExternalCacheDir().listFiles(File::isFile);
    }
}
