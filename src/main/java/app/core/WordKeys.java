/*
 * Holds the key and label functions for word groups and words. Groups are keyed by the hash of
 * their category text, so groups with equal category text share a key; PICK_SECONDARY uses the
 * topic id instead.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/** Keys the word search ranks, remembers and labels its groups and words by. */
public final class WordKeys {
    public static final Function1<WordGroup, Integer> GROUP_KEY = group -> group.category.hashCode();
    public static final Function1<WordGroup, Integer> EASY_GROUP_KEY = GROUP_KEY;
    public static final Function1<WordGroup, Integer> PICK_PRIMARY = GROUP_KEY;
    public static final Function1<WordGroup, Integer> PICK_SECONDARY = group -> group.topicId;
    public static final Function1<String, Integer> WORD_KEY = String::hashCode;
    public static final Function1<WordGroup, CharSequence> GROUP_LABEL = group -> group.category;

    private WordKeys() {}
}
