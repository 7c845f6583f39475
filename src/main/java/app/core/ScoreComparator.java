package app.core;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/** Orders moves by the score each got in the last search, best first. */
public final class ScoreComparator implements Comparator<Object> {
    public final Map scores;

    public ScoreComparator(Map scores, int kind) {
        this.scores = scores;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Integer) scores.get(b), (Integer) scores.get(a));
    }
}
