/*
 * Once, at class load, looks up private fields of View and View.AttachInfo for the attach info and
 * its stable and content insets, and makes them accessible. If any lookup fails, reflectionReady
 * stays false. Fields found before the failure stay set, and later ones stay null.
 */
package app.core;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewReflection {
    public static final Field attachInfoField;
    public static final Field contentInsetsField;
    public static final Field stableInsetsField;
    public static final boolean reflectionReady;

    static {
        Field field = null;
        Field field2 = null;
        Field field3 = null;
        boolean ready = false;
        try {
            Field declaredField = View.class.getDeclaredField("mAttachInfo");
            field = declaredField;
            declaredField.setAccessible(true);
            Class<?> cls = Class.forName("android.view.View$AttachInfo");
            Field declaredField2 = cls.getDeclaredField("mStableInsets");
            field2 = declaredField2;
            declaredField2.setAccessible(true);
            Field declaredField3 = cls.getDeclaredField("mContentInsets");
            field3 = declaredField3;
            declaredField3.setAccessible(true);
            ready = true;
        } catch (ReflectiveOperationException e) {
            e.getMessage();
        }
        attachInfoField = field;
        stableInsetsField = field2;
        contentInsetsField = field3;
        reflectionReady = ready;
    }
}
