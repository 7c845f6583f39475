package app.core;

/*
 * Kept here, for review (parked, not built): GameCardHolder's LIDOM standings-card pieces, the
 * matcher over TeamRef/TeamInfo (with TextNormalizer.patterns/normalize) and the KeyNavigator
 * constructor (StandingsRowHolder and BoardRowHolder rows). TeamRef, TeamInfo, StandingsRowHolder and
 * BoardRowHolder exist nowhere in the tree; no code calls matches or builds GameCardHolder from a
 * KeyNavigator (the screens use its binding-style constructor: MoviesViews, SeriesViews).
 */
final class GameCardHolderLibraryParts {
    // from GameCardHolder.java, line 49 (working file, before the move)
    // A team matches by id, by code (ignoring case) or by a normalized name contained in the other's name.
    public static boolean matches(TeamRef ref, TeamInfo info) {
        // An empty id or code never matches, so two teams with blank ids are not treated as equal.
        if (ref.id.length() > 0 && Intrinsics.areEqual(ref.id, info.id)) {
            return true;
        }
        String code = ref.code;
        if (code.length() > 0 && code.equalsIgnoreCase(info.code)) {
            return true;
        }
        String name = ref.name;
        // Names of two characters or fewer are rejected, because so short a name would be
        // contained in many others.
        if (name.length() <= 2) {
            return false;
        }
        List patterns = TextNormalizer.patterns;
        // Match when the normalized ref name occurs inside the normalized info name, not the other
        // way round.
        return TextSearch.contains(TextNormalizer.normalize(info.name), TextNormalizer.normalize(name), false);
    }

    // from GameCardHolder.java, line 91 (working file, before the move)
    public final class GameCardHolder {
    public GameCardHolder(KeyNavigator nav) {
        this.owner = nav;
        Activity activity = nav.activity;
        FrameLayout root = new FrameLayout(activity);
        // The card starts GONE (8) and stays hidden until shown.
        root.setVisibility(8);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{((KeyNavigator) this.owner).palette.cardTop, ((KeyNavigator) this.owner).palette.cardBottom});
        // Rounded 20dp corners and a 2dp border, with the gradient running from top to bottom.
        gd.setCornerRadius(((KeyNavigator) this.owner).density * 20.0f);
        gd.setStroke(((KeyNavigator) this.owner).scale(2), ((KeyNavigator) this.owner).borderColor);
        root.setBackground(gd);
        this.root = root;
        this.title = createTitleView();
        Activity headerActivity = nav.activity;
        LinearLayout container1 = new LinearLayout(headerActivity);
        container1.setOrientation(0);
        container1.setGravity(16);
        container1.setPadding(((KeyNavigator) this.owner).scale(8), 0, ((KeyNavigator) this.owner).scale(8), 0);
        this.headerRow = container1;
        
        // Fixed pool of 8 standings rows, built once. Only these eight rows exist to show teams.
        ArrayList<StandingsRowHolder> rows = new ArrayList<>(8);
        for (int i = 0; i < 8; i++) 
            rows.add(new StandingsRowHolder(nav));
        this.standingRows = rows;
        
        // This label is later stacked over the standings list in the same frame, so it covers the
        // rows while visible.
        this.statusText = ((KeyNavigator) this.owner).createTextView("Cargando posiciones…", 21.0f, ((KeyNavigator) this.owner).colorHighlight, Typeface.DEFAULT_BOLD);
        this.statusText.setGravity(17);
        
        // Fixed pool of 3 game rows, built once.
        ArrayList<BoardRowHolder> rows2 = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) 
            rows2.add(new BoardRowHolder(nav));
        this.gameRows = rows2;
        
        this.emptyText = ((KeyNavigator) this.owner).createTextView("Hoy no hay juegos de LIDOM", 19.0f, ((KeyNavigator) this.owner).colorHighlight, Typeface.DEFAULT_BOLD);
        // stateRef starts as an empty string, while contentRef stays null in this constructor.
        this.stateRef = "";
        
