/*
 * Static pass-throughs to ViewConfiguration's scaled fling-velocity limits, which take an input
 * device id, an axis and a source in that order. The platform added these methods in API level 34.
 */
package app.core;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationCompat {
    public static int getMaximumFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMaximumFlingVelocity(i, i2, i3);
    }

    public static int getMinimumFlingVelocity(ViewConfiguration viewConfiguration, int i, int i2, int i3) {
        return viewConfiguration.getScaledMinimumFlingVelocity(i, i2, i3);
    }
}
