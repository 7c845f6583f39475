/*
 * A zero-argument Kotlin function, bound to a HomeFeaturedScreen, whose invoke runs one of several
 * home screen actions chosen by an integer id. The layout branch builds the screen's whole view
 * tree and stores each view it later needs into the screen's fields. It also creates more
 * instances of this class, with ids 0 to 7, and hands them to the two chips and six rail entries
 * it builds. When those instances run, they read shared screen state: the selected item in
 * currentItem, the settings used for saved positions, and the autoAdvanceEnabled flag. Navigation
 * goes through the HomeActivity held in the screen's activity field.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

/**
 * Actions of the featured home screen, selected by {@link #actionId}; the default action builds the screen's view.
 */
public final class HomeScreenAction2 extends Lambda implements Function0 {
    /**
     * Selects the branch of invoke. The layout passes 0 to the watch chip, 1 to the info chip and
     * 2 to 7 to the rail entries, in creation order.
     */
    public final int actionId;
    /**
     * Screen whose fields the side-effect branches read and the layout branch fills. Every
     * instance created during layout shares this same screen.
     */
    public final HomeFeaturedScreen screen;

    /**
     * super(0) gives the Kotlin Lambda an arity of zero, matching Function0.
     */
    public HomeScreenAction2(HomeFeaturedScreen homeFeaturedScreen, int i) {
        super(0);
        this.actionId = i;
        this.screen = homeFeaturedScreen;
    }

