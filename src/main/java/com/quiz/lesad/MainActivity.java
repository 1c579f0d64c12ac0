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

import com.chartboost.heliumsdk.impl.H2;
import com.chartboost.heliumsdk.impl.Miq;
import com.chartboost.heliumsdk.impl.NEEXow4;
import com.chartboost.heliumsdk.impl.b00;
import com.chartboost.heliumsdk.impl.dj1;
import com.chartboost.heliumsdk.impl.jU6x;
import com.chartboost.heliumsdk.impl.rp1;
import com.chartboost.heliumsdk.impl.tr1;
import com.chartboost.heliumsdk.impl.ve0;
import com.quiz.lesad.questionking.bridge.QuestionBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single host activity. Every lifecycle and input callback is forwarded to the shared NEEXow4
 * bridge, but only by the instance that completed setup in onCreate.
 */
public class MainActivity extends FragmentActivity
{
	/**
	 * Holds the one live instance. Only the same instance's onDestroy clears it.
	 */
	private static MainActivity sActivity;
	private boolean hadInitGame;
	NEEXow4 bridge = NEEXow4.Oj;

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
			if (this.bridge.Oj(this, event))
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
			// Touch data is sent only while J97tE() is non-null. The event still goes through
			// normal dispatch either way.
			if(NEEXow4.Oj.J97tE()!=null){
				NEEXow4.Oj.J97tE().Ejx6X72I("touchEvent",1,jsonObject.toString());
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
			this.bridge.t2(this);
		}
		super.onAttachedToWindow();
	}

	@Override
	protected void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);

		// A second launch while an instance is alive finishes the new one and only passes its
		// intent to ve0. The existing instance stays the only one bound to the bridge.
		if (sActivity != null) {
			finish();
			ve0.Oj.bj0d40n0(getIntent(), true);
			return;
		}
		// Verbose logging is enabled only when jU6x.fI("log") is true.
		if (jU6x.fI("log")) {
			b00.bj0d40n0.Oj().Trp(b00.OvzgN8Tv.VERBOSE.bj0d40n0());
		}
		// This instance now owns the bridge. All five Aj41Lys3 registrations happen before E4998
		// receives the activity.
		sActivity = this;
		this.hadInitGame = true;
		bridge.Aj41Lys3(new H2());
		bridge.Aj41Lys3(new dj1());
		bridge.Aj41Lys3(new Miq());
		bridge.Aj41Lys3(new tr1());
		bridge.Aj41Lys3(new rp1());

		this.bridge.E4998(this);

		// The launch intent is handed on after E4998. Duplicate instances make this same call in
		// place of setup.
		ve0.Oj.bj0d40n0(getIntent(),true);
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
			this.bridge.Trp(this);
			sActivity = null;
			ve0.Oj.Ny4W8n();
		}
		super.onDestroy();
	}

	@Override
    public void onDetachedFromWindow()
	{
		if (this.hadInitGame)
		{
			this.bridge.TT287Zs2(this);
		}
		super.onDetachedFromWindow();
	}

	@Override
    public boolean onGenericMotionEvent(MotionEvent paramMotionEvent)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.x8ziz(this, paramMotionEvent))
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
			if (this.bridge.l9DRwl1(this, keyCode, event))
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
			this.bridge.Jb4(this, keyCode, event);
		}
		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.Cuq(this, keyCode, event))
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
			this.bridge.y305(this);
		}
	}

	@Override
    public boolean onMenuItemSelected(int featureId, @NonNull MenuItem paramMenuItem)
	{
		if (this.hadInitGame)
		{
			this.bridge.w17FM(this, featureId, paramMenuItem);
		}
		return super.onMenuItemSelected(featureId, paramMenuItem);
	}

	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (this.hadInitGame) {
			this.bridge.EXfUN8(this, intent);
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
			this.bridge.D1o(this, requestCode, paramArrayOfString, paramArrayOfint);
		}
		super.onRequestPermissionsResult(requestCode, paramArrayOfString, paramArrayOfint);
	}

	@Override
	protected void onRestart()
	{
		if (this.hadInitGame) {
			this.bridge.F6(this);
		}
		super.onRestart();
	}

	@Override
    protected void onRestoreInstanceState(@NonNull Bundle paramBundle)
	{
		if (this.hadInitGame) {
			this.bridge.OvzgN8Tv(this, paramBundle);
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
			this.bridge.k387Zyr(this, paramBundle);
		}
		super.onSaveInstanceState(paramBundle);
	}

	@Override
	protected void onStart()
	{
		if (this.hadInitGame) {
			this.bridge.o5(this);
		}
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		if (this.hadInitGame) {
			this.bridge.bj0d40n0(this);
		}
		super.onStop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent paramMotionEvent)
	{
		if (this.hadInitGame)
		{
			if (this.bridge.r4Kc(this, paramMotionEvent))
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
			this.bridge.c28DT(this, paramInt);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean paramBoolean)
	{
		super.onWindowFocusChanged(paramBoolean);
		if (this.hadInitGame) {
			this.bridge.AoJH5M17(this, paramBoolean);
		}
	}

	@Override
	public final String toString()
	{
		// Once initialised, a null J97tE() makes this return the bridge's string instead of the
		// activity's.
		if ((this.hadInitGame) && (this.bridge.J97tE() == null)) {
			return this.bridge.toString();
		}
		return super.toString();
	}

}
