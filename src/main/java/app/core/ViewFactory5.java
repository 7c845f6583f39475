/*
 * Provides one Kotlin two-argument function whose body is picked by caseIndex when it is built,
 * and every body works on the captured context object. Most cases take a parent ViewGroup and an
 * int. They build a list item view entirely in code, size it through the owner's scaling helper,
 * attach a holder or tag strings for later binding, and return it. Cases 3, 7 and 8 take a content
 * item and open its detail screen, and case 14 forwards a message. Case 16 and the default case
 * bind a live stream's status into the view holder found on a view's tag. Each caseIndex must be
 * paired with a context and arguments of the types that case casts to, or invoke throws
 * ClassCastException.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.SetupActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.lantatix.canales.temas.original.NetEo;
import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.lantatix.canales.temas.xuper.FichaSerieXuper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends kotlin.jvm.internal.Lambda and implements Function2, so an instance can be passed
 * wherever Kotlin code expects a two-parameter function. Its only state is the two final fields,
 * and invoke is its only entry point.
 */
public final class ViewFactory5 extends Lambda implements Function2 {

    /**
     * Set once in the constructor and never changed. Values 0 to 16 select the explicit cases, and
     * every other value, negative ones included, falls through to the default case.
     */
    public final int caseIndex;
    /**
     * The object the selected body works on, cast inside each case: FichaSerieStadio for case 0,
     * JuegosRqActivity for case 4, a Function0 for case 9 and VivoMiareaActivity for the default
     * case, for example. Because it is typed Object, a wrong pairing shows up only as a
     * ClassCastException once invoke runs.
     */
    public final Object context;

    /**
     * Takes the context first and the case selector second, the reverse of the field order.
     * Passing 2 to Lambda declares the arity, matching the two parameters invoke accepts.
     */
    public ViewFactory5(Object context, int i) {
        super(2);
        this.caseIndex = i;
        this.context = context;
    }

