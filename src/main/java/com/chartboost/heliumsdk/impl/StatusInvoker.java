/*
 * Wraps a static method that is invoked with a StatusType parsed from a name, followed by any
 * caller arguments. The invoker releases itself from InvokerRegistry after the call, or after a
 * bad name.
 */
package com.chartboost.heliumsdk.impl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class StatusInvoker {

    private static AtomicInteger counter = new AtomicInteger(0);

    private Method statusMethod;
    private String status;

    public StatusInvoker(Method statusMethod) {
        this.statusMethod = statusMethod;
        // A global counter keeps ids distinct: a method named notify yields notify_0 for the first
        // invoker and notify_1 for the next.
        this.status = statusMethod.getName() + "_" + counter.getAndIncrement();
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String sStatus, Object... varArgs)
            throws IllegalAccessException, InvocationTargetException {
        StatusType status;
        try {
            status = StatusType.valueOf(sStatus);
        } catch (Exception e) {
            DebugLog.error("Illegal status");
            InvokerRegistry.getInstance().release(this);
            throw e;
        }

        Object[] args;
        if (varArgs == null) {
            args = new Object[] {status};
        } else {
            // The status goes first: status name S with arguments (5, "x") calls the method with
            // (S, 5, "x"), while a null varargs array passes the status alone.
            ArrayList<Object> argsList = new ArrayList(Arrays.asList(varArgs));
            argsList.add(0, status);

            args = argsList.toArray();
        }
        this.statusMethod.invoke((Object) null, args);
        InvokerRegistry.getInstance().release(this);
    }
}
