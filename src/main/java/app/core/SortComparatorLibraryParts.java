package app.core;

/*
 * For review: kind 20 of SortComparator, an app branch that compares ParsedRule entries by
 * source.rank. ParsedRule has no source with a rank anywhere in the tree (its source topic is the
 * field j, a Topic with no rank), and no code builds SortComparator with kind 20. The build leaves
 * this file out.
 */
final class SortComparatorLibraryParts {
    // from SortComparator.java, line 111 (working file, before the move)
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            case 20: return ComparisonsKt.compareValues(((ParsedRule) o1).source.rank, ((ParsedRule) o2).source.rank);
        }
    }
}
