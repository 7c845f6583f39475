package app.core;

import java.util.List;

/** A themed list of words for the word games; topicId indexes CategoryUtils.lifestyleCategories. */
public final class WordGroup {
    public final int topicId;
    public final String category;
    public final List<String> words;

    public WordGroup(int topicId, String category, List<String> words) {
        this.topicId = topicId;
        this.category = category;
        this.words = words;
    }
}