        Activity dividerActivity = ((KeyNavigator) this.owner).activity;
        View divider1 = new View(dividerActivity);
        divider1.setBackground(((KeyNavigator) this.owner).createBackground(true, true, ((KeyNavigator) this.owner).density * 5.0f));
        // Top bar 5dp tall that spans the width minus 70dp on each side.
        FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(-1, ((KeyNavigator) this.owner).scale(5));
        dividerParams.leftMargin = ((KeyNavigator) this.owner).scale(70);
        dividerParams.rightMargin = ((KeyNavigator) this.owner).scale(70);
        root.addView(divider1, dividerParams);
        Activity contentActivity = ((KeyNavigator) this.owner).activity;
        LinearLayout layoutContent = new LinearLayout(contentActivity);
        layoutContent.setOrientation(0);
        layoutContent.setPadding(((KeyNavigator) this.owner).scale(18), ((KeyNavigator) this.owner).scale(14), ((KeyNavigator) this.owner).scale(18), ((KeyNavigator) this.owner).scale(12));
        Activity columnActivity = ((KeyNavigator) this.owner).activity;
        LinearLayout layoutCol1 = new LinearLayout(columnActivity);
        layoutCol1.setOrientation(1);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.bottomMargin = ((KeyNavigator) this.owner).scale(4);
        layoutCol1.addView(this.title, titleParams);
        // The header row is a fixed 24dp high.
        layoutCol1.addView(this.headerRow, new LinearLayout.LayoutParams(-1, ((KeyNavigator) this.owner).scale(24)));
        Activity listFrameActivity = ((KeyNavigator) this.owner).activity;
        FrameLayout flContainer = new FrameLayout(listFrameActivity);
        Activity listActivity = ((KeyNavigator) this.owner).activity;
        LinearLayout layoutList = new LinearLayout(listActivity);
        layoutList.setOrientation(1);
        for (StandingsRowHolder item : (Iterable<StandingsRowHolder>) this.standingRows) {
            // Each row takes 34dp plus a 1dp top margin, so the 8 rows need 280dp.
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, ((KeyNavigator) this.owner).scale(34));
            rowParams.topMargin = ((KeyNavigator) this.owner).scale(1);
            FrameLayout fl = item.root;
            layoutList.addView(fl, rowParams);
        }
        flContainer.addView(layoutList, new FrameLayout.LayoutParams(-1, -2));
        // The status text matches the frame, so it is centered over the list area instead of being
        // placed after it.
        flContainer.addView(this.statusText, new FrameLayout.LayoutParams(-1, -1));
        // Zero height with weight 1 gives the list frame whatever height remains after the title
        // and header.
        layoutCol1.addView(flContainer, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        // The left column is fixed at 560dp, and the right column's weight 1 takes the remaining
        // width.
        layoutContent.addView(layoutCol1, new LinearLayout.LayoutParams(((KeyNavigator) this.owner).scale(560), -1));
        Activity separatorActivity = ((KeyNavigator) this.owner).activity;
        View divider2 = new View(separatorActivity);
        divider2.setBackgroundColor(((KeyNavigator) this.owner).palette.dividerColor);
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(((KeyNavigator) this.owner).scale(2), -1);
        separatorParams.leftMargin = ((KeyNavigator) this.owner).scale(16);
        separatorParams.rightMargin = ((KeyNavigator) this.owner).scale(16);
        layoutContent.addView(divider2, separatorParams);
        Activity gamesActivity = ((KeyNavigator) this.owner).activity;
        LinearLayout layoutCol2 = new LinearLayout(gamesActivity);
        layoutCol2.setOrientation(1);
        TextView tvTitle2 = createTitleView();
        tvTitle2.setText("⚾  HOY EN LIDOM");
        LinearLayout.LayoutParams title2Params = new LinearLayout.LayoutParams(-1, -2);
        title2Params.bottomMargin = ((KeyNavigator) this.owner).scale(6);
        layoutCol2.addView(tvTitle2, title2Params);
        for (BoardRowHolder item2 : (Iterable<BoardRowHolder>) this.gameRows) {
            // Each game row takes 76dp plus a 6dp bottom margin, so the 3 rows need 246dp.
            LinearLayout.LayoutParams gameParams = new LinearLayout.LayoutParams(-1, ((KeyNavigator) this.owner).scale(76));
            gameParams.bottomMargin = ((KeyNavigator) this.owner).scale(6);
            LinearLayout rowRoot = item2.root;
            layoutCol2.addView(rowRoot, gameParams);
        }
        layoutCol2.addView(this.emptyText);
        layoutContent.addView(layoutCol2, new LinearLayout.LayoutParams(0, -1, 1.0f));
        root.addView(layoutContent, new FrameLayout.LayoutParams(-1, -1));
    }
    }
}
