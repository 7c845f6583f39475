/*
 * Wraps another TransformationMethod and runs its output through EmojiCompat once emoji data has
 * loaded. Focus changes go straight to the wrapped method, and a null delegate is skipped on both
 * paths.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence sequence, View view) {
        // In the layout editor the text comes back untouched, before the delegate or EmojiCompat
        // are used.
        if (view.isInEditMode()) {
            return sequence;
        }
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            sequence = delegate.getTransformation(sequence, view);
        }
        // Load state 1 is EmojiCompat.LOAD_STATE_SUCCEEDED. While loading, or after a failure, the
        // delegate's output is returned as it is.
        if (sequence != null && androidx.emoji2.text.EmojiCompat.get().getLoadState() == 1) {
            androidx.emoji2.text.EmojiCompat componentFactory = androidx.emoji2.text.EmojiCompat.get();
            componentFactory.getClass();
            // The whole sequence is processed, from 0 to its length.
            sequence = componentFactory.process(sequence, 0, sequence.length());
        }
        return sequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sequence, boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        TransformationMethod delegate = this.delegate;
        if (delegate != null) {
            delegate.onFocusChanged(view, sequence, gainFocus, direction, previouslyFocusedRect);
        }
    }
}
