package app.core;

/*
 * Library code that R8 merged into StreamMapper: a kotlin-reflect internal (overridden descriptors of
 * a callable member as a list) and the kotlinx-coroutines /
 * stdlib AbstractCoroutineContextKey safe cast of an element. The build leaves this file out: the
 * libraries serve this code, and Ac3Util.toList and a ContentItem element exist nowhere. Nothing in
 * the app uses StreamMapper with these kinds (SNAPSHOT_LIST_TO_LIST and AS_CONTENT_ITEM have no
 * readers). Kind 22, the copy of an annotation list, is back in StreamMapper.
 */
final class StreamMapperLibraryParts {
    // from StreamMapper.java, line 150 of the last commit (kind 21 of invoke())
    public final Object invoke(Object obj) {
            switch (this.kind) {
                case 21:
                    CallableMemberDescriptor snapshots = (CallableMemberDescriptor) obj;
                    Intrinsics.checkNotNullParameter(snapshots, "it");
                    return Ac3Util.toList(snapshots);
    // from StreamMapper.java, line 181 of the last commit (kind 27 of invoke())
                case 27:
                    KeyProvider provider = (KeyProvider) obj;
                    // Any value that is not a ContentItem, null included, yields null.
                    if (provider instanceof ContentItem) {
                        return (ContentItem) provider;
                    }
                    return null;
            }
    }
}
