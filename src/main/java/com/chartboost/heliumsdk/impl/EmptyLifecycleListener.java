package com.chartboost.heliumsdk.impl;

/**
 * Every lifecycle callback here ignores its event.
 */
class EmptyLifecycleListener implements BooleanSource {

    @Override
    public void onStart() {
        //do nothing
    }

    @Override
    public void onStop() {
        //do nothing
    }

    @Override
    public void onDestroy() {
        //do nothing
    }

}
