package app.core;

import java.util.ArrayList;

/** Builds the word groups of VocabularyProvider; blank entries are left out. */
public final class WordGroups {
    private WordGroups() {}

    public static WordGroup create(int topicId, String category, String... words) {
        ArrayList<String> list = new ArrayList<>(words.length);
        for (String word : words) {
            if (!word.isEmpty()) {
                list.add(word);
            }
        }
        return new WordGroup(topicId, category, list);
    }
}
