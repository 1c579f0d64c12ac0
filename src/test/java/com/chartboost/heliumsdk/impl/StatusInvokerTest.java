/*
 * Tests StatusInvoker, which wraps a reflected static method. Registered in the InvokerRegistry
 * singleton, its setStatus turns a status string into a StatusType and calls the method with
 * status, message and code. Both tests check that after setStatus, whether it succeeds or throws,
 * the registry no longer holds the invoker under its status.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusInvokerTest {
    /**
     * Static because the method handed to the invoker is static. tearDown clears it, since the
     * list outlives each test instance.
     */
    private static final List<Object[]> received = new ArrayList<>();

    /**
     * Public so that getMethod, which only finds public methods, can look it up by these three
     * parameter types.
     */
    public static void onStatus(StatusType status, String message, Integer code) {
        received.add(new Object[]{status, message, code});
    }

    @After
    public void tearDown() {
        received.clear();
        // Debug logging is global state, so it is switched back off after each test.
        Logger2.setDebugEnabled(false);
    }

    private static StatusInvoker registered() throws Exception {
        StatusInvoker invoker = new StatusInvoker(StatusInvokerTest.class.getMethod(
                "onStatus", StatusType.class, String.class, Integer.class));
        InvokerRegistry.getInstance().register(invoker);
        // The registry is keyed by the invoker's own status value.
        assertSame(invoker, InvokerRegistry.getInstance().get(invoker.getStatus()));
        return invoker;
    }

    @Test
    public void setStatusCallsTheMethodWithTheStatusFirstAndReleasesTheInvoker() throws Exception {
        StatusInvoker invoker = registered();

        invoker.setStatus("ERROR", "timeout", 408);

        assertEquals(1, received.size());
        assertArrayEquals(new Object[]{StatusType.ERROR, "timeout", 408}, received.get(0));
        assertNull(InvokerRegistry.getInstance().get(invoker.getStatus()));
    }

    @Test
    public void anUnknownStatusIsLoggedReleasedAndThrown() throws Exception {
        Logger2.setDebugEnabled(true);
        StatusInvoker invoker = registered();

        try {
            // An unknown status string must throw IllegalArgumentException without calling
            // onStatus.
            invoker.setStatus("PENDING", "x", 1);
            fail();
        } catch (IllegalArgumentException expected) {
        }

        assertEquals(0, received.size());
        assertNull(InvokerRegistry.getInstance().get(invoker.getStatus()));
        // With debug on, the rejection is logged under the DebugLog tag.
        assertEquals("Illegal status", ShadowLog.getLogsForTag("DebugLog").get(0).msg);
    }
}
