/*
 * Callback contract: handle an ImageScale2 and return a boolean, and report readiness.
 */
package app.core;

public interface PlaybackObserver {
    boolean handle(ImageScale2 imageScale2);

    boolean isReady();
}
