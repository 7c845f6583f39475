package app.core;

/*
 * Library code that R8 merged into BuiltInsLoader: the DEFAULT field (kotlin-reflect
 * BuiltInsLoader.Companion / DefaultBuiltInsLoader lookup). The build leaves this file out: the real
 * library serves this code and its internals aren't public. Nothing in the tree reads BuiltInsLoader.DEFAULT.
 */
final class BuiltInsLoaderLibraryParts {
    // from BuiltInsLoader.java, line 4 (working file, before the move)
    public static final DefaultBuiltInsLoader DEFAULT = DefaultBuiltInsLoader.INSTANCE;
}
