/*
 * Wraps an appcompat Toolbar and keeps its title, subtitle, logo, icon, navigation icon and custom
 * view in fields. These are applied to the toolbar according to a bit mask of display options.
 * When asked, the constructor copies the action bar style attributes onto the toolbar; otherwise
 * it derives default options from whether a navigation icon exists. setDisplayOptions applies only
 * the bits that changed, and updateLogo and updateNavDescription turn the current fields into
 * toolbar calls. In the mask, 4 shows the navigation icon, 1 and 2 choose the logo, 8 shows the
 * title and subtitle, and 16 shows the custom view.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.ziontv.tv.R;

public final class ToolbarController implements ToolbarDecor {

    public final Toolbar toolbar;

    public CharSequence title;

    public CharSequence subtitle;

    public Drawable navIcon;

    public Drawable defaultNavIcon;

    public View customView;

    public int navDescriptionResId = 0;
    public CharSequence navDescription;
    public Window.Callback windowCallback;
    public boolean titleSet;

    public OverflowMenuPresenter menuPresenter;

    /**
     * Starts at 0, so while styling is applied, every check before the first setDisplayOptions
     * call sees no bits set.
     */
    public int displayOptions;

    public Drawable icon;

    public Drawable logo;

    public boolean hasTitle;

    public ToolbarController(Toolbar toolbar, boolean applyStyle) {
        this.toolbar = toolbar;
        this.title = toolbar.getTitle();
        this.subtitle = toolbar.getSubtitle();
        // Starts from whether the toolbar already has a title, and a styled title below forces it
        // true.
        this.hasTitle = this.title != null;
        this.navIcon = toolbar.getNavigationIcon();
        Context context = toolbar.getContext();
        StyledAttributes styledAttributes = StyledAttributes.obtainStyled(context, null, Styleables.actionBar, R.attr.actionBarStyle, 0);
        // Kept even without styling, unless the toolbar already has its own navigation icon, which
        // then replaces it.
        this.defaultNavIcon = styledAttributes.getAttrDrawable(15);
        if (applyStyle) {
            TypedArray typedArray = (TypedArray) styledAttributes.source;
            CharSequence titleText = typedArray.getText(27);
            if (!TextUtils.isEmpty(titleText)) {
                this.hasTitle = true;
                this.title = titleText;
                // The mask is still 0 here, so this branch is skipped; the title reaches the
                // toolbar once setDisplayOptions below finds bit 8 newly set.
                if ((this.displayOptions & 8) != 0) {
                    Toolbar toolbar2 = this.toolbar;
                    toolbar2.setTitle(titleText);
                    if (this.hasTitle) {
                        AccessibilityHelper.setPaneTitle(toolbar2.getRootView(), titleText);
                    }
                }
            }
            CharSequence text = typedArray.getText(25);
            if (!TextUtils.isEmpty(text)) {
                this.subtitle = text;
                if ((this.displayOptions & 8) != 0) {
                    toolbar.setSubtitle(text);
                }
            }
            Drawable attrDrawable = styledAttributes.getAttrDrawable(20);
            if (attrDrawable != null) {
                this.logo = attrDrawable;
                // With the mask still 0, this sets a null logo, and the real choice is made when
                // setDisplayOptions flips bit 1 or 2.
                updateLogo();
            }
            Drawable attrDrawable2 = styledAttributes.getAttrDrawable(17);
            if (attrDrawable2 != null) {
                this.icon = attrDrawable2;
                updateLogo();
            }
            // Falls back to the styled icon only when the toolbar had none of its own.
            if (this.navIcon == null) {
                Drawable drawable = this.defaultNavIcon;
                if (drawable != null) {
                    this.navIcon = drawable;
                    if ((this.displayOptions & 4) != 0) {
                        this.toolbar.setNavigationIcon(drawable);
                    } else {
                        this.toolbar.setNavigationIcon((Drawable) null);
                    }
                }
            }
            // Every bit that differs from 0 is pushed now. For example, 11 (8+2+1) shows the title
            // and subtitle and runs the logo choice, while bit 4 stays off and the navigation icon
            // is cleared.
            setDisplayOptions(typedArray.getInt(10, 0));
            int resourceId = typedArray.getResourceId(9, 0);
            if (resourceId != 0) {
                View inflate = LayoutInflater.from(toolbar.getContext()).inflate(resourceId, toolbar, false);
                View view = this.customView;
                // The old view is removed only if it was shown, and the new one is added only if
                // bit 16 is already on. The call below then sets bit 16 and adds the view if it
                // was off.
                if (view != null && (this.displayOptions & 16) != 0) {
                    toolbar.removeView(view);
                }
                this.customView = inflate;
                if (inflate != null && (this.displayOptions & 16) != 0) {
                    toolbar.addView(inflate);
                }
                setDisplayOptions(this.displayOptions | 16);
            }
            int layoutDimension = typedArray.getLayoutDimension(13, 0);
            // The height is applied only when positive, so the default 0 leaves the layout height
            // alone.
            if (layoutDimension > 0) {
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();
                layoutParams.height = layoutDimension;
                toolbar.setLayoutParams(layoutParams);
            }
            int dimensionPixelOffset = typedArray.getDimensionPixelOffset(7, -1);
            int dimensionPixelOffset2 = typedArray.getDimensionPixelOffset(3, -1);
            // -1 marks an unset inset; if either inset is set, the unset one becomes 0 before both
            // are passed on.
            if (dimensionPixelOffset >= 0 || dimensionPixelOffset2 >= 0) {
                int max = Math.max(dimensionPixelOffset, 0);
                int max2 = Math.max(dimensionPixelOffset2, 0);
                toolbar.d();
                toolbar.H.a(max, max2);
            }
            int resourceId2 = typedArray.getResourceId(28, 0);
            if (resourceId2 != 0) {
                Context context2 = toolbar.getContext();
                toolbar.z = resourceId2;
                // If the toolbar already holds a title view, the appearance is applied to it at
                // once.
                StyledTextView titleView = toolbar.p;
                if (titleView != null) {
                    titleView.setTextAppearance(context2, resourceId2);
                }
            }
            int resourceId3 = typedArray.getResourceId(26, 0);
            if (resourceId3 != 0) {
                Context context3 = toolbar.getContext();
                toolbar.A = resourceId3;
                StyledTextView subtitleView = toolbar.q;
                if (subtitleView != null) {
                    subtitleView.setTextAppearance(context3, resourceId3);
                }
            }
            int resourceId4 = typedArray.getResourceId(22, 0);
            if (resourceId4 != 0) {
                toolbar.setPopupTheme(resourceId4);
            }
        } else if (this.toolbar.getNavigationIcon() != null) {
            this.defaultNavIcon = this.toolbar.getNavigationIcon();
            this.displayOptions = 15;
        } else {
            this.displayOptions = 11;
        }
        // Recycled after every attribute is read, so the TypedArray must not be used after this
        // point.
        styledAttributes.recycleAttributes();
        // navDescriptionResId starts at 0, so this block runs in the constructor, and it sets the
        // up description only if the toolbar has none yet.
        if (R.string.abc_action_bar_up_description != this.navDescriptionResId) {
            this.navDescriptionResId = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(this.toolbar.getNavigationContentDescription())) {
                int resId = this.navDescriptionResId;
                this.navDescription = resId != 0 ? this.toolbar.getContext().getString(resId) : null;
                updateNavDescription();
            }
        }
        // Mirrors whatever description the toolbar ends up with, overwriting the string loaded
        // above.
        this.navDescription = this.toolbar.getNavigationContentDescription();
        this.toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    public final void setDisplayOptions(int options) {
        // XOR yields the bits that differ; for example, old 11 and new 15 give 4, so only the
        // navigation icon is updated.
        int changed = this.displayOptions ^ options;
        this.displayOptions = options;
        if (changed == 0) {
            return;
        }
        if ((changed & 4) != 0) {
            if ((options & 4) != 0) {
                // The description is refreshed only when the icon is being turned on.
                updateNavDescription();
            }
            Toolbar toolbar = this.toolbar;
            if ((this.displayOptions & 4) != 0) {
                Drawable drawable = this.navIcon;
                if (drawable == null) {
                    // Without an explicit icon, the styled default is shown.
                    drawable = this.defaultNavIcon;
                }
                toolbar.setNavigationIcon(drawable);
            } else {
                toolbar.setNavigationIcon((Drawable) null);
            }
        }
        // A change to either logo bit reruns the logo choice.
        if ((changed & 3) != 0) {
            updateLogo();
        }
        if ((changed & 8) != 0) {
            if ((options & 8) != 0) {
                this.toolbar.setTitle(this.title);
                this.toolbar.setSubtitle(this.subtitle);
            } else {
                this.toolbar.setTitle((CharSequence) null);
                this.toolbar.setSubtitle((CharSequence) null);
            }
        }
        if ((changed & 16) != 0) {
            View view = this.customView;
            if (view != null) {
                // The view is added or removed as bit 16 flips; it is never inflated here.
                if ((options & 16) != 0) {
                    this.toolbar.addView(view);
                } else {
                    this.toolbar.removeView(view);
                }
            }
        }
    }

    public final void updateNavDescription() {
        if ((this.displayOptions & 4) != 0) {
            // An empty stored description falls back to the resource id, which may be 0.
            if (TextUtils.isEmpty(this.navDescription)) {
                this.toolbar.setNavigationContentDescription(this.navDescriptionResId);
            } else {
                this.toolbar.setNavigationContentDescription(this.navDescription);
            }
        }
    }

    /**
     * Bit 2 enables a logo at all. With bit 1 as well, the logo is preferred and the icon is the
     * fallback; otherwise only the icon is used. For example, mask 3 with no logo shows the icon.
     */
    public final void updateLogo() {
        Drawable drawable;
        int options = this.displayOptions;
        if ((options & 2) != 0) {
            if ((options & 1) != 0) {
                drawable = this.logo;
                if (drawable == null) {
                    drawable = this.icon;
                }
            } else {
                drawable = this.icon;
            }
        } else {
            drawable = null;
        }
        this.toolbar.setLogo(drawable);
    }
}
