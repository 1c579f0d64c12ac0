/*
 * Runs a Unity player inside a host activity. Lifecycle and input callbacks are passed on to a
 * UnityPlayer that onCreate builds. Until onCreate sets playerAttached, every callback that would
 * pass an event on does nothing or returns false. Input callbacks return the result of
 * injectEvent, and lifecycle callbacks map to the player's pause, resume, destroy, focus, intent
 * and low-memory calls. describe works on its own: it uses reflection to publish a map from
 * accessor kinds to EventTracker method names.
 */
package com.chartboost.heliumsdk.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.Window
import com.unity3d.player.UnityPlayer
import org.json.JSONObject

@SuppressLint("StaticFieldLeak")
class UnityActivityHost : EventTracker, ActivityCallbacks {

    private var unityPlayer: UnityPlayer? = null
    /**
     * Stays false until onCreate builds the player and is never reset. Every forwarding callback
     * checks it, so events arriving earlier are ignored.
     */
    private var playerAttached = false

    /**
     * Turns a missing "unity" intent extra into an empty string, so onCreate always writes back a
     * non-null value.
     */
    private fun emptyIfNull(v: String?): String {
        return v ?: ""
    }

    /**
     * Writes {"clazz": EventTracker's name, kind: methodName, ...} under "ILane". put overwrites
     * existing keys, so when several methods map to the same kind, only the last one in reflection
     * order is kept. Java does not specify that order.
     */
    override fun describe(jsonObject: JSONObject) {
        val jsonSourceFactory = JSONObject()
        jsonSourceFactory.put("clazz", EventTracker::class.java.name)
        // Map each method to an accessor key chosen from its return type and parameters
        EventTracker::class.java.methods.forEach {
            var type: String = ""
            val returnValueType = it.returnType
            val returnValueTypeName = returnValueType.name
            val paramTypes = it.genericParameterTypes
            val paramTypeSize = it.genericParameterTypes.size
            // A method with no parameters passes because the first test short-circuits before [0]
            // is read. A method whose first parameter is Activity is skipped, and its type stays
            // empty.
            if (paramTypes.isNotEmpty() == false || it.genericParameterTypes[0] != Activity::class.java)
                if (it.name != "equals" && it.name != "toString" && it.name != "hashCode")
                    // These checks are case-insensitive substring matches on the return type name,
                    // and the first match wins. For example, an int return becomes "getInt" and
                    // never reaches the parameter-based branches. Int::class.java is the primitive
                    // int class, so boxed Integer parameters do not match.
                    if (returnValueTypeName.contains("double", true)) {
                        type = "getDouble"
                    } else if (returnValueTypeName.contains("float", true)) {
                        type = "getFloat"
                    } else if (returnValueTypeName.contains("long", true)) {
                        type = "getLong"
                    } else if (returnValueTypeName.contains("int", true)) {
                        type = "getInt"
                    } else if (returnValueTypeName.contains("string", true) && paramTypeSize == 3) {
                        type = "getString"
                    } else if (returnValueTypeName.contains("object", true)) {
                        type = "getObject"
                    } else if (returnValueTypeName.contains("boolean", true) && paramTypeSize == 3 && it.genericParameterTypes[1] == String::class.java) {
                        type = "jump"
                    } else if (returnValueTypeName.contains("boolean", true) && paramTypeSize == 3 && it.genericParameterTypes[1] == Int::class.java) {
                        type = "is"
                    } else if (paramTypeSize == 3 && it.genericParameterTypes[1] == Int::class.java) {
                        type = "on"
                    } else if (paramTypeSize == 4 && it.genericParameterTypes[1] == Int::class.java) {
                        type = "do"
                    } else if (paramTypeSize == 5 && it.genericParameterTypes[1] == Int::class.java) {
                        type = "set"
                    }
            // Only methods that matched a rule are recorded, with the method name as the value.
            if (TextUtils.isEmpty(type) == false)
                jsonSourceFactory.put(type, it.name)
        }
        jsonObject.put("ILane", jsonSourceFactory)
    }

