/*
 * Builds and fills an Android scoreboard card for one match, and also holds the settings for an
 * ImageLoader. The constructor taking a KeyNavigator creates the card's views and stores them in
 * the Object fields; bindMatch, addSectionRows and createLabel then cast those fields back to
 * views and to KeyNavigator. The constructors taking a Context or an ImageLoader store loader
 * settings in the same fields, which buildConfig casts and turns into an ImageLoader, while the
 * string constructors only store their arguments. Each method therefore works only on an instance
 * made by the matching constructor. bindMatch draws one of three bodies (a stats table, a
 * head-to-head comparison or columns of text sections) and fills the right-hand column through
 * addSectionRows, skipping all work when the match's state key is unchanged.
 */
package app.core;

import coil.request.DefaultRequestOptions;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MatchCard {
    /**
     * Holds the card's divider view when built from a KeyNavigator, or the CueCodec in the
     * image-loader path; bindMatch hides the divider when the card has neither table headers nor
     * comparison entries.
     */
    public final Object divider;
    /**
     * In a KeyNavigator-built card, holds the state key of the last completed bindMatch ("" until
     * then); in the image-loader path, holds the application Context that buildConfig passes on.
     */
    public Object context;
    /**
     * The card's root FrameLayout, or the DefaultRequestOptions for buildConfig.
     */
    public Object source;
    /**
     * Header TextView, or the primary ValueHolder, where null makes buildConfig supply a lazy
     * default.
     */
    public Object headerView;
    /**
     * Left column holding the header and rows, whose width bindMatch switches; or the secondary
     * ValueHolder.
     */
    public Object bodyLayout;
    /**
     * Container that bindMatch clears and refills with the table, comparison or grid; or the
     * tertiary ValueHolder.
     */
    public Object rowsLayout;
    /**
     * Right-hand column filled by addSectionRows, or the Preferences for buildConfig.
     */
    public Object statsLayout;
    /**
     * KeyNavigator that every view-building method reads for the activity, colors, fonts and
     * scale; or the ThemeOptions in the loader path.
     */
    public Object theme;

    /**
     * Stores the given values directly and puts lazily created values, built by EventListProvider
     * with selectors 0 and 1, into statsLayout and theme; no views are made.
     */
    public MatchCard(String str, String str2, String str3, Integer num, String str4, List list) {
        this.context = str;
        this.source = str2;
        this.headerView = str3;
        this.rowsLayout = num;
        this.bodyLayout = str4;
        this.divider = list;
        this.statsLayout = LazyFactory.create(new EventListProvider(this, 0));
        this.theme = LazyFactory.create(new EventListProvider(this, 1));
    }

    // Replaces colors that are too dark to read on the card with a fixed fallback color.
    public static int readableColor(int color) {
        // The check sums the three channels (0 to 765) and ignores alpha. For example 0xFF202020
        // gives 32 + 32 + 32 = 96, under 150, so the fallback is returned; 0xFF404040 gives 192
        // and is kept.
        int red = Color.red(color);
        int redGreen = Color.green(color) + red;
        return Color.blue(color) + redGreen < 150 ? -10443270 : color;
    }

    /**
     * Shows the team's code, or, when the code is empty, the first three characters of
     * SportsSchedule.acronym of its name, in 24sp bold on a single line without font padding.
     */
    public static final TextView createTeamNameView(KeyNavigator keyNavigator, ChannelInfo2 channelInfo2) {
        String str = channelInfo2.code;
        if (str.length() == 0) {
            str = StringsKt.take(SportsSchedule.acronym(channelInfo2.name), 3);
        }
        TextView textView = keyNavigator.createTextView(str, 24.0f, keyNavigator.textColor, keyNavigator.boldFont);
        textView.setSingleLine();
        textView.setIncludeFontPadding(false);
        return textView;
    }

    public ImageLoader buildConfig() {
        DefaultRequestOptions displayOptions = (DefaultRequestOptions) source;
        ValueHolder headerHolder = (ValueHolder) headerView;
        // Each null holder falls back to a lazily created default, so a card from the Context
        // constructor, which leaves them null, still yields a complete ImageLoader; displayOptions
        // and themeOptions are passed on as stored.
        ValueHolder primaryHolder = headerHolder == null ? LazyFactory.create(new BuilderDefaults(this, 0)) : headerHolder;
        ValueHolder bodyHolder = (ValueHolder) bodyLayout;
        ValueHolder secondaryHolder = bodyHolder == null ? LazyFactory.create(new BuilderDefaults(this, 1)) : bodyHolder;
        ValueHolder rowsHolder = (ValueHolder) rowsLayout;
        ValueHolder tertiaryHolder = rowsHolder == null ? LazyFactory.create(DefaultCallProvider.INSTANCE) : rowsHolder;
        CueCodec dividerCodec = (CueCodec) divider;
        CueCodec cueCodec = dividerCodec == null ? CueCodec.DEFAULT : dividerCodec;
        // Missing Preferences default to one built from five EmptyEntries values.
        Preferences preferences = (Preferences) statsLayout;
        if (preferences == null) {
            EmptyEntries empty = EmptyEntries.INSTANCE;
            preferences = new Preferences(empty, empty, empty, empty, empty);
        }
        ThemeOptions themeOptions = (ThemeOptions) theme;
        return new ImageLoader((Context) context, displayOptions, primaryHolder, secondaryHolder, tertiaryHolder, cueCodec, preferences, themeOptions);
    }

    public void addSectionRows(LinearLayout linearLayout, List list, ParsedRule parsedRule, String str, int i, boolean z) {
        Iterator iterator = list.iterator();
        int i2 = 0;
        while (iterator.hasNext()) {
            int next = i2 + 1;
            SectionData sectionData = (SectionData) iterator.next();
            // Title height is 22, or 44 when titles may wrap to two lines (z). A section starts
            // only if the budget holds its title plus 37 more (an 8 gap and one 29-high row), and
            // once a section doesn't fit no later section is tried, because the break leaves the
            // outer loop.
            int i3 = z ? 44 : 22;
            if (i < i3 + 37) {
                break;
            }
            TextView label = createLabel(15.0f);
            label.setText(sectionData.title);
            if (z) {
                label.setSingleLine(false);
                label.setMaxLines(2);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            int spacing = 8;
            KeyNavigator keyNavigator = (KeyNavigator) theme;
            // Sections after the first get an 8 top margin, and the same 8 is charged to the
            // budget below so view spacing and budget agree.
            if (i2 > 0) {
                layoutParams.topMargin = keyNavigator.scale(8);
            }
            linearLayout.addView(label, layoutParams);
            if (i2 <= 0) {
                spacing = 0;
            }
            // Example with budget 282 and one-line titles: the first section costs 22, leaving
            // 260, which pays for eight 29-high rows (232) and leaves 28; a ninth row fails the 29
            // check, and the next section fails 28 < 59.
            i -= i3 + spacing;
            for (EventRow eventRow : (List<EventRow>) sectionData.rows) {
                // Each row is 27 tall plus a 2 top margin, hence 29 per row.
                if (i < 29) {
                    break;
                }
                LinearLayout linearLayout2 = new LinearLayout(keyNavigator.activity);
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(16);
                String side = eventRow.side;
                ChannelInfo2 channelInfo2;
                // An empty side gives a row with no team code; a side equal to str belongs to
                // parsedRule.lineInfo and any other side to searchInfo.
                if (Intrinsics.areEqual(side, "")) {
                    channelInfo2 = null;
                } else if (Intrinsics.areEqual(side, str)) {
                    channelInfo2 = parsedRule.lineInfo;
                } else {
                    channelInfo2 = parsedRule.searchInfo;
                }
                if (channelInfo2 != null) {
                    String str2 = channelInfo2.code;
                    if (str2.length() == 0) {
                        str2 = StringsKt.take(SportsSchedule.acronym(channelInfo2.name), 3);
                    }
                    // The code is tinted with the team color passed through readableColor and held
                    // at 56 wide, so the event texts after it start at the same place in every
                    // row.
                    TextView createTextView = keyNavigator.createTextView(str2, 17.0f, readableColor(channelInfo2.id), keyNavigator.boldFont);
                    createTextView.setSingleLine();
                    createTextView.setIncludeFontPadding(false);
                    linearLayout2.addView(createTextView, new LinearLayout.LayoutParams(keyNavigator.scale(56), -2));
                }
                TextView createTextView2 = keyNavigator.createTextView(eventRow.text, 17.0f, keyNavigator.textColor, keyNavigator.mediumFont);
                createTextView2.setSingleLine();
                createTextView2.setEllipsize(TextUtils.TruncateAt.END);
                // Zero width with weight 1 lets the text fill the rest of the row and end in an
                // ellipsis when too long.
                linearLayout2.addView(createTextView2, new LinearLayout.LayoutParams(0, -2, 1.0f));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, keyNavigator.scale(27));
                layoutParams2.topMargin = keyNavigator.scale(2);
                linearLayout.addView(linearLayout2, layoutParams2);
                i -= 29;
            }
            i2 = next;
        }
    }

    public void bindMatch(ParsedRule parsedRule, ConfigSnapshot configSnapshot) {
        // str is the side code that belongs to lineInfo: "l" for futbol, "v" otherwise. It decides
        // which of each pair of values, lists and team texts is shown for lineInfo.
        String str = Intrinsics.areEqual(parsedRule.source.sport, "futbol") ? "l" : "v";
        // z marks a card with neither table headers nor comparison entries; it selects the section
        // grid, a full-width body and a hidden stats column.
        boolean z = configSnapshot.primaryItems.isEmpty() && configSnapshot.entries.isEmpty();
        // Team texts from MatchUtils.getTeams are used only before the game ("pre") and outside
        // the z layout; otherwise both are empty and no PRÓXIMO section is built. The first text
        // goes with side "l", the second with side "v".
        Pair2 create = (!Intrinsics.areEqual(configSnapshot.name, "pre") || z) ? new Pair2("", "") : MatchUtils.getTeams(parsedRule.source, false);
        String str2 = (String) create.first;
        String str3 = (String) create.second;
        String headline = parsedRule.source.headline();
        // The key includes the snapshot's identity hash, so passing a new ConfigSnapshot object
        // changes the key and rebuilds the card even when its contents are equal, unless the hash
        // happens to repeat.
        int identityHashCode = System.identityHashCode(configSnapshot);
        ChannelInfo2 lineInfo = parsedRule.lineInfo;
        ChannelInfo2 searchInfo = parsedRule.searchInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(headline);
        sb.append("|");
        sb.append(identityHashCode);
        sb.append("|");
        sb.append(parsedRule.detail);
        StringUtils3.appendAll(sb, "|", lineInfo.logoUrl, searchInfo.logoUrl, "|");
        StringUtils3.appendAll(sb, lineInfo.tag, searchInfo.tag, "|", str2);
        // The key also holds the detail, the logo URLs and tags given to StringUtils3.appendAll,
        // both team texts and the enabled and active flags; an unchanged key means the views
        // already show this state, so the method returns before touching them.
        String sb2 = sb.append("|").append(str3).append("|").append(parsedRule.enabled).append(parsedRule.active).toString();
        if (Intrinsics.areEqual(sb2, (String) this.context)) {
            return;
        }
        // Clearing the key before rebuilding means that if the rebuild stops with an exception,
        // the next call cannot match the old key and builds again.
        this.context = "";
        Category7 category7 = parsedRule.source.category;
        String str4;
        // The league name heads the header when it is present and not blank; otherwise statusText
        // is used. Either is upper-cased with Locale.ROOT so the result doesn't depend on the
        // device language.
        if (category7 == null || (str4 = category7.league) == null || StringsKt.isBlank(str4)) {
            str4 = null;
        }
        if (str4 == null) {
            str4 = parsedRule.source.statusText;
        }
        Locale locale = Locale.ROOT;
        String upperCase = str4.toUpperCase(locale);
        TextView textView = (TextView) this.headerView;
        String str5 = configSnapshot.name;
        String status;
        if (Intrinsics.areEqual(str5, "in")) {
            // The period detail is appended only when it is not blank and the rule's kind is also
            // "in". Example: league "liga mx", state "in", detail "2t" gives "LIGA MX · EN VIVO ·
            // 2T".
            String str6 = !StringsKt.isBlank(parsedRule.detail) && Intrinsics.areEqual(parsedRule.kind, "in") ? parsedRule.detail : null;
            String suffix;
            if (str6 == null) {
                suffix = null;
            } else {
                String upperCase2 = str6.toUpperCase(locale);
                suffix = " · ".concat(upperCase2);
            }
            if (suffix == null) {
                suffix = "";
            }
            status = "EN VIVO".concat(suffix);
        } else {
            // Any state other than "in" and "post" is shown as before the game.
            status = Intrinsics.areEqual(str5, "post") ? "FINAL" : "ANTES DEL JUEGO";
        }
        // Blank parts are dropped before joining, so a blank league and status text leaves just
        // the status with no stray separator.
        ArrayList arrayList = new ArrayList();
        for (Object obj : CollectionsKt.listOf(new String[]{upperCase, status})) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        textView.setText(CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null));
        ((LinearLayout) this.rowsLayout).removeAllViews();
        ((LinearLayout) this.statsLayout).removeAllViews();
        ((LinearLayout) this.bodyLayout).setLayoutParams(z ? new LinearLayout.LayoutParams(0, -1, 1.0f) : new LinearLayout.LayoutParams(((KeyNavigator) theme).scale(520), -1));
        ((View) this.divider).setVisibility(z ? 8 : 0);
        ((LinearLayout) this.statsLayout).setVisibility(((View) this.divider).getVisibility());
        // Three bodies follow: a table when primaryItems has headers, the section grid when
        // entries is also empty, and the head-to-head comparison otherwise.
        if (!configSnapshot.primaryItems.isEmpty()) {
            int size = configSnapshot.primaryItems.size();
            int count = configSnapshot.count;
            // count > 0 selects the score layout (z2), where the headers are scoring columns;
            // otherwise they are standings columns sized by name. z3 is set only in the standings
            // layout when configLabel or configValue is non-empty, and gives RÉCORD room for a
            // subtitle.
            boolean z2 = count > 0;
            String str7 = configSnapshot.configValue;
            String str8 = configSnapshot.configLabel;
            boolean z3 = (z2 || (str8.length() <= 0 && str7.length() <= 0)) ? false : true;
            List headers = configSnapshot.primaryItems;
            ArrayList widths;
            if (!z2) {
                widths = new ArrayList(CollectionsKt.collectionSizeOrDefault(headers, 10));
                for (Object obj2 : headers) {
                    String header = (String) obj2;
                    int width;
                    // Widths are in unscaled units and are scaled when the views are laid out.
                    // Example: PUESTO, RÉCORD, PTS gives 172 + 96 + 62 = 330; with z3 the RÉCORD
                    // column widens to 110, giving 344.
                    if (z3 && Intrinsics.areEqual(header, "RÉCORD")) {
                        width = 110;
                    } else {
                        switch (header) {
                            case "PUESTO":
                                width = 172;
                                break;
                            case "RÉCORD":
                                width = 96;
                                break;
                            case "PTS":
                                width = 62;
                                break;
                            case "G-E-P":
                                width = 96;
                                break;
                            case "ÚLT. 5":
                                width = 124;
                                break;
                            default:
                                width = 84;
                                break;
                        }
                    }
                    widths.add(Integer.valueOf(width));
                }
            } else {
                widths = new ArrayList(size);
                for (int i10 = 0; i10 < size; i10++) {
                    // Score columns share 388 equally, capped at 64 each, with integer division: 5
                    // columns give 77, capped to 64; 8 columns give 48.
                    int i9 = 388 / size;
                    if (i9 > 64) {
                        i9 = 64;
                    }
                    widths.add(Integer.valueOf(i9));
                }
            }
            Iterator it = widths.iterator();
            int i11 = 0;
            while (it.hasNext()) {
                i11 += ((Number) it.next()).intValue();
            }
            // The team-name column takes what is left of 520, but at least 104. Example: five
            // 64-wide score columns use 320, leaving 200; ten columns of 38 use 380, leaving 140.
            int i12 = 520 - i11;
            if (i12 < 104) {
                i12 = 104;
            }
            ScoreColumnCheck scoreColumnCheck = new ScoreColumnCheck(z2, size, configSnapshot);
            KeyNavigator keyNavigator = (KeyNavigator) theme;
            LinearLayout linearLayout = new LinearLayout(keyNavigator.activity);
            linearLayout.setOrientation(0);
            linearLayout.setGravity(16);
            View view = new View(keyNavigator.activity);
            // The header row starts with an empty view as wide as the name column so each header
            // sits over its values.
            linearLayout.addView(view, new LinearLayout.LayoutParams(keyNavigator.scale(i12), 1));
            int i13 = 0;
            for (Object obj3 : headers) {
                String str9 = (String) obj3;
                // scoreColumnCheck decides per column index whether the header uses textColor or
                // colorHighlight; the same check later sets the size, color and font of each
                // value.
                int i15 = ((Boolean) scoreColumnCheck.invoke(Integer.valueOf(i13))).booleanValue() ? keyNavigator.textColor : keyNavigator.colorHighlight;
                Typeface typeface = Typeface.DEFAULT_BOLD;
                TextView createTextView = keyNavigator.createTextView(str9, 14.0f, i15, typeface);
                createTextView.setGravity(17);
                // Letter spacing is in ems, so 0.057142857 at 14sp comes to 0.8sp.
                createTextView.setLetterSpacing(0.057142857f);
                createTextView.setSingleLine();
                linearLayout.addView(createTextView, new LinearLayout.LayoutParams(keyNavigator.scale(((Number) widths.get(i13)).intValue()), -2));
                i13++;
            }
            ((LinearLayout) this.rowsLayout).addView(linearLayout, new LinearLayout.LayoutParams(-1, keyNavigator.scale(24)));
            String str11 = str;
            // str12 is the other side code; rows are built for str11 (lineInfo) first, then for
            // str12 (searchInfo).
            String str12 = str11.equals("l") ? "v" : "l";
            boolean d = Intrinsics.areEqual(configSnapshot.name, "post");
            List list = configSnapshot.secondaryItems;
            List list2 = configSnapshot.tertiaryItems;
            String str13 = "";
            // The winner is marked only after the game in the score layout. It compares the column
            // at index size − count in both sides' value lists, for example the sixth column when
            // there are 6 headers and count is 1; a tie or a value that doesn't parse leaves str13
            // empty, so no cell is highlighted.
            if (d && z2) {
                int i16 = size - count;
                // Side "l" reads its values from tertiaryItems and side "v" from secondaryItems,
                // the same mapping the rows below use.
                String str14 = (String) CollectionsKt.getOrNull(str11.equals("l") ? list2 : list, i16);
                Float parseFloatOrNull = str14 == null ? null : StringNumbers.parseFloatOrNull(str14);
                String str15 = (String) CollectionsKt.getOrNull(str12.equals("l") ? list2 : list, i16);
                Float parseFloatOrNull2 = str15 == null ? null : StringNumbers.parseFloatOrNull(str15);
                if (!(parseFloatOrNull == null || parseFloatOrNull2 == null || parseFloatOrNull.floatValue() == parseFloatOrNull2.floatValue())) {
                    str13 = parseFloatOrNull.floatValue() > parseFloatOrNull2.floatValue() ? str11 : str12;
                }
            }
            for (Object side : CollectionsKt.listOf(new String[]{str11, str12})) {
                String str16 = (String) side;
                ChannelInfo2 channelInfo2 = Intrinsics.areEqual(str16, str11) ? parsedRule.lineInfo : parsedRule.searchInfo;
                List list3 = Intrinsics.areEqual(str16, "l") ? list2 : list;
                LinearLayout linearLayout2 = new LinearLayout(keyNavigator.activity);
                linearLayout2.setOrientation(0);
                linearLayout2.setGravity(16);
                // The row background is built from the team color at 0.14 alpha, with density × 10
                // passed as its size.
                int withAlpha = KeyNavigator.withAlpha(channelInfo2.id, 0.14f);
                float f2 = keyNavigator.density * 10.0f;
                linearLayout2.setBackground(KeyNavigator.createStrokedBox(f2, withAlpha, 0, 0));
                TeamBadge teamBadge = new TeamBadge(keyNavigator, 34);
                // The lineInfo badge is bound with parsedRule.enabled and the searchInfo badge
                // with parsedRule.active.
                teamBadge.bind(channelInfo2, Intrinsics.areEqual(str16, str11) ? parsedRule.enabled : parsedRule.active);
                FrameLayout frameLayout = teamBadge.root;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(keyNavigator.scale(34), keyNavigator.scale(34));
                layoutParams.leftMargin = keyNavigator.scale(10);
                layoutParams.rightMargin = keyNavigator.scale(10);
                linearLayout2.addView(frameLayout, layoutParams);
                TextView createTextView2 = keyNavigator.createTextView(channelInfo2.code.length() == 0 ? StringsKt.take(SportsSchedule.acronym(channelInfo2.name), 3) : channelInfo2.code, 24.0f, keyNavigator.textColor, keyNavigator.boldFont);
                createTextView2.setSingleLine();
                createTextView2.setIncludeFontPadding(false);
                // The 34-wide badge plus its two 10 margins take 54, so the code text gets i12 −
                // 54 and the value cells start where the header spacer ends; with i12 at its floor
                // of 104 the code gets 50.
                linearLayout2.addView(createTextView2, new LinearLayout.LayoutParams(keyNavigator.scale(i12 - 54), -2));
                int i18 = 0;
                for (Object obj4 : headers) {
                    String str17 = (String) obj4;
                    // A side with fewer values than headers shows empty cells for the missing
                    // ones.
                    String str18 = (String) CollectionsKt.getOrNull(list3, i18);
                    if (str18 == null) {
                        str18 = "";
                    }
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(keyNavigator.scale(((Number) widths.get(i18)).intValue()), -2);
                    // Recent form is drawn as colored dots when it only holds G, E and P results.
                    boolean z4 = false;
                    if (Intrinsics.areEqual(str17, "ÚLT. 5") && str18.length() > 0) {
                        z4 = true;
                        for (int i20 = 0; i20 < str18.length(); i20++) {
                            if (!StringsKt.contains("GEP", str18.charAt(i20), false)) {
                                z4 = false;
                                break;
                            }
                        }
                    }
                    if (z4) {
                        LinearLayout linearLayout3 = new LinearLayout(keyNavigator.activity);
                        linearLayout3.setOrientation(0);
                        linearLayout3.setGravity(17);
                        // Only the last five results are drawn. Each dot is 16 wide plus 3 on both
                        // sides, so five take 110 and fit the 124-wide ÚLT. 5 column; G and P each
                        // get their own color and every other letter, here only E, a third.
                        String lastResults = StringsKt.takeLast(str18, 5);
                        int length = lastResults.length();
                        for (int i21 = 0; i21 < length; i21++) {
                            char charAt = lastResults.charAt(i21);
                            int i22 = -7035976;
                            if (charAt == 'G') {
                                i22 = -14498466;
                            } else if (charAt == 'P') {
                                i22 = -1096636;
                            }
                            View view2 = new View(keyNavigator.activity);
                            view2.setBackground(KeyNavigator.createCircleDrawable(i22));
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(keyNavigator.scale(16), keyNavigator.scale(16));
                            layoutParams3.leftMargin = keyNavigator.scale(3);
                            layoutParams3.rightMargin = keyNavigator.scale(3);
                            linearLayout3.addView(view2, layoutParams3);
                        }
                        linearLayout2.addView(linearLayout3, layoutParams2);
                    } else {
                        // The subtitle is configLabel for side "l" and configValue for side "v".
                        // The two-line cell is used only for RÉCORD in the standings layout and
                        // only when that side's subtitle is non-empty; otherwise the value is
                        // drawn like any other cell.
                        String subtitle = Intrinsics.areEqual(str16, "l") ? str8 : str7;
                        int i23 = keyNavigator.textColor;
                        if (z3 && Intrinsics.areEqual(str17, "RÉCORD") && subtitle.length() > 0) {
                            LinearLayout linearLayout4 = new LinearLayout(keyNavigator.activity);
                            linearLayout4.setOrientation(1);
                            linearLayout4.setGravity(17);
                            Typeface typeface2 = Typeface.DEFAULT_BOLD;
                            TextView createTextView3 = keyNavigator.createTextView(str18, 19.0f, i23, typeface2);
                            createTextView3.setGravity(17);
                            createTextView3.setSingleLine();
                            createTextView3.setIncludeFontPadding(false);
                            linearLayout4.addView(createTextView3, new LinearLayout.LayoutParams(-1, -2));
                            TextView createTextView4 = keyNavigator.createTextView(subtitle, 13.0f, keyNavigator.colorHighlight, typeface2);
                            createTextView4.setGravity(17);
                            createTextView4.setSingleLine();
                            createTextView4.setEllipsize(TextUtils.TruncateAt.END);
                            createTextView4.setIncludeFontPadding(false);
                            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams4.topMargin = keyNavigator.scale(5);
                            linearLayout4.addView(createTextView4, layoutParams4);
                            linearLayout2.addView(linearLayout4, layoutParams2);
                        } else {
                            // Font size is 24 for score columns, 19 for other columns in the
                            // standings layout, and 21 for non-score columns in the score layout.
                            float f4 = 21.0f;
                            if (((Boolean) scoreColumnCheck.invoke(Integer.valueOf(i18))).booleanValue()) {
                                f4 = 24.0f;
                            } else if (!z2) {
                                f4 = 19.0f;
                            }
                            // Color is accent for the winning side's cell in the compared column,
                            // muted for non-score columns of the score layout, accent for PTS in
                            // the standings layout, and textColor otherwise.
                            if (((Boolean) scoreColumnCheck.invoke(Integer.valueOf(i18))).booleanValue() && Intrinsics.areEqual(str16, str13) && i18 == size - count) {
                                i23 = keyNavigator.accentTextColor;
                            } else if (!((Boolean) scoreColumnCheck.invoke(Integer.valueOf(i18))).booleanValue()) {
                                if (z2) {
                                    i23 = keyNavigator.palette.mutedText;
                                } else if (Intrinsics.areEqual(str17, "PTS")) {
                                    i23 = keyNavigator.accentTextColor;
                                }
                            }
                            Typeface typeface3 = ((Boolean) scoreColumnCheck.invoke(Integer.valueOf(i18))).booleanValue() ? keyNavigator.boldFont : Typeface.DEFAULT_BOLD;
                            TextView createTextView5 = keyNavigator.createTextView(str18, f4, i23, typeface3);
                            createTextView5.setGravity(17);
                            createTextView5.setSingleLine();
                            createTextView5.setEllipsize(TextUtils.TruncateAt.END);
                            createTextView5.setIncludeFontPadding(false);
                            linearLayout2.addView(createTextView5, layoutParams2);
                        }
                    }
                    i18++;
                }
                // Each team row is 62 tall with an 8 gap above it.
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(-1, keyNavigator.scale(62));
                layoutParams5.topMargin = keyNavigator.scale(8);
                ((LinearLayout) this.rowsLayout).addView(linearLayout2, layoutParams5);
            }
        } else if (configSnapshot.entries.isEmpty()) {
            // With no headers and no entries, up to three sections from extras are laid side by
            // side in equal-width columns, each filled by addSectionRows with a 230 budget and
            // titles that may wrap. Example: a two-line title costs 44, leaving 186, which fits
            // six rows (174).
            KeyNavigator keyNavigator = (KeyNavigator) theme;
            LinearLayout linearLayout9 = new LinearLayout(keyNavigator.activity);
            linearLayout9.setOrientation(0);
            Iterable columns = CollectionsKt.take(configSnapshot.extras, 3);
            int i25 = 0;
            for (Object obj5 : columns) {
                SectionData sectionData = (SectionData) obj5;
                LinearLayout linearLayout10 = new LinearLayout(keyNavigator.activity);
                linearLayout10.setOrientation(1);
                // Each column gets a single-section list, so a section too tall for 230 is cut at
                // the budget without affecting its neighbours.
                addSectionRows(linearLayout10, MediaUtils.singletonList2(sectionData), parsedRule, str, 230, true);
                LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                if (i25 > 0) {
                    layoutParams12.leftMargin = keyNavigator.scale(22);
                }
                linearLayout9.addView(linearLayout10, layoutParams12);
                i25++;
            }
            ((LinearLayout) this.rowsLayout).addView(linearLayout9, new LinearLayout.LayoutParams(-1, -2));
        } else {
            // The head-to-head header shows lineInfo's badge and name on the left, the score in
            // the middle, and searchInfo's name and badge on the right.
            KeyNavigator keyNavigator = (KeyNavigator) theme;
            LinearLayout linearLayout5 = new LinearLayout(keyNavigator.activity);
            linearLayout5.setOrientation(0);
            linearLayout5.setGravity(16);
            TeamBadge lineBadge = new TeamBadge(keyNavigator, 36);
            lineBadge.bind(parsedRule.lineInfo, parsedRule.enabled);
            TeamBadge searchBadge = new TeamBadge(keyNavigator, 36);
            ChannelInfo2 searchInfo2 = parsedRule.searchInfo;
            searchBadge.bind(searchInfo2, parsedRule.active);
            FrameLayout frameLayout2 = lineBadge.root;
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(keyNavigator.scale(36), keyNavigator.scale(36));
            layoutParams6.rightMargin = keyNavigator.scale(10);
            linearLayout5.addView(frameLayout2, layoutParams6);
            ChannelInfo2 lineInfo2 = parsedRule.lineInfo;
            linearLayout5.addView(createTeamNameView(keyNavigator, lineInfo2));
            String str19 = lineInfo2.tag;
            String str20;
            String score;
            // The score appears only when both teams have a tag, as "tagA  –  tagB"; otherwise the
            // middle text is empty but still takes the free width.
            if (str19 != null && (str20 = searchInfo2.tag) != null) {
                score = StringUtils3.concat(str19, "  –  ", str20);
            } else {
                score = "";
            }
            TextView createTextView6 = keyNavigator.createTextView(score, 28.0f, keyNavigator.textColor, keyNavigator.boldFont);
            createTextView6.setGravity(17);
            createTextView6.setIncludeFontPadding(false);
            linearLayout5.addView(createTextView6, new LinearLayout.LayoutParams(0, -2, 1.0f));
            linearLayout5.addView(createTeamNameView(keyNavigator, searchInfo2));
            FrameLayout frameLayout3 = searchBadge.root;
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(keyNavigator.scale(36), keyNavigator.scale(36));
            layoutParams7.leftMargin = keyNavigator.scale(10);
            linearLayout5.addView(frameLayout3, layoutParams7);
            LinearLayout rows = (LinearLayout) this.rowsLayout;
            rows.addView(linearLayout5, new LinearLayout.LayoutParams(-1, keyNavigator.scale(46)));
            // Bar colors go through readableColor, so very dark team colors are replaced by the
            // fallback.
            int lineColor = readableColor(lineInfo2.id);
            int searchColor = readableColor(searchInfo2.id);
            // At most four entries are shown.
            Iterator entries = CollectionsKt.take(configSnapshot.entries, 4).iterator();
            while (entries.hasNext()) {
                ItemRow itemRow = (ItemRow) entries.next();
                // Values are ordered by side code: when str is "l" the left value belongs to
                // lineInfo, otherwise the right value does, so each number sits under its own
                // team.
                String str21 = str.equals("l") ? itemRow.leftValue : itemRow.rightValue;
                String str22 = str.equals("l") ? itemRow.rightValue : itemRow.leftValue;
                LinearLayout linearLayout6 = new LinearLayout(keyNavigator.activity);
                linearLayout6.setOrientation(0);
                linearLayout6.setGravity(16);
                TextView createTextView7 = keyNavigator.createTextView(str21, 22.0f, keyNavigator.textColor, keyNavigator.boldFont);
                createTextView7.setIncludeFontPadding(false);
                linearLayout6.addView(createTextView7, new LinearLayout.LayoutParams(keyNavigator.scale(76), -2));
                LinearLayout linearLayout7 = new LinearLayout(keyNavigator.activity);
                linearLayout7.setOrientation(1);
                linearLayout7.setGravity(17);
                String str23 = itemRow.label;
                int i24 = keyNavigator.colorHighlight;
                Typeface typeface4 = Typeface.DEFAULT_BOLD;
                TextView createTextView8 = keyNavigator.createTextView(str23, 14.0f, i24, typeface4);
                createTextView8.setGravity(17);
                createTextView8.setLetterSpacing(0.071428575f);
                createTextView8.setSingleLine();
                linearLayout7.addView(createTextView8, new LinearLayout.LayoutParams(-1, -2));
                // A trailing percent sign is trimmed before parsing, so "60%" and "40%" become 60
                // and 40.
                Float parseFloatOrNull3 = StringNumbers.parseFloatOrNull(StringsKt.trimEnd(str21, '%'));
                Float parseFloatOrNull4 = StringNumbers.parseFloatOrNull(StringsKt.trimEnd(str22, '%'));
                // The bar is drawn only when showBar is set, both values parse and their sum is
                // positive, which rules out two zero weights. The halves use the values as layout
                // weights, so 60 and 40 split the bar 60:40.
                if (itemRow.showBar && parseFloatOrNull3 != null && parseFloatOrNull4 != null && parseFloatOrNull4.floatValue() + parseFloatOrNull3.floatValue() > 0.0f) {
                    LinearLayout linearLayout8 = new LinearLayout(keyNavigator.activity);
                    linearLayout8.setOrientation(0);
                    View view3 = new View(keyNavigator.activity);
                    view3.setBackground(KeyNavigator.createStrokedBox(keyNavigator.density * 4.0f, lineColor, 0, 0));
                    LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(0, -1, parseFloatOrNull3.floatValue());
                    layoutParams8.rightMargin = keyNavigator.scale(2);
                    linearLayout8.addView(view3, layoutParams8);
                    View view4 = new View(keyNavigator.activity);
                    view4.setBackground(KeyNavigator.createStrokedBox(keyNavigator.density * 4.0f, searchColor, 0, 0));
                    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(0, -1, parseFloatOrNull4.floatValue());
                    layoutParams9.leftMargin = keyNavigator.scale(2);
                    linearLayout8.addView(view4, layoutParams9);
                    LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(-1, keyNavigator.scale(8));
                    layoutParams10.topMargin = keyNavigator.scale(4);
                    linearLayout7.addView(linearLayout8, layoutParams10);
                }
                linearLayout6.addView(linearLayout7, new LinearLayout.LayoutParams(0, -2, 1.0f));
                TextView createTextView9 = keyNavigator.createTextView(str22, 22.0f, keyNavigator.textColor, keyNavigator.boldFont);
                // 8388613 is Gravity.END, aligning the right-hand value to the end of its 76-wide
                // cell.
                createTextView9.setGravity(8388613);
                createTextView9.setIncludeFontPadding(false);
                linearLayout6.addView(createTextView9, new LinearLayout.LayoutParams(keyNavigator.scale(76), -2));
                LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(-1, -2);
                layoutParams11.topMargin = keyNavigator.scale(9);
                rows.addView(linearLayout6, layoutParams11);
            }
        }
        // The stats column is filled only when z is false, because it is hidden otherwise.
        if (!z) {
            String str24 = str.equals("l") ? "v" : "l";
            // Builds a PRÓXIMO section with one row per side whose team text is not blank; each
            // row's side code later picks which team code is shown beside it.
            Iterable candidates = CollectionsKt.listOf(new EventRow[]{new EventRow(str, str.equals("l") ? str2 : str3), new EventRow(str24, str24.equals("l") ? str2 : str3)});
            ArrayList arrayList6 = new ArrayList();
            for (Object obj6 : candidates) {
                if (!StringsKt.isBlank(((EventRow) obj6).text)) {
                    arrayList6.add(obj6);
                }
            }
            // When no team text remains, the extras are shown as they are and the size check below
            // is skipped.
            List sections = arrayList6.isEmpty() ? configSnapshot.extras : CollectionsKt.plus(configSnapshot.extras, new SectionData("PRÓXIMO", arrayList6));
            if (!arrayList6.isEmpty()) {
                Iterator iterator = CollectionsKt.withIndex(sections).iterator();
                int i27 = 0;
                while (true) {
                    IndexedIterator indexedIterator = (IndexedIterator) iterator;
                    if (!indexedIterator.iterator.hasNext()) {
                        break;
                    }
                    IndexedValue2 indexedValue2 = (IndexedValue2) indexedIterator.next();
                    int index = indexedValue2.index;
                    SectionData sectionData2 = (SectionData) indexedValue2.value;
                    // The estimate mirrors addSectionRows with one-line titles: 22 per title, 8
                    // before every section but the first, and 29 per row. Example: ESTADIO with 2
                    // rows (80), a 3-row section (117) and PRÓXIMO with 2 rows (88) sum to 285,
                    // over 282, so ESTADIO is removed.
                    i27 += sectionData2.rows.size() * 29 + ((index > 0 ? 8 : 0) + 22);
                }
                // Drops the stadium section when everything would not fit.
                if (i27 > 282) {
                    ArrayList arrayList7 = new ArrayList();
                    Iterator iterator2 = sections.iterator();
                    while (iterator2.hasNext()) {
                        Object obj7 = iterator2.next();
                        if (!Intrinsics.areEqual(((SectionData) obj7).title, "ESTADIO")) {
                            arrayList7.add(obj7);
                        }
                    }
                    sections = arrayList7;
                }
            }
            // addSectionRows then enforces the same 282 budget, cutting rows or sections that
            // still don't fit.
            addSectionRows((LinearLayout) this.statsLayout, sections, parsedRule, str, 282, false);
        }
        // The key is stored only after a full rebuild, so the next call with the same state
        // returns early.
        this.context = sb2;
    }

    /**
     * Makes an empty bold label in the accent color at size f. Letter spacing of 1.4 / f ems comes
     * to 1.4sp at any size, e.g. 0.0933 em at 15sp. theme must already hold a KeyNavigator.
     */
    public TextView createLabel(float f) {
        KeyNavigator keyNavigator = (KeyNavigator) theme;
        int i = keyNavigator.accentTextColor;
        Typeface typeface = Typeface.DEFAULT_BOLD;
        TextView textView = keyNavigator.createTextView("", f, i, typeface);
        textView.setLetterSpacing(1.4f / f);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    /**
     * Sets up loader defaults: the application context, Defaults.DISPLAY_OPTIONS, a ThemeOptions
     * built from the shown arguments, and a null holder, codec and preferences set that
     * buildConfig replaces with its defaults.
     */
    public MatchCard(Context context) {
        this.context = context.getApplicationContext();
        source = Defaults.DISPLAY_OPTIONS;
        headerView = null;
        bodyLayout = null;
        rowsLayout = null;
        divider = null;
        statsLayout = null;
        theme = new ThemeOptions(true, true, true, 4, OrientationPolicy.RESPECT_PERFORMANCE);
    }

    /**
     * Copies every setting from an existing ImageLoader, taking the application context from its
     * context, so buildConfig can make a loader with the same settings.
     */
    public MatchCard(ImageLoader imageLoader) {
        context = imageLoader.context.getApplicationContext();
        source = imageLoader.displayOptions;
        headerView = imageLoader.primaryHolder;
        bodyLayout = imageLoader.secondaryHolder;
        rowsLayout = imageLoader.tertiaryHolder;
        divider = imageLoader.cueCodec;
        statsLayout = imageLoader.preferences;
        theme = imageLoader.themeOptions;
    }

    /**
     * Stores the eight strings, in order, into the eight fields and builds nothing.
     */
    public MatchCard(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        this.context = str;
        this.source = str2;
        this.headerView = str3;
        this.bodyLayout = str4;
        this.rowsLayout = str5;
        this.divider = str6;
        this.statsLayout = str7;
        this.theme = str8;
    }

    /**
     * Builds the card's view tree. theme is set first because createLabel, called below, reads it.
     */
    public MatchCard(KeyNavigator keyNavigator) {
        this.theme = keyNavigator;
        Activity activity = keyNavigator.activity;
        FrameLayout frameLayout = new FrameLayout(activity);
        // The root starts hidden (GONE), with a top-to-bottom gradient from the palette, corners
        // of density × 20 and a 2-wide border.
        frameLayout.setVisibility(8);
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
        int[] colors = new int[2];
        KeyNavigator.Palette palette = keyNavigator.palette;
        colors[0] = palette.cardTop;
        colors[1] = palette.cardBottom;
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(20.0f * keyNavigator.density);
        drawable.setStroke(keyNavigator.scale(2), keyNavigator.borderColor);
        frameLayout.setBackground(drawable);
        source = frameLayout;
        TextView textView = createLabel(18.0f);
        headerView = textView;
        LinearLayout body = new LinearLayout(keyNavigator.activity);
        body.setOrientation(1);
        bodyLayout = body;
        LinearLayout rows = new LinearLayout(keyNavigator.activity);
        rows.setOrientation(1);
        rows.setGravity(16);
        this.rowsLayout = rows;
        View dividerView = new View(keyNavigator.activity);
        dividerView.setBackgroundColor(keyNavigator.palette.dividerColor);
        divider = dividerView;
        LinearLayout stats = new LinearLayout(keyNavigator.activity);
        stats.setOrientation(1);
        statsLayout = stats;
        // An empty key can never equal a key built by bindMatch, which contains "|", so the first
        // bind builds the card.
        this.context = "";
        // A 5-high accent bar is inset 70 from both sides along the top; it is added before the
        // content, so the content is drawn over it where they overlap.
        View accentBar = new View(keyNavigator.activity);
        accentBar.setBackground(keyNavigator.createBackground(false, true, 5.0f * keyNavigator.density));
        int barHeight = keyNavigator.scale(5);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, barHeight);
        params.leftMargin = keyNavigator.scale(70);
        params.rightMargin = keyNavigator.scale(70);
        frameLayout.addView(accentBar, params);
        LinearLayout content = new LinearLayout(keyNavigator.activity);
        content.setOrientation(0);
        content.setPadding(keyNavigator.scale(18), keyNavigator.scale(14), keyNavigator.scale(18), keyNavigator.scale(12));
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, -2);
        params1.bottomMargin = keyNavigator.scale(4);
        body.addView(textView, params1);
        // The rows container takes the body's remaining height below the header through weight 1.
        body.addView(rows, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        int bodyWidth = keyNavigator.scale(520);
        // The body starts 520 wide, matching the 520 that bindMatch's table widths are computed
        // against; bindMatch switches it to a weighted full width when z is true.
        content.addView(body, new LinearLayout.LayoutParams(bodyWidth, -1));
        int dividerWidth = keyNavigator.scale(2);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(dividerWidth, -1);
        params2.leftMargin = keyNavigator.scale(16);
        params2.rightMargin = keyNavigator.scale(16);
        content.addView((View) divider, params2);
        // The stats column takes all remaining width after the body and divider.
        content.addView(stats, new LinearLayout.LayoutParams(0, -1, 1.0f));
        frameLayout.addView(content, new FrameLayout.LayoutParams(-1, -1));
    }
}