    /**
     * Runs the action for actionId. Ids 0 to 8 perform a side effect and return Unit.INSTANCE. Any other
     * id builds and returns the screen's root view, so the layout is only produced for an id
     * outside 0 to 8.
     */
    @Override
    public final Object invoke() {
        // Every side-effect branch returns this Unit value, so that invoke still yields an Object.
        Unit zl0 = Unit.INSTANCE;
        HomeFeaturedScreen homeFeaturedScreen = this.screen;
        switch (this.actionId) {
            // Watch action, which does nothing when no item is selected. Type 1 items go straight
            // to XciptvNavigator. For any other type, the saved position from settings decides
            // between calling playMovie directly and showing a resume dialog.
            case 0: {
                CatalogEntry channelItem = homeFeaturedScreen.currentItem;
                if (channelItem != null) {
                    int kind = channelItem.type;
                    HomeActivity homeActivity = (HomeActivity) homeFeaturedScreen.activity;
                    if (kind == 1) {
                        XciptvNavigator.openItem(homeActivity, channelItem);
                    } else {
                        long resumePosition = homeFeaturedScreen.settings.getMoviePosition(channelItem.id);
                        // A saved position of zero or below means there is nothing to resume, so
                        // playMovie is called without asking and with false as its last argument.
                        if (resumePosition <= 0) {
                            AppUtilsKt.playMovie((HomeActivity) homeFeaturedScreen.activity, homeFeaturedScreen.settings, channelItem.id, channelItem.name, channelItem.ext, false);
                        } else {
                            // The saved position is divided by 1000 to get whole seconds, dropping
                            // the remainder; for example, 3725000 becomes 3725.
                            long j = resumePosition / 1000;
                            // Durations of an hour or more are formatted as h:mm:ss and shorter
                            // ones as mm:ss, always with Locale.US digits. For example, 3725 s
                            // gives 3725/3600 = 1, (3725/60)%60 = 2 and 3725%60 = 5, which prints
                            // 1:02:05, while 125 s prints 02:05.
                            String string = j >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 3600), Long.valueOf((j / 60) % 60), Long.valueOf(j % 60)}, 3)) : String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(j / 60), Long.valueOf(j % 60)}, 2));
                            DialogFactory dialogFactory = DialogFactory.STYLE_CHOICE;
                            List tags = TitleCleaner3.TAGS;
                            // The dialog title is the item name after TitleCleaner3.cleanTitle,
                            // not the raw name.
                            String strCleanTitle = TitleCleaner3.cleanTitle(channelItem.name);
                            // The order matters: option 0 puts the formatted time into
                            // R.string.xca_reanudar, and option 1 is R.string.xc_desde_inicio.
                            List options = CollectionsKt.listOf(new String[]{homeActivity.getString(R.string.xca_reanudar, string), homeActivity.getString(R.string.xc_desde_inicio)});
                            // ActionCallback2 is built from the screen, code 25 and this same
                            // item, and goes to the dialog together with the options.
                            ActionCallback2 callback = new ActionCallback2(homeFeaturedScreen, 25, channelItem);
                            dialogFactory.showStyledList(0, 420, (HomeActivity) homeFeaturedScreen.activity, strCleanTitle, options, callback);
                        }
                    }
                }
                return zl0;
            }
            // Info action, which does nothing when no item is selected. Unlike the watch action,
            // it always opens the item through XciptvNavigator, whatever its type, and never
            // checks a saved position.
            case 1: {
                CatalogEntry channelItem = homeFeaturedScreen.currentItem;
                if (channelItem != null) {
                    XciptvNavigator.openItem((HomeActivity) homeFeaturedScreen.activity, channelItem);
                }
                return zl0;
            }
            // Ids 2, 6 and 7 each forward to a single HomeActivity method.
            case 2:
                ((HomeActivity) homeFeaturedScreen.activity).openLiveTv();
                return zl0;
            // Only the first run starts EventsLauncherCoroutine in the activity's lifecycleScope,
            // which is cancelled when that lifecycle is destroyed. Setting autoAdvanceEnabled
            // before the launch stops later runs from starting a second coroutine. Nothing here
            // clears the flag again.
            case 3:
                if (!homeFeaturedScreen.autoAdvanceEnabled) {
                    homeFeaturedScreen.autoAdvanceEnabled = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((HomeActivity) homeFeaturedScreen.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EventsLauncherCoroutine(homeFeaturedScreen, null));
                }
                return zl0;
            // The getClass() call only acts as a null check on the screen, throwing
            // NullPointerException if it is null; this action then starts CatalogoXciptvActivity.
            case 4: {
                homeFeaturedScreen.getClass();
                HomeActivity homeActivity = (HomeActivity) homeFeaturedScreen.activity;
                homeActivity.startActivity(new Intent(homeActivity, CatalogoXciptvActivity.class));
                return zl0;
            }
            // Same pattern as id 4, but starting SeriesXciptvActivity.
            case 5: {
                homeFeaturedScreen.getClass();
                HomeActivity homeActivity = (HomeActivity) homeFeaturedScreen.activity;
                homeActivity.startActivity(new Intent(homeActivity, SeriesXciptvActivity.class));
                return zl0;
            }
            case 6:
                ((HomeActivity) homeFeaturedScreen.activity).openSearch();
                return zl0;
            case 7:
                ((HomeActivity) homeFeaturedScreen.activity).openSettingsSection();
                return zl0;
            // Calls AppUiUtils.finishAffinityCompat on the activity. None of the handlers built by
            // the layout branch below uses id 8.
            case 8:
                AppUiUtils.finishAffinityCompat((HomeActivity) homeFeaturedScreen.activity);
                return zl0;
            default: {
                // builds the whole home screen layout
                homeFeaturedScreen.getClass();
                HomeActivity homeActivity = (HomeActivity) homeFeaturedScreen.activity;
                // Root frame with three layers: a poster background the size of fillSize, a top
                // gradient strip, and a centred content frame that holds every other view. A
                // FrameLayout draws later children above earlier ones, so this order decides the
                // layering.
                FrameLayout frameLayout = new FrameLayout(homeActivity);
                FrameLayoutHelpers.withDefaultBackground(frameLayout);
                PosterView posterView = new PosterView(homeActivity, 1);
                posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                posterView.setFocusable(false);
                // The poster is stored as backgroundView and then read back through the field. If
                // that field is null, the check throws UninitializedPropertyAccessException naming
                // fondo.
                homeFeaturedScreen.backgroundView = posterView;
                posterView.addOnLayoutChangeListener(new LayoutChangeListener3(1));
                PosterView background = homeFeaturedScreen.backgroundView;
                if (background == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fondo");
                    throw null;
                }
                int fillSize = homeFeaturedScreen.uiFactory.fillSize;
                frameLayout.addView(background, new FrameLayout.LayoutParams(fillSize, fillSize));
                View view = new View(homeActivity);
                // Gradient strip 110 high, drawn top to bottom over the poster because it is added
                // after it.
                view.setBackground(ViewFactory2.gradientAlpha(GradientDrawable.Orientation.TOP_BOTTOM, -1727849927, 203321));
                frameLayout.addView(view, new FrameLayout.LayoutParams(fillSize, homeFeaturedScreen.uiFactory.pxValue(110)));
                FrameLayout content = new FrameLayout(homeActivity);
                // Clipping is turned off on the content frame, so its children may draw outside
                // their own bounds and the frame's.
                content.setClipChildren(false);
                content.setClipToPadding(false);
                int contentWidth = homeFeaturedScreen.uiFactory.pxValue(960);
                int contentHeight = homeFeaturedScreen.uiFactory.pxValue(540);
                // Content is 960 by 540, scaled with pxValue, and gravity 17 (Gravity.CENTER)
                // centres it in the root.
                frameLayout.addView(content, new FrameLayout.LayoutParams(contentWidth, contentHeight, 17));
                ImageView imageView = new ImageView(homeActivity);
                kotlin.Lazy jsonMapper = ActivationStore.jsonMapper;
                ActivationStore.showDefaultLogo(imageView);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                // Gravity 8388659 is top|start. The default logo is 150 by 42, inset 48 from the
                // start and 20 from the top, so it ends 198 from the start.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(homeFeaturedScreen.uiFactory.pxValue(150), homeFeaturedScreen.uiFactory.pxValue(42), 8388659);
                layoutParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                layoutParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(20);
                content.addView(imageView, layoutParams);
                // Both the activity's update button and the TvHelper.newCard card are saved on the
                // screen before TvHelper.wrapWithLayout combines them. The result sits at start
                // margin 212, past the logo's right edge at 198.
                View updateView = TvHelper.wrapWithLayout(homeFeaturedScreen.updateButton = homeActivity.createUpdateButton(), homeFeaturedScreen.updateFallbackView = TvHelper.newCard(homeActivity, 30));
                int updateHeight = homeFeaturedScreen.uiFactory.pxValue(30);
                int wrapSize = homeFeaturedScreen.uiFactory.wrapSize;
                FrameLayout.LayoutParams updateParams = new FrameLayout.LayoutParams(wrapSize, updateHeight, 8388659);
                updateParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(212);
                updateParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(26);
                content.addView(updateView, updateParams);
                // Vertical column holding clock, date and a third text line. Gravity 8388613 (end)
                // aligns them to the right.
                LinearLayout clockColumn = new LinearLayout(homeActivity);
                clockColumn.setOrientation(1);
                clockColumn.setGravity(8388613);
                // Created with empty text; updateClock runs once the whole layout has been built.
                TextView clock = homeFeaturedScreen.uiFactory.textViewCore("", 24.0f, -1, true, 1);
                clock.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeFeaturedScreen.clockView = clock;
                TextView date = homeFeaturedScreen.uiFactory.textViewCore("", 12.5f, -1381654, false, 1);
                date.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeFeaturedScreen.dateView = date;
                TextView tag = homeFeaturedScreen.uiFactory.textViewCore("", 11.0f, -5195580, false, 1);
                tag.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeFeaturedScreen.tagView = tag;
                // Each of these fields was assigned a new view a few lines above, so the
                // lateinit-style null checks on the fields pass here.
                TextView clockView = homeFeaturedScreen.clockView;
                if (clockView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reloj");
                    throw null;
                }
                clockColumn.addView(clockView, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                TextView dateView = homeFeaturedScreen.dateView;
                if (dateView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fecha");
                    throw null;
                }
                clockColumn.addView(dateView, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                TextView tagView = homeFeaturedScreen.tagView;
                if (tagView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vence");
                    throw null;
                }
                LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                tagParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(2);
                clockColumn.addView(tagView, tagParams);
                // Gravity 8388661 is top|end, which pins the column 48 from the right and 16 from
                // the top.
                FrameLayout.LayoutParams clockParams = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388661);
                clockParams.rightMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                clockParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(16);
                content.addView(clockColumn, clockParams);
                // Vertical info column for the featured item, stacking the tag pill, logo, title,
                // rating and meta row, synopsis and button row.
                LinearLayout infoColumn = new LinearLayout(homeActivity);
                infoColumn.setOrientation(1);
                TextView tagLabel = ViewFactory2.singleLineTitle(homeFeaturedScreen.uiFactory, "", 10.5f, -16509394, 8);
                tagLabel.setBackground(ViewFactory2.shapeDrawableOval(homeFeaturedScreen.uiFactory, -678365, 3, 0, 0, false, 28));
                tagLabel.setPadding(homeFeaturedScreen.uiFactory.pxValue(8), homeFeaturedScreen.uiFactory.pxValue(3), homeFeaturedScreen.uiFactory.pxValue(8), homeFeaturedScreen.uiFactory.pxValue(3));
                tagLabel.setLetterSpacing(0.08f);
                // INVISIBLE rather than GONE, so the pill keeps its space and the views below it
                // don't shift when it appears.
                tagLabel.setVisibility(View.INVISIBLE);
                homeFeaturedScreen.tagLabelView = tagLabel;
                infoColumn.addView(tagLabel, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                ImageView logo = new ImageView(homeActivity);
                logo.setAdjustViewBounds(true);
                logo.setScaleType(ImageView.ScaleType.FIT_START);
                logo.setMaxHeight(homeFeaturedScreen.uiFactory.pxValue(84));
                logo.setMaxWidth(homeFeaturedScreen.uiFactory.pxValue(340));
                // GONE, so the logo takes no space until something makes it visible.
                logo.setVisibility(View.GONE);
                homeFeaturedScreen.logoView = logo;
                LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                logoParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(12);
                infoColumn.addView(logo, logoParams);
                // Width is fixed at 470 rather than wrap_content, and the 0.95 line spacing
                // multiplier tightens lines if the title wraps.
                TextView title = homeFeaturedScreen.uiFactory.textViewCore("", 30.0f, -1, true, 2);
                title.setShadowLayer(10.0f, 0.0f, 2.0f, -872415232);
                title.setLineSpacing(0.0f, 0.95f);
                homeFeaturedScreen.titleView = title;
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(homeFeaturedScreen.uiFactory.pxValue(470), wrapSize);
                titleParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(8);
                infoColumn.addView(title, titleParams);
                LinearLayout metaRow = new LinearLayout(homeActivity);
                metaRow.setOrientation(0);
                metaRow.setGravity(16);
                // ratingBox is left empty and stored on the screen so that it can be filled later;
                // meta text follows it on the same row.
                LinearLayout ratingBox = new LinearLayout(homeActivity);
                ratingBox.setOrientation(0);
                ratingBox.setGravity(16);
                homeFeaturedScreen.ratingBox = ratingBox;
                metaRow.addView(ratingBox, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                TextView meta = homeFeaturedScreen.uiFactory.textViewCore("", 13.5f, -1381654, false, 1);
                meta.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeFeaturedScreen.metaView = meta;
                metaRow.addView(meta, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                LinearLayout.LayoutParams metaParams = new LinearLayout.LayoutParams(homeFeaturedScreen.uiFactory.pxValue(520), wrapSize);
                metaParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(10);
                infoColumn.addView(metaRow, metaParams);
                TextView synopsis = homeFeaturedScreen.uiFactory.textViewCore("", 13.0f, -5195580, false, 3);
                // Extra line spacing is 1.5 times density in pixels; for example, density 2 adds 3
                // px per line.
                synopsis.setLineSpacing(homeFeaturedScreen.uiFactory.density * 1.5f, 1.0f);
                synopsis.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeFeaturedScreen.synopsisView = synopsis;
                LinearLayout.LayoutParams synopsisParams = new LinearLayout.LayoutParams(homeFeaturedScreen.uiFactory.pxValue(440), wrapSize);
                synopsisParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(8);
                infoColumn.addView(synopsis, synopsisParams);
                LinearLayout buttonRow = new LinearLayout(homeActivity);
                buttonRow.setOrientation(0);
                buttonRow.setGravity(16);
                String watchText = homeActivity.getString(R.string.xca_ver);
                Intrinsics.checkNotNullExpressionValue(watchText, "getString(...)");
                // The chips are the only handlers with ids 0 and 1. Each getString result is first
                // checked as non-null.
                homeFeaturedScreen.watchButton = homeFeaturedScreen.createChip(watchText, R.drawable.xc_ic_play, -16501390, 0, new HomeScreenAction2(homeFeaturedScreen, 0));
                String infoText = homeActivity.getString(R.string.xca_info);
                Intrinsics.checkNotNullExpressionValue(infoText, "getString(...)");
                homeFeaturedScreen.infoButton = homeFeaturedScreen.createChip(infoText, 0, 1711409424, -2130706433, new HomeScreenAction2(homeFeaturedScreen, 1));
                TextView watchButton = homeFeaturedScreen.watchButton;
                if (watchButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bVer");
                    throw null;
                }
                buttonRow.addView(watchButton, new LinearLayout.LayoutParams(wrapSize, homeFeaturedScreen.uiFactory.pxValue(34)));
                TextView infoButton = homeFeaturedScreen.infoButton;
                if (infoButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInfo");
                    throw null;
                }
                LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(wrapSize, homeFeaturedScreen.uiFactory.pxValue(34));
                infoParams.setMarginStart(homeFeaturedScreen.uiFactory.pxValue(12));
                buttonRow.addView(infoButton, infoParams);
                // Indicator layout from UiHelpers.createHomeLayout, stored as dotsLayout and
                // placed 22 after the info chip.
                LinearLayout dots = UiHelpers.createHomeLayout(homeActivity, 0, 16);
                homeFeaturedScreen.dotsLayout = dots;
                LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                dotsParams.setMarginStart(homeFeaturedScreen.uiFactory.pxValue(22));
                buttonRow.addView(dots, dotsParams);
                LinearLayout.LayoutParams buttonRowParams = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                buttonRowParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(14);
                infoColumn.addView(buttonRow, buttonRowParams);
                // Both chips are hidden after they are added. INVISIBLE keeps their space in the
                // row but stops them from being drawn.
                View watchButtonView = homeFeaturedScreen.watchButton;
                if (watchButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bVer");
                    throw null;
                }
                watchButtonView.setVisibility(View.INVISIBLE);
                View infoButtonView = homeFeaturedScreen.infoButton;
                if (infoButtonView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInfo");
                    throw null;
                }
                infoButtonView.setVisibility(View.INVISIBLE);
                // Gravity 8388691 is bottom|start. The 560-wide column ends 218 above the bottom
                // of the 540-high content frame.
                FrameLayout.LayoutParams infoColumnParams = new FrameLayout.LayoutParams(homeFeaturedScreen.uiFactory.pxValue(560), wrapSize, 8388691);
                infoColumnParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                infoColumnParams.bottomMargin = homeFeaturedScreen.uiFactory.pxValue(218);
                content.addView(infoColumn, infoColumnParams);
                // Duration label at top-start, 334 down, just above the rows list that starts at
                // 350.
                TextView duration = ViewFactory2.singleLineTitle(homeFeaturedScreen.uiFactory, "", 12.0f, -678365, 8);
                duration.setLetterSpacing(0.14f);
                homeFeaturedScreen.durationView = duration;
                FrameLayout.LayoutParams durationParams = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388659);
                durationParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                durationParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(334);
                content.addView(duration, durationParams);
                // The rows list is 108 high from 350, so it spans 350 to 458; padding of 48
                // matches the left inset used everywhere else.
                RecyclerView rows = AppHelpers.createRecyclerView(4, homeActivity, true);
                rows.setPadding(homeFeaturedScreen.uiFactory.pxValue(48), homeFeaturedScreen.uiFactory.pxValue(6), homeFeaturedScreen.uiFactory.pxValue(48), homeFeaturedScreen.uiFactory.pxValue(6));
                homeFeaturedScreen.rowsView = rows;
                // Adapter over the screen's items list, with a ViewFactory5 (code 10) and a
                // ViewBinder2 (code 4), both bound to the same screen.
                rows.setAdapter(new ItemAdapter(homeFeaturedScreen.items, new ViewFactory5(homeFeaturedScreen, 10), new ViewBinder2(homeFeaturedScreen, 4)));
                RecyclerView rowsView = homeFeaturedScreen.rowsView;
                if (rowsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                FrameLayout.LayoutParams rowsParams = new FrameLayout.LayoutParams(fillSize, homeFeaturedScreen.uiFactory.pxValue(108), 8388659);
                rowsParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(350);
                content.addView(rowsView, rowsParams);
                String loadingText = homeActivity.getString(R.string.xca_cargando);
                Intrinsics.checkNotNullExpressionValue(loadingText, "getString(...)");
                // The source text starts with the loading string at 390, inside the rows span. It
                // is added after the list, so it draws on top of it.
                TextView source = homeFeaturedScreen.sourceView = homeFeaturedScreen.uiFactory.textViewCore(loadingText, 13.0f, -5195580, false, 2);
                FrameLayout.LayoutParams sourceParams = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388659);
                sourceParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                sourceParams.topMargin = homeFeaturedScreen.uiFactory.pxValue(390);
                content.addView(source, sourceParams);
                // Horizontal rail whose clipping is off, like the content frame's, so entries may
                // draw outside its bounds.
                LinearLayout rail = new LinearLayout(homeActivity);
                rail.setOrientation(0);
                rail.setClipChildren(false);
                rail.setClipToPadding(false);
                // createRow returns a pair: first is the entry view and second its label. Only the
                // entries for ids 2, 4 and 5 keep their labels.
                Pair2 liveRow = homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_vivo, R.string.xc_tv_en_vivo, 160, true, new HomeScreenAction2(homeFeaturedScreen, 2));
                View liveRowView = (View) liveRow.first;
                TextView liveLabel = (TextView) liveRow.second;
                homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_deportes, R.string.xc_deportes, 136, false, new HomeScreenAction2(homeFeaturedScreen, 3));
                TextView moviesLabel = (TextView) homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_peliculas, R.string.xc_peliculas, 156, true, new HomeScreenAction2(homeFeaturedScreen, 4)).second;
                TextView seriesLabel = (TextView) homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_series, R.string.xc_series, 132, true, new HomeScreenAction2(homeFeaturedScreen, 5)).second;
                homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_buscar, R.string.xc_buscar, 116, false, new HomeScreenAction2(homeFeaturedScreen, 6));
                homeFeaturedScreen.createRow(rail, R.drawable.xc_ic_config, R.string.xc_ajustes, 124, false, new HomeScreenAction2(homeFeaturedScreen, 7));
                // The live entry view becomes fallbackView. Its label and the id 4 and id 5 labels
                // become subtitleView, genreView and castView; checkNotNull throws if createRow
                // returned a null label.
                homeFeaturedScreen.fallbackView = liveRowView;
                Intrinsics.checkNotNull(liveLabel);
                homeFeaturedScreen.subtitleView = liveLabel;
                Intrinsics.checkNotNull(moviesLabel);
                homeFeaturedScreen.genreView = moviesLabel;
                Intrinsics.checkNotNull(seriesLabel);
                homeFeaturedScreen.castView = seriesLabel;
                // CollectionsKt.first and last throw NoSuchElementException on an empty list, so
                // railButtons must already hold entries at this point.
                ArrayList railButtons = homeFeaturedScreen.railButtons;
                // keep focus from leaving the rail at either end
                ((View) CollectionsKt.first(railButtons)).setNextFocusLeftId(((View) CollectionsKt.first(railButtons)).getId());
                ((View) CollectionsKt.last(railButtons)).setNextFocusRightId(((View) CollectionsKt.last(railButtons)).getId());
                // Rail is 56 high, at bottom-start and 22 above the content bottom, below the info
                // column whose bottom edge sits 218 up.
                FrameLayout.LayoutParams railParams = new FrameLayout.LayoutParams(wrapSize, homeFeaturedScreen.uiFactory.pxValue(56), 8388691);
                railParams.leftMargin = homeFeaturedScreen.uiFactory.pxValue(48);
                railParams.bottomMargin = homeFeaturedScreen.uiFactory.pxValue(22);
                content.addView(rail, railParams);
                // Called last, after every view field in this branch has been assigned.
                homeFeaturedScreen.updateClock();
                // The root frame is the only result of invoke that is not Unit.
                return frameLayout;
            }
        }
    }
}