    /**
     * This and the following callbacks up to onMenuItemSelected do nothing. The two Boolean ones
     * always report false.
     */
    override fun onStop(activity: Activity) {
    }

    override fun onKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle) {
    }

    override fun onContentChanged(activity: Activity) {
    }

    override fun onSaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onPostResume(activity: Activity) {
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onUserLeaveHint(activity: Activity) {
    }

    override fun onMenuItemSelected(activity: Activity, featureId: Int, item: MenuItem): Boolean {
        return false
    }

    override fun onDestroy(activity: Activity) {
        // Neither unityPlayer nor playerAttached is cleared after destroy.
        if (playerAttached) unityPlayer?.destroy()
    }

    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        if (playerAttached) unityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
        // Returns false when no player is attached. Otherwise it returns whatever injectEvent
        // reports.
        return if (!playerAttached || unityPlayer == null) false else unityPlayer!!.injectEvent(
            event
        )
    }

    override fun onCreate(activity: Activity) {
        val unityPlayerInstance = UnityPlayer.currentActivity
        // When this activity is already Unity's current activity, nothing is set up and
        // playerAttached stays false. Every callback then stays inert.
        if (activity === unityPlayerInstance) return

        // Any other activity that Unity currently tracks is finished before this one gets a new
        // player.
        unityPlayerInstance?.finish()

        // Android requires requestWindowFeature to be called before setContentView, otherwise it
        // throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val intent = activity.intent
        // Makes sure the "unity" extra is always present, with an empty value when it was missing.
        intent.putExtra("unity", emptyIfNull(intent.getStringExtra("unity")))
        unityPlayer = UnityPlayer(activity)
        activity.setContentView(unityPlayer)
        unityPlayer?.requestFocus()

        // This is set only after the player is in the content view and has requested focus.
        playerAttached = true
    }

    override fun onNewIntent(activity: Activity, intent: Intent?) {
        if (playerAttached) unityPlayer?.newIntent(intent)
    }

    override fun dispatchKeyEvent(activity: Activity, event: KeyEvent): Boolean {
        // A dispatched key event is forwarded only when its action is ACTION_MULTIPLE.
        return if (!playerAttached || unityPlayer == null || event.action != KeyEvent.ACTION_MULTIPLE) false else unityPlayer!!.injectEvent(
            event
        )
    }

    override fun onTrimMemory(activity: Activity, level: Int) {
        // Only the critical trim level passes on to lowMemory. Every other level, higher or lower,
        // is ignored.
        if (playerAttached && unityPlayer != null && level == 15 /*ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL*/) unityPlayer!!.lowMemory()
    }

    override fun onKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        // Unlike onKeyDown, the event here may be null, and it is passed to injectEvent as given.
        return if (!playerAttached || unityPlayer == null) false else unityPlayer!!.injectEvent(
            event
        )
    }

    override fun onPause(activity: Activity) {
        if (playerAttached) unityPlayer?.pause()
    }

    override fun onResume(activity: Activity) {
        if (playerAttached) unityPlayer?.resume()
    }

    override fun onTouchEvent(activity: Activity, event: MotionEvent): Boolean {
        // Touch and generic motion events both return injectEvent's result once a player is
        // attached.
        return if (playerAttached && unityPlayer != null) unityPlayer!!.injectEvent(event) else false
    }

    override fun onGenericMotionEvent(activity: Activity, event: MotionEvent): Boolean {
        return if (playerAttached && unityPlayer != null) unityPlayer!!.injectEvent(event) else false
    }

    override fun onLowMemory(activity: Activity) {
        // Unlike onTrimMemory, this calls lowMemory whenever a player is attached, with no level
        // check.
        if (playerAttached && unityPlayer != null) unityPlayer!!.lowMemory()
    }
}
