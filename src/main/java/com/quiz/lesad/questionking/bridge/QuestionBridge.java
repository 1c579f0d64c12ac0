/*
 * Opens in-app pages and handles the notification permission, always acting on BridgeRouter's
 * current activity. getInstance creates one shared object the first time it is called. The two
 * jump methods start QuestionActivity with a fixed page address. The permission methods use
 * XXPermissions for POST_NOTIFICATIONS and, when no activity is set, log through the LoggerService
 * that MainApp registers in ServiceRegistry.
 */
package com.quiz.lesad.questionking.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.chartboost.heliumsdk.impl.BridgeRouter;
import com.chartboost.heliumsdk.impl.PermissionCallback;
import com.chartboost.heliumsdk.impl.LoggerService;
import com.chartboost.heliumsdk.impl.ServiceRegistry;
import com.hjq.permissions.XXPermissions;
import com.quiz.lesad.QuestionActivity;

import java.util.List;

public class QuestionBridge {

    private static QuestionBridge bridge;

    public static QuestionBridge getInstance(){
        if(bridge == null){
            bridge = new QuestionBridge();
        }
        return bridge;
    }

    public void jumpToTeams(){
        // The activity is read once, so the null check and the posted lambda use the same object.
        final Activity activity = BridgeRouter.instance.getCurrentActivity();
        if (activity == null) {
            return;
        }
        // runOnUiThread runs the start at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(() -> {
            QuestionActivity.Companion.start(
                    activity,
                    "http://quiz-pages.example/tipterm.html"
            );

        });
    }

    public void jumpToPrivacy(){
        final Activity activity = BridgeRouter.instance.getCurrentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            QuestionActivity.Companion.start(
                    activity,
                    "http://quiz-pages.example/dictionaryclasspriry.html"
            );

        });
    }


    /**
     * Without a bridge activity, it logs through the LoggerService module and returns without asking.
     */
    public void requestNotificationPermission(){
        BridgeRouter bridgeRouter = BridgeRouter.instance;
        if(bridgeRouter.getCurrentActivity()==null){
            // This depends on a LoggerService already being registered, which MainApp does in
            // initApplication.
            ServiceRegistry.instance.get(LoggerService.class).business("桥接Activity为空！");
            return ;
        }
        // Here the current activity is read a second time instead of reusing the value checked
        // above.
        XXPermissions.with(bridgeRouter.getCurrentActivity())
                .permission("android.permission.POST_NOTIFICATIONS")
                .request(new PermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {

                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // Denials go to the callback's default handling. Grants need no action.
                        PermissionCallback.super.onDenied(permissions, never);
                    }
                });
    }

    public boolean isGrantedNotificationPermission(){
        BridgeRouter bridgeRouter = BridgeRouter.instance;
        if(bridgeRouter.getCurrentActivity()==null){
            ServiceRegistry.instance.get(LoggerService.class).business("桥接Activity为空！");
            return false;
        }
        // Returns false both when no activity is set and when the permission is denied, so a
        // caller cannot tell these cases apart.
        return XXPermissions.isGranted(bridgeRouter.getCurrentActivity(), "android.permission.POST_NOTIFICATIONS");
    }
}
