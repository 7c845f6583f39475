package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.Lazy;

/** All word groups, built once, and the groups of one topic (topic 0 mixes them all). */
public final class TopicCatalog {
    public static final Lazy ALL = AppUiUtils.createUnsafeLazy(VocabularyProvider.PROVIDER_10);

    private TopicCatalog() {}

    public static List<WordGroup> forTopic(int topic) {
        List<WordGroup> all = (List<WordGroup>) ALL.getValue();
        if (topic <= 0) {
            return all;
        }
        ArrayList<WordGroup> result = new ArrayList<>();
        for (WordGroup group : all) {
            if (group.topicId == topic) {
                result.add(group);
            }
        }
        return result;
    }
}
