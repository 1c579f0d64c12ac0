/*
 * Runs the app under Robolectric the way a launcher would and prints what came up. It takes the
 * Application Robolectric built from the manifest and resolves the package's launch intent to an
 * activity class. It drives that activity to resumed and draws its decor view into a bitmap saved
 * as a PNG. It then reads the router's private listener list by reflection to print each
 * registered module, and ends the activity's lifecycle.
 */
package com.quiz.lesad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.chartboost.heliumsdk.impl.BridgeRouter;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Starts the app as a phone does: the Application from the manifest, then the launcher activity
 * through its launcher intent, to resumed. Writes a screenshot of its window to
 * target/start-screen.png and prints what started. Run by the README's start command only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity only by class name, so the class is loaded by name.
        // The cast is unchecked because the manifest, not the compiler, makes it an Activity. A
        // package with no launcher entry gives a null intent and fails here.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before it is drawn.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        Activity activity = controller.get();

        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, and native graphics mode makes draw produce real
        // pixels; a zero width or height would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, and the target directory must already
        // exist or FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // activityListeners is private in BridgeRouter, so it is opened by reflection before its
        // entries are printed as modules.
        Field listeners = BridgeRouter.class.getDeclaredField("activityListeners");
        listeners.setAccessible(true);
        System.out.println("application: " + app.getClass().getName());
        System.out.println("resumed activity: " + activity.getClass().getName()
                + " (" + ((LifecycleOwner) activity).getLifecycle().getCurrentState() + ")");
        for (Object module : (List<?>) listeners.get(BridgeRouter.instance)) {
            System.out.println("module: " + module.getClass().getName());
        }
        System.out.println("router: " + BridgeRouter.instance);
        System.out.println("screenshot: " + png.getAbsolutePath());
        // Takes the activity down so it does not outlive the run.
        controller.pause().stop().destroy();
    }
}
