/*
 * When a load finishes, puts the resulting drawable into the target through its animated setter.
 * An ImageLoadResult supplies its success drawable and an ErrorResult supplies its error drawable.
 * Any other result leaves the target unchanged.
 */
package app.core;

import coil.request.ErrorResult;
import coil.target.ImageViewTarget;
public final class SourceDispatcher implements Callback4 {
    public final ImageViewTarget target;
    public final ListItem source;

    public SourceDispatcher(ImageViewTarget animatedImageTarget, ListItem listItem) {
        this.target = animatedImageTarget;
        this.source = listItem;
    }

    @Override // app.core.Callback4
    public final void onDone() {
        ListItem listItem = this.source;
        if (listItem instanceof ImageLoadResult) {
            this.target.setDrawableAnimated(((ImageLoadResult) listItem).drawable);
        } else if (listItem instanceof ErrorResult) {
            this.target.setDrawableAnimated(((ErrorResult) listItem).getDrawable());
        }
    }
}