    /**
     * Returns the built View for the view-creating cases and Unit.INSTANCE for the action cases,
     * so the caller's expected result type decides which cases fit it. Both parameters are
     * untyped, so each case casts them itself, and the Kotlin null-check intrinsics throw before
     * any work if a required object argument is null.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Shared result for the cases that act instead of building a view: 3, 7, 8, 14, 16 and the
        // default case.
        Unit unit = Unit.INSTANCE;
        // These stay null unless case 16 or the default case finds a tag of the expected holder
        // type, and the later null checks rely on that to skip binding.
        ChannelViewHolder channelViewHolder = null;
        ChannelHolder2 holder2 = null;
        // Every case casts this same captured reference to the type it needs.
        Object obj = this.context;
        // Each case is one of the merged two-argument lambda bodies.
        switch (this.caseIndex) {
            // Builds one row for the FichaSerieStadio list. The row is a horizontal LinearLayout
            // holding a 243 by 137 thumbnail frame (image, bottom strip and check badge) and a
            // weighted column of three text views, all left empty until the row is bound.
            case 0:
                ViewGroup parent = (ViewGroup) p1;
                ((Number) p2).intValue();
                // Throws if the parent is null, even though the row is built from the activity and
                // the parent is not used afterwards.
                Intrinsics.checkNotNullParameter(parent, "<anonymous parameter 0>");
                int stadioZero = FichaSerieStadio.ZERO_VALUE;
                FichaSerieStadio fichaSerieStadio2 = (FichaSerieStadio) obj;
                // getClass() dereferences the cast context, so a null context throws
                // NullPointerException here, before any view is created.
                fichaSerieStadio2.getClass();
                LinearLayout linearLayout = new LinearLayout(fichaSerieStadio2);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                // Focus and clicks are taken by the whole row rather than by its children.
                linearLayout.setFocusable(true);
                linearLayout.setClickable(true);
                // uiFactory is read and checked again before every use. If the activity has not
                // yet assigned it, the check throws UninitializedPropertyAccessException naming
                // property "p", and the throw null after it is never reached. The activity must
                // therefore set uiFactory before the list asks for rows.
                ViewFactory viewFactory = fichaSerieStadio2.uiFactory;
                if (viewFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen = viewFactory.scaleDimen(8);
                ViewFactory viewFactory2 = fichaSerieStadio2.uiFactory;
                if (viewFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen2 = viewFactory2.scaleDimen(4);
                ViewFactory viewFactory3 = fichaSerieStadio2.uiFactory;
                if (viewFactory3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen3 = viewFactory3.scaleDimen(24);
                ViewFactory viewFactory4 = fichaSerieStadio2.uiFactory;
                if (viewFactory4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding in design units is 8 left, 4 top, 24 right and 4 bottom, each passed
                // through scaleDimen. With the 145-unit row height and the 137-unit frame, 4 + 137
                // + 4 = 145, so the thumbnail fills the height between top and bottom padding,
                // apart from any rounding in scaleDimen.
                linearLayout.setPadding(iScaleDimen, iScaleDimen2, iScaleDimen3, viewFactory4.scaleDimen(4));
                ViewFactory viewFactory5 = fichaSerieStadio2.uiFactory;
                if (viewFactory5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The row background is a selector built around one gradient, and the two null
                // arguments leave createSelectorDrawableAlt's other drawable slots empty.
                linearLayout.setBackground(ViewFactory.createSelectorDrawableAlt(ViewFactory.createGradient(viewFactory5, 536870911, 14, 3, -1, false, 16), null, null));
                ViewFactory viewFactory6 = fichaSerieStadio2.uiFactory;
                if (viewFactory6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // RecyclerView.LayoutParams are used because the returned view becomes a
                // RecyclerView child. The width follows the list and the height is the scaled 145.
                RecyclerView.LayoutParams sizedLayoutParams = new RecyclerView.LayoutParams(viewFactory6.matchParent, viewFactory6.scaleDimen(145));
                ViewFactory viewFactory7 = fichaSerieStadio2.uiFactory;
                if (viewFactory7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The 16-unit bottom margin is the gap below each row, separating it from the next
                // one.
                sizedLayoutParams.bottomMargin = viewFactory7.scaleDimen(16);
                linearLayout.setLayoutParams(sizedLayoutParams);
                android.widget.FrameLayout frameLayout = new android.widget.FrameLayout(fichaSerieStadio2);
                ViewFactory viewFactory8 = fichaSerieStadio2.uiFactory;
                if (viewFactory8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout.setBackground(ViewFactory.createGradient(viewFactory8, -14803426, 10, 0, 0, false, 28));
                // The frame's outline comes from its background by default, so clipping to the
                // outline trims the image and strip to the background's shape.
                frameLayout.setClipToOutline(true);
                ImageView imageView = new ImageView(fichaSerieStadio2);
                // CENTER_CROP fills the whole frame and crops whichever side of the picture
                // overflows, so pictures of any aspect ratio keep the frame's 243 by 137 shape.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewFactory viewFactory9 = fichaSerieStadio2.uiFactory;
                if (viewFactory9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                frameLayout.addView(imageView, new android.widget.FrameLayout.LayoutParams(viewFactory9.matchParent, viewFactory9.matchParent));
                View view = new View(fichaSerieStadio2);
                view.setBackgroundColor(-1761234);
                // With pivotX at 0, any scaleX applied later keeps the strip's left edge fixed.
                // For example, scaleX 0.25 leaves only the left quarter showing, which lets the
                // strip serve as a fill bar.
                view.setPivotX(0.0f);
                ViewFactory viewFactory10 = fichaSerieStadio2.uiFactory;
                if (viewFactory10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Gravity 80 is Gravity.BOTTOM, so the full-width strip, 6 units tall, lies along
                // the frame's lower edge over the image.
                frameLayout.addView(view, new android.widget.FrameLayout.LayoutParams(viewFactory10.matchParent, viewFactory10.scaleDimen(6), 80));
                ViewFactory viewFactory11 = fichaSerieStadio2.uiFactory;
                if (viewFactory11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // A check-mark badge. The setGravity(17) that follows is Gravity.CENTER, which
                // puts the mark in the middle of its 34 by 34 box.
                TextView textViewCreateTextWithSize = viewFactory11.createTextWithSize("✓", 20, -16777216, true, 1);
                textViewCreateTextWithSize.setGravity(17);
                ViewFactory viewFactory12 = fichaSerieStadio2.uiFactory;
                if (viewFactory12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textViewCreateTextWithSize.setBackground(ViewFactory.createGradient(viewFactory12, -1, 0, 0, 0, true, 14));
                ViewFactory viewFactory13 = fichaSerieStadio2.uiFactory;
                if (viewFactory13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen4 = viewFactory13.scaleDimen(34);
                ViewFactory viewFactory14 = fichaSerieStadio2.uiFactory;
                if (viewFactory14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // 8388661 is Gravity.TOP | Gravity.END, which puts the badge in the frame's top
                // end corner. The top and right margins of 8 units keep it off the edges.
                android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(iScaleDimen4, viewFactory14.scaleDimen(34), 8388661);
                ViewFactory viewFactory15 = fichaSerieStadio2.uiFactory;
                if (viewFactory15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams.topMargin = viewFactory15.scaleDimen(8);
                ViewFactory viewFactory16 = fichaSerieStadio2.uiFactory;
                if (viewFactory16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams.rightMargin = viewFactory16.scaleDimen(8);
                frameLayout.addView(textViewCreateTextWithSize, layoutParams);
                ViewFactory viewFactory17 = fichaSerieStadio2.uiFactory;
                if (viewFactory17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen5 = viewFactory17.scaleDimen(243);
                ViewFactory viewFactory18 = fichaSerieStadio2.uiFactory;
                if (viewFactory18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The frame is added first, so it sits at the row's start with a fixed scaled size
                // of 243 by 137.
                linearLayout.addView(frameLayout, new LinearLayout.LayoutParams(iScaleDimen5, viewFactory18.scaleDimen(137)));
                LinearLayout linearLayout2 = new LinearLayout(fichaSerieStadio2);
                linearLayout2.setOrientation(LinearLayout.VERTICAL);
                ViewFactory viewFactory19 = fichaSerieStadio2.uiFactory;
                if (viewFactory19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The title, secondary and tertiary texts start empty. They are reached later
                // through the holder set on the row's tag.
                TextView textViewCreateTextWithSize2 = viewFactory19.createTextWithSize("", 28, -1, true, 1);
                linearLayout2.addView(textViewCreateTextWithSize2);
                ViewFactory viewFactory20 = fichaSerieStadio2.uiFactory;
                if (viewFactory20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateTextWithSize3 = viewFactory20.createTextWithSize("", 22, -6645094, false, 1);
                ViewFactory viewFactory21 = fichaSerieStadio2.uiFactory;
                if (viewFactory21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory21.matchParent, viewFactory21.wrapContent);
                ViewFactory viewFactory22 = fichaSerieStadio2.uiFactory;
                if (viewFactory22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams2.topMargin = viewFactory22.scaleDimen(4);
                linearLayout2.addView(textViewCreateTextWithSize3, layoutParams2);
                ViewFactory viewFactory23 = fichaSerieStadio2.uiFactory;
                if (viewFactory23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateTextWithSize4 = viewFactory23.createTextWithSize("", 22, -2039584, false, 2);
                ViewFactory viewFactory24 = fichaSerieStadio2.uiFactory;
                if (viewFactory24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(viewFactory24.matchParent, viewFactory24.wrapContent);
                ViewFactory viewFactory25 = fichaSerieStadio2.uiFactory;
                if (viewFactory25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams3.topMargin = viewFactory25.scaleDimen(6);
                linearLayout2.addView(textViewCreateTextWithSize4, layoutParams3);
                ViewFactory viewFactory26 = fichaSerieStadio2.uiFactory;
                if (viewFactory26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Width 0 with weight 1 gives the text column all the width left over. In design
                // units the fixed parts are 8 padding + 243 frame + 24 margin + 24 padding = 299,
                // so the column gets the row width minus 299.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, viewFactory26.wrapContent, 1.0f);
                ViewFactory viewFactory27 = fichaSerieStadio2.uiFactory;
                if (viewFactory27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams4.setMarginStart(viewFactory27.scaleDimen(24));
                linearLayout.addView(linearLayout2, layoutParams4);
                // The holder keeps direct references to the strip, image, badge and three texts,
                // so binding can reach them through the row's tag without searching the hierarchy.
                // The argument order must match StadioItemHolder's constructor.
                linearLayout.setTag(new StadioItemHolder(view, imageView, textViewCreateTextWithSize, textViewCreateTextWithSize2, textViewCreateTextWithSize3, textViewCreateTextWithSize4));
                return linearLayout;
            // Builds a small selectable text chip for FichaSerieXuper. It is 62 by 32 scaled, with
            // centred text, a state drawable background and a 4-unit end margin separating it from
            // the next chip.
            case 1:
                ViewGroup parent2 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent2, "<anonymous parameter 0>");
                int xuperZero = FichaSerieXuper.ZERO;
                // The cast result is stored as BaseXuperActivity, so FichaSerieXuper is a subtype
                // of it. getViewFactory() is called again for each value rather than held in a
                // local.
                BaseXuperActivity vh = (FichaSerieXuper) obj;
                TextView textView = vh.getViewFactory().textViewCore("", 14.0f, -1, false, 1);
                textView.setBackground(vh.getViewFactory().stateDrawableSwitch());
                textView.setFocusable(true);
                textView.setClickable(true);
                // 17 is Gravity.CENTER.
                textView.setGravity(17);
                RecyclerView.LayoutParams sizedLayoutParams2 = new RecyclerView.LayoutParams(vh.getViewFactory().pxValue(62), vh.getViewFactory().pxValue(32));
                sizedLayoutParams2.setMarginEnd(vh.getViewFactory().pxValue(4));
                textView.setLayoutParams(sizedLayoutParams2);
                return textView;
            // Hands the whole card to LidomUtils.createPosterCard, passing the activity, its view
            // factory, the activity's two size fields and a fixed 12.
            case 2:
                ViewGroup parent3 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent3, "<anonymous parameter 0>");
                // Any BaseXuperActivity is accepted here, unlike case 1, which requires a
                // FichaSerieXuper.
                BaseXuperActivity vh2 = (BaseXuperActivity) obj;
                // The card size is read from the activity's tamParX and tamParY (setSimilar)
                // each time a card is created. A later change to those fields affects only cards
                // created after it.
                return LidomUtils.createPosterCard(vh2, vh2.getViewFactory(), vh2.tamParX, vh2.tamParY, 12);
            // Click action that opens the detail screen for the clicked ContentItem from the
            // HomeActivity held as context. The IndexedItem argument is only null-checked.
            case 3:
                ContentItem it = (ContentItem) p1;
                IndexedItem indexedItem = (IndexedItem) p2;
                Intrinsics.checkNotNullParameter(it, "it");
                Intrinsics.checkNotNullParameter(indexedItem, "<anonymous parameter 1>");
                DetailNavigator detailNavigator = DetailNavigator.INSTANCE;
                // Casting the context to HomeActivity throws if the function was built with a
                // different owner.
                DetailNavigator.openDetail((HomeActivity) obj, it);
                return unit;
            // Builds one text row for JuegosRqActivity: full width, 70 units tall, 24-unit
            // horizontal padding and 2-unit margins above and below, with focus and click handling
            // wired back to the activity.
            case 4:
                ViewGroup parent4 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent4, "<anonymous parameter 0>");
                JuegosRqActivity juegosRqActivity = (JuegosRqActivity) obj;
                // scaler follows the same rule as uiFactory in case 0: each read is checked, and
                // an unset value throws before the row is finished.
                ViewFactory viewFactory28 = juegosRqActivity.scaler;
                if (viewFactory28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateTextWithSize5 = viewFactory28.createTextWithSize("", 34, -8355712, false, 1);
                textViewCreateTextWithSize5.setFocusable(true);
                textViewCreateTextWithSize5.setClickable(true);
                // 16 is Gravity.CENTER_VERTICAL, so the text stays vertically centred in the
                // 70-unit row and aligned to the start horizontally.
                textViewCreateTextWithSize5.setGravity(16);
                ViewFactory viewFactory29 = juegosRqActivity.scaler;
                if (viewFactory29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The single colour given to createTextWithSize is replaced here by the result of
                // createSelectionColors built from two colours, so the text colour can follow the
                // view's state.
                textViewCreateTextWithSize5.setTextColor(ViewFactory.createSelectionColors(viewFactory29, -1, -8355712));
                ViewFactory viewFactory30 = juegosRqActivity.scaler;
                if (viewFactory30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textViewCreateTextWithSize5.setBackground(viewFactory30.createButtonBackground());
                ViewFactory viewFactory31 = juegosRqActivity.scaler;
                if (viewFactory31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaleDimen6 = viewFactory31.scaleDimen(24);
                ViewFactory viewFactory32 = juegosRqActivity.scaler;
                if (viewFactory32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                textViewCreateTextWithSize5.setPadding(iScaleDimen6, 0, viewFactory32.scaleDimen(24), 0);
                ViewFactory viewFactory33 = juegosRqActivity.scaler;
                if (viewFactory33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                RecyclerView.LayoutParams sizedLayoutParams3 = new RecyclerView.LayoutParams(viewFactory33.matchParent, viewFactory33.scaleDimen(70));
                ViewFactory viewFactory34 = juegosRqActivity.scaler;
                if (viewFactory34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                sizedLayoutParams3.topMargin = viewFactory34.scaleDimen(2);
                ViewFactory viewFactory35 = juegosRqActivity.scaler;
                if (viewFactory35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                sizedLayoutParams3.bottomMargin = viewFactory35.scaleDimen(2);
                textViewCreateTextWithSize5.setLayoutParams(sizedLayoutParams3);
                // Both listeners receive the activity, so this row's focus changes and clicks are
                // handled by it. The integer passed with each goes to the listener's constructor
                // and is not used in this method.
                textViewCreateTextWithSize5.setOnFocusChangeListener(new FocusDispatcher2(juegosRqActivity, 21));
                textViewCreateTextWithSize5.setOnClickListener(new ClickDispatcher4(juegosRqActivity, 1));
                return textViewCreateTextWithSize5;
            // Builds a 64 by 96 poster card for HomeScreen3. It is a rounded, clipped frame with
            // an image, a dark track strip and a progress strip along the bottom, plus a focus
            // foreground.
            case 5:
                ViewGroup parent5 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent5, "<anonymous parameter 0>");
                HomeScreen3 homeFeaturedScreen = (HomeScreen3) obj;
                // Null check on the context before its activity and uiFactory fields are read.
                homeFeaturedScreen.getClass();
                HomeActivity homeActivity = (HomeActivity) homeFeaturedScreen.activity;
                android.widget.FrameLayout frameLayout2 = new android.widget.FrameLayout(homeActivity);
                frameLayout2.setFocusable(true);
                frameLayout2.setClickable(true);
                ViewFactory2 styleFactory = homeFeaturedScreen.uiFactory;
                frameLayout2.setBackground(ViewFactory2.shapeDrawableSoft(styleFactory, -15066593, 6, 0, 0, false, 28));
                ViewFactory2 styleFactory2 = homeFeaturedScreen.uiFactory;
                // The state drawable goes on the foreground, so its stroked shape draws over the
                // image instead of under it.
                frameLayout2.setForeground(ViewFactory2.stateDrawableNoColor(styleFactory2, ViewFactory2.shapeDrawableSoft(styleFactory2, 0, 6, 3, -1, false, 16), null));
                // BACKGROUND takes the outline from the rounded background, and clipToOutline then
                // cuts the image to that shape.
                frameLayout2.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout2.setClipToOutline(true);
                ViewFactory2 styleFactory3 = homeFeaturedScreen.uiFactory;
                RecyclerView.LayoutParams sizedLayoutParams4 = new RecyclerView.LayoutParams(styleFactory3.pxValue(64), styleFactory3.pxValue(96));
                // The 10-unit end margin separates this card from the one after it.
                sizedLayoutParams4.setMarginEnd(styleFactory3.pxValue(10));
                frameLayout2.setLayoutParams(sizedLayoutParams4);
                ImageView imageView2 = new ImageView(homeActivity);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The children get tag strings instead of a holder object, so any lookup of them
                // must use exactly "img", "riel" and "avance".
                imageView2.setTag("img");
                frameLayout2.addView(imageView2, new android.widget.FrameLayout.LayoutParams(styleFactory3.fillSize, styleFactory3.fillSize));
                View view2 = new View(homeActivity);
                view2.setBackgroundColor(-1728053248);
                view2.setTag("riel");
                // The "riel" and "avance" strips share width, height and Gravity.BOTTOM (80).
                // "avance" is added later, so it draws over the track.
                frameLayout2.addView(view2, new android.widget.FrameLayout.LayoutParams(styleFactory3.fillSize, styleFactory3.pxValue(4), 80));
                View view3 = new View(homeActivity);
                view3.setBackgroundColor(-14006);
                view3.setTag("avance");
                // pivotX 0 keeps the progress strip anchored at its left edge when scaled. For
                // example, scaleX 0.5 covers the left half of the track.
                view3.setPivotX(0.0f);
                frameLayout2.addView(view3, new android.widget.FrameLayout.LayoutParams(styleFactory3.fillSize, styleFactory3.pxValue(4), 80));
                return frameLayout2;
            // Builds a 104 by 96 channel tile for LiveTvScreen: a vertical column with a logo area
            // above a name line. The logo area stacks a logo image, letters text, a favourite star
            // and a small indicator dot, each marked with a tag string.
            case 6:
                ViewGroup parent6 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent6, "<anonymous parameter 0>");
                LiveTvScreen liveTvScreen = (LiveTvScreen) obj;
                liveTvScreen.getClass();
                HomeActivity homeActivity2 = (HomeActivity) liveTvScreen.activity;
                LinearLayout linearLayout3 = new LinearLayout(homeActivity2);
                linearLayout3.setOrientation(LinearLayout.VERTICAL);
                // 1 is Gravity.CENTER_HORIZONTAL for the column's children.
                linearLayout3.setGravity(1);
                linearLayout3.setFocusable(true);
                linearLayout3.setClickable(true);
                ViewFactory2 styleFactory4 = liveTvScreen.ui;
                // stateDrawableNoColor receives two shape drawables, one with a 3-unit stroke and
                // one with a 1-unit stroke, and it is the one that decides how they map to view
                // states.
                linearLayout3.setBackground(ViewFactory2.stateDrawableNoColor(styleFactory4, ViewFactory2.shapeDrawableSoft(styleFactory4, 872415231, 10, 3, -14494738, false, 16), ViewFactory2.shapeDrawableSoft(liveTvScreen.ui, 352321535, 10, 1, 654311423, false, 16)));
                ViewFactory2 styleFactory5 = liveTvScreen.ui;
                // Padding of 6, 6, 6 and 4 leaves 104 − 12 = 92 units of width and 96 − 10 = 86
                // units of height for the logo area and the name.
                linearLayout3.setPadding(styleFactory5.pxValue(6), styleFactory5.pxValue(6), styleFactory5.pxValue(6), styleFactory5.pxValue(4));
                ViewFactory2 styleFactory6 = liveTvScreen.ui;
                RecyclerView.LayoutParams sizedLayoutParams5 = new RecyclerView.LayoutParams(styleFactory6.pxValue(104), styleFactory6.pxValue(96));
                sizedLayoutParams5.setMarginEnd(styleFactory6.pxValue(10));
                linearLayout3.setLayoutParams(sizedLayoutParams5);
                android.widget.FrameLayout frameLayout3 = new android.widget.FrameLayout(homeActivity2);
                ImageView imageView3 = new ImageView(homeActivity2);
                // FIT_CENTER keeps the whole logo visible inside the area, unlike the CENTER_CROP
                // used for the posters.
                imageView3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView3.setTag("logo");
                frameLayout3.addView(imageView3, new android.widget.FrameLayout.LayoutParams(styleFactory6.fillSize, styleFactory6.fillSize));
                // The "letras" text fills the same area as the logo image and is centred (17 is
                // Gravity.CENTER). Because it is added after the image, it draws on top of it.
                TextView textViewCreate = liveTvScreen.ui.textViewCore("", 15.0f, -1, true, 2);
                textViewCreate.setTag("letras");
                textViewCreate.setGravity(17);
                frameLayout3.addView(textViewCreate, new android.widget.FrameLayout.LayoutParams(styleFactory6.fillSize, styleFactory6.fillSize));
                View viewCreate = liveTvScreen.ui.textViewCore("★", 11.0f, -5317, true, 1);
                viewCreate.setTag("fav");
                // 8388661 is Gravity.TOP | Gravity.END, so the star sits at its wrapped size in
                // the top end corner.
                frameLayout3.addView(viewCreate, new android.widget.FrameLayout.LayoutParams(styleFactory6.wrapSize, styleFactory6.wrapSize, 8388661));
                View view4 = new View(homeActivity2);
                view4.setTag("suena");
                view4.setBackground(ViewFactory2.shapeDrawableSoft(liveTvScreen.ui, -1759698, 0, 0, 0, true, 14));
                // 8388659 is Gravity.TOP | Gravity.START, giving a 7 by 7 dot in the top start
                // corner, pushed down by a 3-unit top margin.
                android.widget.FrameLayout.LayoutParams layoutParams5 = new android.widget.FrameLayout.LayoutParams(styleFactory6.pxValue(7), styleFactory6.pxValue(7), 8388659);
                layoutParams5.topMargin = styleFactory6.pxValue(3);
                frameLayout3.addView(view4, layoutParams5);
                // Height 0 with weight 1 lets the logo area take whatever height the name line
                // below does not need.
                linearLayout3.addView(frameLayout3, new LinearLayout.LayoutParams(styleFactory6.fillSize, 0, 1.0f));
                TextView textViewCreate2 = liveTvScreen.ui.textViewCore("", 10.5f, -1642760, false, 1);
                textViewCreate2.setTag("nombre");
                textViewCreate2.setGravity(17);
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(styleFactory6.fillSize, styleFactory6.wrapSize);
                layoutParams6.topMargin = styleFactory6.pxValue(3);
                linearLayout3.addView(textViewCreate2, layoutParams6);
                return linearLayout3;
            // Click action for a section item. The HomeSectionView context's own context must be a
            // HomeActivity, which ContentHelper uses to open the item's detail screen. The
            // MovieSection argument is only null-checked.
            case 7:
                ContentItem it2 = (ContentItem) p1;
                MovieSection movieSection = (MovieSection) p2;
                Intrinsics.checkNotNullParameter(it2, "it");
                Intrinsics.checkNotNullParameter(movieSection, "<anonymous parameter 1>");
                ContentHelper contentHelper = ChannelHolder.helper;
                ContentHelper.INSTANCE.openDetail((HomeActivity) ((HomeSectionView) obj).context, it2);
                return unit;
            // Follows the same path as case 7 but goes through VodHelper and takes a FocusItems
            // second argument, which is only null-checked.
            case 8:
                ContentItem it3 = (ContentItem) p1;
                FocusItems focusItems = (FocusItems) p2;
                Intrinsics.checkNotNullParameter(it3, "it");
                Intrinsics.checkNotNullParameter(focusItems, "<anonymous parameter 1>");
                VodHelper vodHelper = ViewFactory6.helper;
                VodHelper.INSTANCE.openDetail((HomeActivity) ((HomeSectionView) obj).context, it3);
                return unit;
            // Hands view creation to the captured Function0. After the null check the parent plays
            // no part, and the supplier's result is cast to View, so a supplier that returns
            // anything else throws ClassCastException.
            case 9:
                ViewGroup parentGroup = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parentGroup, "<anonymous parameter 0>");
                return (View) ((Function0) obj).invoke();
            // Poster card for HomeFeaturedScreen with the same structure, size and tags as case 5.
            // It uses oval shape drawables and stateDrawableThemed for the focus foreground.
            case 10:
                ViewGroup parent7 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent7, "<anonymous parameter 0>");
                HomeFeaturedScreen homePosterScreen = (HomeFeaturedScreen) obj;
                homePosterScreen.getClass();
                HomeActivity homeActivity3 = (HomeActivity) homePosterScreen.activity;
                android.widget.FrameLayout frameLayout4 = new android.widget.FrameLayout(homeActivity3);
                frameLayout4.setFocusable(true);
                frameLayout4.setClickable(true);
                ViewFactory2 styleFactory7 = homePosterScreen.uiFactory;
                frameLayout4.setBackground(ViewFactory2.shapeDrawableOval(styleFactory7, -14933722, 4, 0, 0, false, 28));
                ViewFactory2 styleFactory8 = homePosterScreen.uiFactory;
                frameLayout4.setForeground(styleFactory8.stateDrawableThemed(ViewFactory2.shapeDrawableOval(styleFactory8, 0, 4, 3, -678365, false, 16), null, null));
                frameLayout4.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
                frameLayout4.setClipToOutline(true);
                ViewFactory2 styleFactory9 = homePosterScreen.uiFactory;
                RecyclerView.LayoutParams sizedLayoutParams6 = new RecyclerView.LayoutParams(styleFactory9.pxValue(64), styleFactory9.pxValue(96));
                sizedLayoutParams6.setMarginEnd(styleFactory9.pxValue(10));
                frameLayout4.setLayoutParams(sizedLayoutParams6);
                ImageView imageView4 = new ImageView(homeActivity3);
                imageView4.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView4.setTag("img");
                frameLayout4.addView(imageView4, new android.widget.FrameLayout.LayoutParams(styleFactory9.fillSize, styleFactory9.fillSize));
                View view5 = new View(homeActivity3);
                view5.setBackgroundColor(-1728053248);
                view5.setTag("riel");
                frameLayout4.addView(view5, new android.widget.FrameLayout.LayoutParams(styleFactory9.fillSize, styleFactory9.pxValue(4), 80));
                View view6 = new View(homeActivity3);
                // The progress strip uses the same colour value as the foreground's stroke.
                view6.setBackgroundColor(-678365);
                view6.setTag("avance");
                view6.setPivotX(0.0f);
                frameLayout4.addView(view6, new android.widget.FrameLayout.LayoutParams(styleFactory9.fillSize, styleFactory9.pxValue(4), 80));
                return frameLayout4;
            // Channel tile for LiveChannelsScreen with the same layout and tags as case 6. It
            // differs in colours, in its 4-unit padding on every side and in how the logo area is
            // clipped.
            case 11:
                ViewGroup parent8 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent8, "<anonymous parameter 0>");
                LiveChannelsScreen liveChannelsScreen = (LiveChannelsScreen) obj;
                liveChannelsScreen.getClass();
                HomeActivity homeActivity4 = (HomeActivity) liveChannelsScreen.activity;
                LinearLayout linearLayout4 = new LinearLayout(homeActivity4);
                linearLayout4.setOrientation(LinearLayout.VERTICAL);
                linearLayout4.setGravity(1);
                linearLayout4.setFocusable(true);
                linearLayout4.setClickable(true);
                ViewFactory2 viewFactory210 = liveChannelsScreen.viewFactory;
                // stateDrawableThemed gets a shape with a 2-unit stroke, a shape with a 1-unit
                // stroke and null for its third slot.
                linearLayout4.setBackground(viewFactory210.stateDrawableThemed(ViewFactory2.shapeDrawableOval(viewFactory210, -16541789, 6, 2, -16724737, false, 16), ViewFactory2.shapeDrawableOval(liveChannelsScreen.viewFactory, -1945881230, 6, 1, 1090519039, false, 16), null));
                ViewFactory2 viewFactory211 = liveChannelsScreen.viewFactory;
                // Uniform 4-unit padding leaves 96 by 88 units inside the 104 by 96 tile.
                linearLayout4.setPadding(viewFactory211.pxValue(4), viewFactory211.pxValue(4), viewFactory211.pxValue(4), viewFactory211.pxValue(4));
                ViewFactory2 viewFactory212 = liveChannelsScreen.viewFactory;
                RecyclerView.LayoutParams sizedLayoutParams7 = new RecyclerView.LayoutParams(viewFactory212.pxValue(104), viewFactory212.pxValue(96));
                sizedLayoutParams7.setMarginEnd(viewFactory212.pxValue(10));
                linearLayout4.setLayoutParams(sizedLayoutParams7);
                android.widget.FrameLayout frameLayout5 = new android.widget.FrameLayout(homeActivity4);
                // The logo frame has no background, so its clip shape comes from a
                // RoundedOutlineProvider built with the screen rather than from a drawable.
                frameLayout5.setOutlineProvider(new RoundedOutlineProvider(liveChannelsScreen, 0));
                frameLayout5.setClipToOutline(true);
                ImageView imageView5 = new ImageView(homeActivity4);
                imageView5.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView5.setTag("logo");
                frameLayout5.addView(imageView5, new android.widget.FrameLayout.LayoutParams(viewFactory212.fillSize, viewFactory212.fillSize));
                TextView textViewCreate3 = liveChannelsScreen.viewFactory.text("", 15.0f, -1, true, 2);
                textViewCreate3.setTag("letras");
                textViewCreate3.setGravity(17);
                frameLayout5.addView(textViewCreate3, new android.widget.FrameLayout.LayoutParams(viewFactory212.fillSize, viewFactory212.fillSize));
                View viewCreate2 = liveChannelsScreen.viewFactory.text("★", 11.0f, -14592, true, 1);
                viewCreate2.setTag("fav");
                frameLayout5.addView(viewCreate2, new android.widget.FrameLayout.LayoutParams(viewFactory212.wrapSize, viewFactory212.wrapSize, 8388661));
                View view7 = new View(homeActivity4);
                view7.setTag("suena");
                view7.setBackground(ViewFactory2.shapeDrawableOval(liveChannelsScreen.viewFactory, -50384, 0, 0, 0, true, 14));
                android.widget.FrameLayout.LayoutParams layoutParams7 = new android.widget.FrameLayout.LayoutParams(viewFactory212.pxValue(7), viewFactory212.pxValue(7), 8388659);
                layoutParams7.topMargin = viewFactory212.pxValue(3);
                frameLayout5.addView(view7, layoutParams7);
                linearLayout4.addView(frameLayout5, new LinearLayout.LayoutParams(viewFactory212.fillSize, 0, 1.0f));
                TextView textViewCreate4 = liveChannelsScreen.viewFactory.text("", 10.5f, -1381654, false, 1);
                textViewCreate4.setTag("nombre");
                textViewCreate4.setGravity(17);
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(viewFactory212.fillSize, viewFactory212.wrapSize);
                layoutParams8.topMargin = viewFactory212.pxValue(3);
                linearLayout4.addView(textViewCreate4, layoutParams8);
                return linearLayout4;
            // Builds one line for the MusEo list: a thumbnail, a two-text column and hidden
            // loading bars. A single LineHolder is shared by the row's tag and all three
            // listeners, so they all act on the same child views.
            case 12:
                ViewGroup parent9 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent9, "<anonymous parameter 0>");
                List list = MusEo.genreColors;
                MusEo originalChannelsActivity = (MusEo) obj;
                originalChannelsActivity.getClass();
                LinearLayout linearLayout5 = new LinearLayout(originalChannelsActivity);
                linearLayout5.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout5.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout5.setFocusable(true);
                linearLayout5.setClickable(true);
                ViewStyler viewStyler = originalChannelsActivity.sizer;
                if (viewStyler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled = viewStyler.scaled(12);
                ViewStyler viewStyler2 = originalChannelsActivity.sizer;
                if (viewStyler2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled2 = viewStyler2.scaled(10);
                ViewStyler viewStyler3 = originalChannelsActivity.sizer;
                if (viewStyler3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled3 = viewStyler3.scaled(20);
                ViewStyler viewStyler4 = originalChannelsActivity.sizer;
                if (viewStyler4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Padding is 12 left, 10 top, 20 right and 10 bottom. With the 84-unit row height,
                // 10 + 64 + 10 = 84, so the 64-unit thumbnail fills the height between the
                // paddings.
                linearLayout5.setPadding(iScaled, iScaled2, iScaled3, viewStyler4.scaled(10));
                ViewStyler viewStyler5 = originalChannelsActivity.sizer;
                if (viewStyler5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                RecyclerView.LayoutParams sizedLayoutParams8 = new RecyclerView.LayoutParams(viewStyler5.matchParent, viewStyler5.scaled(84));
                ViewStyler viewStyler6 = originalChannelsActivity.sizer;
                if (viewStyler6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                sizedLayoutParams8.bottomMargin = viewStyler6.scaled(10);
                linearLayout5.setLayoutParams(sizedLayoutParams8);
                ImageView imageView6 = new ImageView(originalChannelsActivity);
                ViewStyler viewStyler7 = originalChannelsActivity.sizer;
                if (viewStyler7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                imageView6.setBackground(ViewStyler.createRoundedBackground(viewStyler7, ColorPalettes.whiteWithAlpha(0.1f), 12, 0, 0, false, 28));
                // Clipping to the outline trims the image to its rounded background.
                imageView6.setClipToOutline(true);
                ViewStyler viewStyler8 = originalChannelsActivity.sizer;
                if (viewStyler8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The thumbnail width depends on the section. When isVideoSection() is true it is
                // 112 by 64, otherwise a 64 by 64 square. The check runs once per created row, so
                // a row keeps the width it was built with.
                int iScaled4 = viewStyler8.scaled(originalChannelsActivity.isVideoSection() ? 112 : 64);
                ViewStyler viewStyler9 = originalChannelsActivity.sizer;
                if (viewStyler9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout5.addView(imageView6, new LinearLayout.LayoutParams(iScaled4, viewStyler9.scaled(64)));
                LinearLayout linearLayout6 = new LinearLayout(originalChannelsActivity);
                linearLayout6.setOrientation(LinearLayout.VERTICAL);
                ViewStyler viewStyler10 = originalChannelsActivity.sizer;
                if (viewStyler10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateText = viewStyler10.createText(22, -1, "", 2, 1);
                ViewStyler viewStyler11 = originalChannelsActivity.sizer;
                if (viewStyler11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateText2 = viewStyler11.createText(17, ColorPalettes.whiteWithAlpha(0.6f), "", 0, 1);
                ViewStyler viewStyler12 = originalChannelsActivity.sizer;
                if (viewStyler12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout6.addView(textViewCreateText, new LinearLayout.LayoutParams(viewStyler12.matchParent, viewStyler12.wrapContent));
                ViewStyler viewStyler13 = originalChannelsActivity.sizer;
                if (viewStyler13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(viewStyler13.matchParent, viewStyler13.wrapContent);
                ViewStyler viewStyler14 = originalChannelsActivity.sizer;
                if (viewStyler14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams9.topMargin = viewStyler14.scaled(3);
                linearLayout6.addView(textViewCreateText2, layoutParams9);
                ViewStyler viewStyler15 = originalChannelsActivity.sizer;
                if (viewStyler15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // Width 0 with weight 1 lets the text column take the width left between the
                // thumbnail and the loading bars.
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(0, viewStyler15.wrapContent, 1.0f);
                ViewStyler viewStyler16 = originalChannelsActivity.sizer;
                if (viewStyler16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams10.setMarginStart(viewStyler16.scaled(16));
                linearLayout5.addView(linearLayout6, layoutParams10);
                BarsLoadingView barsLoadingView = new BarsLoadingView(originalChannelsActivity, 5, -5745161, -1292135);
                // GONE: the loading bars take no room in the row until they are made
                // visible.
                barsLoadingView.setVisibility(View.GONE);
                ViewStyler viewStyler17 = originalChannelsActivity.sizer;
                if (viewStyler17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled5 = viewStyler17.scaled(40);
                ViewStyler viewStyler18 = originalChannelsActivity.sizer;
                if (viewStyler18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The loading bars occupy a 40 by 28 box after the text column, with a 12-unit
                // start margin.
                LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(iScaled5, viewStyler18.scaled(28));
                ViewStyler viewStyler19 = originalChannelsActivity.sizer;
                if (viewStyler19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams11.setMarginStart(viewStyler19.scaled(12));
                linearLayout5.addView(barsLoadingView, layoutParams11);
                LineHolder lineHolder = new LineHolder(imageView6, textViewCreateText, textViewCreateText2, barsLoadingView);
                linearLayout5.setTag(lineHolder);
                // Each of the three listeners gets both the LineHolder and the activity, so a
                // handler can reach this row's views without looking them up.
                linearLayout5.setOnFocusChangeListener(new FocusTagListener(originalChannelsActivity, 21, lineHolder));
                linearLayout5.setOnClickListener(new ClickRouter2(lineHolder, 27, originalChannelsActivity));
                linearLayout5.setOnLongClickListener(new LongClickListenerFactory(lineHolder, 6, originalChannelsActivity));
                return linearLayout5;
            // Builds one section for NetEo: a header line with a title and secondary text above a
            // nested RecyclerView. The header texts and the list are stored together on the
            // section's tag.
            case 13:
                ViewGroup parent10 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent10, "<anonymous parameter 0>");
                int netFlag = NetEo.DEFAULT_FLAG;
                NetEo netEo2 = (NetEo) obj;
                netEo2.getClass();
                LinearLayout linearLayout7 = new LinearLayout(netEo2);
                linearLayout7.setOrientation(LinearLayout.VERTICAL);
                // With child and padding clipping off, this section's children can draw outside
                // its bounds and into its padding instead of being cut off at the edges.
                linearLayout7.setClipChildren(false);
                linearLayout7.setClipToPadding(false);
                ViewStyler viewStyler20 = netEo2.scaler;
                if (viewStyler20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout7.setLayoutParams(new RecyclerView.LayoutParams(viewStyler20.matchParent, viewStyler20.wrapContent));
                ViewStyler viewStyler21 = netEo2.scaler;
                if (viewStyler21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled6 = viewStyler21.scaled(14);
                ViewStyler viewStyler22 = netEo2.scaler;
                if (viewStyler22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // 14 units above and 18 below separate this section from its neighbours.
                linearLayout7.setPadding(0, iScaled6, 0, viewStyler22.scaled(18));
                LinearLayout linearLayout8 = new LinearLayout(netEo2);
                linearLayout8.setOrientation(LinearLayout.HORIZONTAL);
                // 80 is Gravity.BOTTOM, so the smaller secondary text lines up with the bottom of
                // the title.
                linearLayout8.setGravity(80);
                ViewStyler viewStyler23 = netEo2.scaler;
                if (viewStyler23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateText3 = viewStyler23.createText(26, -1, "", 1, 1);
                ViewStyler viewStyler24 = netEo2.scaler;
                if (viewStyler24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                TextView textViewCreateText4 = viewStyler24.createText(19, ColorPalettes.whiteWithAlpha(0.45f), "", 1, 1);
                ViewStyler viewStyler25 = netEo2.scaler;
                if (viewStyler25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout8.addView(textViewCreateText3, new LinearLayout.LayoutParams(viewStyler25.wrapContent, viewStyler25.wrapContent));
                ViewStyler viewStyler26 = netEo2.scaler;
                if (viewStyler26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(viewStyler26.wrapContent, viewStyler26.wrapContent);
                ViewStyler viewStyler27 = netEo2.scaler;
                if (viewStyler27 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams12.setMarginStart(viewStyler27.scaled(14));
                linearLayout8.addView(textViewCreateText4, layoutParams12);
                ViewStyler viewStyler28 = netEo2.scaler;
                if (viewStyler28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams13 = new LinearLayout.LayoutParams(viewStyler28.matchParent, viewStyler28.wrapContent);
                ViewStyler viewStyler29 = netEo2.scaler;
                if (viewStyler29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The 96-unit left margin matches the nested list's 96-unit start padding below,
                // so the header starts in line with the list's first item.
                layoutParams13.leftMargin = viewStyler29.scaled(96);
                linearLayout7.addView(linearLayout8, layoutParams13);
                RecyclerView recyclerViewCreateRecycler = RecyclerFactory.createRecycler(4, netEo2, true);
                ViewStyler viewStyler30 = netEo2.scaler;
                if (viewStyler30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled7 = viewStyler30.scaled(96);
                ViewStyler viewStyler31 = netEo2.scaler;
                if (viewStyler31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled8 = viewStyler31.scaled(22);
                ViewStyler viewStyler32 = netEo2.scaler;
                if (viewStyler32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int iScaled9 = viewStyler32.scaled(96);
                ViewStyler viewStyler33 = netEo2.scaler;
                if (viewStyler33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                // The nested list is padded 96 units on each side and 22 above and below, all
                // scaled.
                recyclerViewCreateRecycler.setPadding(iScaled7, iScaled8, iScaled9, viewStyler33.scaled(22));
                ViewStyler viewStyler34 = netEo2.scaler;
                if (viewStyler34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                linearLayout7.addView(recyclerViewCreateRecycler, new LinearLayout.LayoutParams(viewStyler34.matchParent, viewStyler34.wrapContent));
                // HeaderListHolder keeps the title, secondary text and nested list, so binding can
                // fill the header and give the list its data through the section's tag.
                linearLayout7.setTag(new HeaderListHolder(textViewCreateText3, textViewCreateText4, recyclerViewCreateRecycler));
                return linearLayout7;
            // Message action for SetupActivity. The String must be non-null, and the Boolean is
            // unboxed, so a null there throws NullPointerException; both then go unchanged to
            // showMessage.
            case 14:
                String m = (String) p1;
                boolean zBooleanValue = ((Boolean) p2).booleanValue();
                Intrinsics.checkNotNullParameter(m, "m");
                int setupCode = SetupActivity.DEFAULT_CODE;
                ((SetupActivity) obj).showMessage(m, zBooleanValue);
                return unit;
            // Creates a StreamRowView for LivePlayerActivity using the activity's styler, then
            // passes a fixed VocabularyProvider value to setViva before returning it.
            case 15:
                ViewGroup parent11 = (ViewGroup) p1;
                ((Number) p2).intValue();
                Intrinsics.checkNotNullParameter(parent11, "<anonymous parameter 0>");
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) obj;
                ViewStyler styler = livePlayerActivity.getStyler();
                StreamRowView streamRowView = new StreamRowView(livePlayerActivity, styler);
                streamRowView.setViva(VocabularyProvider.PROVIDER_29);
                return streamRowView;
            // Binding action for TvCrvckActivity. If the view's tag is a ChannelHolder2, the
            // stream's status is bound into that holder's detail view; any other tag, including
            // null, skips binding and still returns Unit.
            case 16:
                View v = (View) p1;
                LiveStream ch = (LiveStream) p2;
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(ch, "ch");
                Object tag = v.getTag();
                if (tag instanceof ChannelHolder2) {
                    holder2 = (ChannelHolder2) tag;
                }
                // remoteManager.getValue() is fetched and cast to ChannelNowPlayingUpdater on
                // every call, and its bindStatus receives the holder's detail view together with
                // the LiveStream.
                if (holder2 != null) {
                    int crvckFlag = TvCrvckActivity.CLASS_MARKER;
                    ((ChannelNowPlayingUpdater) ((TvCrvckActivity) obj).remoteManager.getValue()).bindStatus(holder2.detailView, ch);

                }
                return unit;
            // Every caseIndex outside 0 to 16 lands here. It does the same tag-guarded binding as
            // case 16, but for VivoMiareaActivity, expecting a ChannelViewHolder and using the
            // object from getRemoteStore().
            default:
                View v2 = (View) p1;
                LiveStream ch2 = (LiveStream) p2;
                Intrinsics.checkNotNullParameter(v2, "v");
                Intrinsics.checkNotNullParameter(ch2, "ch");
                Object tag2 = v2.getTag();
                if (tag2 instanceof ChannelViewHolder) {
                    channelViewHolder = (ChannelViewHolder) tag2;
                }
                // Without a ChannelViewHolder on the tag, getRemoteStore() is never called.
                if (channelViewHolder != null) {
                    int i = VivoMiareaActivity.STATE_IDLE;
                    ((VivoMiareaActivity) obj).getRemoteStore().bindStatus(channelViewHolder.detailView, ch2);
                }
                return unit;
        }
    }
}
