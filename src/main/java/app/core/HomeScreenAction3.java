/*
 * Runs one of the home screen's actions on its owner HomeScreen3, selected by the index given at
 * construction. Indices 0 to 9 play or describe the selected item, open the live TV, movie,
 * series, search or settings sections, move focus, refresh metadata or close the activity stack,
 * and they return Unit. Any other index builds the whole home view tree, stores its views in the
 * owner's fields and returns the root frame. That build step creates more instances of this class
 * with indices 0 to 8 and attaches them to buttons, dock entries and the menu controller. So the
 * build must run before those callbacks fire, because indices 7 and 8 depend on the views and
 * menus it assigns.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.SeriesIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.ziontv.tv.R;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/**
 * A zero-argument function (arity 0 is passed to Lambda) whose behaviour is fixed by actionIndex.
 * One instance exists for each callback or build request.
 */
public final class HomeScreenAction3 extends Lambda implements ResultSupplier {
    /**
     * Selects the switch branch in invoke. The values 0 to 9 are actions, and every other value
     * builds the layout.
     */
    public final int actionIndex;
    /**
     * The screen whose fields each branch reads or writes. Several instances share it, so a field
     * set by the build branch is seen by the callbacks.
     */
    public final HomeScreen3 owner;

    public HomeScreenAction3(HomeScreen3 homeScreen3, int i) {
        super(0);
        this.actionIndex = i;
        this.owner = homeScreen3;
    }

