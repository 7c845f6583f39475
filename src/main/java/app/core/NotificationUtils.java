/*
 * Static pass-throughs that read a NotificationManager's enabled flag and its importance level;
 * the manager passed must be non-null.
 */
package app.core;

import android.app.NotificationManager;

public abstract class NotificationUtils {
    public static boolean areEnabled(NotificationManager notificationManager) {
        return notificationManager.areNotificationsEnabled();
    }

    public static int getImportance(NotificationManager notificationManager) {
        return notificationManager.getImportance();
    }
}
