package app.core;

import android.text.Editable;
import android.view.KeyEvent;

import androidx.emoji2.text.EmojiCompat;

/** Deletes a whole emoji span before or after the cursor (emoji2's delete-key handling). */
public final class DeleteKeyHandler {
    private DeleteKeyHandler() {}

    public static boolean handleDelete(Editable editable, KeyEvent event, boolean forward) {
        return EmojiCompat.handleOnKeyDown(editable, forward ? KeyEvent.KEYCODE_FORWARD_DEL : KeyEvent.KEYCODE_DEL, event);
    }
}
