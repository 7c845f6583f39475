/*
 * Adds no behavior to CodecDecoderException, and passes an IllegalStateException and a FlaggedItem
 * to it.
 */
package app.core;

public final class IllegalStateWrapper extends CodecDecoderException {
    public IllegalStateWrapper(IllegalStateException illegalStateException, FlaggedItem flaggedItem) {
        super(illegalStateException, flaggedItem);
    }
}
