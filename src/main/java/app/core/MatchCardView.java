/*
 * Builds and fills a match card: the constructor creates every view once and arranges them in one
 * of three layouts (large, featured or compact), and bind copies a ParsedRule's names, score,
 * status pill and info text into those views. Sizes come from CardDimensions and are scaled
 * through the KeyNavigator, and colors come from its palette. bind can run repeatedly on the same
 * views. It caches the match key in boundId so team names are rewritten only when the match
 * changes. When the info row appears or disappears, it adjusts actionRowParams, which only the
 * non-large layouts set.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class MatchCardView {

    public final KeyNavigator navigator;
    public final CardDimensions dims;
    public final boolean large;
    public final boolean featured;

    public final LinearLayout root;
    public final TextView badge;
    public final ChannelItemView homeCrest;
    public final ChannelItemView awayCrest;
    public final TextView homeName;
    public final TextView awayName;
    public final TextView homeScore;
    public final TextView awayScore;
    public final IndicatorView oddsView;
    public final TextView infoText;
    public final LinearLayout infoRow;
    public final TextView scoreText;
    public final Dispatcher footer;
    public final TextView competitionLabel;
    public final TextView statusBadge;
    public final TextView extraLabel;
    public final LinearLayout extraRow;
    public final LinearLayout setsRow;
    public final TextView watchLabel;

    /**
     * Key of the last bound match. bind compares it with parsedRule.j.key() to skip rewriting
     * names and away-side visibility when the same match is rebound.
     */
    public String boundId;
    public String pendingLabel;
    /**
     * Layout params of the status row, kept so bind can switch its top margin. It is still null
     * after the large layout returns early, and bind checks for that.
     */
    public LinearLayout.LayoutParams actionRowParams;
    public float scale = 1.0f;

    /**
     * Bits 2, 4 and 8 of i force showCompetition, large and featured to false, whatever was
     * passed; for example, i = 12 yields a card that is neither large nor featured. These flags
     * must be settled before any view is built, because text sizes, the name style and the layout
     * branch all read this.large and this.featured.
     */
    public MatchCardView(KeyNavigator ui, CardDimensions dims, boolean showCompetition, boolean large, boolean featured, int i) {
        this.navigator = ui;
        this.dims = dims;
        this.large = (i & 4) != 0 ? false : large;
        this.featured = (i & 8) != 0 ? false : featured;
        if ((i & 2) != 0) {
            showCompetition = false;
        }

        // Root is a vertical column, centered horizontally (orientation 1, gravity 1). Every
        // layout branch appends its rows to it.
        LinearLayout v = new LinearLayout(ui.activity);
        v.setOrientation(1);
        v.setGravity(1);
        this.root = v;

        int colorHighlight = ui.colorHighlight;

        TextView badge = null;
        // Only large cards get the top badge, and bind writes the uppercased title into it.
        if (this.large) {
            badge = ui.createTextView("", 22.0f, colorHighlight, Typeface.DEFAULT_BOLD);
            badge.setLetterSpacing(0.09090909f);
            badge.setGravity(17);
        }
        this.badge = badge;

        int crestSize = dims.crestSize;
        this.homeCrest = new ChannelItemView(ui, crestSize);
        this.awayCrest = new ChannelItemView(ui, crestSize);

        this.homeName = createNameView();
        this.awayName = createNameView();

        // Featured is checked before large, so a card with both flags gets size 21.
        float scoreSize;
        if (this.featured) {
            scoreSize = 21.0f;
        } else if (this.large) {
            scoreSize = 20.0f;
        } else {
            scoreSize = 17.0f;
        }

        TextView homeScore = ui.createTextView("", scoreSize, colorHighlight, Typeface.DEFAULT_BOLD);
        homeScore.setSingleLine();
        // Large cards center both scores under their crests. Otherwise the home score aligns to
        // the end (8388613) and the away score to the start (8388611), so both lean toward the
        // central score.
        homeScore.setGravity(this.large ? 17 : 8388613);
        this.homeScore = homeScore;

        TextView awayScore = ui.createTextView("", scoreSize, colorHighlight, Typeface.DEFAULT_BOLD);
        awayScore.setSingleLine();
        awayScore.setGravity(this.large ? 17 : 8388611);
        this.awayScore = awayScore;

        this.oddsView = new IndicatorView(ui.activity);

        float infoSize;
        int infoColor;
        // Every branch uses palette.mutedText, so only the size changes with the card kind.
        if (this.featured) {
            infoSize = 23.0f;
            infoColor = ui.palette.mutedText;
        } else if (this.large) {
            infoSize = 21.0f;
            infoColor = ui.palette.mutedText;
        } else {
            infoSize = 19.0f;
            infoColor = ui.palette.mutedText;
        }
        TextView infoText = ui.createTextView("", infoSize, infoColor, ui.infoFont);
        // Large cards allow two lines here, and bind may raise this to three when both info lines
        // are present.
        infoText.setMaxLines(this.large ? 2 : 1);
        infoText.setEllipsize(TextUtils.TruncateAt.END);
        if (this.large) {
            infoText.setGravity(17);
        }
        this.infoText = infoText;

        LinearLayout infoRow = new LinearLayout(ui.activity);
        infoRow.setOrientation(0);
        // The row starts GONE (8). bind compares against this state to decide when to show it and
        // move the status row.
        infoRow.setVisibility(8);
        infoRow.setGravity((this.large || this.featured) ? 17 : 8388611 | 16);

        // Odds indicator box in unscaled units, featured first: 52×44, large 48×40, otherwise
        // 40×34. Each value then passes through ui.scale.
        Pair2 oddsSize = this.featured ? new Pair2(52, 44) : this.large ? new Pair2(48, 40) : new Pair2(40, 34);
        int oddsW = ((Number) oddsSize.first).intValue();
        int oddsH = ((Number) oddsSize.second).intValue();

        LinearLayout.LayoutParams oddsLp = new LinearLayout.LayoutParams(ui.scale(oddsW), ui.scale(oddsH));
        oddsLp.rightMargin = ui.scale(12);
        infoRow.addView(this.oddsView, oddsLp);
        infoRow.addView(infoText, new LinearLayout.LayoutParams(-2, -2));
        this.infoRow = infoRow;

        // Central score or VS text, shared by every layout. bind later overrides its size and
        // color depending on whether a score exists.
        TextView scoreText = ui.createTextView("", dims.scoreTextSize, ui.textColor, ui.boldFont);
        scoreText.setIncludeFontPadding(false);
        scoreText.setGravity(17);
        this.scoreText = scoreText;

        // bind casts this Dispatcher's holder to LinearLayout, first to TextView, second to
        // KeyNavigator and third to View, so it must hold those types.
        this.footer = new Dispatcher(ui, dims.footerStyle);

        TextView competitionLabel = null;
        // The competition label exists only when requested. bind writes the title into it whenever
        // it is non-null.
        if (showCompetition) {
            TextView comp = ui.createTextView("", dims.competitionTextSize, ui.colorHighlight, Typeface.DEFAULT_BOLD);
            comp.setSingleLine();
            comp.setEllipsize(TextUtils.TruncateAt.END);
            competitionLabel = comp;
        }
        this.competitionLabel = competitionLabel;

        TextView statusBadge = null;
        // Status badge, extra label and extra row are built only for featured cards and stay null
        // otherwise. That is why the featured branch passes them through checkNotNull before
        // adding them.
        if (this.featured) {
            TextView badgeView = ui.createTextView("", 25.0f, ui.textColor, Typeface.DEFAULT_BOLD);
            badgeView.setLetterSpacing(0.04f);
            badgeView.setPadding(ui.scale(18), ui.scale(8), ui.scale(18), ui.scale(8));
            badgeView.setBackground(KeyNavigator.createStrokedBox(ui.density * 99.0f, this.navigator.palette.badgeFill, ui.scale(2), this.navigator.palette.badgeStroke));
            statusBadge = badgeView;
        }
        this.statusBadge = statusBadge;

        TextView extraLabel = null;
        if (this.featured) {
            extraLabel = ui.createTextView("", 25.0f, ui.colorHighlight, Typeface.DEFAULT_BOLD);
        }
        this.extraLabel = extraLabel;

        LinearLayout extraRow = null;
        if (this.featured) {
            LinearLayout extra = new LinearLayout(ui.activity);
            extra.setOrientation(0);
            extra.setGravity(16);
            extra.setVisibility(8);
            extraRow = extra;
        }
        this.extraRow = extraRow;

        // setsRow and watchLabel are created for every card, but only the compact branch fills and
        // attaches them.
        this.setsRow = UiHelpers.createAlignedLayout(ui.activity, 0, 16);
        this.watchLabel = ui.createTextView("Ver partido", 21.0f, ui.textColor, Typeface.DEFAULT_BOLD);

        int gapPx = dims.spacing;
        if (this.badge != null) {
            LinearLayout.LayoutParams bLp = new LinearLayout.LayoutParams(-2, -2);
            bLp.bottomMargin = ui.scale(gapPx);
            this.root.addView(this.badge, bLp);
        }

        // Large layout: badge, then the teams row, the footer and the info row, followed by an
        // early return. This branch wins even when featured is also set, so featured-only views
        // are built but not attached, and actionRowParams stays null.
        if (this.large) {
            LinearLayout teamsRow = UiHelpers.createAlignedLayout(ui.activity, 0, 16);
            // Both team columns take zero width and weight 1, splitting the leftover width evenly
            // so the score stays centered.
            teamsRow.addView(buildTeamColumn(ui, this, this.homeCrest, this.homeName, this.homeScore), new LinearLayout.LayoutParams(0, -2, 1f));

            LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(-2, -2);
            sp.leftMargin = ui.scale(30);
            sp.rightMargin = ui.scale(30);
            teamsRow.addView(this.scoreText, sp);
            teamsRow.addView(buildTeamColumn(ui, this, this.awayCrest, this.awayName, this.awayScore), new LinearLayout.LayoutParams(0, -2, 1f));

            LinearLayout.LayoutParams trLp = new LinearLayout.LayoutParams(-1, -2);
            trLp.leftMargin = ui.scale(50);
            trLp.rightMargin = ui.scale(50);
            this.root.addView(teamsRow, trLp);

            LinearLayout.LayoutParams fLp = new LinearLayout.LayoutParams(-2, -2);
            fLp.topMargin = ui.scale(gapPx);
            this.root.addView((LinearLayout) this.footer.holder, fLp);

            LinearLayout.LayoutParams iLp = new LinearLayout.LayoutParams(-1, -2);
            // Half the spacing plus 4, using integer division: a spacing of 21 gives 10 + 4 = 14
            // before scaling.
            iLp.topMargin = ui.scale(gapPx / 2 + 4);
            iLp.leftMargin = ui.scale(50);
            iLp.rightMargin = ui.scale(50);
            this.root.addView(this.infoRow, iLp);
            return;
        }

        TextView extraLabel2 = this.extraLabel;
        LinearLayout extraRow2 = this.extraRow;
        TextView statusBadge2 = this.statusBadge;

        // Non-large layout: each side has a crest and a name-over-score stack, facing inward
        // around the central score.
        LinearLayout teamsRow = UiHelpers.createAlignedLayout(ui.activity, 0, 16);
        // Gravity 8388629 is end plus vertical center, so the home content hugs the score.
        LinearLayout homeCol = UiHelpers.createAlignedLayout(ui.activity, 0, 8388629);

        LinearLayout.LayoutParams crLp = new LinearLayout.LayoutParams(ui.scale(crestSize), ui.scale(crestSize));
        crLp.rightMargin = ui.scale(this.featured ? 22 : 16);
        homeCol.addView(this.homeCrest.root, crLp);
        LinearLayout homeStack = buildStackedColumn(ui, this.homeName, this.homeScore, 8388613);
        LinearLayout.LayoutParams hsLp = new LinearLayout.LayoutParams(-2, -2);
        hsLp.weight = 0.0f;
        homeCol.addView(homeStack, hsLp);

        // The away column adds the stack before the crest, mirroring the home side so both crests
        // sit on the outer edges.
        LinearLayout awayCol = new LinearLayout(ui.activity);
        awayCol.setOrientation(0);
        awayCol.setGravity(16);
        awayCol.addView(buildStackedColumn(ui, this.awayName, this.awayScore, 8388611), new LinearLayout.LayoutParams(-2, -2));

        LinearLayout.LayoutParams acLp = new LinearLayout.LayoutParams(ui.scale(crestSize), ui.scale(crestSize));
        acLp.leftMargin = ui.scale(this.featured ? 22 : 16);
        awayCol.addView(this.awayCrest.root, acLp);

        LinearLayout.LayoutParams hcLp = new LinearLayout.LayoutParams(0, -2, 1f);
        teamsRow.addView(homeCol, hcLp);

        LinearLayout.LayoutParams scLp = new LinearLayout.LayoutParams(-2, -2);
        // Score margins widen from 22 to 36 units on featured cards.
        scLp.leftMargin = ui.scale(this.featured ? 36 : 22);
        scLp.rightMargin = ui.scale(this.featured ? 36 : 22);
        teamsRow.addView(this.scoreText, scLp);

        LinearLayout.LayoutParams auLp = new LinearLayout.LayoutParams(0, -2, 1f);
        teamsRow.addView(awayCol, auLp);
        this.root.addView(teamsRow, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout.LayoutParams il = new LinearLayout.LayoutParams(-1, -2);
        il.topMargin = ui.scale(6);
        this.root.addView(this.infoRow, il);

        LinearLayout statusRow = new LinearLayout(ui.activity);
        statusRow.setOrientation(0);

        // Featured status row is centered. In order it holds the footer, the optional competition
        // label, the status badge, the extra label and the extra row, separated by 26 scaled
        // units.
        if (this.featured) {
            statusRow.setGravity(1 | 16);
            int featuredGap = ui.scale(26);

            LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(-2, -2);
            footerLp.rightMargin = featuredGap;
            statusRow.addView((LinearLayout) this.footer.holder, footerLp);

            if (showCompetition && this.competitionLabel != null) {
                LinearLayout.LayoutParams compLp = new LinearLayout.LayoutParams(-2, -2);
                compLp.rightMargin = featuredGap;
                statusRow.addView(this.competitionLabel, compLp);
            }

            if (this.featured) {
                if (showCompetition && this.competitionLabel != null) {
                    // Caps the competition label at 560 scaled units so long names ellipsize
                    // instead of pushing the later views out.
                    this.competitionLabel.setMaxWidth(ui.scale(560));
                }

                // These views cannot be null here, because the constructor built them under the
                // same featured flag.
                Intrinsics.checkNotNull(statusBadge2);
                LinearLayout.LayoutParams staLp = new LinearLayout.LayoutParams(-2, -2);
                staLp.rightMargin = featuredGap;
                statusRow.addView(statusBadge2, staLp);

                Intrinsics.checkNotNull(extraLabel2);
                statusRow.addView(extraLabel2);

                Intrinsics.checkNotNull(extraRow2);
                LinearLayout.LayoutParams extraRowLp = new LinearLayout.LayoutParams(-2, -2);
                extraRowLp.leftMargin = featuredGap;
                statusRow.addView(extraRow2, extraRowLp);
            }
        } else {
            // Compact row is start-aligned. The competition label takes the leftover width through
            // weight 1, followed by the signal selector, the OK hint and the watch label.
            statusRow.setGravity(8388611 | 16);
            int compactGap = ui.scale(18);

            LinearLayout.LayoutParams footerLp = new LinearLayout.LayoutParams(-2, -2);
            footerLp.rightMargin = compactGap;
            statusRow.addView((LinearLayout) this.footer.holder, footerLp);

            if (showCompetition && this.competitionLabel != null) {
                LinearLayout.LayoutParams compLp = new LinearLayout.LayoutParams(0, -2, 1f);
                compLp.rightMargin = compactGap;
                statusRow.addView(this.competitionLabel, compLp);
            }

            TextView signalLabel = ui.createTextView("SEÑAL", 17.0f, ui.colorHighlight, Typeface.DEFAULT_BOLD);
            signalLabel.setLetterSpacing(0.05882353f);
            this.setsRow.addView(signalLabel);

            // Adds six boxes numbered 1 to 6 after the SEÑAL label. Each is 34 units square with a
            // 7 unit left gap.
            for (int i3 = 1; i3 < 7; i3++) {
                TextView stream = this.navigator.createTextView(String.valueOf(i3), 19.0f, this.navigator.colorHighlight, Typeface.DEFAULT_BOLD);
                stream.setGravity(17);
                LinearLayout.LayoutParams streamLp = new LinearLayout.LayoutParams(this.navigator.scale(34), this.navigator.scale(34));
                streamLp.leftMargin = this.navigator.scale(7);
                this.setsRow.addView(stream, streamLp);
            }

            LinearLayout.LayoutParams setsLp = new LinearLayout.LayoutParams(-2, -2);
            setsLp.rightMargin = compactGap;
            statusRow.addView(this.setsRow, setsLp);

            // Fixed OK key hint with a minimum width of 44 units and a rounded filled background
            // in ui.textColor.
            TextView hintLabel = ui.createTextView("OK", 19.0f, -15658735, Typeface.DEFAULT_BOLD);
            hintLabel.setGravity(17);
            hintLabel.setMinWidth(ui.scale(44));
            hintLabel.setPadding(ui.scale(10), 0, ui.scale(10), 0);
            hintLabel.setLetterSpacing(0.02631579f);
            hintLabel.setBackground(KeyNavigator.createStrokedBox(ui.density * 9.0f, ui.textColor, 0, 0));

            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(-2, this.navigator.scale(36));
            hintLp.rightMargin = this.navigator.scale(8);
            statusRow.addView(hintLabel, hintLp);
            statusRow.addView(this.watchLabel);
        }

        // This top margin is 14 while the info row is hidden. bind changes it to 8 when info
        // appears and back to 14 when it goes.
        LinearLayout.LayoutParams readyLp = new LinearLayout.LayoutParams(-1, -2);
        readyLp.topMargin = this.navigator.scale(14);
        this.actionRowParams = readyLp;
        this.root.addView(statusRow, this.actionRowParams);

        // Only featured cards add the key-help line under the status row.
        if (this.featured) {
            int hintColor = this.navigator.palette.hintText;
            TextView hintRow = this.navigator.createTextView("▲ ▼  otro partido     ·     ◀ ▶  otra señal     ·     ATRÁS  volver a la lista", 21.0f, hintColor, Typeface.DEFAULT_BOLD);
            hintRow.setGravity(17);
            LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(-1, -2);
            hintLp.topMargin = this.navigator.scale(12);
            this.root.addView(hintRow, hintLp);
        }
    }

    /**
     * Stacks crest, name and score for the large layout. The crest is a square of
     * cardView.dims.crestSize scaled units, and name and score fill the column width with 14 and 4
     * unit top gaps. It reads cardView.dims, so the card must have dims set first, as the
     * constructor does.
     */
    public static LinearLayout buildTeamColumn(KeyNavigator context, MatchCardView cardView, ChannelItemView crest, TextView nameView, TextView scoreView) {
        LinearLayout column = new LinearLayout(context.activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        int crestSize = cardView.dims.crestSize;
        column.addView(crest.root, new LinearLayout.LayoutParams(context.scale(crestSize), context.scale(crestSize)));

        android.view.ViewGroup.LayoutParams nameLp = new LinearLayout.LayoutParams(-1, -2);
        ((LinearLayout.LayoutParams) nameLp).topMargin = context.scale(14);
        column.addView(nameView, nameLp);

        nameLp = new LinearLayout.LayoutParams(-1, -2);
        ((LinearLayout.LayoutParams) nameLp).topMargin = context.scale(4);
        column.addView(scoreView, nameLp);

        return column;
    }

    /**
     * Puts topView over bottomView, both wrap-content, aligned by the given gravity. The compact
     * and featured layouts use it for name over score beside each crest.
     */
    public static LinearLayout buildStackedColumn(KeyNavigator context, TextView topView, TextView bottomView, int gravity) {
        LinearLayout column = new LinearLayout(context.activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(gravity);
        column.addView(topView, new LinearLayout.LayoutParams(-2, -2));
        column.addView(bottomView, new LinearLayout.LayoutParams(-2, -2));
        return column;
    }

    /**
     * Reads large, dims and navigator, so it must run after the constructor assigns them. Large
     * names are centered over up to two lines, while others are one ellipsized uppercase line.
     */
    public TextView createNameView() {
        TextView nameView;
        if (this.large) {
            nameView = navigator.createTextView("", dims.nameTextSize, navigator.textColor, Typeface.DEFAULT_BOLD);
            nameView.setGravity(Gravity.CENTER);
            nameView.setMaxLines(2);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            nameView = navigator.createTextView("", dims.nameTextSize, navigator.textColor, navigator.boldFont);
            nameView.setSingleLine();
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            nameView.setAllCaps(true);
            // Dividing by the text size keeps the spacing at 0.5 text-size units whatever
            // nameTextSize is; for example, a size of 20 gives 0.025 em.
            nameView.setLetterSpacing(0.5f / dims.nameTextSize);
        }
        return nameView;
    }

    /**
     * Updates every view from parsedRule in a fixed order: names, crests, title, central score,
     * status pill, side scores, then info row. Names are skipped when the match key is unchanged.
     */
    public void bind(ParsedRule parsedRule) {
        if (!Intrinsics.areEqual(boundId, parsedRule.j.key())) {
            boundId = parsedRule.j.key();
            homeName.setText(parsedRule.channelA.name);
            awayName.setText(parsedRule.channelB.name);

            // An empty away name removes the name view but only makes the away crest INVISIBLE,
            // which keeps its space in the row.
            boolean hasAwayName = parsedRule.channelB.name.length() > 0;
            awayName.setVisibility(hasAwayName ? View.VISIBLE : View.GONE);
            awayCrest.root.setVisibility(hasAwayName ? View.VISIBLE : View.INVISIBLE);
        }

        // Crests are rebound on every call, even for the same match, with separate enabled and
        // active flags.
        homeCrest.bind(parsedRule.channelA, parsedRule.enabled);
        awayCrest.bind(parsedRule.channelB, parsedRule.active);

        String title = parsedRule.name;
        if (badge != null) {
            // The title goes into the badge in uppercase under Locale.ROOT, and unchanged into the
            // competition label.
            UiHelpers.setUpperText(title, Locale.ROOT, "toUpperCase(...)", badge);
        }
        if (competitionLabel != null) {
            competitionLabel.setText(title);
        }

        String scoreText = parsedRule.kind;
        // A score shows only when kind is not "pre" and tagAsInt() returns non-null.
        boolean hasScore = Intrinsics.areEqual(scoreText, "pre") == false && parsedRule.tagAsInt() != null;

        TextView scoreTextView = this.scoreText;
        String scoreStr;
        if (hasScore) {
            // A missing team tag counts as 0, so tags 2 and null give "2 – 0".
            Object homeScore = parsedRule.channelA.tag == null ? Integer.valueOf(0) : parsedRule.channelA.tag;
            Object awayScore = parsedRule.channelB.tag == null ? Integer.valueOf(0) : parsedRule.channelB.tag;
            scoreStr = homeScore + " – " + awayScore;
        } else {
            // Without a score, "canal" shows nothing and every other kind shows VS.
            scoreStr = Intrinsics.areEqual(scoreText, "canal") != false ? "" : "VS";
        }
        scoreTextView.setText(scoreStr);
        // Size is applied in pixels as density times the chosen size; for example, density 2 and
        // size 30 give 60 px.
        float scoreSize = hasScore ? dims.scoreTextSize : dims.versusTextSize;
        scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, navigator.density * scoreSize);
        scoreTextView.setTextColor(hasScore ? navigator.textColor : navigator.palette.mutedText);

        Dispatcher footerHelper = footer;
        LinearLayout holderView = (LinearLayout) footerHelper.holder;
        // The status pill is hidden entirely for "canal" and filled only for other kinds.
        holderView.setVisibility(Intrinsics.areEqual(scoreText, "canal") ? View.GONE : View.VISIBLE);

        if (!Intrinsics.areEqual(scoreText, "canal")) {
            KeyNavigator ui = (KeyNavigator) footerHelper.second;
            String path = parsedRule.det;
            kotlin.Triple badgeConfig;
            // Live: "EN VIVO" plus " · " and det when det is non-empty, so det "45'" gives "EN
            // VIVO · 45'".
            if (Intrinsics.areEqual(scoreText, "in") != false) {
                String liveText = StringUtils3.concat("EN VIVO", path.length() > 0 ? " · " + path : "");
                badgeConfig = new kotlin.Triple(ui.backgroundColor, ui.textColor, liveText);
            } else if (Intrinsics.areEqual(scoreText, "post") != false) {
                // Finished: "FINAL" unless MatchUtils.postponed reports the match postponed, in
                // which case det is shown in uppercase.
                if (!MatchUtils.postponed(parsedRule.j)) {
                    path = "FINAL";
                } else {
                    path = path.toUpperCase(Locale.ROOT);
                }
                badgeConfig = new kotlin.Triple(ui.palette.finishedBackground, ui.colorHighlight, path);
            } else {
                String missingText = parsedRule.falta;
                String preMatchText;
                // Other kinds: falta starting with "en " becomes " · EMPIEZA EN 10 MIN" for "en 10
                // min". Any other non-empty falta becomes " · " plus uppercase, and empty adds
                // nothing.
                if (kotlin.text.StringsKt.startsWith(missingText, "en ", false)) {
                    String upper = missingText.toUpperCase(Locale.ROOT);
                    preMatchText = " · EMPIEZA " + upper;
                } else {
                    preMatchText = missingText.length() > 0 ? " · " + missingText.toUpperCase(Locale.ROOT) : "";
                }
                // Trimming drops the leading space when path is empty: path "" plus " · HOY" gives
                // "· HOY".
                String preMatchLabel = kotlin.text.StringsKt.trim((CharSequence) (parsedRule.path + preMatchText)).toString();
                badgeConfig = new kotlin.Triple(-1, ui.backgroundColor, preMatchLabel);
            }

            int liveColor = ((Number) badgeConfig.getFirst()).intValue();
            int textColor = ((Number) badgeConfig.getSecond()).intValue();
            String displayText = (String) badgeConfig.getThird();

            // The pill fill, text color and text come from the chosen triple. The third view shows
            // only when the fill equals ui.backgroundColor, as the live branch sets.
            holderView.setBackground(KeyNavigator.createStrokedBox(ui.density * 99.0f, liveColor, 0, 0));
            ((TextView) footerHelper.first).setTextColor(textColor);
            ((TextView) footerHelper.first).setText(displayText);
            ((View) footerHelper.third).setVisibility(liveColor == ui.backgroundColor ? View.VISIBLE : View.GONE);
        }

        // Side scores are hidden when empty. The away score also needs a non-empty away name.
        homeScore.setText(parsedRule.ra);
        awayScore.setText(parsedRule.rb);

        boolean hasHomeScore = parsedRule.ra.length() > 0;
        homeScore.setVisibility(hasHomeScore ? View.VISIBLE : View.GONE);

        boolean hasAwayScore = parsedRule.rb.length() > 0;
        boolean hasAwayName = parsedRule.channelB.name.length() > 0;
        awayScore.setVisibility((hasAwayScore && hasAwayName) ? View.VISIBLE : View.GONE);

        String extra = parsedRule.extra;
        String tag = parsedRule.tag;
        String infoText;
        // Large cards with a non-empty tag join extra and tag with a newline, skipping empty ones.
        // Otherwise only extra is shown, even if tag is set.
        if (large && tag.length() > 0) {
            // large cards show both lines, skipping empty ones
            ArrayList<Object> parts = new ArrayList<>();
            for (Object part : ArraysKt.toList(new String[]{extra, tag})) {
                if (((String) part).length() > 0) {
                    parts.add(part);
                }
            }
            // A limit of -1 means no truncation, so both parts always appear, for example
            // "Cuartos\nJornada 5".
            infoText = CollectionsKt.joinToString(parts, "\n", "", "", -1, "...", null);
        } else {
            infoText = extra;
        }

        if (large) {
            // Three lines are allowed when both extra and tag are present on a large card, two
            // otherwise.
            this.infoText.setMaxLines(tag.length() > 0 && extra.length() > 0 ? 3 : 2);
        }
        this.infoText.setText(infoText);
        // A null obj still counts as no odds when hasInfo is computed below.
        oddsView.setItem(parsedRule.obj);
        this.infoText.setVisibility(infoText.length() == 0 ? View.GONE : View.VISIBLE);

        // The info row is shown if there is any text or an odds item.
        boolean hasInfo = infoText.length() > 0 || parsedRule.obj != null;
        boolean isInfoRowVisible = infoRow.getVisibility() == View.VISIBLE;

        // The row's visibility and the status row margin change only when visibility actually
        // flips, avoiding a relayout on every bind.
        if (isInfoRowVisible != hasInfo) {
            infoRow.setVisibility(hasInfo ? View.VISIBLE : View.GONE);
            // Null for large cards, which have no status row, so only visibility changes there.
            if (this.actionRowParams != null) {
                this.actionRowParams.topMargin = navigator.scale(hasInfo ? 8 : 14);
                root.requestLayout();
            }
        }
    }
}
