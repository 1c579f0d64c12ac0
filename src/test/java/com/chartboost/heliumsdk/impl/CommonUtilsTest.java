/*
 * Tests assorted utilities under Robolectric: the ordering classes against Guava's Ordering, the
 * queued-logger registry, the IO executor, the main-thread handler and the ad registry. The
 * ordering test compares each custom ordering's sortedCopy with Guava's on the same five words.
 * The logger test takes one registry through three phases: calls are queued while no delegate is
 * set, forwarded once one is, and dropped after shutdown. The last tests check that the handler
 * loaded on a worker thread uses the main looper and that AdRegistry.register does not keep an ad
 * reachable.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.google.common.collect.Ordering;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void orderingsSortAsGuavasAndReverseTwiceIsTheOriginal() {
        // pear and kiwi both have length 4, so the length orderings must keep input order on ties
        // to match Guava's stable sortedCopy.
        List<String> words = Arrays.asList("pear", "fig", "banana", "kiwi", "apple");

        assertEquals(Ordering.natural().sortedCopy(words), NaturalOrdering.INSTANCE.sortedCopy(words));
        assertEquals(Ordering.natural().reverse().sortedCopy(words), NaturalOrdering.INSTANCE.reverse().sortedCopy(words));
        // Reversing twice brings back the natural order.
        assertEquals(Ordering.natural().sortedCopy(words), NaturalOrdering.INSTANCE.reverse().reverse().sortedCopy(words));

        // Orders strings by the natural order of their lengths: fig (3), pear and kiwi (4), apple
        // (5), banana (6).
        FunctionEquivalence<String, Comparable<?>> byLength = new FunctionEquivalence<>(String::length, NaturalOrdering.INSTANCE);
        assertEquals(Ordering.natural().onResultOf(String::length).sortedCopy(words), byLength.sortedCopy(words));

        ReverseOrdering<String> longestFirst = new ReverseOrdering<>(byLength);
        assertEquals(Ordering.natural().onResultOf(String::length).reverse().sortedCopy(words), longestFirst.sortedCopy(words));
        // reverse() on a ReverseOrdering hands back the wrapped ordering itself, not a new
        // wrapper.
        assertSame(byLength, longestFirst.reverse());
    }

    @Test
    public void loggersQueueUntilADelegateAndDropAfterShutdown() {
        ChannelRegistry registry = new ChannelRegistry();
        // resolve hands out a logger before any backend exists, and its calls are queued in the
        // registry as LogEvents.
        Logger3 logger = registry.resolve("net");
        logger.trace("connecting");
        logger.warn("slow");
        // Queued events keep their level and message in call order.
        assertEquals(Arrays.asList(LogLevel2.TRACE, LogLevel2.WARN),
                registry.getEventQueue().stream().map(LogEvent::getLevel).collect(Collectors.toList()));
        assertEquals(Arrays.asList("connecting", "slow"),
                registry.getEventQueue().stream().map(LogEvent::getMessage).collect(Collectors.toList()));

        List<String> delegated = new ArrayList<>();
        // Setting a delegate on the registry's first logger, the one resolved for net, switches
        // that logger to forwarding.
        registry.getLoggers().get(0).setDelegate(new Logger3() {
            public String getName() { return "backend"; }
            public void trace(String message) { delegated.add("trace " + message); }
            public void warn(String message) { delegated.add("warn " + message); }
        });
        logger.trace("sent");
        logger.warn("retry");
        assertEquals(Arrays.asList("trace sent", "warn retry"), delegated);
        // Forwarded calls are not queued: the queue still holds only the two earlier events.
        assertEquals(2, registry.getEventQueue().size());

        // After shutdown, loggers resolved from the registry drop their calls.
        registry.markShutdown();
        Logger3 late = registry.resolve("late");
        late.trace("dropped");
        late.warn("dropped");
        // Still two events: the late logger queued nothing.
        assertEquals(2, registry.getEventQueue().size());
        // The late logger's delegate resolves to NopLogger.INSTANCE.
        assertSame(NopLogger.INSTANCE, ((DelegatingLogger) late).resolveDelegate());
    }

    @Test
    public void ioExecutorRunsATask() throws Exception {
        CountDownLatch ran = new CountDownLatch(1);
        // Only that the task runs within 5 seconds is checked.
        IoExecutors.getIoExecutor().execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void mainThreadHandlerFirstLoadedOffTheMainThreadPostsToTheMainLooper() throws Exception {
        AtomicReference<Object> looper = new AtomicReference<>();
        // The handler is read on a new thread that has no Looper of its own, so it must take the
        // main looper rather than the current thread's.
        Thread worker = new Thread(() -> {
            try {
                looper.set(MainThreadHandler.handler.getLooper());
            } catch (Throwable e) {
                // Any throwable is stored instead of a looper, so the assertSame fails and shows
                // it.
                looper.set(e);
            }
        });
        worker.start();
        // join makes the worker's write visible before the check.
        worker.join();
        assertSame(Looper.getMainLooper(), looper.get());
    }

    @Test
    public void aRegisteredAdThatNothingElseHoldsIsReleased() throws Exception {
        WeakReference<ResultListener2> ad = registerAd();
        // Up to 50 rounds of garbage collection with 10 ms sleeps, stopping as soon as the weak
        // reference is cleared.
        for (int i = 0; i < 50 && ad.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        // A cleared reference shows that registering the ad kept nothing strong to it.
        assertNull(ad.get());
    }

    /**
     * Creates the ad in its own stack frame so that no local variable in the test keeps it
     * reachable.
     */
    private static WeakReference<ResultListener2> registerAd() {
        ResultListener2 ad = new ResultListener2() {
        };
        AdRegistry.register(ad);
        return new WeakReference<>(ad);
    }
}
