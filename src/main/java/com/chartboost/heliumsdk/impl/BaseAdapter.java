/*
 * Abstract type that joins the ThrowableCallback base with EventMarker and adds nothing.
 */
package com.chartboost.heliumsdk.impl;

public abstract class BaseAdapter extends ThrowableCallback implements EventMarker {
}
