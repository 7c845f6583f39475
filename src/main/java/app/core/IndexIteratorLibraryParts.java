package app.core;

/*
 * Code that R8 merged into IndexIterator, kept here and left out of the build: kotlin-stdlib's
 * DropSequence / TakeSequence iterators (modes 0 and 2). The stdlib serves them (Sequence.drop /
 * Sequence.take); their fields are private. Only LimitedSequence, itself a left-out copy of
 * TakeSequence, constructed these modes.
 */
final class IndexIteratorLibraryParts {
    // from IndexIterator.java, lines 31-44 of the file before this move
    public final class IndexIterator implements Iterator, KMappedMarker {
    public IndexIterator(kotlin.sequences.TakeSequence limitedSequence) {
        mode = 0;
        source = limitedSequence.sequence.iterator();
        index = limitedSequence.count;
    }

    /**
     * marker is never read; it only selects this overload for mode 2.
     */
    public IndexIterator(kotlin.sequences.TakeSequence limitedSequence, byte marker) {
        mode = 2;
        index = limitedSequence.count;
        source = limitedSequence.sequence.iterator();
    }
    }
}
