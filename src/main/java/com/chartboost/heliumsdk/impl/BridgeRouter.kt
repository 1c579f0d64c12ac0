/*
 * Routes string-keyed calls from a game to a list of registered EventTracker bridges and fans
 * Activity lifecycle callbacks out to registered ActivityCallbacks listeners. Objects join through
 * addListener, and registration order decides both which bridge answers a query first and which
 * listener can consume an input event first. Every keyed call is first logged to all bridges as a
 * "blog" action. Query methods stop at the first bridge that returns non-null; setters and
 * notifications go to every bridge. The current Activity and the bridge stored under the "game"
 * key live in the companion, so the single shared instance reads and writes them there.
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
import org.json.JSONObject
import java.lang.reflect.Modifier

/**
 * 调用一次记录一次日志
 */
@SuppressLint("StaticFieldLeak")
class BridgeRouter private constructor():ActivityCallbacks{

    /**
     * Bridges in registration order; the query methods ask them front to back, so an earlier
     * bridge's non-null answer hides any later one.
     */
    private val bridges = mutableListOf<EventTracker>()
    /**
     * Lifecycle listeners in registration order; for Boolean callbacks the first listener to
     * return true stops delivery to the rest.
     */
    private val activityListeners = mutableListOf<ActivityCallbacks>()

    /**
     * Adds a "bridge" object to jsonObject that names this class, its public static field of its
     * own type, and one public method for each call tag, found by reflection over return types and
     * parameter types.
     */
    private fun describeBridges(jsonObject: JSONObject){
        val bridgeMeta =JSONObject()
        jsonObject.put("bridge",bridgeMeta)

        bridgeMeta.put("clazz",BridgeRouter::class.java.name)

        // Only public fields are listed; a static one typed as this class is recorded under
        // "instance".
        BridgeRouter::class.java.fields.forEach { field->
            if (field.type.name == BridgeRouter::class.java.name && Modifier.STATIC and field.modifiers != 0){
                bridgeMeta.put("instance",field.name)
            }
        }
        BridgeRouter::class.java.methods.forEach { method->
            val returnType = method.returnType.name
            val paramSize = method.genericParameterTypes.size
            // Lifecycle overrides take an Activity first and are left out, so only the keyed API
            // is described.
            if (method.genericParameterTypes.isNotEmpty() && method.genericParameterTypes[0] == Activity::class.java){
                return@forEach
            }
            if ("equals" == method.name || "toString"==method.name || "hashCode" == method.name){
                return@forEach
            }
            // If no branch below matches, type stays empty and the method is not recorded, as with
            // addListener or getCurrentActivity.
            var type = ""
            // Branches are tried in order on the lowercased return type name. For example, getLong
            // returns "long" and becomes "getLong", and getString returns "java.lang.String" with
            // three parameters and becomes "getString". The void methods fall through to the
            // parameter-count checks.
            when {
                returnType.contains("double",true) -> {
                    type ="getDouble"
                }
                returnType.contains("float",true) -> {
                    type ="getFloat"
                }
                returnType.contains("long",true) -> {
                    type ="getLong"
                }
                returnType.contains("int",true) -> {
                    type ="getInt"
                }
                returnType.contains("string",true) && paramSize ==3-> {
                    type ="getString"
                }
                returnType.contains("object",true) -> {
                    type ="getObject"
                }
                // Both jump and isEnabled return boolean with three parameters; the type of the
                // second parameter tells them apart. For jump it is String, giving "jump"; for
                // isEnabled it is int, giving "is".
                returnType.contains("boolean",true) && paramSize ==3 && method.genericParameterTypes[1] == String::class.java-> {
                    type ="jump"
                }
                returnType.contains("boolean",true) && paramSize ==3 &&method.genericParameterTypes[1] == Int::class.java-> {
                    type ="is"
                }
                (paramSize == 3) &&method.genericParameterTypes[1] == Int::class.java-> {
                    // Void methods whose second parameter is int are told apart by parameter
                    // count: dispatchOn has 3, giving "on"; doAction has 4, giving "do"; set has
                    // 5, giving "set".
                    type ="on"
                }
                (paramSize == 4) &&method.genericParameterTypes[1] == Int::class.java-> {
                    type ="do"
                }
                (paramSize == 5) &&method.genericParameterTypes[1] == Int::class.java-> {
                    type ="set"
                }
            }
            if (!TextUtils.isEmpty(type)){
                // JSONObject.put replaces an earlier value, so when two methods map to one tag,
                // the last one in getMethods order (which is unspecified) is kept.
                bridgeMeta.put(type,method.name)
            }
        }
    }

