/*
 * Serves as a single Kotlin-style one-argument callback for the activity, with `mode` picking one
 * of three behaviours. Mode 0 checks a PIN against the stored settings and, on a match, swaps one
 * entry of `activity.groupEntries` for the rows built from it. Mode 1 builds one list-row view
 * from code and tags it with a `FacilHolder` so its child views can be bound later. Any other mode
 * forwards a message string to the activity.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantatix.canales.temas.facil.TvFacilActivity;

import java.util.Collection;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.EmptyList;

public final class FacilRowFactory extends Lambda implements Function1 {
    /**
     * 0 takes a PIN `String` and returns `Boolean`; 1 takes a `ViewGroup` and returns the row
     * `View`; any other value takes a `String` and returns `Unit`.
     */
    public final int mode;
    public final TvFacilActivity activity;

    public FacilRowFactory(TvFacilActivity activity, int mode) {
        // The argument 1 is the arity passed to `Lambda`, matching the single parameter of
        // `invoke`.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        TvFacilActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                String pin = (String) p0;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                SettingsStore settingsStore = activity.prefs;
                // A null `prefs` means the activity has not set it yet, so this throws before any
                // PIN comparison happens.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                if (AdultContentFilter.checkPin(settingsStore, pin)) {
                    ChannelGroup16 currentGroup = activity.currentGroup;
                    // Find the first locked row
                    Iterator iterator = activity.groupEntries.iterator();
                    // Scans for the index of the first entry whose `enabled` flag is set; it ends
                    // at -1 when no entry has it.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((ChannelGroup14) iterator.next()).enabled) {
                            break;
                        }
                        index++;
                    }
                    Collection unlocked;
                    // Without a current group or a matching entry the result is empty, so the list
                    // stays as it is, yet the call still returns TRUE because the PIN matched.
                    if (currentGroup != null && index >= 0) {
                        unlocked = TvFacilActivity.buildRows(((ChannelGroup14) activity.groupEntries.get(index)).groupId, currentGroup);
                    } else {
                        unlocked = EmptyList.INSTANCE;
                    }
                    if (!unlocked.isEmpty()) {
                        activity.adultUnlocked = true;
                        // Replace the locked row with the unlocked rows
                        activity.groupEntries = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.take(activity.groupEntries, index), unlocked), CollectionsKt.drop(activity.groupEntries, 1 + index));
                        // The list is refreshed before focusing so that `index` refers to the new
                        // list, where it now points at the first inserted row.
                        activity.refreshList();
                        activity.focusRow(index, 0);
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 1:
                // The parent is only null-checked; the row is built directly with the activity as
                // its context.
                Intrinsics.checkNotNullParameter((ViewGroup) p0, "it");
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(0);
                layout.setGravity(16);
                layout.setPadding(activity.p.pxValue(5), 0, activity.p.pxValue(7), 0);
                // Row height is 44 scaled units and the width fills the list, with small margins
                // on every side.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(activity.p.fillSize, activity.p.pxValue(44));
                layoutParams.setMargins(activity.p.pxValue(5), activity.p.pxValue(1), activity.p.pxValue(5), activity.p.pxValue(1));
                layout.setLayoutParams(layoutParams);
                // Number label, given a fixed scaled width of 26 so numbers line up from row to
                // row.
                TextView number = activity.p.textViewCore("", 11.0f, -7695194, true, 1);
                number.setGravity(8388629);
                LinearLayout.LayoutParams numberParams = new LinearLayout.LayoutParams(activity.p.pxValue(26), activity.p.wrapSize);
                numberParams.setMarginEnd(activity.p.pxValue(6));
                layout.addView((View) number, (ViewGroup.LayoutParams) numberParams);
                FrameLayout logoFrame = new FrameLayout(activity);
                // Background for the 38×38 logo box; the logo inside fills it, minus 2 units of
                // padding.
                logoFrame.setBackground(ViewFactory2.shapeDrawable(activity.p, 0x14FFFFFF, 4, 0, 0, false, 28));
                ImageView logo = new ImageView(activity);
                logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                int logoPad = activity.p.pxValue(2);
                logo.setPadding(logoPad, logoPad, logoPad, logoPad);
                logoFrame.addView((View) logo, (ViewGroup.LayoutParams) new FrameLayout.LayoutParams(activity.p.fillSize, activity.p.fillSize));
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(activity.p.pxValue(38), activity.p.pxValue(38));
                logoParams.setMarginEnd(activity.p.pxValue(8));
                layout.addView((View) logoFrame, (ViewGroup.LayoutParams) logoParams);
                LinearLayout textCol = new LinearLayout(activity);
                textCol.setOrientation(1);
                TextView title = activity.p.textViewCore("", 12.5f, -1, false, 1);
                textCol.addView((View) title);
                TextView programme = activity.p.textViewCore("", 9.0f, -7695194, false, 1);
                // The programme line and the progress bar start as GONE, so they take no space
                // until some other code makes them visible.
                programme.setVisibility(View.GONE);
                LinearLayout.LayoutParams programmeParams = new LinearLayout.LayoutParams(activity.p.fillSize, activity.p.wrapSize);
                programmeParams.topMargin = activity.p.pxValue(2);
                textCol.addView((View) programme, (ViewGroup.LayoutParams) programmeParams);
                ProgressBar progress = activity.createHorizontalBar();
                progress.setVisibility(View.GONE);
                LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(activity.p.fillSize, activity.p.pxValue(3));
                progressParams.topMargin = activity.p.pxValue(4);
                textCol.addView((View) progress, (ViewGroup.LayoutParams) progressParams);
                // A width of 0 with weight 1 gives the text column all the width left between the
                // logo and the tag.
                layout.addView((View) textCol, (ViewGroup.LayoutParams) new LinearLayout.LayoutParams(0, activity.p.wrapSize, 1.0f));
                TextView tag = activity.p.textViewCore("", 10.0f, -1754827, false, 1);
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(activity.p.wrapSize, activity.p.wrapSize);
                tagParams.setMarginStart(activity.p.pxValue(4));
                layout.addView((View) tag, (ViewGroup.LayoutParams) tagParams);
                // Stores all six child views on the row so they can be reached later without
                // searching the view tree.
                layout.setTag(new FacilHolder(logo, progress, number, title, programme, tag));
                return layout;
            default:
                // Hands the incoming `String` to the activity and returns `Unit`, since nothing is
                // produced.
                TvFacilActivity.setBlockedMessage(activity, (String) p0);
                return Unit.INSTANCE;
        }
    }
}
