/*
 * ImageView that adds support-style tinting for its background and its image through two helpers.
 * Every setter that swaps the background or the image first lets ImageView do its work, then has
 * the matching helper reapply tint. drawableStateChanged reapplies both, so state-dependent tints
 * follow state changes. hasLevel records whether a level was set explicitly, which decides whether
 * setImageDrawable keeps a new drawable's own level.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintedImageView extends ImageView
{
    /**
     * Can be null while the superclass constructor runs, because overridden setters may be called
     * before these fields are assigned; this is why every method checks for null.
     */
    public final BackgroundTintHelper backgroundHelper;
    public final ImageHelper imageHelper;
    /**
     * False until setImageLevel is called, and never reset afterwards.
     */
    public boolean hasLevel;
    
    public TintedImageView(final Context context, final AttributeSet set, final int n) {
        super(checkedContext(context), set, n);
        this.hasLevel = false;
        zC0.a(this, this.getContext());
        (this.backgroundHelper = new BackgroundTintHelper(this)).loadFromAttributes(set, n);
        (this.imageHelper = new ImageHelper(this)).loadFromAttributes(set, n);
    }
    
    // Runs the context check before the view is created and passes the original context on.
    private static Context checkedContext(final Context context) {
        ThemeChecker.check(context);
        return context;
    }
    
    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The helpers' own tint state is reapplied against the view's new drawable state.
        if (this.backgroundHelper != null) {
            this.backgroundHelper.applyTint();
        }
        if (this.imageHelper != null) {
            this.imageHelper.applyImageTint();
        }
    }
    
    /**
     * Delegates to the background helper; null before it exists.
     */
    public ColorStateList getSupportBackgroundTintList() {
        return (this.backgroundHelper != null) ? this.backgroundHelper.getTintList() : null;
    }
    
    public PorterDuff.Mode getSupportBackgroundTintMode() {
        return (this.backgroundHelper != null) ? this.backgroundHelper.getTintMode() : null;
    }
    
    public ColorStateList getSupportImageTintList() {
        if (this.imageHelper != null) {
            final aq tintInfo = (aq) this.imageHelper.tintInfo;
            // Null when no image tint has been set, since the holder is created only by the image
            // tint setters.
            return (tintInfo != null) ? (ColorStateList) tintInfo.c : null;
        }
        return null;
    }
    
    public PorterDuff.Mode getSupportImageTintMode() {
        if (this.imageHelper != null) {
            final aq tintInfo = (aq) this.imageHelper.tintInfo;
            if (tintInfo != null) {
                return (PorterDuff.Mode) tintInfo.d;
            }
        }
        return null;
    }
    
    @Override
    public final boolean hasOverlappingRendering() {
        // A RippleDrawable background makes this report no overlapping rendering; otherwise
        // ImageView decides.
        return !(((ImageView) this.imageHelper.view).getBackground() instanceof RippleDrawable) && super.hasOverlappingRendering();
    }
    
    @Override
    public void setBackgroundDrawable(final Drawable backgroundDrawable) {
        super.setBackgroundDrawable(backgroundDrawable);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundDrawable();
        }
    }
    
    @Override
    public void setBackgroundResource(final int backgroundResource) {
        super.setBackgroundResource(backgroundResource);
        if (this.backgroundHelper != null) {
            this.backgroundHelper.onSetBackgroundResource(backgroundResource);
        }
    }
    
    @Override
    public void setImageBitmap(final Bitmap imageBitmap) {
        super.setImageBitmap(imageBitmap);
        // Tint is reapplied after the bitmap becomes the new drawable.
        if (this.imageHelper != null) {
            this.imageHelper.applyImageTint();
        }
    }
    
    @Override
    public void setImageDrawable(final Drawable imageDrawable) {
        // Without an explicit level, the incoming drawable's own level is saved before ImageView
        // takes it and is written back onto the view's drawable afterwards, so a drawable set at
        // level 5 stays at 5.
        if (this.imageHelper != null && imageDrawable != null && !this.hasLevel) {
            this.imageHelper.level = imageDrawable.getLevel();
        }
        super.setImageDrawable(imageDrawable);
        if (this.imageHelper != null) {
            this.imageHelper.applyImageTint();
            if (!this.hasLevel) {
                final ImageHelper imageHelper = this.imageHelper;
                final ImageView view = (ImageView) imageHelper.view;
                if (view.getDrawable() != null) {
                    view.getDrawable().setLevel(imageHelper.level);
                }
            }
        }
    }
    
    @Override
    public void setImageLevel(final int imageLevel) {
        super.setImageLevel(imageLevel);
        // From now on setImageDrawable leaves the drawable level to ImageView.
        this.hasLevel = true;
    }
    
    @Override
    public void setImageResource(final int n) {
        if (this.imageHelper != null) {
            final ImageHelper imageHelper = this.imageHelper;
            final ImageView view = (ImageView) imageHelper.view;
            // Does not call super. A non-zero id is loaded through CommonUtils and passed to wz.a
            // when found, while id 0 clears the image. With no helper the call does nothing.
            if (n != 0) {
                final Drawable drawableFromResource = CommonUtils.getDrawableFromResource(view.getContext(), n);
                if (drawableFromResource != null) {
                    wz.a(drawableFromResource);
                }
                view.setImageDrawable(drawableFromResource);
            }
            else {
                view.setImageDrawable(null);
            }
            // Tint is reapplied after the new drawable is set or the image is cleared.
            imageHelper.applyImageTint();
        }
    }
    
    @Override
    public void setImageURI(final Uri imageURI) {
        super.setImageURI(imageURI);
        if (this.imageHelper != null) {
            this.imageHelper.applyImageTint();
        }
    }
    
    public void setSupportBackgroundTintList(final ColorStateList tintList) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintList(tintList);
        }
    }
    
    public void setSupportBackgroundTintMode(final PorterDuff.Mode tintMode) {
        if (this.backgroundHelper != null) {
            this.backgroundHelper.setTintMode(tintMode);
        }
    }
    
    public void setSupportImageTintList(final ColorStateList tintList) {
        if (this.imageHelper != null) {
            // The holder is created on first use; the list goes in c and flag b is set, and the
            // mode setter below does the same with d and a.
            if ((aq) this.imageHelper.tintInfo == null) {
                this.imageHelper.tintInfo = new aq(0);
            }
            final aq tintInfo = (aq) this.imageHelper.tintInfo;
            tintInfo.c = tintList;
            tintInfo.b = true;
            this.imageHelper.applyImageTint();
        }
    }
    
    public void setSupportImageTintMode(final PorterDuff.Mode tintMode) {
        if (this.imageHelper != null) {
            if ((aq) this.imageHelper.tintInfo == null) {
                this.imageHelper.tintInfo = new aq(0);
            }
            final aq tintInfo = (aq) this.imageHelper.tintInfo;
            tintInfo.d = tintMode;
            tintInfo.a = true;
            this.imageHelper.applyImageTint();
        }
    }
}
