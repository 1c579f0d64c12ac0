/*
 * Defines per-activity hooks for lifecycle steps, window and input events, permission and activity
 * results, each receiving the Activity it concerns. Every hook has an empty default body, so an
 * implementer overrides only the hooks it needs. Each hook that returns Boolean defaults to false,
 * meaning the hook did not handle the event.
 */
package com.chartboost.heliumsdk.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent

/**
 * Lifecycle callbacks for individual [Activity] instances and dispatched [onContentChanged],
 * [onAttachedToWindow], [onTouchEvent], [onKeyDown], [onKeyUp], and [onMenuItemSelected] events
 */
abstract interface ActivityCallbacks {
	/**
	 * savedInstanceState is a non-null Bundle here, unlike onCreate, which takes only the
	 * activity.
	 */
	open fun onActivityCreated(activity: Activity, savedInstanceState: Bundle) {
	}

	open fun onCreate(activity: Activity) {
	}

	open fun onStart(activity: Activity) {
	}

	open fun onRestart(activity: Activity) {
	}

	open fun onResume(activity: Activity) {
	}

	open fun onPostResume(activity: Activity) {
	}

	open fun onPause(activity: Activity) {
	}

	open fun onUserLeaveHint(activity: Activity) {
	}

	open fun onStop(activity: Activity) {
	}

	open fun onSaveInstanceState(activity: Activity, outState: Bundle) {
	}

	open fun onDestroy(activity: Activity) {
	}

	open fun onRestoreInstanceState(activity: Activity, savedInstanceState: Bundle) {
	}

	open fun onLowMemory(activity: Activity) {
	}

	open fun onDetachedFromWindow(activity: Activity) {
	}

	open fun onContentChanged(activity: Activity) {
	}

	open fun onAttachedToWindow(activity: Activity) {
	}

	open fun onWindowFocusChanged(activity: Activity, hasFocus: Boolean) {
	}

	/**
	 * The false default reports the touch as not handled; an override returns true once it has
	 * handled the event.
	 */
	open fun onTouchEvent(activity: Activity, event: MotionEvent): Boolean {
		return false
	}

	open fun onKeyDown(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
		return false
	}

	/**
	 * Unlike the other key hooks, event is nullable here, so an override must cope with a missing
	 * KeyEvent.
	 */
	open fun onKeyUp(activity: Activity, keyCode: Int, event: KeyEvent?): Boolean {
		return false
	}

	open fun onKeyMultiple(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
		return false
	}

	open fun onKeyLongPress(activity: Activity, keyCode: Int, event: KeyEvent): Boolean {
		return false
	}

	open fun dispatchKeyEvent(activity: Activity, event: KeyEvent): Boolean {
		return false
	}

	open fun onMenuItemSelected(activity: Activity, featureId: Int, item: MenuItem): Boolean {
		return false
	}

	/**
	 * The intent may be null here, as may the data passed to onActivityResult.
	 */
	open fun onNewIntent(activity: Activity, intent: Intent?) {
	}

	open fun onRequestPermissionsResult(
		activity: Activity,
		requestCode: Int,
		permissions: Array<String>,
		grantResults: IntArray,
	) {
	}

	open fun onTrimMemory(activity: Activity, level: Int) {
	}

	open fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
	}

	open fun onGenericMotionEvent(activity: Activity, event: MotionEvent): Boolean {
		return false
	}
}
