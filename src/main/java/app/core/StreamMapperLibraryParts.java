package app.core;

import kotlin.collections.CollectionsKt;

/*
 * Library code that R8 merged into StreamMapper: kotlin-reflect internals (overridden descriptors of
 * a callable member as a list, a copy of an annotation list) and the kotlinx-coroutines /
 * stdlib AbstractCoroutineContextKey safe cast of an element. The build leaves this file out: the
 * libraries serve this code. Nothing in the app uses StreamMapper with these kinds
 * (SNAPSHOT_LIST_TO_LIST, COPY_CHANNEL_LIST and AS_CONTENT_ITEM have no readers).
 */
final class StreamMapperLibraryParts {
    // from StreamMapper.java, line 150 of the last commit (kind 21 of invoke())
                case 21:
                    CallableMemberDescriptor snapshots = (CallableMemberDescriptor) obj;
                    Intrinsics.checkNotNullParameter(snapshots, "it");
                    return Ac3Util.toList(snapshots);
    // from StreamMapper.java, line 154 of the last commit (kind 22 of invoke())
                case 22:
                    Annotations channels = (Annotations) obj;
                    Intrinsics.checkNotNullParameter(channels, "it");
                    return CollectionsKt.toList(channels);
    // from StreamMapper.java, line 181 of the last commit (kind 27 of invoke())
                case 27:
                    KeyProvider provider = (KeyProvider) obj;
                    // Any value that is not a ContentItem, null included, yields null.
                    if (provider instanceof ContentItem) {
                        return (ContentItem) provider;
                    }
                    return null;
}
