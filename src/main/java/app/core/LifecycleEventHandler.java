/*
 * Runtime-retained annotation carrying one LifecycleEvent, so the value can be read through
 * reflection while the app runs.
 */
package app.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LifecycleEventHandler {

    public LifecycleEvent value();
}
