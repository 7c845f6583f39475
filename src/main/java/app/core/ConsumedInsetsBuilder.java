/*
 * Produces WindowInsetsCompat values from a platform WindowInsets held in platformInsets. The
 * no-argument constructor starts from a copy of the platform CONSUMED insets, found by reflection,
 * or else from the Rect constructor; if both fail, platformInsets is null. bind records the system
 * window insets to apply later, and unbind replaces the system window insets on platformInsets.
 * createStore calls reset, wraps platformInsets, clears the stable insets and applies the bound
 * inset. The reflective lookups are cached in static fields shared by all instances.
 */
package app.core;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import androidx.core.view.WindowInsetsCompat;

public final class ConsumedInsetsBuilder extends BaseSession {

    /**
     * Set to true after the first attempt even when the lookup failed, so a failed reflective
     * search is not repeated.
     */
    public static boolean consumedFieldLookedUp;
    public static boolean constructorLookedUp;
    public static Field consumedField;
    public static Constructor insetsConstructor;
    public Insets2 inset;
    public WindowInsets platformInsets;

    public ConsumedInsetsBuilder() {
        platformInsets = createPlatformInsets();
    }

    public ConsumedInsetsBuilder(WindowInsetsCompat insets) {
        super(insets);
        platformInsets = insets.toWindowInsets();
    }

    @Override
    public WindowInsetsCompat createStore() {
        reset();
        WindowInsetsCompat insets = WindowInsetsCompat
                .toWindowInsetsCompat(platformInsets, null);
        InsetsImpl impl = insets.impl;
        ((InsetsImpl) impl).setStableInsets(null);
        ((InsetsImpl) impl).setSystemWindowInsets(inset);
        return insets;
    }

    @Override
    public void bind(Insets2 inset) {
        this.inset = inset;
    }

    @Override
    public void unbind(Insets2 inset) {
        // platformInsets is null when neither reflective route produced an instance, and then
        // unbind does nothing.
        if (platformInsets != null) {
            platformInsets = platformInsets.replaceSystemWindowInsets(inset.left, inset.top,
                    inset.right, inset.bottom);
        }
    }

    private static WindowInsets createPlatformInsets() {
        if (!consumedFieldLookedUp) {
            try {
                consumedField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException ex) {
                // Couldn't find the field, we'll handle this below
            }
            consumedFieldLookedUp = true;
        }
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    // A new copy is returned, not the shared static CONSUMED instance itself.
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException ex) {
                // Couldn't copy insets, we'll handle this below
            }
        }
        if (!constructorLookedUp) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(Rect.class);
            } catch (ReflectiveOperationException ex) {
                // Couldn't find the constructor, we'll handle this below
            }
            constructorLookedUp = true;
        }
        if (insetsConstructor != null) {
            try {
                // Falls back to insets built from an empty Rect, so all four sides are zero.
                return (WindowInsets) insetsConstructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ex) {
                // Failed to create a new instance, fall through to null
                return null;
            }
        }
        return null;
    }
}
