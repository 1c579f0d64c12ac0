/*
 * One Robolectric test builds the view on the test application and pins each answer: status -1,
 * and NullPointerException from reading the bid price or from setting a placement id.
 */
package com.cloud.tornetra.sdk.api.adx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash view as written: never ready, and its other calls throw. */
@RunWith(RobolectricTestRunner.class)
public class TSplashViewTest {

    @Test
    public void isNeverReadyAndTheRestThrows() {
        // The empty braces make an anonymous subclass, which compiles even if the view's class is
        // abstract.
        TSplashView splash = new TSplashView(RuntimeEnvironment.getApplication()) { };
        assertFalse(splash.isAdReady());
        assertEquals(-1, splash.getAdStatus());
        assertThrows(NullPointerException.class, splash::getBidPrice);
        assertThrows(NullPointerException.class, () -> splash.setPlacementId("p"));
    }
}
