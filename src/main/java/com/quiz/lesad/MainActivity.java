package com.quiz.lesad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chartboost.heliumsdk.impl.ActivityEventBridge;
import com.chartboost.heliumsdk.impl.AdBridge;
import com.chartboost.heliumsdk.impl.BridgeCallbackHandler;
import com.chartboost.heliumsdk.impl.BridgeLogger;
import com.chartboost.heliumsdk.impl.BridgeRouter;
import com.chartboost.heliumsdk.impl.PushNotificationBridge;
import com.chartboost.heliumsdk.impl.SystemPropertyReader;
import com.chartboost.heliumsdk.impl.UnityActivityHost;
import com.chartboost.heliumsdk.impl.LogLevel;
import com.quiz.lesad.questionking.bridge.QuestionBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single host activity. Every lifecycle and input callback is forwarded to the shared BridgeRouter
 * bridge, but only by the instance that completed setup in onCreate.
 */
public class MainActivity extends FragmentActivity
{
	/**
	 * Holds the one live instance. Only the same instance's onDestroy clears it.
	 */
	private static MainActivity sActivity;
	private boolean hadInitGame;
	BridgeRouter bridge = BridgeRouter.instance;

	private JSONObject jsonObject = new JSONObject();

	@Override
	@SuppressLint("RestrictedApi")
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Duplicate instances finished in onCreate keep hadInitGame false, so they never forward
		// anything to the bridge.
		if (this.hadInitGame)
		{
			// A true result means the bridge consumed the key, and the framework never sees it.
			if (this.bridge.dispatchKeyEvent(this, event))
			{
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(hadInitGame){
			try {
				// The same JSONObject is reused for every touch, so these three keys are
				// overwritten rather than accumulated.
				jsonObject.put("action",event.getAction());
				jsonObject.put("eventX",event.getX());
				jsonObject.put("eventY",event.getY());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Touch data is sent only while the game bridge is set. The event still goes through
			// normal dispatch either way.
			if(BridgeRouter.instance.getGameBridge()!=null){
				BridgeRouter.instance.getGameBridge().on("touchEvent",1,jsonObject.toString());
			}
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent)
	{
		if (this.hadInitGame)
		{
			this.bridge.onActivityResult(this, requestCode, resultCode, intent);
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
    public void onAttachedToWindow()
	{
		if (this.hadInitGame)
		{
			this.bridge.onAttachedToWindow(this);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);

		// A second launch while an instance is alive finishes the new one and only passes its
		// intent to the push module. The existing instance stays the only one bound to the bridge.
		if (sActivity != null) {
			finish();
			PushNotificationBridge.INSTANCE.handleIntent(getIntent(), true);
			return;
		}
		// Verbose logging is enabled only when the system property "log" is true.
		if (SystemPropertyReader.INSTANCE.getBooleanProperty("log")) {
			LogLevel.Controller.getInstance().setLevel(LogLevel.Level.VERBOSE.priority());
		}
		// This instance now owns the bridge. All five registrations happen before onCreate
		// receives the activity.
		sActivity = this;
		this.hadInitGame = true;
		bridge.addListener(new UnityActivityHost());
		bridge.addListener(new ActivityEventBridge());
		bridge.addListener(new BridgeCallbackHandler());
		bridge.addListener(new AdBridge());
		bridge.addListener(new BridgeLogger());

		this.bridge.onCreate(this);

		// The launch intent is handed on after onCreate. Duplicate instances make this same call in
		// place of setup.
		PushNotificationBridge.INSTANCE.handleIntent(getIntent(),true);
		// Asked on every first creation. QuestionBridge skips the request when the bridge has no
		// activity.
		QuestionBridge.getInstance().requestNotificationPermission();
	}


	@Override
    protected void onDestroy()
	{
		// Only the owning instance clears sActivity, so a finished duplicate cannot free the slot.
		if (this.hadInitGame)
		{
			this.bridge.onDestroy(this);
			sActivity = null;
			PushNotificationBridge.INSTANCE.onGameMainPageLeft();
		}
		super.onDestroy();
	}

	@Override
    public void onDetachedFromWindow()
	{
		if (this.hadInitGame)
		{
			this.bridge.onDetachedFromWindow(this);
		}
		super.onDetachedFromWindow();
	}

	@Override
    public boolean onGenericMotionEvent(MotionEvent paramMotionEvent)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.onGenericMotionEvent(this, paramMotionEvent))
			{
				return true;
			}
		}
		return super.onGenericMotionEvent(paramMotionEvent);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.onKeyDown(this, keyCode, event))
			{
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		if (this.hadInitGame) {
			this.bridge.onKeyLongPress(this, keyCode, event);
		}
		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.onKeyUp(this, keyCode, event))
			{
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onLowMemory()
	{
		// Here super runs before the bridge, as in the other resume, pause and memory callbacks.
		// onStart, onStop and onRestart notify the bridge before super.
		super.onLowMemory();
		if (this.hadInitGame) {
			this.bridge.onLowMemory(this);
		}
	}

	@Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem paramMenuItem)
	{
		if (this.hadInitGame)
		{
			this.bridge.onMenuItemSelected(this, featureId, paramMenuItem);
		}
		return super.onMenuItemSelected(featureId, paramMenuItem);
	}

	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (this.hadInitGame) {
			this.bridge.onNewIntent(this, intent);
			// A notification clicked while the game runs arrives here: the push module reports it.
			PushNotificationBridge.INSTANCE.handleIntent(intent, true);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		if (this.hadInitGame) {
			this.bridge.onPause(this);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] paramArrayOfString, @NonNull int[] paramArrayOfint)
	{
		if (this.hadInitGame) {
			this.bridge.onRequestPermissionsResult(this, requestCode, paramArrayOfString, paramArrayOfint);
		}
		super.onRequestPermissionsResult(requestCode, paramArrayOfString, paramArrayOfint);
	}

	@Override
	protected void onRestart()
	{
		if (this.hadInitGame) {
			this.bridge.onRestart(this);
		}
		super.onRestart();
	}

	@Override
    protected void onRestoreInstanceState(@NonNull Bundle paramBundle)
	{
		if (this.hadInitGame) {
			this.bridge.onRestoreInstanceState(this, paramBundle);
		}
		super.onRestoreInstanceState(paramBundle);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		if (this.hadInitGame) {
			this.bridge.onResume(this);
		}
	}


	@Override
    protected void onSaveInstanceState(@NonNull Bundle paramBundle)
	{
		if (this.hadInitGame) {
			this.bridge.onSaveInstanceState(this, paramBundle);
		}
		super.onSaveInstanceState(paramBundle);
	}

	@Override
	protected void onStart()
	{
		if (this.hadInitGame) {
			this.bridge.onStart(this);
		}
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		if (this.hadInitGame) {
			this.bridge.onStop(this);
		}
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.onTouchEvent(this, paramMotionEvent))
			{
				return true;
			}
		}

		return super.onTouchEvent(paramMotionEvent);
	}


	@Override
	public void onTrimMemory(int paramInt)
	{
		super.onTrimMemory(paramInt);
		if (this.hadInitGame) {
			this.bridge.onTrimMemory(this, paramInt);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean)
	{
		super.onWindowFocusChanged(paramBoolean);
		if (this.hadInitGame) {
			this.bridge.onWindowFocusChanged(this, paramBoolean);
		}
	}

	@Override
	public final String toString()
	{
		// Once initialised, a null game bridge makes this return the bridge's string instead of the
		// activity's.
		if ((this.hadInitGame) && (this.bridge.getGameBridge() == null)) {
			return this.bridge.toString();
		}
		return super.toString();
	}

}
