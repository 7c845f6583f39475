package app.core;

/*
 * Code that R8 merged into IntentHandler, kept here and left out of the build: media3's
 * VideoFrameReleaseHelper display-refresh update (updateDefaultDisplayRefreshRateParams, private in
 * media3-exoplayer, which runs it itself). Nothing in the tree calls syncRefreshRate.
 */
final class IntentHandlerLibraryParts {
    // from IntentHandler.java, lines 52-72 of the file before this move
    /**
     * Sets frame timing on the VideoFrameReleaseHelper in target; both fields are always written
     * together.
     */
    public void syncRefreshRate(Display display) {
        VideoFrameReleaseHelper frameRateController = (VideoFrameReleaseHelper) this.target;
        // Fails at once if target is null, before display is checked.
        frameRateController.getClass();
        if (display != null) {
            // Frame duration in nanoseconds, e.g. 60 Hz gives 1e9 / 60 = 16,666,666 ns.
            long refreshRate = (long) (1.0E9d / display.getRefreshRate());
            frameRateController.changeTime = refreshRate;
            // Offset is 80% of the frame duration.
            frameRateController.switchTime = (refreshRate * 80) / 100;
            return;
        }
        MediaUtils.logWarn("Unable to query display refresh rate");
        // Without a display both fields get the same sentinel rather than a stale earlier value.
        frameRateController.changeTime = -9223372036854775807L;
        frameRateController.switchTime = -9223372036854775807L;
    }

    // from IntentHandler.java (media3 subtitle-cue output: the Consumer.accept that hands a cue
    // event to its receiver; media3-exoplayer runs it itself). Nothing in the tree passes an
    // IntentHandler as a ValueCallback, so "implements ValueCallback" went with it.
    @Override
    public void accept(Object obj) {
        // Target must implement EventReceiver; the event is passed on unchanged.
        Event event2 = (Event) obj;
        ((EventReceiver) this.target).onEvent(event2);
    }

    // from IntentHandler.java (the no-argument instance R8 merged in with the media3 cue consumer
    // above: variant 6 has no branch of its own in onResult, and its target MainDialogs.variantFourteen
    // is nowhere in the app). Nothing in the tree constructs IntentHandler without arguments.
    public final class IntentHandler implements ValueCallback3 {
    /**
     * Default instance uses variant 6 with MainDialogs.variantFourteen as target.
     */
    public IntentHandler() {
        this.variant = 6;
        this.target = MainDialogs.variantFourteen;
    }
    }
}
