package app.core;

/*
 * Code that R8 merged into MappingListIterator, kept here and left out of the build: the branch of
 * guava's Lists.TransformingSequentialList (its list iterator maps through the list's function).
 * Guava serves it (Lists.transform); nothing in the tree constructs mode 0.
 */
final class MappingListIteratorLibraryParts {
    // from MappingListIterator.java, lines 24-25 of the file before this move
    public final Object transform(Object obj) {
        switch (this.mode) {
            case 0:
                return ((MappingCollection) this.source2).mapper.apply(obj);
        }
    }
}
