package app.core;

/*
 * Branches of LongClickListenerFactory kept here and left out of the build: kind 3 (a StreamHolder
 * whose callback gets the long-pressed LiveStream); StreamHolder exists nowhere and nothing
 * constructs LongClickListenerFactory with kind 3.
 */
final class LongClickListenerFactoryLibraryParts {
    // from LongClickListenerFactory.java, lines 153-158 of the file before this move
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 3: {
        StreamHolder streamHolder = (StreamHolder) target;
        LiveStream liveStream = (LiveStream) payload;
        streamHolder.callback.invoke(liveStream);
        return true;
            }
        }
    }
}
