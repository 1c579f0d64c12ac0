/*
 * Builds ID strings by joining a process-wide incrementing counter, the current time in
 * milliseconds and a random six-digit number.
 */
package com.chartboost.heliumsdk.impl;

import java.util.concurrent.atomic.AtomicInteger;

public class UniqueIdGenerator {
    private static AtomicInteger counter = new AtomicInteger();
    public static String generateId() {
        String c = String.valueOf(counter.incrementAndGet());
        // (random * 9 + 1) lies in [1, 10), so times 100000 gives 100000 to 999999, always six
        // digits.
        String rand = String.valueOf((int) ((Math.random() * 9 + 1) * 100000));
        return c + System.currentTimeMillis() + rand;
    }
}
