/*
 * Holds four TvColumnasActivity callbacks behind one Function1, with index choosing the behavior.
 * Index 0 checks an adult-content PIN and, if it is right, expands the locked category in place.
 * Index 1 builds a category row view and 2 builds a channel row view; any other value forwards a
 * block reason string. Both row builders create their widgets through the activity's sizer and tag
 * the root view with a holder of its children for later binding. Each sizer read throws the
 * uninitialized-property error for "p" if the activity has not set the sizer yet.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.ziontv.tv.R;

import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvColumnasLambda extends Lambda implements Function1 {
    public final int index;
    public final TvColumnasActivity activity;

    public TvColumnasLambda(TvColumnasActivity column, int columnIndex) {
        super(1);
        this.index = columnIndex;
        this.activity = column;
    }

    @Override
    public final Object invoke(Object pin) {
        TvColumnasActivity activity = this.activity;
        switch (index) {
            case 0:
                {
                    String enteredPin = (String) pin;
                    Intrinsics.checkNotNullParameter(enteredPin, "pin");
                    SettingsStore prefs = activity.prefs;
                    if (prefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    // A wrong PIN returns FALSE and leaves the activity's state untouched.
                    boolean correct = AdultContentFilter.checkPin(prefs, enteredPin);
                    if (correct) {
                        ChannelGroup16 adult = activity.lockedSection;
                        // Posición de la primera categoría bloqueada, o -1
                        Iterator iterator = activity.channelGroups.iterator();
                        int lockedIndex = 0;
                        // Linear scan: for [A, B(locked), C] the loop stops with lockedIndex 1; if
                        // no category is locked, it ends at -1.
                        while (true) {
                            if (!iterator.hasNext()) {
                                lockedIndex = -1;
                                break;
                            }
                            if (((ColumnCategory) iterator.next()).locked) {
                                break;
                            }
                            lockedIndex++;
                        }
                        Collection row;
                        // Both guards are needed: without a locked section there is nothing to
                        // insert, and -1 would make get fail. In either case row is empty, nothing
                        // below runs, and the PIN still counts as correct.
                        if (adult != null && lockedIndex >= 0) {
                            // The replacement groups are built from the locked category's id and
                            // the locked section's data.
                            row = TvColumnasActivity.buildChannelGroups(
                                    ((ColumnCategory) activity.channelGroups.get(lockedIndex)).id, adult);
                        } else {
                            row = EmptyList.INSTANCE;
                        }
                        if (!row.isEmpty()) {
                            // Read before the splice, because afterwards position lockedIndex
                            // holds the first inserted group rather than the locked category.
                            int lockedCategory = ((ColumnCategory) activity.channelGroups.get(lockedIndex)).categoryIndex;
                            activity.lockedVisible = true;
                            // Replaces the locked entry with the built groups: for [A, B, C] with
                            // B locked and row [X, Y], take(1) gives [A] and drop(2) gives [C], so
                            // the result is [A, X, Y, C]. plus returns new lists, so the field is
                            // reassigned rather than changed in place.
                            activity.channelGroups = CollectionsKt.plus(
                                    CollectionsKt.plus(CollectionsKt.take(activity.channelGroups, lockedIndex), row),
                                    CollectionsKt.drop(activity.channelGroups, lockedIndex + 1));
                            // Both indexes are rebuilt after the list changes and before loadGroup
                            // is given a position in it.
                            activity.rebuildGroupIndex();
                            activity.rebuildIndex();
                            // Navigation is reset to the first channel of the group now at
                            // lockedIndex, one panel level in.
                            activity.viewMode = 0;
                            activity.panelLevel = 1;
                            // Because row is not empty, lockedIndex now holds its first group.
                            // The locked entry's category becomes both the category position and the category
                            // index.
                            activity.categoryPos = activity.categoryIndex =
                                    lockedCategory;
                            activity.channelPos = 0;
                            activity.loadGroup(lockedIndex);
                            activity.refreshUi();
                        }
                        // TRUE reports a correct PIN even when nothing could be expanded.
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 1:
                {
                    // The parent is only null-checked; it plays no part in building the row.
                    Intrinsics.checkNotNullParameter((ViewGroup) pin, "it");
                    boolean vod = TvColumnasActivity.sessionStarted;

                    // createRowLayout returns the outer frame and the inner line; the marker goes
                    // on the frame and the texts go into the line.
                    Pair2 rowPair = activity.createRowLayout(72);
                    FrameLayout row = (FrameLayout) rowPair.first;
                    LinearLayout line = (LinearLayout) rowPair.second;
                    // Barra lateral (oculta por defecto)
                    View marker = new View(activity);
                    ViewFactory2 p2 = activity.sizer;
                    if (p2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    marker.setBackground(ViewFactory2.roundedBoxDp(p2, -1703918, 3, 0, 0, 28));
                    // The marker starts out GONE, so it takes no space until something makes it
                    // visible.
                    marker.setVisibility(View.GONE);
                    ViewFactory2 p3 = activity.sizer;
                    if (p3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Added to the frame beside the line rather than inside it, so showing it does
                    // not shift the texts in the line.
                    row.addView(marker, TvColumnasActivity.buildFrameParams(activity, 5, p3.fillSize, 0, 16,
                            0, 16, 64));
                    // Contenido
                    activity.setScaledPadding(line, 18, 0, 20, 0);
                    ViewFactory2 p4 = activity.sizer;
                    if (p4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView name = p4.textByVariant("", 30, -1, false, 1);
                    // Gravity 17 is Gravity.CENTER, so the name's text is centered within the
                    // fixed width given to it next.
                    name.setGravity(17);
                    ViewFactory2 p5 = activity.sizer;
                    if (p5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    ViewGroup.MarginLayoutParams nameParams = activity.linearParams(0.0F, 38, p5.wrapSize);
                    ViewFactory2 p6 = activity.sizer;
                    if (p6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The 14 end margin separates the name from the count.
                    nameParams.setMarginEnd(p6.dpToPx(14));
                    line.addView(name, nameParams);
                    ViewFactory2 p7 = activity.sizer;
                    if (p7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView count = p7.textByVariant("", 25, -3156511, false, 1);
                    ViewFactory2 p8 = activity.sizer;
                    if (p8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // With weight 1.0 and a width of 0, the count takes the width that the name
                    // and badge leave.
                    line.addView(count, activity.linearParams(1.0F, 0, p8.wrapSize));
                    ViewFactory2 p9 = activity.sizer;
                    if (p9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView badge = p9.textByVariant("", 19, -8616809, false, 1);
                    ViewFactory2 p10 = activity.sizer;
                    if (p10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int j = p10.wrapSize;
                    ViewGroup.MarginLayoutParams badgeParams = activity.linearParams(0.0F, j, j);
                    ViewFactory2 p11 = activity.sizer;
                    if (p11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The badge is kept 10 away from the count by its start margin.
                    badgeParams.setMarginStart(p11.dpToPx(10));
                    line.addView(badge, badgeParams);
                    // The tag keeps direct references to the marker, line, name, count and badge,
                    // so the row can be bound later without view lookups.
                    row.setTag(new RowViews(marker, line, name, count, badge));
                    return row;
                }
            case 2:
                {
                    Intrinsics.checkNotNullParameter((ViewGroup) pin, "it");
                    boolean onLive = TvColumnasActivity.sessionStarted;

                    // Channel rows use createRowLayout(92), and their line gets its own scaled
                    // padding before any children are added.
                    Pair2 rowPair2 = activity.createRowLayout(92);
                    View row = (FrameLayout) rowPair2.first;
                    LinearLayout line = (LinearLayout) rowPair2.second;
                    activity.setScaledPadding(line, 6, 0, 16, 0);
                    // Orden: hora → miniatura → textos → EN VIVO → texto final
                    ViewFactory2 p2 = activity.sizer;
                    if (p2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView time = p2.textByVariant("", 20, -8616809, true, 1);
                    // Gravity 8388629 is end plus center-vertical, so times of different widths
                    // line up against the thumbnail.
                    time.setGravity(8388629);
                    ViewFactory2 p3 = activity.sizer;
                    if (p3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    ViewGroup.MarginLayoutParams timeParams = activity.linearParams(0.0F, 62, p3.wrapSize);
                    ViewFactory2 p4 = activity.sizer;
                    if (p4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    timeParams.setMarginEnd(p4.dpToPx(14));
                    line.addView(time, timeParams);
                    FrameLayout thumbFrame = new FrameLayout(activity);
                    ViewFactory2 p5 = activity.sizer;
                    if (p5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The thumbnail sits inside a frame with its own rounded background, and the
                    // image fills that frame.
                    thumbFrame.setBackground(ViewFactory2.roundedBoxDp(p5, -15394523, 10, 0, 0, 28));
                    ImageView thumb = new ImageView(activity);
                    // FIT_CENTER with padding keeps each logo's proportions inside the frame,
                    // whatever its aspect.
                    thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    activity.setScaledPadding(thumb, 6, 5, 6, 5);
                    ViewFactory2 p6 = activity.sizer;
                    if (p6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int thumbSize = p6.fillSize;
                    thumbFrame.addView(thumb, new FrameLayout.LayoutParams(thumbSize, thumbSize));
                    // The thumbnail frame is given 80 by 80 here and a 16 end margin below.
                    ViewGroup.MarginLayoutParams k = activity.linearParams(0.0F, 80, 80);
                    ViewFactory2 p7 = activity.sizer;
                    if (p7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    k.setMarginEnd(p7.dpToPx(16));
                    line.addView(thumbFrame, k);
                    LinearLayout col = new LinearLayout(activity);
                    // Orientation 1 is vertical, so the channel name sits above the programme
                    // line.
                    col.setOrientation(1);
                    ViewFactory2 p8 = activity.sizer;
                    if (p8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView chName = p8.textByVariant("", 25, -3156511, false, 1);
                    col.addView(chName);
                    ViewFactory2 p9 = activity.sizer;
                    if (p9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView prog = p9.textByVariant("", 17, -8616809, false, 1);
                    // The programme line takes no height until binding shows it.
                    prog.setVisibility(View.GONE);
                    ViewFactory2 p10 = activity.sizer;
                    if (p10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    LinearLayout.LayoutParams lp = activity.linearParams(0.0F, p10.fillSize, p10.wrapSize);
                    ViewFactory2 p11 = activity.sizer;
                    if (p11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The 4 top margin separates the programme line from the name once it is
                    // shown.
                    lp.topMargin = p11.dpToPx(4);
                    col.addView(prog, lp);
                    ViewFactory2 p12 = activity.sizer;
                    if (p12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // Weight 1.0 makes the text column take the free width between the thumbnail
                    // and the live label.
                    line.addView(col, activity.linearParams(1.0F, 0, p12.wrapSize));
                    // Etiqueta "EN VIVO" (oculta por defecto)
                    ViewFactory2 p13 = activity.sizer;
                    if (p13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    String liveText = activity.getString(R.string.co_en_vivo);
                    // Throws at once if getString returns null, instead of passing null to the
                    // text view.
                    Intrinsics.checkNotNullExpressionValue(liveText, "getString(...)");
                    TextView live = p13.textByVariant(liveText, 15, -1, true, 1);
                    live.setGravity(17);
                    ViewFactory2 p14 = activity.sizer;
                    if (p14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    live.setBackground(ViewFactory2.roundedBoxDp(p14, -1703918, 6, 0, 0, 28));
                    activity.setScaledPadding(live, 10, 4, 10, 4);
                    // The label is hidden when created and takes no space until made visible.
                    live.setVisibility(View.GONE);
                    ViewFactory2 p15 = activity.sizer;
                    if (p15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int k2 = p15.wrapSize;
                    ViewGroup.MarginLayoutParams liveParams = activity.linearParams(0.0F, k2, k2);
                    ViewFactory2 p16 = activity.sizer;
                    if (p16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    liveParams.setMarginStart(p16.dpToPx(10));
                    line.addView(live, liveParams);
                    ViewFactory2 p17 = activity.sizer;
                    if (p17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    TextView favorite = p17.textByVariant("", 20, -1, false, 1);
                    ViewFactory2 p18 = activity.sizer;
                    if (p18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    int k3 = p18.wrapSize;
                    ViewGroup.MarginLayoutParams favoriteParams = activity.linearParams(0.0F, k3, k3);
                    ViewFactory2 p19 = activity.sizer;
                    if (p19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("p");
                        throw null;
                    }
                    // The 8 start margin separates the last text from the live label.
                    favoriteParams.setMarginStart(p19.dpToPx(8));
                    line.addView(favorite, favoriteParams);
                    // The tag holds all eight children in layout order, so binding can reach them
                    // without lookups.
                    row.setTag(new ChannelRowViews(line, time, thumbFrame, thumb, chName, prog, live, favorite));
                    return row;
                }
            default:
                // Any index other than 0 to 2 passes its String argument to applyBlockReason and
                // returns Unit.
                TvColumnasActivity.applyBlockReason(activity, (String) pin);
                return Unit.INSTANCE;
        }
    }
}
