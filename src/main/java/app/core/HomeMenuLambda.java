/*
 * No-argument callback for the live home section whose behaviour is picked by kind. Kinds 0 to 13
 * navigate to search, catalog categories, settings, music, live TV or games, or finish the
 * activity's affinity, and then return Unit. Kind 14 returns the view of the active filter. Any
 * other kind builds and returns the whole home layout. That layout branch creates the top-bar
 * buttons as further instances of this class with kinds 0, 1 and 2. It also fills
 * section.tabViews, section.tabTextViews, section.titleView and section.contentContainer.
 */
package app.core;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * super(0) gives the lambda an arity of zero. kind is fixed for each instance and selects exactly
 * one switch branch on every invoke.
 */
public final class HomeMenuLambda extends Lambda implements ResultSupplier {
    public final int kind;
    public final HomeLiveSection section;

    public HomeMenuLambda(HomeLiveSection section, int kind) {
        super(0);
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        // Several kinds share a target. Kinds 0 and 9 open search, kinds 2 and 12 open settings,
        // and kinds 1, 5 and 7 all open the "lista" catalog with a null second argument.
        switch (this.kind) {
            case 0:
                ((HomeActivity) this.section.activity).openSearch();
                return Unit.INSTANCE;
            case 1:
                this.section.openCatalog("lista", null);
                return Unit.INSTANCE;
            case 2:
                ((HomeActivity) this.section.activity).openSettingsSection();
                return Unit.INSTANCE;
            case 3:
                AppUiUtils.finishAffinityCompat((HomeActivity) this.section.activity);
                return Unit.INSTANCE;
            case 4:
                this.section.openCatalog("pelis", null);
                return Unit.INSTANCE;
            case 5:
                this.section.openCatalog("lista", null);
                return Unit.INSTANCE;
            case 6:
                this.section.openSeriesRd(null);
                return Unit.INSTANCE;
            case 7:
                this.section.openCatalog("lista", null);
                return Unit.INSTANCE;
            case 8:
                this.section.openCatalog("docs", null);
                return Unit.INSTANCE;
            case 9:
                ((HomeActivity) this.section.activity).openSearch();
                return Unit.INSTANCE;
            case 10:
                // Music opens only when ApiRepository reports it as enabled. Otherwise a long
                // toast with the blocked-music string is shown and no activity starts.
                if (ApiRepository.isMusicEnabled()) {
                    ((HomeActivity) this.section.activity).startActivity(new Intent((HomeActivity) this.section.activity, MusicaActivity.class));
                } else {
                    Toast.makeText(this.section.activity, R.string.lt_musica_bloqueada, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 11:
                ((HomeActivity) this.section.activity).openLiveTv();
                return Unit.INSTANCE;
            case 12:
                ((HomeActivity) this.section.activity).openSettingsSection();
                return Unit.INSTANCE;
            case 13:
                ApiRepository.openGames((HomeActivity) this.section.activity, null);
                return Unit.INSTANCE;
            case 14: {
                // View of the current filter, falling back to the first one.
                int indexOf = this.section.filterKeys.indexOf(this.section.filterMode);
                // indexOf returns -1 when filterMode is not in filterKeys, and the clamp turns
                // that into the first view. getOrNull then returns null instead of throwing when
                // filterViews is shorter than the index, for example when it is empty.
                if (indexOf < 0) {
                    indexOf = 0;
                }
                return (View) CollectionsKt.getOrNull(this.section.filterViews, indexOf);
            }
            default: {
                // Builds the home screen: header, top bar, category tabs and the content frame.
                HomeLiveSection section = this.section;
                HomeActivity activity = (HomeActivity) section.activity;
                // The root is created with the pair 960 and 540. Each child below is positioned
                // through a four-number ScaledLayoutParams.
                ProportionalLayout root = new ProportionalLayout(activity, 960.0F, 540.0F);
                root.setBackground(section.spinnerDrawable);
                ImageView logo = new ImageView(activity);
                ActivationStore.showDefaultLogo(logo);
                logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                root.addView(logo, new ScaledLayoutParams(18.0F, 5.0F, 30.0F, 32.0F));
                String appName = activity.getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "getString(...)");
                TextView title = section.theme.textViewCore(appName, 16.0F, -1, false, 1);
                title.setGravity(16);
                root.addView(title, new ScaledLayoutParams(57.0F, 5.0F, 150.0F, 32.0F));
                LinearLayout topBar = new LinearLayout(activity);
                // 8388629 is Gravity.END combined with CENTER_VERTICAL, so the bar's children sit
                // against the end edge and are centred vertically.
                topBar.setGravity(8388629);
                FrameLayout iconFrame = ViewFactory.createIconFrame(activity, 32);
                topBar.addView(iconFrame);
                // section.tabViews collects the top-bar views in order: the icon frame, the header
                // label, and then the three icon buttons added just below.
                ArrayList topBarViews = section.tabViews;
                topBarViews.add(iconFrame);
                TextView headerLabel = activity.createHeaderLabel();
                ViewFactory2 ui = section.theme;
                int wrapContent = ui.wrapContent;
                ViewGroup.MarginLayoutParams labelParams = new LinearLayout.LayoutParams(wrapContent, ui.dp(26));
                labelParams.setMarginEnd(ui.dp(15));
                topBar.addView(headerLabel, labelParams);
                topBarViews.add(headerLabel);
                topBarViews.add(section.createIconButton(R.drawable.lt_ic_buscar, new HomeMenuLambda(section, 0)));
                topBarViews.add(section.createIconButton(R.drawable.lt_ic_lista, new HomeMenuLambda(section, 1)));
                topBarViews.add(section.createIconButton(R.drawable.lt_ic_config, new HomeMenuLambda(section, 2)));
                // Only the views after the header label are added in this loop, which are the
                // three icon buttons. The icon frame and the label were already added to topBar
                // with their own params, and adding a view that already has a parent throws an
                // IllegalStateException.
                for (View button : (List<View>) CollectionsKt.drop(topBarViews, topBarViews.indexOf(headerLabel) + 1)) {
                    int buttonWidth = ui.dp(32);
                    int buttonHeight = ui.dp(32);
                    ViewGroup.MarginLayoutParams buttonParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight);
                    buttonParams.setMarginEnd(ui.dp(15));
                    topBar.addView(button, buttonParams);
                }
                ImageView wifiIcon = ui.imageIcon(R.drawable.lt_ic_wifi, -1);
                int iconWidth = ui.dp(18);
                int iconHeight = ui.dp(18);
                ViewGroup.MarginLayoutParams wifiParams = new LinearLayout.LayoutParams(iconWidth, iconHeight);
                wifiParams.setMarginEnd(ui.dp(12));
                topBar.addView(wifiIcon, wifiParams);
                // The empty 19sp text view is stored in section.titleView as well as added to the
                // bar.
                TextView clock = section.titleView = section.theme.textViewCore("", 19.0F, -1, false, 1);
                topBar.addView(clock, new LinearLayout.LayoutParams(wrapContent, wrapContent));
                root.addView(topBar, new ScaledLayoutParams(400.0F, 16.0F, 515.0F, 40.0F));
                HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
                tabScroll.setHorizontalScrollBarEnabled(false);
                tabScroll.setFocusable(false);
                // Mode 2 is OVER_SCROLL_NEVER. The scroll view is not focusable itself, so only
                // the tabs inside it take focus.
                tabScroll.setOverScrollMode(2);
                tabScroll.setHorizontalFadingEdgeEnabled(true);
                tabScroll.setFadingEdgeLength(ui.dp(24));
                LinearLayout tabRow = new LinearLayout(activity);
                tabRow.setGravity(16);
                // Walks the static tabTitles list of string resource ids with a manual index. That
                // index is the tab position handed to each tab's listeners.
                Iterator iterator = HomeLiveSection.tabTitles.iterator();
                int index = 0;
                ArrayList tabViews;
                while (true) {
                    boolean hasNext = iterator.hasNext();
                    tabViews = section.tabTextViews;
                    if (!hasNext) {
                        break;
                    }
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // An index that has wrapped negative after int overflow throws here instead of
                    // giving a tab a bogus position.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    int titleRes = ((Number) item).intValue();
                    TextView tab = new TextView(activity);
                    CharSequence text;
                    if (index == 5) {
                        // The sixth tab shows "KIDS" with one colour per letter.
                        SpannableString kids = new SpannableString("KIDS");
                        text = kids;
                        int[] colors = {-46278, -14040, -12138161, -14046990};
                        int colorIndex = 0;
                        int start = 0;
                        // Each pass spans one character with one colour: [0,1), [1,2), [2,3),
                        // [3,4). For example, the third colour covers the "D". Flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE.
                        while (colorIndex < 4) {
                            int color = colors[colorIndex];
                            int end = start + 1;
                            kids.setSpan(new ForegroundColorSpan(color), start, end, 33);
                            colorIndex++;
                            start = end;
                        }
                        // Style 3 is bold italic, applied across all four characters.
                        kids.setSpan(new StyleSpan(3), 0, 4, 33);
                    } else {
                        text = activity.getString(titleRes);
                    }
                    tab.setText(text);
                    tab.setTextSize(20.0F);
                    tab.setGravity(17);
                    tab.setSingleLine(true);
                    tab.setIncludeFontPadding(false);
                    tab.setFocusable(true);
                    tab.setClickable(true);
                    tab.setMinWidth(ui.dp(82));
                    tab.setMinimumWidth(ui.dp(82));
                    tab.setPadding(ui.dp(21), 0, ui.dp(21), 0);
                    int[] defaultState = new int[0];
                    // States are matched in order, so focused takes priority over selected. The
                    // empty array comes last and acts as the default for any other state.
                    // stateColors lines up with states by position.
                    int[][] states = {{android.R.attr.state_focused}, {android.R.attr.state_selected}, defaultState};
                    int[] stateColors = {-1, -3598045, -3881788};
                    tab.setTextColor(new ColorStateList(states, stateColors));
                    tab.setBackground(ViewFactory2.stateDrawableTriple(section.buildRoundedBorder(-1257842, 1.5F, 7.0F), null, null));
                    // Both the focus listener and the click listener capture this tab's index, so
                    // they act on the tab by its position.
                    tab.setOnFocusChangeListener(new FocusChangeListener5(tab, index, section, 6));
                    tab.setOnClickListener(new ClickHandler3(index, 23, section));
                    int tabHeight = ui.dp(34);
                    ViewGroup.MarginLayoutParams tabParams = new LinearLayout.LayoutParams(wrapContent, tabHeight);
                    tabParams.setMarginEnd(ui.dp(2));
                    tabRow.addView(tab, tabParams);
                    // tabViews gets the tabs in iteration order, so currentTab can be used to
                    // look a tab up by index.
                    tabViews.add(tab);
                    index = nextIndex;
                }
                int matchParent = ui.matchParent;
                tabScroll.addView(tabRow, new FrameLayout.LayoutParams(wrapContent, matchParent));
                root.addView(tabScroll, new ScaledLayoutParams(45.0F, 80.5F, 870.0F, 34.0F));
                FrameLayout content = new FrameLayout(activity);
                content.setClipChildren(false);
                content.setClipToPadding(false);
                // The frame is stored on the section before selectTab is called at the end of this
                // branch.
                section.contentContainer = content;
                root.addView(content, new ScaledLayoutParams(45.0F, 140.0F, 870.0F, 370.0F));
                ((TextView) tabViews.get(section.currentTab)).setSelected(true);
                // currentTab must be a valid index into tabTextViews, which now holds one view per
                // entry in tabTitles. The line above marks that tab selected before selectTab is
                // called.
                section.selectTab(section.currentTab);
                return root;
            }
        }
    }
}
