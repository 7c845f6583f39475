package app.core;

public final class SourceDispatcher implements Callback4 {
    public final AnimatedImageTarget target;
    public final ListItem source;

    public SourceDispatcher(AnimatedImageTarget animatedImageTarget, ListItem listItem) {
        this.target = animatedImageTarget;
        this.source = listItem;
    }

    /**
     * Only these two result types carry a drawable; any other ListItem leaves the target
     * unchanged.
     */
    @Override // app.core.Callback4
    public final void onDone() {
        ListItem listItem = this.source;
        if (listItem instanceof ImageLoadResult) {
            this.target.setDrawableAnimated(((ImageLoadResult) listItem).drawable);
        } else if (listItem instanceof DrawableResult) {
            this.target.setDrawableAnimated(((DrawableResult) listItem).drawable);
        }
    }
}
