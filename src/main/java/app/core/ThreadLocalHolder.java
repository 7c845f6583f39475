/*
 * Shares one static ThreadLocal, so each thread reads and writes its own value.
 */
package app.core;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal localValue = new ThreadLocal();
}
