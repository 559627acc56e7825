// Stand-in for Firebase Performance Monitoring (com.google.firebase.perf), which no registry serves: marks a method to be traced
// under the given name. The stand-in adds no tracing of its own.
package com.google.firebase.perf.metrics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface AddTrace {
    String name();

    boolean enabled() default true;
}
