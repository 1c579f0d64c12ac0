/*
 * A map key made of two required classes and an optional third. equals and hashCode both use all
 * three fields, and a null third matches only a null third. setClasses makes the key mutable so
 * one instance can be reused, but it must not change while stored in a hash map.
 */
package com.chartboost.heliumsdk.impl;

import com.bumptech.glide.util.Util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MultiClassKey {
    private Class<?> first;
    private Class<?> second;
    private Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(@NonNull Class<?> one, @NonNull Class<?> two, @Nullable Class<?> three) {
        this.setClasses(one, two, three);
    }

    public void setClasses(@NonNull Class<?> one, @NonNull Class<?> two, @Nullable Class<?> three) {
        this.first = one;
        this.second = two;
        this.third = three;
    }

    public String toString() {
        // The third class is left out, so keys that differ only in it print the same.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            MultiClassKey classKey = (MultiClassKey)o;
            // first and second must be set; on a key made with the no-arg constructor this throws
            // NullPointerException.
            if (!this.first.equals(classKey.first)) {
                return false;
            } else if (!this.second.equals(classKey.second)) {
                return false;
            } else {
                return Util.bothNullOrEqual(this.third, classKey.third);
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.first.hashCode();
        result = 31 * result + this.second.hashCode();
        // A null third adds 0. With first hash 1 and second hash 2: 31*1+2=33, then 31*33+0=1023.
        result = 31 * result + (this.third != null ? this.third.hashCode() : 0);
        return result;
    }
}
