/*
 * BaseApiException subtype that passes its cause and integer error code unchanged to its
 * superclass.
 */
package app.core;

public final class PlaybackErrorWrapper extends BaseApiException {
    public PlaybackErrorWrapper(Throwable cause, int errorCode) {
        super(cause, errorCode);
    }
}
