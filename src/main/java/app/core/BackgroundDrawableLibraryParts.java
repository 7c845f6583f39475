package app.core;

/*
 * Code that R8 merged into BackgroundDrawable, kept here and left out of the build: appcompat's
 * action-bar background (kind 6), which reads package-private ActionBarContainer fields. appcompat
 * serves it; nothing in the tree constructs this kind.
 */
final class BackgroundDrawableLibraryParts {
    // from BackgroundDrawable.java, line 54 of HEAD
    public final class BackgroundDrawable extends Drawable {
    public BackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.kind = 6;
        this.target = actionBarContainer;
    }
    }

    // from BackgroundDrawable.java, line 222 of HEAD
    public final void draw(Canvas canvas) {
                ActionBarContainer actionBarContainer = (ActionBarContainer) this.target;
                // Split mode draws only the split background. Otherwise the main background is
                // drawn first and the stacked one over it, and the stacked one only while
                // mIsStacked is set.
                if (actionBarContainer.mIsSplit) {
                    Drawable drawable = actionBarContainer.mSplitBackground;
                    if (drawable != null) {
                        drawable.draw(canvas);
                        return;
                    }
                    return;
                }
                Drawable drawable2 = actionBarContainer.mBackground;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                Drawable drawable3 = actionBarContainer.mStackedBackground;
                if (drawable3 != null && actionBarContainer.mIsStacked) {
                    drawable3.draw(canvas);
                    return;
                }
    }
    // from BackgroundDrawable.java, line 321 of HEAD

    @Override
    public void getOutline(Outline outline) {
        // Kind 6 uses the outline of whichever background it draws. The stacked background is
        // never consulted, and a null background leaves the outline untouched. Other kinds get the
        // default Drawable outline.
        switch (this.kind) {
            case 6:
                ActionBarContainer actionBarContainer = (ActionBarContainer) this.target;
                if (actionBarContainer.mIsSplit) {
                    if (actionBarContainer.mSplitBackground != null) {
                        actionBarContainer.mSplitBackground.getOutline(outline);
                        return;
                    }
                    return;
                } else if (actionBarContainer.mBackground != null) {
                    actionBarContainer.mBackground.getOutline(outline);
                    return;
                } else {
                    return;
                }
            default:
                super.getOutline(outline);
                return;
        }
    }
}
