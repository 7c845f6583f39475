/*
 * Passes TextView filter and state calls to an EmojiHelper, but only once
 * ComponentFactory.instance is non-null. Before that, applyFilters returns the given array
 * unchanged and setEnabledState does nothing. setSelectedState stores the value in the helper's
 * pendingSelected field instead.
 */
package app.core;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextHelper extends CommonUtils {
    public final EmojiHelper helper;

    public EmojiTextHelper(TextView textView) {
        // One helper per TextView, created in the constructor and never replaced.
        this.helper = new EmojiHelper(textView);
    }

    // Until the shared instance exists, calls are skipped and only the selected state is remembered.
    @Override
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        if (ComponentFactory.instance == null) {
            return inputFilterArr;
        }
        return this.helper.applyFilters(inputFilterArr);
    }

    @Override
    public final void setEnabledState(boolean enabled) {
        if (ComponentFactory.instance == null) {
            return;
        }
        this.helper.setEnabledState(enabled);
    }

    @Override
    public final void setSelectedState(boolean selected) {
        boolean missing = ComponentFactory.instance == null;
        EmojiHelper emojiHelper = this.helper;
        if (missing) {
            // Only the latest value is kept, so a later call before the instance exists overwrites
            // an earlier one.
            emojiHelper.pendingSelected = selected;
        } else {
            emojiHelper.setSelectedState(selected);
        }
    }
}
