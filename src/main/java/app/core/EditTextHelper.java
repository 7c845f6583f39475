package app.core;

import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Registered by EmojiTextWatcher while emoji loading is pending: once EmojiCompat has loaded, the text already in
 * the field is processed again. The field is held weakly, so a closed screen isn't kept alive.
 */
public final class EditTextHelper extends EmojiCompat.InitCallback {
    public final Reference<EditText> editText;

    public EditTextHelper(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public final void onInitialized() {
        super.onInitialized();
        EmojiTextWatcher.refreshText(this.editText.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
    }
}