    /**
     * An object can join both lists at once, and duplicates are not filtered, so an object added
     * twice is called twice.
     */
    fun addListener(any: Any){
        if (any is EventTracker) {
            bridges.add(any)
        }
        if (any is ActivityCallbacks) {
            activityListeners.add(any)
        }

    }

    /**
     * Sends the message straight to each bridge's doAction under "blog" rather than through this
     * class's doAction, so logging does not log itself.
     */
    private fun logToBridges(msg:String){
        bridges.forEach {
            it.doAction("blog",0,false,msg)
        }
    }

    /**
     * An empty key returns before anything is logged or forwarded.
     */
    fun set(key: String, int: Int, isSet: Boolean, str: String, value: Any?) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        logToBridges("[set]:$key--$int--$isSet--${str}--${value?:""}")

        // Under the key "game" (any case) with an EventTracker value, the value is only stored as
        // gameBridge and no bridge sees the call; any other value is forwarded to every bridge.
        if ("game".equals(key,true) && value is EventTracker) {
            gameBridge = value
        }else{
            bridges.forEach {
                it.set(key,int,isSet,str,value)
            }
        }

    }
    /**
     * A null str reaches the bridges as "", so bridges never receive null here.
     */
    fun dispatchOn(key: String, int: Int, str: String?) {
        if (TextUtils.isEmpty(key)) {
            return
        }
        val realStr = str?: ""
        logToBridges("[on]:$key--$realStr")

        bridges.forEach {
            it.on(key,int,realStr)
        }
    }

    fun doAction(
        key: String,
        int: Int,
        isDo: Boolean,
        str: String?
    ) {
        if (TextUtils.isEmpty(key)) {
            return
        }

        val realStr = str?:""
        logToBridges("[do]:$key--$int--$isDo--$realStr")

        bridges.forEach {
            it.doAction(key,int,isDo,realStr)
        }
    }

    /**
     * Returns the first non-null answer; when no bridge answers, it returns false, and the log
     * line gets a note that the call is not implemented.
     */
    fun jump(key: String, str: String?, int: Int): Boolean {
        var result = false
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return false
        }
        val realStr = str?:""
        for (it in bridges.iterator()) {
            val isJump = it.jump(key,realStr,int)
            if (isJump != null) {
                isImpl = true
                result = isJump
                break
            }
        }
        logToBridges("[jump]:$key--$realStr--$int=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    fun isEnabled(key: String, int: Int, str: String?): Boolean {
        var result = false
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return false
        }
        val realStr = str?:""

        for (it in bridges.iterator()) {
            val isEnable = it.isEnabled(key,int,realStr)
            if (isEnable != null) {
                isImpl = true
                result = isEnable
                break
            }
        }
        logToBridges("[is]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    /**
     * Gives -1 for an empty key or when no bridge answers; callers cannot tell that apart from a
     * bridge that returns -1.
     */
    fun getInt(
        key: String,
        int: Int,
        str: String?
    ): Int {
        var result = -1
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return -1
        }
        val realStr = str?:""

        for (it in bridges.iterator()) {
            val isResult = it.getInt(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }
        logToBridges("[getInt]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    fun getLong(key: String, int: Int, str: String?): Long {
        var result = -1L
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return -1
        }
        val realStr = str?:""

        for (it in bridges.iterator()) {
            val isResult = it.getLong(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }

        logToBridges("[getLong]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    fun getFloat(key: String, int: Int, str: String?): Float {
        var result = -1f
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return -1f
        }
        val realStr = str?:""
        // Unlike the other getters, this logs once before the bridges are asked and again with the
        // result.
        logToBridges("[getFloat]:$key--$realStr")

        for (it in bridges.iterator()) {
            val isResult = it.getFloat(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }

        logToBridges("[getFloat]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    fun getDouble(key: String, int: Int, str: String?): Double {
        var result = -1.0
        var isImpl = false
        if (TextUtils.isEmpty(key)) {
            return -1.0
        }
        val realStr = str?:""

        for (it in bridges.iterator()) {
            val isResult = it.getDouble(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }
        logToBridges("[getDouble]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    fun getString(
        key: String,
        int: Int,
        str: String?
    ): String {
        var result = ""
        var isImpl = false

        if (TextUtils.isEmpty(key)) {
            return ""
        }
        val realStr = str?:""

        for (it in bridges.iterator()) {
            val isResult = it.getString(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }
        logToBridges("[getString]:$key--$int--$realStr=>$result${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }

    /**
     * Has no empty-key check, so an empty key still reaches every bridge; with no answer the
     * result is null.
     */
    fun getObject(key: String, int: Int, str: String?): Any? {
        var result:Any? = null
        var isImpl = false
        val realStr = str?:""
        for (it in bridges.iterator()) {
            val isResult = it.getObject(key,int,realStr)
            if (isResult != null) {
                isImpl = true
                result = isResult
                break
            }
        }

        logToBridges("[getObject]:$key--$int--$realStr=>${result?:""}${if (isImpl) "" else  ", 该协议没有实现"}")

        return result
    }


    /**
     * 调度生命中周期
     */

    override fun onUserLeaveHint(activity: Activity) {
        activityListeners.forEach {
            it.onUserLeaveHint(activity)
        }
    }

    /**
     * Stops at the first listener that returns true, so later listeners never see an event that an
     * earlier one consumed.
     */
    override fun onTouchEvent(activity: Activity, event: MotionEvent): Boolean {
        activityListeners.forEach {
            if (it.onTouchEvent(activity, event)){
                return true
            }
        }
        return false
    }

    override fun onSaveInstanceState(activity: Activity, outState: Bundle) {
        activityListeners.forEach {
            it.onSaveInstanceState(activity, outState)
        }
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        activityListeners.forEach {
            it.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
        }
    }

    override fun onResume(activity: Activity) {
        activityListeners.forEach {
            it.onResume(activity)
        }
    }

    override fun onPostResume(activity: Activity) {
        activityListeners.forEach {
            it.onPostResume(activity)
        }
    }

    override fun onPause(activity: Activity) {
        activityListeners.forEach {
            it.onPause(activity)
        }
    }

    override fun onNewIntent(activity: Activity, intent: Intent?) {
        activityListeners.forEach {
            it.onNewIntent(activity, intent)
        }
    }

    override fun onKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
        activityListeners.forEach {
            if (it.onKeyUp(activity, keyCode,event)){
                return true
            }
        }
        return false
    }

    override fun onKeyMultiple(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
        activityListeners.forEach {
            if (it.onKeyMultiple(activity, keyCode,event)){
                return true
            }
        }
        return false
    }

    override fun onKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
        activityListeners.forEach {
            if (it.onKeyLongPress(activity, keyCode, event)){
                return true
            }
        }
        return false
    }

    override fun dispatchKeyEvent(activity: Activity, event: KeyEvent): Boolean {
        activityListeners.forEach {
            if (it.dispatchKeyEvent(activity, event)){
                return true
            }
        }
        return false
    }

    override fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
        activityListeners.forEach {
            if (it.onKeyDown(activity, keyCode,event)){
                return true
            }
        }
        return false
    }

    override fun onGenericMotionEvent(activity: Activity, event: MotionEvent): Boolean {
        activityListeners.forEach {
            if (it.onGenericMotionEvent(activity, event)){
                return true
            }
        }
        return false
    }

    override fun onContentChanged(activity: Activity) {
        activityListeners.forEach {
            it.onContentChanged(activity)
        }
    }

    override fun onAttachedToWindow(activity: Activity) {
        activityListeners.forEach {
            it.onAttachedToWindow(activity)
        }
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (activityListeners.size>0){
            activityListeners.forEach {
                it.onActivityResult(activity, requestCode,resultCode,data)
            }
        }
    }

    override fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
        activityListeners.forEach {
            it.onWindowFocusChanged(activity, hasFocus)
        }
    }

    override fun onTrimMemory(activity: Activity, level: Int) {
        activityListeners.forEach {
            it.onTrimMemory(activity, level)
        }
    }

    override fun onStop(activity: Activity) {
        activityListeners.forEach {
            it.onStop(activity)
        }
    }

    override fun onStart(activity: Activity) {
        // The most recently started Activity is kept until it is destroyed. The reference lives
        // in the companion, so it is shared by the class.
        _currentActivity = activity
        activityListeners.forEach {
            it.onStart(activity)
        }
    }

    override fun onCreate(activity: Activity) {
        // The bridge knows its activity from creation on, as the game's first calls come from there.
        if (_currentActivity == null){
            _currentActivity = activity
        }
        activityListeners.forEach {
            it.onCreate(activity)
        }
    }

    override fun onRestart(activity: Activity) {
        activityListeners.forEach {
            it.onRestart(activity)
        }
    }

    override fun onMenuItemSelected(activity: Activity, featureId: Int, item: MenuItem): Boolean {
        activityListeners.forEach {
            if (it.onMenuItemSelected(activity, featureId, item)){
                return true
            }
        }
        return false
    }

    override fun onDestroy(activity: Activity) {
        // The reference is cleared only when this exact Activity is the stored one, so destroying
        // an older Activity does not drop a newer one started later.
        if (_currentActivity === activity){
            _currentActivity = null
        }
        activityListeners.forEach {
            it.onDestroy(activity)
        }
    }

    override fun onRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) {
        activityListeners.forEach {
            it.onRestoreInstanceState(activity, savedInstanceState)
        }
    }

    override fun onLowMemory(activity: Activity) {
        activityListeners.forEach {
            it.onLowMemory(activity)
        }
    }

    override fun onDetachedFromWindow(activity: Activity) {
        activityListeners.forEach {
            it.onDetachedFromWindow(activity)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle) {
        activityListeners.forEach {
            it.onActivityCreated(activity, savedInstanceState)
        }
    }


    /**
     * With no game bridge set, returns JSON built by each bridge's describe plus the "bridge"
     * metadata, such as
     * {"bridge":{"clazz":"…BridgeRouter","instance":"instance","getInt":"getInt",…}}. Once a game
     * bridge is set, returns the default Object string instead.
     */
    override fun toString(): String {
        return if (gameBridge == null){
            val jsonObject = JSONObject()
            bridges.forEach {
                it.describe(jsonObject)
            }
            describeBridges(jsonObject)
            jsonObject.toString()
        }else{
            super.toString()
        }
    }

    /**
     * Reads the companion field set by onCreate and onStart and cleared by onDestroy; it is null
     * before any Activity is created.
     */
    val currentActivity :Activity?
        get() = _currentActivity
    val GameBridge :EventTracker?
        get() = gameBridge

    companion object {

        @JvmField
        val instance = BridgeRouter()

        init {
            if (instance.isEnabled("",0,"")){
                instance.dispatchOn("",0,"")
                instance.doAction("",0,false,"")
                instance.jump("","",0)
                instance.getInt("",0,"")
                instance.getString("",0,"")
                instance.getLong("",0,"")
                instance.getFloat("",0,"")
                instance.getDouble("",0,"")
                instance.getObject("",0,"")
                instance.set("",0,false,"",null)
            }
        }

        /**
         * These values are held in the companion rather than on the instance, and are written only
         * through the lifecycle callbacks and set("game", …).
         */
        private var _currentActivity: Activity? = null
        private var gameBridge: EventTracker? = null
    }
}
