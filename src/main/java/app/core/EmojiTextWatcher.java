/*
 * Keeps emoji rendering in an EditText in step with EmojiCompat. onTextChanged processes just the
 * inserted range once EmojiCompat has loaded. While loading is pending or has not started, it
 * registers an EditTextHelper as an init callback instead. refreshText reprocesses the whole
 * editable text after a successful load and puts the selection back where it was.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTextWatcher implements TextWatcher
{
    /**
     * Created on first need and then reused, so every later registration passes the same callback
     * object.
     */
    public EditTextHelper helper;
    public final EditText editText;
    public final boolean alwaysEnabled;
    /**
     * Set true here; while false, onTextChanged ignores every edit.
     */
    public boolean enabled;
    
    public EmojiTextWatcher(final EditText editText) {
        this.editText = editText;
        // alwaysEnabled is fixed false here, so onTextChanged does nothing until
        // EmojiCompat is configured.
        this.alwaysEnabled = false;
        this.enabled = true;
    }
    
    /**
     * Meant for a load-state value: any state other than success returns at once, and a null or
     * detached field is left alone.
     */
    public static void refreshText(final EditText editText, final int loadState) {
        // Acts only once loading has succeeded, and only on an attached field.
        if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return;
        }
        if (editText != null && editText.isAttachedToWindow()) {
            final Editable editableText = editText.getEditableText();
            final int selectionStart = Selection.getSelectionStart(editableText);
            final int selectionEnd = Selection.getSelectionEnd(editableText);
            final EmojiCompat factory = EmojiCompat.get();
            final int length;
            if (editableText == null) {
                length = 0;
            }
            else {
                length = editableText.length();
            }
            // Covers the whole text, 0 to length, not just the last edit.
            factory.process(editableText, 0, length);
            // Restore the cursor and selection after the text was processed
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
            }
            else if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
            }
            else if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }
    
    @Override
    public final void afterTextChanged(final Editable editable) {
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        final EditText editText = this.editText;
        // Skipped when the view is rendered in edit mode, as in layout-editor previews.
        if (editText.isInEditMode()) {
            return;
        }
        if (!this.enabled) {
            return;
        }
        if (!this.alwaysEnabled && !EmojiCompat.isConfigured()) {
            return;
        }
        // The arguments are start, removed count and added count; an edit that removes more than
        // it adds, such as deleting 3 characters and typing 1, is not processed.
        if (n2 > n3) {
            return;
        }
        // Only Spannable text is handled, since process attaches spans to the text in place.
        if (charSequence instanceof Spannable) {
            final int loadState = EmojiCompat.get().getLoadState();
            // Once loaded, just the changed range is processed, e.g. start 5 with 2 new chars covers 5 to
            // 7; while loading or not yet started, the helper is registered; a failed load does nothing.
            if (loadState != EmojiCompat.LOAD_STATE_LOADING) {
                if (loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
                    if (loadState != EmojiCompat.LOAD_STATE_DEFAULT) {
                        return;
                    }
                }
                else {
                    EmojiCompat.get().process((Spannable)charSequence, n, n3 + n);
                    return;
                }
            }
            // Reached for the LOADING and DEFAULT states.
            final EmojiCompat instance = EmojiCompat.get();
            if (this.helper == null) {
                this.helper = new EditTextHelper(editText);
            }
            instance.registerInitCallback(this.helper);
        }
    }
}
