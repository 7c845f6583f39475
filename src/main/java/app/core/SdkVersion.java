/*
 * Reads the platform API level once, at class load, through reflection, so the class still loads
 * where android.os.Build is absent.
 */
package app.core;

public abstract class SdkVersion extends Object {
    // Build.VERSION.SDK_INT read reflectively; null when unavailable or not positive
    public static final Integer SDK_INT;

    static {
        Integer value;
        try {
            Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // A value that is not an Integer leaves the result null instead of failing a cast.
            if (field instanceof Integer) {
                value = (Integer) field;
            } else {
                value = null;
            }
        } catch (Throwable e) {
            value = null;
        }
        SDK_INT = value != null && value.intValue() > 0 ? value : null;
    }
}
