/*
 * Binder interface whose descriptor replaces each '$' in its literal with '.'.
 */
package app.core;

import android.os.IInterface;

public interface DescriptorHolder extends IInterface {
    public static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
}
