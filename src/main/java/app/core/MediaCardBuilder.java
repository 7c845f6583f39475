/*
 * Builds the parts of a media card for an activity: a rounded action button added to a row, a row
 * of up to four genre chips, a one-line meta string, and a genre list split from free text. Each
 * builder method branches on variant, which is fixed in the constructor. Variant 0 uses
 * getUiHelper() with shapeDrawableCool backgrounds, and any other value uses getUiHelperAlt() with
 * shapeDrawableWarm. Both helper getters read the field p, so p must hold a ViewFactory2 before
 * any view-building method runs, and prefs must be set before getPrefs() is called. joinMetaParts
 * and splitGenres only format strings and touch no views.
 */
package app.core;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public abstract class MediaCardBuilder extends BaseActivity {
    /**
     * Stays null until a subclass or caller assigns it; getPrefs() throws an
     * uninitialized-property exception while it is null.
     */
    public SettingsStore prefs;
    /**
     * Typed Object but cast to ViewFactory2 on every access, so storing anything else fails with
     * ClassCastException at the first view-building call, not at assignment.
     */
    public Object p;
    /**
     * Chooses the branch in every switch below: 0 takes the first case and any other int takes the
     * default; being final, it cannot change after construction.
     */
    public final int variant;

    public MediaCardBuilder(int i) {
        super();
        this.variant = i;
    }

    /**
     * Creates a button-like text view whose background is a selector of two shape drawables that
     * differ only in colour, passes the int and resultSupplier straight to the ViewFactory2
     * factory, adds the view to the row at wrap-content size with an end margin of pxValue(10),
     * and returns it so the caller can update it later.
     */
    public final TextView addActionButton(LinearLayout linearLayout, String str, int i, ResultSupplier resultSupplier) {
        switch (this.variant) {
            case 0:
                // Fails fast when the row is null, before any view is created or added.
                Intrinsics.checkNotNullParameter(linearLayout, "fila");
                TextView textColorStateSecondary = ViewFactory2.textColorStateSecondary(getUiHelper(), str, getUiHelper().selectorDrawable(ViewFactory2.shapeDrawableCool(getUiHelper(), -21953, 3, 0, 0, false, 28), ViewFactory2.shapeDrawableCool(getUiHelper(), 587202559, 3, 0, 0, false, 28), null), 12.5f, null, i, 8, 14, resultSupplier, 8);
                // Wrap-content in both directions keeps the button sized to its label; the end
                // margin separates it from the next button added to the same row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getUiHelper().wrapSize, getUiHelper().wrapSize);
                layoutParams.setMarginEnd(getUiHelper().pxValue(10));
                linearLayout.addView(textColorStateSecondary, layoutParams);
                return textColorStateSecondary;
            default:
                Intrinsics.checkNotNullParameter(linearLayout, "fila");
                TextView textColorStateBold = ViewFactory2.textColorStateBold(getUiHelperAlt(), str, getUiHelperAlt().selectorDrawable(ViewFactory2.shapeDrawableWarm(getUiHelperAlt(), -24033, 3, 0, 0, false, 28), ViewFactory2.shapeDrawableWarm(getUiHelperAlt(), 587202559, 3, 0, 0, false, 28), null), 12.5f, null, i, 8, 14, resultSupplier, 8);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(getUiHelperAlt().wrapSize, getUiHelperAlt().wrapSize);
                layoutParams2.setMarginEnd(getUiHelperAlt().pxValue(10));
                linearLayout.addView(textColorStateBold, layoutParams2);
                return textColorStateBold;
        }
    }

    /**
     * Rebuilds the row as genre chips: existing children are removed first so repeated calls don't
     * stack chips, then at most the first four entries each become a chip with padding and an end
     * margin. For example, six genres yield four chips and a visible row, and an empty list yields
     * a hidden row.
     */
    public final void addTextView(LinearLayout linearLayout, List list) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(linearLayout, "fila");
                Intrinsics.checkNotNullParameter(list, "generos");
                linearLayout.removeAllViews();
                // Starts as View.GONE (8) and changes to View.VISIBLE (0) below only when at least
                // one chip was added.
                int i = 8;
                // take(list, 4) uses the whole list when it has fewer than four entries.
                for (String str : (Iterable<String>) CollectionsKt.take(list, 4)) {
                    TextView textViewCore = getUiHelper().textViewCore(str, 11.0f, -1, true, 1);
                    textViewCore.setBackground(ViewFactory2.shapeDrawableCool(getUiHelper(), -14022384, 3, 0, 0, false, 28));
                    textViewCore.setPadding(getUiHelper().pxValue(10), getUiHelper().pxValue(5), getUiHelper().pxValue(10), getUiHelper().pxValue(5));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getUiHelper().wrapSize, getUiHelper().wrapSize);
                    layoutParams.setMarginEnd(getUiHelper().pxValue(8));
                    linearLayout.addView(textViewCore, layoutParams);
                }
                if (linearLayout.getChildCount() != 0) {
                    i = 0;
                }
                linearLayout.setVisibility(i);
                return;
            default:
                Intrinsics.checkNotNullParameter(linearLayout, "fila");
                Intrinsics.checkNotNullParameter(list, "generos");
                linearLayout.removeAllViews();
                int i2 = 8;
                for (String str2 : (Iterable<String>) CollectionsKt.take(list, 4)) {
                    TextView textViewCore2 = getUiHelperAlt().textViewCore(str2, 11.0f, -1, true, 1);
                    textViewCore2.setBackground(ViewFactory2.shapeDrawableWarm(getUiHelperAlt(), -14022384, 3, 0, 0, false, 28));
                    textViewCore2.setPadding(getUiHelperAlt().pxValue(10), getUiHelperAlt().pxValue(5), getUiHelperAlt().pxValue(10), getUiHelperAlt().pxValue(5));
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(getUiHelperAlt().wrapSize, getUiHelperAlt().wrapSize);
                    layoutParams2.setMarginEnd(getUiHelperAlt().pxValue(8));
                    linearLayout.addView(textViewCore2, layoutParams2);
                }
                if (linearLayout.getChildCount() != 0) {
                    i2 = 0;
                }
                linearLayout.setVisibility(i2);
                return;
        }
    }

    /**
     * Joins year, extra text and rating, skipping any part that is blank. For example, ("2021",
     * "", 8.46) gives "2021    ★ 8.5 / 10", and ("", "", 0) gives "".
     */
    public final String joinMetaParts(String str, String str2, double d) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "anio");
                Intrinsics.checkNotNullParameter(str2, "extra");
                // The rating part exists only when d is above zero and is capped at 10 before
                // formatting, so 12.0 prints as "★ 10.0 / 10". Locale.US keeps the decimal point a
                // dot on any device.
                Iterable asList = ArraysKt.asList(new String[]{str, str2, d > 0.0d ? "★ ".concat(String.format(Locale.US, "%.1f / 10", Arrays.copyOf(new Object[]{Double.valueOf(RangesKt.coerceAtMost(d, 10.0d))}, 1))) : ""});
                ArrayList arrayList = new ArrayList();
                for (Object obj : asList) {
                    if (!StringsKt.isBlank((String) obj)) {
                        arrayList.add(obj);
                    }
                }
                // A limit of -1 means no truncation, so every kept part appears and the "..."
                // marker is never added.
                return CollectionsKt.joinToString(arrayList, "    ", "", "", -1, "...", null);
            default:
                Intrinsics.checkNotNullParameter(str, "anio");
                Intrinsics.checkNotNullParameter(str2, "extra");
                Iterable asList2 = ArraysKt.asList(new String[]{str, str2, d > 0.0d ? "★ ".concat(String.format(Locale.US, "%.1f / 10", Arrays.copyOf(new Object[]{Double.valueOf(RangesKt.coerceAtMost(d, 10.0d))}, 1))) : ""});
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : asList2) {
                    if (!StringsKt.isBlank((String) obj2)) {
                        arrayList2.add(obj2);
                    }
                }
                return CollectionsKt.joinToString(arrayList2, "    ", "", "", -1, "...", null);
        }
    }

    /**
     * Turns a free-text genre string into a list of names, using comma, slash, middle dot and pipe
     * as separators.
     */
    public final ArrayList splitGenres(String str) {
        switch (this.variant) {
            case 0:
                // A null input is treated as an empty string, so the result is an empty list, not
                // an exception.
                Iterable split$default = StringUtils.split$default(str != null ? str : "", new String[]{",", "/", "·", "|"}, 0, 6);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split$default, 10));
                Iterator it = split$default.iterator();
                while (it.hasNext()) {
                    // Each piece is passed through UiHelpers.addTrimmedText, which appends to
                    // arrayList.
                    UiHelpers.addTrimmedText((String) it.next(), arrayList);
                }
                // Drops blank entries, such as those left by consecutive separators like
                // "Drama,,Action" or by a trailing separator.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : arrayList) {
                    if (!StringsKt.isBlank((String) obj)) {
                        arrayList2.add(obj);
                    }
                }
                return arrayList2;
            default:
                Iterable split$default2 = StringUtils.split$default(str != null ? str : "", new String[]{",", "/", "·", "|"}, 0, 6);
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(split$default2, 10));
                Iterator it2 = split$default2.iterator();
                while (it2.hasNext()) {
                    UiHelpers.addTrimmedText((String) it2.next(), arrayList3);
                }
                ArrayList arrayList4 = new ArrayList();
                for (Object obj2 : arrayList3) {
                    if (!StringsKt.isBlank((String) obj2)) {
                        arrayList4.add(obj2);
                    }
                }
                return arrayList4;
        }
    }

    /**
     * Returns p as a ViewFactory2, throwing an uninitialized-property exception naming "p" while
     * it is null.
     */
    public ViewFactory2 getUiHelper() {
        ViewFactory2 helper = (ViewFactory2) this.p;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        return helper;
    }

    /**
     * Reads the same field p as getUiHelper(), so both variants draw with the same ViewFactory2
     * instance.
     */
    public ViewFactory2 getUiHelperAlt() {
        ViewFactory2 helper = (ViewFactory2) this.p;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("p");
            throw null;
        }
        return helper;
    }

    /**
     * Both branches return the same field and throw the same way while it is unset.
     */
    public final SettingsStore getPrefs() {
        switch (this.variant) {
            case 0:
                SettingsStore settingsStore = this.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return settingsStore;
            default:
                SettingsStore settingsStore2 = this.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                return settingsStore2;
        }
    }
}
