/*
 * Styles views as they gain or lose focus, with one listener class serving six layouts picked by
 * the kind number. Each constructor packs its views and owning screen into the same four
 * Object-typed fields, and onFocusChange casts them back by kind, so each field's runtime type
 * must match what that branch expects or a ClassCastException follows. Some branches also write
 * the focused view back into their owner screen and ask it to schedule follow-up work.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.ziontv.tv.R;
import kotlin.jvm.internal.Intrinsics;

public final class FocusListener2 implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; any value other than 0 to 4 falls into the default
     * branch, which expects the profile layout.
     */
    public final int kind;
    public final View primaryView;
    public final Object owner;
    /**
     * Despite its KeyEvent.Callback type, this holds an ImageView for kinds 0, 2, 3 and 4, a
     * LinearLayout card for kind 1 and a PerfilesActivity for kind 5, since views and activities
     * both implement that interface.
     */
    public final KeyEvent.Callback icon;
    public final Object data;

    // Usado por los tipos 0 y 5
    public FocusListener2(FrameLayout layout, View view, KeyEvent.Callback callback, Object value, int kind) {
        this.kind = kind;
        this.primaryView = layout;
        this.owner = view;
        this.icon = callback;
        this.data = value;
    }

    // Usado por los tipos 2, 3 y 4
    public FocusListener2(ImageView ic, TextView tNombre, TextView tSub, BaseScreen screen, int kind) {
        this.kind = kind;
        this.icon = ic;
        this.primaryView = tNombre;
        this.owner = tSub;
        this.data = screen;
    }

    /**
     * Fixes kind to 1 and puts the banner in owner and the card in icon, different slots from the
     * other constructors.
     */
    public FocusListener2(FeaturedBanner this$0, LinearLayout c, FrameLayout caja, TextView etq) {
        this.kind = 1;
        this.owner = this$0;
        this.icon = c;
        this.primaryView = caja;
        this.data = etq;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                FrameLayout cajaIcono = (FrameLayout) this.primaryView;
                NavigationBar2 this$0 = (NavigationBar2) this.owner;
                ImageView img = (ImageView) this.icon;
                String nombre = (String) this.data;

                GradientDrawable bgDrawable;
                if (hasFocus) {
                    bgDrawable = ViewStyler.createBoxDp(this$0.getUi(), -1, 0, 0, 0, true, 12);
                } else {
                    int bgColor = ColorPalettes.blackWithAlpha(0.4f);
                    int strokeColor = ColorPalettes.whiteWithAlpha(0.15f);
                    bgDrawable = this$0.getUi().createBox(true, bgColor, 0, 2, strokeColor);
                }
                cajaIcono.setBackground(bgDrawable);

                img.setColorFilter(hasFocus ? -15658735 : -1);

                // Throws if the view passed in is null, before the scale helper receives it.
                Intrinsics.checkNotNull(view);
                RecyclerFactory.scaleOnFocus(view, 1.14f, 0.0f, hasFocus);

                // The header label is optional; without it only the icon box, tint and scale
                // change.
                TextView tv = this$0.headerView;
                if (tv != null) {
                    if (!hasFocus) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setText(nombre);
                        tv.setVisibility(View.VISIBLE);
                        // Posted rather than run at once, so it runs on a later turn of the UI
                        // thread after this callback returns and the new text and visibility are
                        // applied.
                        tv.post(new BackgroundTask(view, tv, this$0, 4));
                    }
                }
                return;
            }

            case 1: {
                FeaturedBanner this$0 = (FeaturedBanner) this.owner;
                LinearLayout c = (LinearLayout) this.icon;
                FrameLayout caja = (FrameLayout) this.primaryView;
                TextView etq = (TextView) this.data;

                ViewPropertyAnimator anim = c.animate();
                anim.scaleX(hasFocus ? 1.14f : 1.0f);
                anim.scaleY(hasFocus ? 1.14f : 1.0f);
                // Lifts the card by 8 dp in pixels: at density 2.0 that is -16 px on focus and
                // back to 0 when focus leaves.
                anim.translationY(hasFocus ? -(this$0.metrics.density * 8.0f) : 0.0f);
                anim.setDuration(140L).start();

                // A new drawable is built on every focus change; only the colors and the
                // density-scaled fourth argument differ, 2 dp when focused and 1.5 dp otherwise.
                SlantedBorderDrawable cajaBg = new SlantedBorderDrawable(hasFocus ? -15320442 : -15785136, this$0.metrics.density * 10.0f, false, hasFocus ? this$0.metrics.density * 2.0f : this$0.metrics.density * 1.5f, hasFocus ? -16734739 : -14005101, 4);
                caja.setBackground(cajaBg);

                SlantedBorderDrawable etqBg = new SlantedBorderDrawable(hasFocus ? -16114619 : -16734739, this$0.metrics.density * 5.0f, false, 0.0f, 0, 28);
                etq.setBackground(etqBg);
                etq.setTextColor(hasFocus ? -16734739 : -1);

                c.setElevation(hasFocus ? this$0.metrics.density * 6.0f : 0.0f);

                // Recorded only on gain and never cleared, so lastCardFocus keeps the most
                // recently focused card.
                if (hasFocus) {
                    this$0.lastCardFocus = c;
                }
                return;
            }

            case 2: {
                ImageView ic = (ImageView) this.icon;
                TextView tNombre = (TextView) this.primaryView;
                TextView tSub = (TextView) this.owner;
                HomeScreen3 this$0 = (HomeScreen3) this.data;

                ic.setColorFilter(hasFocus ? -15658732 : -1);
                tNombre.setTextColor(hasFocus ? -15658732 : -1);
                // The subtitle may be null here and in kind 4; kind 3 needs a non-null one.
                if (tSub != null) {
                    tSub.setTextColor(hasFocus ? -11184804 : -3619910);
                }
                // Only scaleX is set on the animator here; the same target and the 120 ms duration
                // are passed to StringUtils3.animateScale.
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 120L);

                // Each focus gain makes this row the screen's tvFocusOverride and schedules the
                // auto scroll again.
                if (hasFocus) {
                    this$0.tvFocusOverride = view;
                    this$0.scheduleAutoScroll();
                }
                return;
            }

            case 3: {
                ImageView ic = (ImageView) this.icon;
                TextView tNombre = (TextView) this.primaryView;
                TextView tSub = (TextView) this.owner;
                LiveTvScreen this$0 = (LiveTvScreen) this.data;

                ic.setColorFilter(hasFocus ? -16510433 : -1);
                tNombre.setTextColor(hasFocus ? -16510433 : -1);
                tSub.setTextColor(hasFocus ? -15844790 : -5654324);
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.04f : 1.0f), hasFocus ? 1.04f : 1.0f, 120L);

                if (hasFocus) {
                    this$0.firstColumnItem = view;
                }
                return;
            }

            case 4: {
                ImageView ic = (ImageView) this.icon;
                TextView tNombre = (TextView) this.primaryView;
                TextView tSub = (TextView) this.owner;
                HomeFeaturedScreen this$0 = (HomeFeaturedScreen) this.data;

                ic.setColorFilter(hasFocus ? -16509394 : -1);
                tNombre.setTextColor(hasFocus ? -16509394 : -1);
                if (tSub != null) {
                    tSub.setTextColor(hasFocus ? -11914224 : -5195580);
                }
                StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.05f : 1.0f), hasFocus ? 1.05f : 1.0f, 120L);

                if (hasFocus) {
                    // As in kinds 2 and 3, only gaining focus updates the screen's remembered view
                    // and schedules the advance.
                    this$0.preferredFocus = view;
                    this$0.scheduleAutoAdvance();
                }
                return;
            }

            default: { // case 5
                int[] cols = PerfilesActivity.avatarColors;
                FrameLayout cuadro = (FrameLayout) this.primaryView;
                TextView nombre = (TextView) this.owner;
                PerfilesActivity this$0 = (PerfilesActivity) this.icon;
                Profile p = (Profile) this.data;

                // The avatar box grows to 1.28 times over 160 ms while the name fades in over 130
                // ms; losing focus reverses both.
                float s = hasFocus ? 1.28f : 1.0f;
                cuadro.animate().scaleX(s).scaleY(s).setDuration(160).start();
                nombre.animate().alpha(hasFocus ? 1.0f : 0.0f).setDuration(130).start();
                // The pencil prefix needs manage mode and an existing profile; a null profile, or
                // one without a name, shows the add-profile resource string.
                if (this$0.manageMode && p != null) {
                    nombre.setText("✎  " + p.name);
                } else {
                    nombre.setText((p == null || p.name == null ? this$0.getString(R.string.pf_add) : p.name));
                }
                return;
            }
        }
    }
}
