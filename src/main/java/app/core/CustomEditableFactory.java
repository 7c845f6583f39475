/*
 * Builds editables of the class stored in editableClass through emoji2's SpannableBuilder, and
 * uses the platform default factory while that class is null.
 */
package app.core;

import android.text.Editable;

public final class CustomEditableFactory extends Editable.Factory {
    public static volatile CustomEditableFactory instance;
    public static final Object lock = new Object();
    public static Class editableClass;

    @Override
    public final Editable newEditable(CharSequence source) {
        // The static field is read once into a local, so the null check and the create call see
        // the same value.
        Class cls = editableClass;
        if (cls != null) {
            return androidx.emoji2.text.SpannableBuilder.create(cls, source);
        }
        return super.newEditable(source);
    }
}
