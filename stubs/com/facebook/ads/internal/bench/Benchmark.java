// Stand-in for Meta Audience Network's internal Benchmark annotation, which no registry serves: it
// marks a method with the times at which a call warns and fails; nothing reads it here.
package com.facebook.ads.internal.bench;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Benchmark {
    int warnAtMillis();

    int failAtMillis();
}