    /**
     * Returns Unit for the action branches and the root FrameLayout for the build branch, so
     * callers that build the screen must cast the result.
     */
    @Override
    public final Object invoke() {
        Unit unit2 = Unit.INSTANCE;
        HomeScreen3 homeScreen3 = this.owner;
        switch (this.actionIndex) {
            case 0:
                // Does nothing when no item is selected. Items whose kind is 1 go straight to the
                // IboPro opener, and all others check for a saved playback position first.
                CatalogItem4 catalogItem4 = homeScreen3.selectedItem;
                if (catalogItem4 != null) {
                    HomeActivity homeActivity = (HomeActivity) homeScreen3.activity;
                    if (catalogItem4.kind == 1) {
                        MediaUtils.openIboProItem(homeActivity, catalogItem4);
                    } else {
                        long resumePosition = homeScreen3.prefs.getMoviePosition(catalogItem4.id);
                        // A stored position of zero or less means there is nothing to resume, so
                        // playback starts from the beginning (the false argument).
                        if (resumePosition <= 0) {
                            homeScreen3.openPlayer(catalogItem4, false);
                        } else {
                            // Resume point as h:mm:ss from one hour on, otherwise mm:ss
                            long seconds = resumePosition / 1000;
                            String string;
                            if (seconds >= 3600) {
                                string = String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
                            } else {
                                string = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                            }
                            String cleanTitle = TitleCleaner3.cleanTitle(catalogItem4.title);
                            // The resume option comes first and start-over second. The handler
                            // built next receives the chosen entry in this list order, together
                            // with the item.
                            List options = CollectionsKt.listOf(homeActivity.getString(R.string.ip_reanudar_desde, string), homeActivity.getString(R.string.ip_desde_inicio));
                            ItemDispatchLambda itemDispatchLambda = new ItemDispatchLambda(homeScreen3, 21, catalogItem4);
                            // Shows the cleaned title above the two options. The style arguments 0
                            // and 380 are passed as they are.
                            DialogFactory.STYLE_OPTIONS.showStyledList(0, 380, (HomeActivity) homeScreen3.activity, cleanTitle, options, itemDispatchLambda);
                        }
                    }
                }
                return unit2;
            case 1:
                // Unlike case 0, this branch always uses the IboPro opener, whatever the item's
                // kind. It is a no-op when nothing is selected.
                CatalogItem4 catalogItem42 = homeScreen3.selectedItem;
                if (catalogItem42 != null) {
                    Context context3 = homeScreen3.activity;
                    MediaUtils.openIboProItem((HomeActivity) context3, catalogItem42);
                }
                return unit2;
            case 2:
                Context context4 = homeScreen3.activity;
                HomeActivity homeActivity2 = (HomeActivity) context4;
                // Cases 2 to 4 each start a separate section activity from the home activity and
                // leave this screen's state unchanged.
                homeActivity2.startActivity(new Intent(homeActivity2, (Class<?>) TvIboProActivity.class));
                return unit2;
            case 3:
                Context context5 = homeScreen3.activity;
                HomeActivity homeActivity3 = (HomeActivity) context5;
                homeActivity3.startActivity(new Intent(homeActivity3, (Class<?>) CatalogoIboProActivity.class));
                return unit2;
            case 4:
                Context context6 = homeScreen3.activity;
                HomeActivity homeActivity4 = (HomeActivity) context6;
                homeActivity4.startActivity(new Intent(homeActivity4, (Class<?>) SeriesIboProActivity.class));
                return unit2;
            case 5:
                ((HomeActivity) homeScreen3.activity).openSearch();
                return unit2;
            case 6:
                ((HomeActivity) homeScreen3.activity).openSettingsSection();
                return unit2;
            case 7:
                // Used as the first callback given to MenuController in the build branch.
                homeScreen3.focusMainTab();
                return unit2;
            case 8:
                // Refreshes metadata and then rebinds the expiry label. If the build branch has
                // not run yet, menus and expiryText are unset and this throws the
                // uninitialized-property exception.
                homeScreen3.refreshMetadata();
                MenuController menuController = homeScreen3.menus;
                if (menuController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                }
                TextView textView = homeScreen3.expiryText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vence");
                    throw null;
                }
                menuController.bindExpiry(textView, R.string.ica_vence);
                return unit2;
            case 9:
                // Uses the compat helper to finish the home activity together with its affinity.
                AppUiUtils.finishAffinityCompat((HomeActivity) homeScreen3.activity);
                return unit2;
            // Build branch. topFrame is the returned root, and bottomFrame fills it. The
            // background image, an overlay view and a centered stage frame are stacked inside in
            // that order. Every later view is placed on the stage, so later children draw above
            // earlier ones.
            default:
                HomeScreen3 homeScreen32 = this.owner;
                homeScreen32.getClass();
                final HomeActivity homeActivity5 = (HomeActivity) homeScreen32.activity;
                FrameLayout frameLayout = new FrameLayout(homeActivity5);
                frameLayout.setBackgroundColor(-16448249);
                // topFrame must be set before the null checks below, and it is the value returned
                // at the end.
                homeScreen32.topFrame = frameLayout;
                final FrameLayout frameLayout2 = new FrameLayout(homeActivity5);
                homeScreen32.bottomFrame = frameLayout2;
                FrameLayout frameLayout3 = homeScreen32.topFrame;
                if (frameLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                // fillSize is used for both dimensions here and for the full-size layers, so each
                // layer covers the whole root.
                frameLayout3.addView(frameLayout2, new FrameLayout.LayoutParams(homeScreen32.uiFactory.fillSize, homeScreen32.uiFactory.fillSize));
                ImageView imageView = new ImageView(homeActivity5);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setFocusable(false);
                homeScreen32.background = imageView;
                imageView.addOnLayoutChangeListener(new LayoutChangeListener3(0));
                FrameLayout frameLayout4 = homeScreen32.bottomFrame;
                if (frameLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cara");
                    throw null;
                }
                ImageView imageView2 = homeScreen32.background;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fondo");
                    throw null;
                }
                frameLayout4.addView(imageView2, new FrameLayout.LayoutParams(homeScreen32.uiFactory.fillSize, homeScreen32.uiFactory.fillSize));
                FrameLayout frameLayout5 = homeScreen32.bottomFrame;
                if (frameLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cara");
                    throw null;
                }
                View view = new View(homeActivity5);
                // This full-size overlay is added after the background image, so it draws on top
                // of it.
                view.setBackground(new BackgroundDrawable(5));
                frameLayout5.addView(view, new FrameLayout.LayoutParams(homeScreen32.uiFactory.fillSize, homeScreen32.uiFactory.fillSize));
                final FrameLayout frameLayout6 = new FrameLayout(homeActivity5);
                // Clipping is turned off so that children of the stage may draw outside its
                // bounds.
                frameLayout6.setClipChildren(false);
                frameLayout6.setClipToPadding(false);
                FrameLayout frameLayout7 = homeScreen32.bottomFrame;
                if (frameLayout7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cara");
                    throw null;
                }
                // The stage is 960 by 540 design units converted by pxValue, with gravity 17
                // (centre). All margins below are in the same units.
                frameLayout7.addView(frameLayout6, new FrameLayout.LayoutParams(homeScreen32.uiFactory.pxValue(960), homeScreen32.uiFactory.pxValue(540), 17));
                FrameLayout frameLayout8 = homeScreen32.topFrame;
                if (frameLayout8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                FrameLayout frameLayout9 = homeScreen32.bottomFrame;
                if (frameLayout9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cara");
                    throw null;
                }
                HomeScreenAction3 homeScreenAction32 = new HomeScreenAction3(homeScreen32, 7);
                DispatchLambda dispatchLambda = new DispatchLambda(homeScreen32, 14);
                HomeScreenAction3 homeScreenAction33 = new HomeScreenAction3(homeScreen32, 8);
                // Receives both frames and three callbacks: focusing the main tab (index 7),
                // DispatchLambda code 14, and refresh (index 8). menus is assigned here, and case
                // 8 relies on it.
                homeScreen32.menus = new MenuController(homeActivity5, frameLayout8, frameLayout9, homeScreenAction32, dispatchLambda, homeScreenAction33);
                ImageView imageViewImageByVariant = homeScreen32.uiFactory.cornerImage(120, 34);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(homeScreen32.uiFactory.pxValue(120), homeScreen32.uiFactory.pxValue(34), 8388659);
                layoutParams.leftMargin = homeScreen32.uiFactory.pxValue(48);
                layoutParams.topMargin = homeScreen32.uiFactory.pxValue(22);
                // The corner image is 120 units wide at left margin 48, so its right edge sits at
                // 168.
                frameLayout6.addView(imageViewImageByVariant, layoutParams);
                homeScreen32.updateButton = homeActivity5.createUpdateButton();
                homeScreen32.updateFrame = TvHelper.newCard(homeActivity5, 30);
                View viewWrapWithLayout = TvHelper.wrapWithLayout(homeScreen32.updateButton, homeScreen32.updateFrame);
                int wrapSize = homeScreen32.uiFactory.wrapSize;
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(wrapSize, homeScreen32.uiFactory.pxValue(30), 8388659);
                // Left margin 186 places the update card 18 units to the right of the corner
                // image, which ends at 168.
                layoutParams2.leftMargin = homeScreen32.uiFactory.pxValue(186);
                layoutParams2.topMargin = homeScreen32.uiFactory.pxValue(24);
                frameLayout6.addView(viewWrapWithLayout, layoutParams2);
                // A vertical column (orientation 1) aligned to the end. It stacks the clock, date
                // and expiry texts and is anchored top-end at margins 48 and 16.
                final LinearLayout linearLayout = new LinearLayout(homeActivity5);
                linearLayout.setOrientation(1);
                linearLayout.setGravity(8388613);
                // The clock, date and expiry texts all start empty and share the same shadow. The
                // references stored on the owner let other code fill them in later.
                TextView clockView = homeScreen32.uiFactory.textView("", 24.0f, -1, true, 1);
                clockView.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeScreen32.clockText = clockView;
                TextView dateView = homeScreen32.uiFactory.textView("", 12.5f, -1185052, false, 1);
                dateView.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeScreen32.dateText = dateView;
                TextView expiryView = homeScreen32.uiFactory.textView("", 11.0f, -3619910, false, 1);
                expiryView.setShadowLayer(6.0f, 0.0f, 1.0f, -1442840576);
                homeScreen32.expiryText = expiryView;
                TextView clockTextView = homeScreen32.clockText;
                if (clockTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reloj");
                    throw null;
                }
                linearLayout.addView(clockTextView, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                TextView dateTextView = homeScreen32.dateText;
                if (dateTextView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fecha");
                    throw null;
                }
                linearLayout.addView(dateTextView, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                layoutParams3.topMargin = homeScreen32.uiFactory.pxValue(2);
                TextView textView2 = homeScreen32.expiryText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vence");
                    throw null;
                }
                linearLayout.addView(textView2, layoutParams3);
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388661);
                layoutParams4.rightMargin = homeScreen32.uiFactory.pxValue(48);
                layoutParams4.topMargin = homeScreen32.uiFactory.pxValue(16);
                frameLayout6.addView(linearLayout, layoutParams4);
                // The information column for the featured item, anchored to the bottom-start of
                // the stage. It holds the badge, logo, title, metadata, synopsis and the row of
                // buttons, from top to bottom.
                final LinearLayout linearLayout2 = new LinearLayout(homeActivity5);
                linearLayout2.setOrientation(1);
                TextView badgeView = homeScreen32.uiFactory.textView("", 10.5f, -16448249, true, 1);
                badgeView.setBackground(ViewFactory2.shapeDrawableSoft(homeScreen32.uiFactory, -14006, 3, 0, 0, false, 28));
                badgeView.setPadding(homeScreen32.uiFactory.pxValue(7), homeScreen32.uiFactory.pxValue(2), homeScreen32.uiFactory.pxValue(7), homeScreen32.uiFactory.pxValue(2));
                badgeView.setLetterSpacing(0.08f);
                // The badge is INVISIBLE, so it keeps its height and the logo below it does not
                // move when it appears. The logo, by contrast, is GONE and takes no space until it
                // is shown.
                badgeView.setVisibility(View.INVISIBLE);
                homeScreen32.badgeLabel = badgeView;
                linearLayout2.addView(badgeView, new LinearLayout.LayoutParams(wrapSize, wrapSize));
                ImageView imageView3 = new ImageView(homeActivity5);
                imageView3.setAdjustViewBounds(true);
                imageView3.setScaleType(ImageView.ScaleType.FIT_START);
                imageView3.setMaxHeight(homeScreen32.uiFactory.pxValue(84));
                imageView3.setMaxWidth(homeScreen32.uiFactory.pxValue(340));
                imageView3.setVisibility(View.GONE);
                homeScreen32.logoTitle = imageView3;
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                layoutParams5.topMargin = homeScreen32.uiFactory.pxValue(12);
                linearLayout2.addView(imageView3, layoutParams5);
                TextView titleView = homeScreen32.uiFactory.textView("", 30.0f, -1, true, 2);
                titleView.setShadowLayer(10.0f, 0.0f, 2.0f, -872415232);
                titleView.setLineSpacing(0.0f, 0.95f);
                homeScreen32.titleText = titleView;
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(homeScreen32.uiFactory.pxValue(470), wrapSize);
                layoutParams6.topMargin = homeScreen32.uiFactory.pxValue(8);
                linearLayout2.addView(titleView, layoutParams6);
                TextView metaView = homeScreen32.uiFactory.textView("", 13.5f, -1185052, false, 1);
                homeScreen32.metaText = metaView;
                LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(homeScreen32.uiFactory.pxValue(500), wrapSize);
                layoutParams7.topMargin = homeScreen32.uiFactory.pxValue(10);
                linearLayout2.addView(metaView, layoutParams7);
                TextView synopsisView = homeScreen32.uiFactory.textView("", 13.0f, -3619910, false, 3);
                ViewFactory2 viewFactory2 = homeScreen32.uiFactory;
                // Adds 1.5 density-scaled pixels of extra line spacing and keeps the multiplier at
                // 1.
                synopsisView.setLineSpacing(1.5f * viewFactory2.density, 1.0f);
                homeScreen32.synopsisText = synopsisView;
                LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(homeScreen32.uiFactory.pxValue(440), wrapSize);
                layoutParams8.topMargin = homeScreen32.uiFactory.pxValue(8);
                linearLayout2.addView(synopsisView, layoutParams8);
                final LinearLayout linearLayout3 = new LinearLayout(homeActivity5);
                linearLayout3.setOrientation(0);
                linearLayout3.setGravity(16);
                StringBuilder sb = new StringBuilder("\u25b6  ");
                String string2 = homeActivity5.getString(R.string.ica_ver);
                // The watch button gets a play glyph before its label and runs index 0. The info
                // button below runs index 1.
                TextView button = homeScreen32.createButton(sb + string2, -14006, -16448249, 0, new HomeScreenAction3(homeScreen32, 0));
                homeScreen32.watchButton = button;
                String string3 = homeActivity5.getString(R.string.ica_info);
                TextView button2 = homeScreen32.createButton(string3, 536870911, -1, 704643071, new HomeScreenAction3(homeScreen32, 1));
                homeScreen32.infoButton = button2;
                View view3 = homeScreen32.watchButton;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bVer");
                    throw null;
                }
                linearLayout3.addView(view3, new LinearLayout.LayoutParams(wrapSize, homeScreen32.uiFactory.pxValue(34)));
                if (button2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInfo");
                    throw null;
                }
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(wrapSize, homeScreen32.uiFactory.pxValue(34));
                layoutParams9.setMarginStart(homeScreen32.uiFactory.pxValue(12));
                linearLayout3.addView(button2, layoutParams9);
                // A horizontal layout with gravity 16 (centre vertical), added after the two
                // buttons in the same row and kept on the owner as dotsLayout.
                LinearLayout linearLayout4 = homeScreen32.dotsLayout = UiHelpers.createHomeLayout(homeActivity5, 0, 16);
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                layoutParams10.setMarginStart(homeScreen32.uiFactory.pxValue(22));
                linearLayout3.addView(linearLayout4, layoutParams10);
                LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(wrapSize, wrapSize);
                layoutParams11.topMargin = homeScreen32.uiFactory.pxValue(14);
                linearLayout2.addView(linearLayout3, layoutParams11);
                View view4 = homeScreen32.watchButton;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bVer");
                    throw null;
                }
                // Both buttons start INVISIBLE, so the row keeps its size before an item is shown.
                view4.setVisibility(View.INVISIBLE);
                View view5 = homeScreen32.infoButton;
                if (view5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bInfo");
                    throw null;
                }
                view5.setVisibility(View.INVISIBLE);
                FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(homeScreen32.uiFactory.pxValue(560), wrapSize, 8388691);
                layoutParams12.leftMargin = homeScreen32.uiFactory.pxValue(48);
                layoutParams12.bottomMargin = homeScreen32.uiFactory.pxValue(218);
                frameLayout6.addView(linearLayout2, layoutParams12);
                // The label sits at top 334, 16 units above the item row, which starts at 350.
                TextView extraView = homeScreen32.uiFactory.textView("", 12.0f, -14006, true, 1);
                extraView.setLetterSpacing(0.14f);
                homeScreen32.extraLabel = extraView;
                FrameLayout.LayoutParams layoutParams13 = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388659);
                layoutParams13.leftMargin = homeScreen32.uiFactory.pxValue(48);
                layoutParams13.topMargin = homeScreen32.uiFactory.pxValue(334);
                frameLayout6.addView(extraView, layoutParams13);
                RecyclerView recyclerViewCreateRecyclerView = RecyclerFactory.createRecyclerView(homeActivity5, true);
                recyclerViewCreateRecyclerView.setPadding(homeScreen32.uiFactory.pxValue(48), homeScreen32.uiFactory.pxValue(6), homeScreen32.uiFactory.pxValue(48), homeScreen32.uiFactory.pxValue(6));
                homeScreen32.rowList = recyclerViewCreateRecyclerView;
                // The adapter is built over the owner's items list, with a view factory and a
                // binder that both refer back to the owner.
                recyclerViewCreateRecyclerView.setAdapter(new ItemAdapter6(homeScreen32.items, new ViewFactory5(homeScreen32, 5), new ViewBinder2(homeScreen32, 1)));
                RecyclerView recyclerView = homeScreen32.rowList;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // The row spans the full width of the stage and is 108 units tall, so it covers
                // 350 to 458 from the top.
                FrameLayout.LayoutParams layoutParams14 = new FrameLayout.LayoutParams(homeScreen32.uiFactory.fillSize, homeScreen32.uiFactory.pxValue(108), 8388659);
                layoutParams14.topMargin = homeScreen32.uiFactory.pxValue(350);
                frameLayout6.addView(recyclerView, layoutParams14);
                String string4 = homeActivity5.getString(R.string.ica_cargando);
                TextView loadingView = homeScreen32.uiFactory.textView(string4, 13.0f, -3619910, false, 2);
                homeScreen32.subtitleText = loadingView;
                FrameLayout.LayoutParams layoutParams15 = new FrameLayout.LayoutParams(wrapSize, wrapSize, 8388659);
                layoutParams15.leftMargin = homeScreen32.uiFactory.pxValue(48);
                // Top 390 places the loading text inside the row's band, 40 units below the row's
                // top.
                layoutParams15.topMargin = homeScreen32.uiFactory.pxValue(390);
                frameLayout6.addView(loadingView, layoutParams15);
                // The dock row at the bottom-start holds five entries in fixed order: live TV,
                // movies and series (each 180 wide), then search (110) and settings (170). They
                // run indices 2 to 6.
                final LinearLayout linearLayout5 = new LinearLayout(homeActivity5);
                linearLayout5.setOrientation(0);
                linearLayout5.setClipChildren(false);
                linearLayout5.setClipToPadding(false);
                String string5 = homeActivity5.getString(R.string.ica_tv_en_vivo);
                DockEntry pairAddItemCard = homeScreen32.addDockItem(R.drawable.ip_ic_tv, 180, linearLayout5, string5, new HomeScreenAction3(homeScreen32, 2));
                View view6 = pairAddItemCard.view;
                TextView textView5 = pairAddItemCard.subtitle;
                String string6 = homeActivity5.getString(R.string.ip_peliculas);
                DockEntry pairAddItemCard2 = homeScreen32.addDockItem(R.drawable.ip_ic_pelis, 180, linearLayout5, string6, new HomeScreenAction3(homeScreen32, 3));
                TextView textView6 = pairAddItemCard2.subtitle;
                String string7 = homeActivity5.getString(R.string.ica_series);
                DockEntry pairAddItemCard3 = homeScreen32.addDockItem(R.drawable.ip_ic_serie, 180, linearLayout5, string7, new HomeScreenAction3(homeScreen32, 4));
                TextView textView7 = pairAddItemCard3.subtitle;
                String string8 = homeActivity5.getString(R.string.ip_buscar);
                homeScreen32.addDockItem(R.drawable.ip_ic_buscar, 110, linearLayout5, string8, new HomeScreenAction3(homeScreen32, 5));
                String string9 = homeActivity5.getString(R.string.ip_configuracion);
                homeScreen32.addDockItem(R.drawable.ip_ic_config, 170, linearLayout5, string9, new HomeScreenAction3(homeScreen32, 6));
                // Only the first dock entry's view and the first three subtitles are kept on the
                // owner, where they become tvTab and the header, footer and caption texts.
                homeScreen32.tvTab = view6;
                homeScreen32.headerText = textView5;
                homeScreen32.footerText = textView6;
                homeScreen32.captionText = textView7;
                // The first focusable's left neighbour and the last focusable's right neighbour
                // are set to the views themselves, so D-pad focus stops at the ends. first and
                // last throw if the list is empty.
                List<View> list = homeScreen32.focusables;
                ((View) CollectionsKt.first(list)).setNextFocusLeftId(((View) CollectionsKt.first(list)).getId());
                ((View) CollectionsKt.last(list)).setNextFocusRightId(((View) CollectionsKt.last(list)).getId());
                FrameLayout.LayoutParams layoutParams16 = new FrameLayout.LayoutParams(wrapSize, homeScreen32.uiFactory.pxValue(58), 8388691);
                layoutParams16.leftMargin = homeScreen32.uiFactory.pxValue(48);
                layoutParams16.bottomMargin = homeScreen32.uiFactory.pxValue(20);
                frameLayout6.addView(linearLayout5, layoutParams16);
                // Runs once the clock and date texts exist, since they are created above.
                homeScreen32.updateClock();
                FrameLayout frameLayout11 = homeScreen32.topFrame;
                // Returns the root as the build result, and throws only if topFrame was cleared in
                // the meantime.
                if (frameLayout11 != null) {
                    return frameLayout11;
                }
                Intrinsics.throwUninitializedPropertyAccessException("raiz");
                throw null;
        }
    }
}
