/*
 * Static flag for API 27 or higher, plus an initialized flag and a Method slot that start as false
 * and null.
 */
package app.core;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ReflectCache {
    public static final boolean isAtLeastApi27 = (Build.VERSION.SDK_INT >= 27);
    public static boolean initialized;
    public static Method hiddenMethod;
}
