/*
 * Builds the home screen of a HomeMenuPanel and supplies the click action of each of its entries.
 * The default branch fills the panel's items list, gives each entry a new HomeMenuBuilder carrying
 * that entry's index, lays out the screen and stores its key views on the panel. The numbered
 * branches later run as those entries' actions, each casting the panel's activity to HomeActivity
 * to launch a screen or section. The panel's items, viewFactory, activity and view fields are the
 * state both sides share, and every view field is assigned before the closing selectItem(0).
 */
package app.core;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.solotv.KidsSoloActivity;
import com.lantatix.canales.temas.solotv.SeriesSoloActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class serves every home menu callback. Index 0 to 9 runs one menu action and returns
 * Unit. Any other index builds the whole home screen and returns its root FrameLayout.
 */
public final class HomeMenuBuilder extends Lambda implements ResultSupplier {

    /**
     * Panel whose activity, items list, viewFactory and view fields each branch reads or fills.
     */
    public final HomeMenuPanel owner;
    /**
     * Branch selector for invoke; the build below hands its entries indices 0 to 8, so no item
     * created here uses 9.
     */
    public final int index;

    public HomeMenuBuilder(HomeMenuPanel owner, int i) {
        // Arity 0 for Kotlin's Lambda base, matching the argument-less invoke.
        super(0);
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeMenuPanel homeMenuPanel = this.owner;
        // Every action casts the panel's activity to HomeActivity, so a panel hosted by another
        // activity type fails here with ClassCastException.
        switch (this.index) {
            case 0:
                ((HomeActivity) homeMenuPanel.activity).openLiveTv();
                return unit;
            case 1:
                // openActivity takes the panel and a target class; entries 3 and 6 build their
                // Intent here instead, entry 6 so it can add an extra.
                HomeMenuPanel.openActivity(homeMenuPanel, DeportesActivity.class);
                return unit;
            case 2:
                HomeMenuPanel.openActivity(homeMenuPanel, KidsSoloActivity.class);
                return unit;
            case 3: {
                HomeActivity homeActivity = (HomeActivity) homeMenuPanel.activity;
                HomeActivity homeActivity2 = (HomeActivity) homeMenuPanel.activity;
                homeActivity.startActivity(new Intent(homeActivity2, BuscadorSoloActivity.class));
                return unit;
            }
            case 4:
                HomeMenuPanel.openActivity(homeMenuPanel, CatalogoSoloActivity.class);
                return unit;
            case 5:
                HomeMenuPanel.openActivity(homeMenuPanel, SeriesSoloActivity.class);
                return unit;
            case 6:
                HomeActivity homeActivity3 = (HomeActivity) homeMenuPanel.activity;
                HomeActivity homeActivity4 = (HomeActivity) homeMenuPanel.activity;
                // Radio reuses MusicaActivity and differs from a plain launch only by the string
                // extra modo set to solo_radio.
                homeActivity3.startActivity(new Intent(homeActivity4, MusicaActivity.class).putExtra("modo", "solo_radio"));
                return unit;
            case 7:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                ApiRepository.openGames((HomeActivity) homeMenuPanel.activity, null);
                return unit;
            case 8:
                ((HomeActivity) homeMenuPanel.activity).openSettingsSection();
                return unit;
            case 9:
                AppUiUtils.finishAffinityCompat((HomeActivity) homeMenuPanel.activity);
                return unit;
            default:
                // Entries are appended without clearing the list, so running the build twice on
                // one panel leaves two sets of entries.
                ArrayList arrayList = homeMenuPanel.items;
                HomeMenuBuilder homeMenuBuilder = new HomeMenuBuilder(homeMenuPanel, 0);
                // List order is display order and also the position handed to each row's focus
                // listener. The live entry passes 0 in the icon slot and is the only one with its
                // first boolean true; the info entry is the only one with its second boolean true.
                arrayList.add(new ChannelItem2(R.string.st_m_vivo, R.string.st_d_vivo, 0, -1754827, -8777198, true, false, homeMenuBuilder, 64));
                arrayList.add(new ChannelItem2(R.string.st_m_deportes, R.string.st_d_deportes, R.drawable.st_ic_deportes, -13719450, -15772368, false, false, new HomeMenuBuilder(homeMenuPanel, 1), 96));
                arrayList.add(new ChannelItem2(R.string.st_m_infantil, R.string.st_d_infantil, R.drawable.st_ic_kids, -678365, -6663162, false, false, new HomeMenuBuilder(homeMenuPanel, 2), 96));
                arrayList.add(new ChannelItem2(R.string.st_m_buscador, R.string.st_d_buscador, R.drawable.st_ic_buscar, -7052835, -12377729, false, false, new HomeMenuBuilder(homeMenuPanel, 3), 96));
                arrayList.add(new ChannelItem2(R.string.st_m_peliculas, R.string.st_d_peliculas, R.drawable.st_ic_peliculas, -11889698, -15253638, false, false, new HomeMenuBuilder(homeMenuPanel, 4), 96));
                arrayList.add(new ChannelItem2(R.string.st_m_series, R.string.st_d_series, R.drawable.st_ic_series, -14505547, -16036009, false, false, new HomeMenuBuilder(homeMenuPanel, 5), 96));
                ApiRepository apiRepository2 = ApiRepository.INSTANCE;
                // Radio and games are optional, so the list holds 7 to 9 entries and later
                // positions shift: with music off and games on, games sits at position 6 and info
                // at 7.
                if (ApiRepository.isMusicEnabled()) {
                    arrayList.add(new ChannelItem2(R.string.st_m_radio, R.string.st_d_radio, R.drawable.st_ic_radio, -2076550, -8511936, false, false, new HomeMenuBuilder(homeMenuPanel, 6), 96));
                }
                if (ApiRepository.isGamesEnabled()) {
                    arrayList.add(new ChannelItem2(R.string.home_games, R.string.st_d_juegos, R.drawable.ic_h_juegos, -8630785, -13558894, false, false, new HomeMenuBuilder(homeMenuPanel, 7), 96));
                }
                arrayList.add(new ChannelItem2(R.string.st_m_info, R.string.st_d_info, R.drawable.st_ic_info, -9601130, -13945018, false, true, new HomeMenuBuilder(homeMenuPanel, 8), 32));

                // The layout begins here; every size and margin goes through
                // viewFactory.scaleDimen, so the numbers are scaled by the factory before use.
                HomeActivity homeActivity = (HomeActivity) this.owner.activity;
                FrameLayout frameLayout = new FrameLayout(homeActivity);
                ViewFactory viewFactory = homeMenuPanel.viewFactory;
                // The background drawable gets the factory's scale factor directly, as does the
                // circle's elevation further down.
                frameLayout.setBackground(new HomeBackgroundDrawable(1.0f * viewFactory.scale));
                HomeMenuPanel homeMenuPanel2 = this.owner;
                // glowView is a 1000-unit square at left 840, top 30 and gets no background in
                // this branch.
                homeMenuPanel2.glowView = new View(homeActivity);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewFactory.scaleDimen(1000), viewFactory.scaleDimen(1000));
                layoutParams.leftMargin = viewFactory.scaleDimen(840);
                layoutParams.topMargin = viewFactory.scaleDimen(30);
                frameLayout.addView(homeMenuPanel2.glowView, layoutParams);
                ImageView imageView = new ImageView(homeActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setAdjustViewBounds(true);
                // The logo box is 300 by 100 units at left 96, top 40; FIT_START with
                // adjustViewBounds keeps the image's aspect ratio and aligns it to the box's
                // start.
                ActivationStore.showDefaultLogo(imageView);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(viewFactory.scaleDimen(300), viewFactory.scaleDimen(100));
                layoutParams2.leftMargin = viewFactory.scaleDimen(96);
                layoutParams2.topMargin = viewFactory.scaleDimen(40);
                frameLayout.addView(imageView, layoutParams2);
                View view = new View(homeActivity);
                // A 2-unit divider spanning the width minus 96-unit margins on each side, 170
                // units from the top.
                view.setBackground(ViewFactory.createLinearGradient(GradientDrawable.Orientation.LEFT_RIGHT, 12633806, -4143410, 12633806));
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(2));
                layoutParams3.leftMargin = viewFactory.scaleDimen(96);
                layoutParams3.rightMargin = viewFactory.scaleDimen(96);
                layoutParams3.topMargin = viewFactory.scaleDimen(170);
                frameLayout.addView(view, layoutParams3);
                LinearLayout linearLayout = new LinearLayout(homeActivity);
                // Horizontal row, centred vertically by gravity 16 and placed in the top-end
                // corner by gravity 8388661, with margins of 96 and 48.
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                HomeMenuPanel homeMenuPanel3 = this.owner;
                // Both buttons are kept on the panel before being wrapped together, so the panel
                // can reach each one directly.
                homeMenuPanel3.updateButton = homeActivity.createUpdateButton();
                homeMenuPanel3.pairedButton = TvHelper.newCard(homeActivity, 26);
                View wrapWithLayout = TvHelper.wrapWithLayout(homeMenuPanel3.updateButton, homeMenuPanel3.pairedButton);
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                layoutParams4.setMarginEnd(viewFactory.scaleDimen(28));
                linearLayout.addView(wrapWithLayout, layoutParams4);
                linearLayout.addView(new BadgeView(homeActivity, false, 40, 24, 1));
                FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent, 8388661);
                layoutParams5.rightMargin = viewFactory.scaleDimen(96);
                layoutParams5.topMargin = viewFactory.scaleDimen(48);
                frameLayout.addView(linearLayout, layoutParams5);
                LinearLayout linearLayout2 = new LinearLayout(homeActivity);
                // Vertical column with one text row per item, in list order.
                linearLayout2.setOrientation(1);
                int i3 = 0;
                for (Object obj : homeMenuPanel.items) {
                    int i4 = i3 + 1;
                    // i3 only goes negative if the item count overflowed int, which
                    // throwCountOverflow reports.
                    if (i3 < 0) {
                        CollectionsKt.throwCountOverflow();
                        throw null;
                    }
                    ChannelItem2 channelItem2 = (ChannelItem2) obj;
                    String string = homeActivity.getString(channelItem2.nameRes);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    TextView createTextWithSize = homeMenuPanel.viewFactory.createTextWithSize(string, 34, -1, false, 1);
                    createTextWithSize.setGravity(16);
                    createTextWithSize.setPadding(viewFactory.scaleDimen(40), 0, viewFactory.scaleDimen(40), 0);
                    createTextWithSize.setTextColor(ViewFactory.createFocusColorList(viewFactory, -7498333));
                    createTextWithSize.setBackground(ViewFactory.createSelectorDrawable(ViewFactory.createShapeDrawable(homeMenuPanel.viewFactory, -10841401, 32, 0, 0, false, 28), null, null));
                    // Focusable and clickable so the row can take focus and fire the click
                    // listener set next, which runs the item through ClickDispatcher4.
                    createTextWithSize.setFocusable(true);
                    createTextWithSize.setClickable(true);
                    createTextWithSize.setOnClickListener(new ClickDispatcher4(channelItem2, 16));
                    // The focus listener gets the row, the panel and the row's position i3, which
                    // matches the item's index in items.
                    createTextWithSize.setOnFocusChangeListener(new FocusChangeListener5(createTextWithSize, homeMenuPanel, i3, 8));
                    // The row is stored on its item as focusView, linking each entry to its view.
                    channelItem2.focusView = createTextWithSize;
                    LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(viewFactory.scaleDimen(664), viewFactory.scaleDimen(64));
                    layoutParams6.bottomMargin = viewFactory.scaleDimen(16);
                    // Rows are 664 by 64 units with 16 units beneath; the column sits at left 236,
                    // top 276.
                    linearLayout2.addView(createTextWithSize, layoutParams6);
                    i3 = i4;
                }
                FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                layoutParams7.leftMargin = viewFactory.scaleDimen(236);
                layoutParams7.topMargin = viewFactory.scaleDimen(276);
                frameLayout.addView(linearLayout2, layoutParams7);
                // circleView is read back from the panel for each use; the check after each read
                // throws an error naming the property circulo if the field is null.
                this.owner.circleView = new FrameLayout(homeActivity);
                ImageView imageView2 = new ImageView(homeActivity);
                imageView2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.owner.iconView = imageView2;
                FrameLayout frameLayout2 = this.owner.circleView;
                if (frameLayout2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circulo");
                    throw null;
                }
                // The 190-unit icon and the LIVE title are both centred in the circle, and the
                // title draws over the icon because it is added second.
                frameLayout2.addView(imageView2, new FrameLayout.LayoutParams(viewFactory.scaleDimen(190), viewFactory.scaleDimen(190), 17));
                HomeMenuPanel homeMenuPanel4 = this.owner;
                TextView createTitleText = viewFactory.createTitleText(104, -1, 1, "LIVE");
                createTitleText.setGravity(17);
                createTitleText.setLetterSpacing(0.06f);
                homeMenuPanel4.liveBadge = createTitleText;
                FrameLayout frameLayout3 = this.owner.circleView;
                if (frameLayout3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circulo");
                    throw null;
                }
                frameLayout3.addView(createTitleText, new FrameLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent, 17));
                FrameLayout frameLayout4 = this.owner.circleView;
                if (frameLayout4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circulo");
                    throw null;
                }
                frameLayout4.setElevation(18.0f * viewFactory.scale);
                FrameLayout frameLayout5 = this.owner.circleView;
                if (frameLayout5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("circulo");
                    throw null;
                }
                // The circle is a 420-unit square at left 1130, top 300, with an elevation of 18
                // scaled units.
                FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(viewFactory.scaleDimen(420), viewFactory.scaleDimen(420));
                layoutParams8.leftMargin = viewFactory.scaleDimen(1130);
                layoutParams8.topMargin = viewFactory.scaleDimen(300);
                frameLayout.addView(frameLayout5, layoutParams8);
                LinearLayout linearLayout3 = new LinearLayout(homeActivity);
                linearLayout3.setOrientation(1);
                linearLayout3.setGravity(1);
                // The info column holds the name title, the description and the account layout,
                // each stored on the panel and starting empty.
                TextView createTitleText2 = viewFactory.createTitleText(44, -1, 1, "");
                createTitleText2.setGravity(17);
                this.owner.nameView = createTitleText2;
                linearLayout3.addView(createTitleText2, new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent));
                TextView createTextWithSize2 = homeMenuPanel.viewFactory.createTextWithSize("", 26, -7498333, false, 2);
                createTextWithSize2.setGravity(17);
                this.owner.descView = createTextWithSize2;
                LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent);
                layoutParams9.topMargin = viewFactory.scaleDimen(14);
                linearLayout3.addView(createTextWithSize2, layoutParams9);
                LinearLayout linearLayout4 = new LinearLayout(homeActivity);
                linearLayout4.setOrientation(1);
                linearLayout4.setGravity(1);
                this.owner.accountLayout = linearLayout4;
                LinearLayout.LayoutParams layoutParams10 = new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent);
                layoutParams10.topMargin = viewFactory.scaleDimen(14);
                linearLayout3.addView(linearLayout4, layoutParams10);
                // The info column is 760 units wide at left 960, top 752, and centres its children
                // horizontally.
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(viewFactory.scaleDimen(760), viewFactory.wrapContent);
                layoutParams11.leftMargin = viewFactory.scaleDimen(960);
                layoutParams11.topMargin = viewFactory.scaleDimen(752);
                frameLayout.addView(linearLayout3, layoutParams11);
                // Selection runs last, after every panel view field is set; position 0 is always
                // the live entry, since it is added first and unconditionally.
                this.owner.selectItem(0);
                return frameLayout;
        }
    }
}
