/*
 * Handles focus changes for items on several screens, with the branch picked by a kind code fixed
 * at construction. For kinds 0 to 3, gaining focus writes value into the activity's saved-position
 * array at index when index is in range. Kinds 0 to 5 and the default branch scale the view
 * horizontally and raise it while focused, then return it to scale 1.0 and depth 0 when focus is
 * lost. Kinds 4, 5 and the default branch also record index as the focused column, clear a
 * matching focused row and scroll to value. The activity passed in must be the class the kind
 * casts to, or the cast throws ClassCastException.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelFocusListener implements View.OnFocusChangeListener {
    /**
     * The array slot written for kinds 0 to 3, and the focused column for kinds 4, 5 and the
     * default branch; it is always 0 for kind 7.
     */
    public final int index;
    /**
     * Selects the switch branch in onFocusChange; only the three-argument constructor sets it to
     * 7.
     */
    public final int kind;
    public final BaseActivity target;
    /**
     * Written into the position slot for kinds 0 to 3, and the row scrolled to for kinds 4, 5 and
     * the default branch.
     */
    public final int value;
    /** Kind 7 only: whether the channel row is the playing one, and its views. */
    public final boolean selected;
    /**
     * Null unless built by the three-argument constructor, and kind 7 dereferences it, so kind 7
     * needs that constructor.
     */
    public final ViewHolder2 holder;

    /**
     * Takes index before activity; the other four-argument constructor takes them in the opposite
     * order and sets the same fields.
     */
    public ChannelFocusListener(int index, BaseActivity activity, int value, int kind) {
        this.index = index;
        this.target = activity;
        this.value = value;
        this.kind = kind;
        this.selected = false;
        this.holder = null;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int value = this.value;
        int index = this.index;
        float scale = 1.0f;
        BaseActivity activity = this.target;
        switch (this.kind) {
            case 0:
                BuscadorKaiActivity buscadorKaiActivity = (BuscadorKaiActivity) activity;
                // The bounds check skips the write when index is past the end of the array instead
                // of throwing.
                if (hasFocus && index < buscadorKaiActivity.positions.length) {
                    buscadorKaiActivity.positions[index] = value;
                }
                // The animator gets the target scale here, and animateScale receives the same
                // scale again; on focus loss both are 1.0, so the view shrinks back.
                ViewPropertyAnimator scaleX = v.animate().scaleX(hasFocus ? 1.06f : 1.0f);
                if (hasFocus) {
                    scale = 1.06f;
                }
                // 110 ms is the duration used by every branch that scales.
                StringUtils3.animateScale(scaleX, scale, 110L);
                float kaiDepth = 0.0f;
                if (hasFocus) {
                    ViewFactory viewFactory = buscadorKaiActivity.p;
                    // A null factory means the lateinit property was never set; Kotlin's helper
                    // throws, and the throw null only satisfies the compiler.
                    if (viewFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Depth is 8 times the factory scale, so a scale of 1.5 gives 12; without
                    // focus it stays 0 and the view drops back.
                    kaiDepth = 8.0f * viewFactory.scale;
                }
                v.setTranslationZ(kaiDepth);
                return;
            case 1:
                BuscadorSoloActivity buscadorSoloActivity = (BuscadorSoloActivity) activity;
                if (hasFocus) {
                    // Kind 1 reaches its array through a getter but applies the same bounds check
                    // as kinds 0, 2 and 3.
                    int[] positions = buscadorSoloActivity.getSavedPositions();
                    if (index < positions.length) {
                        positions[index] = value;
                    }
                }
                ViewPropertyAnimator soloScaleX = v.animate().scaleX(hasFocus ? 1.06f : 1.0f);
                if (hasFocus) {
                    scale = 1.06f;
                }
                StringUtils3.animateScale(soloScaleX, scale, 110L);
                float soloDepth = 0.0f;
                if (hasFocus) {
                    ViewFactory viewFactory = buscadorSoloActivity.uiFactory;
                    if (viewFactory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Same 8-times-scale depth as kind 0, taken from this activity's uiFactory.
                    soloDepth = 8.0f * viewFactory.scale;
                }
                v.setTranslationZ(soloDepth);
                return;
            case 2:
                BuscadorXciptvActivity buscadorXciptvActivity = (BuscadorXciptvActivity) activity;
                // Same bounds-checked position write as kind 0, into this activity's
                // savedPositions array.
                if (hasFocus && index < buscadorXciptvActivity.savedPositions.length) {
                    buscadorXciptvActivity.savedPositions[index] = value;
                }
                // The xciptv and xdgo branches use a 1.05 scale and set elevation rather than
                // translationZ.
                StringUtils3.animateScale(v.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 110L);
                float xciptvElevation = 0.0f;
                if (hasFocus) {
                    ViewFactory2 factory = buscadorXciptvActivity.p;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Elevation is 6 times density, so a density of 2.0 gives 12 pixels.
                    xciptvElevation = 6.0f * factory.density;
                }
                v.setElevation(xciptvElevation);
                return;
            case 3:
                BuscadorXdgoActivity buscadorXdgoActivity = (BuscadorXdgoActivity) activity;
                // Kind 3 stores the position in itemOffsets under the same bounds rule.
                if (hasFocus && index < buscadorXdgoActivity.itemOffsets.length) {
                    buscadorXdgoActivity.itemOffsets[index] = value;
                }
                StringUtils3.animateScale(v.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 110L);
                float xdgoElevation = 0.0f;
                if (hasFocus) {
                    ViewFactory2 factory = buscadorXdgoActivity.p;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    xdgoElevation = 6.0f * factory.density;
                }
                v.setElevation(xdgoElevation);
                return;
            case 4:
                StringUtils3.animateScale(v.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 110L);
                float catalogElevation = 0.0f;
                if (hasFocus) {
                    ViewFactory2 factory = ((CatalogoXciptvActivity) activity).dimens;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    catalogElevation = 6.0f * factory.density;
                }
                v.setElevation(catalogElevation);
                // Only gaining focus updates the column and row and scrolls; losing focus only
                // resets the look.
                if (hasFocus) {
                    CatalogoXciptvActivity catalogoXciptvActivity = (CatalogoXciptvActivity) activity;
                    catalogoXciptvActivity.focusedColumn = index;
                    // A focused row equal to value is reset to -1 before scrolling; for example,
                    // focusedRow 3 with value 3 becomes -1, and any other row is left as is.
                    if (value == catalogoXciptvActivity.focusedRow) {
                        catalogoXciptvActivity.focusedRow = -1;
                    }
                    // The scroll runs on every focus gain, even when the row was not cleared.
                    catalogoXciptvActivity.scrollRowTo(value);
                    return;
                }
                return;
            case 5:
                StringUtils3.animateScale(v.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 110L);
                float catalogXdgoElevation = 0.0f;
                if (hasFocus) {
                    ViewFactory2 factory = ((CatalogoXdgoActivity) activity).scale;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    catalogXdgoElevation = 6.0f * factory.density;
                }
                v.setElevation(catalogXdgoElevation);
                if (hasFocus) {
                    CatalogoXdgoActivity catalogoXdgoActivity = (CatalogoXdgoActivity) activity;
                    // Same column and row handling as kind 4, but through this activity's setters.
                    catalogoXdgoActivity.setFocusColumn(index);
                    if (value == catalogoXdgoActivity.getFocusRow()) {
                        catalogoXdgoActivity.setFocusRow(-1);
                    }
                    // Scrolls to value whether or not the focus row was reset.
                    catalogoXdgoActivity.scrollRejectedTo(value);
                    return;
                }
                return;
            case 7: {
                // Focus on a channel row marks the channel list as focused (a category row clears
                // it); the texts stay yellow while the row is focused or playing, white otherwise.
                TvIboProActivity tvIboProActivity = (TvIboProActivity) activity;
                // Losing focus never sets focusOnChannels back; only a gain sets it.
                if (hasFocus) {
                    tvIboProActivity.focusOnChannels = true;
                }
                // -1 is the ARGB int 0xFFFFFFFF; the title and subtitle always get the same color.
                int color = (hasFocus || this.selected) ? 0xFFFFEB3B : -1;
                this.holder.title.setTextColor(color);
                this.holder.subtitle.setTextColor(color);
                return;
            }
            // Every kind other than 0 to 5 and 7 lands here and is cast to TvXciptvActivity.
            default:
                StringUtils3.animateScale(v.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 110L);
                float tvElevation = 0.0f;
                if (hasFocus) {
                    ViewFactory2 factory = ((TvXciptvActivity) activity).dimens;
                    if (factory == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    tvElevation = 6.0f * factory.density;
                }
                v.setElevation(tvElevation);
                // Mirrors kind 4, but on TvXciptvActivity's fields and scroll method.
                if (hasFocus) {
                    TvXciptvActivity tvXciptvActivity = (TvXciptvActivity) activity;
                    tvXciptvActivity.focusedColumn = index;
                    if (value == tvXciptvActivity.focusedRow) {
                        tvXciptvActivity.focusedRow = -1;
                    }
                    tvXciptvActivity.scrollRowTo(value);
                    return;
                }
                return;
        }
    }

    /**
     * Sets the same fields as the first constructor; using kind 7 here leaves holder null, which
     * kind 7 dereferences.
     */
    public ChannelFocusListener(BaseActivity activity, int index, int value, int kind) {
        this.kind = kind;
        this.target = activity;
        this.index = index;
        this.value = value;
        this.selected = false;
        this.holder = null;
    }

    /**
     * Kind 7: a channel row of TvIboProActivity; selected tells whether it is the playing channel.
     */
    public ChannelFocusListener(TvIboProActivity activity, boolean selected, ViewHolder2 holder) {
        // Kind 7 reads neither index nor value, so both are fixed at 0.
        this.kind = 7;
        this.target = activity;
        this.index = 0;
        this.value = 0;
        this.selected = selected;
        this.holder = holder;
    }
}
