/*
 * Pairs a value getter with a test of text at a position against EmojiMetadata.
 */
package app.core;

import androidx.emoji2.text.EmojiMetadata;
/** @noinspection ALL*/
public interface TextFilter {
    Object getValue2();

    boolean matches(CharSequence s, int position, int depth, EmojiMetadata blob);
}
