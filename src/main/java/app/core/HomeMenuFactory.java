/*
 * A zero-argument callback whose index picks what invoke does: indexes 0 to 10 each run one
 * home-menu action on the owning EventsPanel's activity and return Unit, and any other index
 * builds the whole home screen and returns its root FrameLayout. The build path gives each menu
 * card its own HomeMenuFactory carrying that card's action index, so using a card later re-enters
 * invoke on a new instance. Views made during the build are stored on the owner's fields for later
 * use. Every branch casts owner.activity to HomeActivity, so the owner must hold one.
 */
package app.core;

import coil.request.ImageRequest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.kai.ConciertosKaiActivity;
import com.lantatix.canales.temas.kai.DocsKaiActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.kai.SeriesKaiActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Lambda with arity 0, so an instance can stand wherever a Kotlin no-argument function
 * value is expected as well as a ResultSupplier.
 */
public final class HomeMenuFactory extends Lambda implements ResultSupplier {

    public final EventsPanel owner;
    /**
     * Action selector: 0 to 10 map to the cases below, and any other value runs the screen build
     * in the default branch.
     */
    public final int index;

    public HomeMenuFactory(EventsPanel owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Every action branch returns this; only the build branch returns a view instead.
        Unit unit = Unit.INSTANCE;
        final EventsPanel owner = this.owner;
        switch (this.index) {
            case 0:
                // Movies card: hands the catalog activity class to EventsPanel.launchActivity
                // together with the owner.
                EventsPanel.launchActivity(owner, CatalogoKaiActivity.class);
                break;
            case 1:
                EventsPanel.launchActivity(owner, SeriesKaiActivity.class);
                break;
            case 2:
                ((HomeActivity) owner.activity).openLiveTv();
                break;
            case 3:
                ((HomeActivity) owner.activity).startActivity(new Intent((HomeActivity) owner.activity, RadioKaiActivity.class));
                break;
            case 4:
                ApiRepository apiService = ApiRepository.INSTANCE;
                // The games entry passes null as the second argument of openGames.
                ApiRepository.openGames((HomeActivity) owner.activity, null);
                break;
            case 5:
                EventsPanel.launchActivity(owner, DocsKaiActivity.class);
                break;
            case 6:
                EventsPanel.launchActivity(owner, ConciertosKaiActivity.class);
                break;
            case 7:
                ((HomeActivity) owner.activity).openSettingsSection();
                break;
            case 8:
                // Also the target of the exit dialog's callback built in case 9.
                AppUiUtils.finishAffinityCompat((HomeActivity) owner.activity);
                break;
            case 9:
                // Exit card: shows the styled exit dialog with a new factory of index 8 as its
                // callback, so whenever the dialog invokes that callback the case 8 branch runs.
                DialogFactory.STYLE_DEFAULT.showStyledExitDialog((HomeActivity) owner.activity, new HomeMenuFactory(owner, 8));
                break;
            case 10:
                AppUiUtils.finishAffinityCompat((HomeActivity) owner.activity);
                break;
            default:
                // Builds the home screen: menu cards, backdrop, carousel and info box.
                ArrayList<CardItem> list = owner.cards;
                // Appends to owner.cards without clearing it, so the list is expected to start
                // empty. Seven cards are always added in this order; radio and games are added
                // only when their flags are on, so the list ends with 7, 8 or 9 cards. Each card's
                // action is a new factory whose index matches a case above, and the exit card uses
                // 9, the dialog branch.
                list.add(new CardItem(R.drawable.kai_ic_peliculas, R.string.kai_peliculas_t, false, "pelis", new HomeMenuFactory(owner, 0), 4));
                list.add(new CardItem(R.drawable.kai_ic_series, R.string.kai_series_t, false, "series", new HomeMenuFactory(owner, 1), 4));
                list.add(new CardItem(R.drawable.kai_ic_vivo, R.string.kai_canales_tv, true, null, new HomeMenuFactory(owner, 2), 8));
                ApiRepository apiService2 = ApiRepository.INSTANCE;
                if (ApiRepository.isMusicEnabled()) {
                    list.add(new CardItem(R.drawable.kai_ic_radio, R.string.kai_radio, false, null, new HomeMenuFactory(owner, 3), 12));
                }
                if (ApiRepository.isGamesEnabled()) {
                    list.add(new CardItem(R.drawable.ic_h_juegos, R.string.home_games, false, null, new HomeMenuFactory(owner, 4), 12));
                }
                list.add(new CardItem(R.drawable.kai_ic_documental, R.string.kai_documentales, false, "docs", new HomeMenuFactory(owner, 5), 4));
                list.add(new CardItem(R.drawable.kai_ic_concierto, R.string.kai_conciertos, false, "conciertos", new HomeMenuFactory(owner, 6), 4));
                list.add(new CardItem(R.drawable.kai_ic_config, R.string.kai_ajustes, false, null, new HomeMenuFactory(owner, 7), 12));
                list.add(new CardItem(R.drawable.kai_ic_salir, R.string.kai_salir, false, null, new HomeMenuFactory(owner, 9), 12));
                HomeActivity homeActivity = (HomeActivity) owner.activity;
                FrameLayout frameLayout = new FrameLayout(homeActivity);
                // Root layer of the screen; clipChildren false lets children draw outside their
                // own bounds.
                frameLayout.setBackgroundColor(-16250872);
                frameLayout.setClipChildren(false);
                ImageView imageView = new ImageView(homeActivity);
                // Hidden with GONE and added first, so it sits beneath every later child, since a
                // FrameLayout draws children in the order they are added.
                imageView.setVisibility(View.GONE);
                owner.collageView = imageView;
                ViewFactory viewFactory = owner.layoutFactory;
                frameLayout.addView(imageView, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.matchParent));
                ImageView imageView2 = new ImageView(homeActivity);
                imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                owner.backdropView = imageView2;
                // The backdrop is 832 scaled units high; the veil and the card row below are sized
                // and placed against that same height.
                frameLayout.addView(imageView2, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(832)));
                // Reading lazyBackground initializes it on first use. The image address saved
                // under the key fondo is loaded into the backdrop with Coil; when the key is
                // absent, the backdrop keeps no image.
                String string = ((SharedPreferences) owner.lazyBackground.getValue()).getString("fondo", null);
                if (string != null) {
                    ImageView imageView3 = owner.backdropView;
                    // Always passes here, because backdropView was assigned just above.
                    if (imageView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fondo");
                        throw null;
                    }
                    coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView3.getContext());
                    Context context = imageView3.getContext();
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(context);
                    requestBuilder.data(string);
                    requestBuilder.target(imageView3);
                    imageLoader.enqueue(requestBuilder.build());
                }
                // Veil: two full-size gradient layers, a horizontal one then a vertical one,
                // stacked over the backdrop at the same 832 height so they cover it exactly.
                FrameLayout frameLayout2 = new FrameLayout(homeActivity);
                View view = new View(homeActivity);
                GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                view.setBackground(ViewFactory.createLinearGradientC(orientation, -536870912, 1426063360, 0));
                frameLayout2.addView(view, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.matchParent));
                View view2 = new View(homeActivity);
                view2.setBackground(ViewFactory.createLinearGradientC(GradientDrawable.Orientation.TOP_BOTTOM, -2013265920, 0, 0, -14408668));
                frameLayout2.addView(view2, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.matchParent));
                owner.veil = frameLayout2;
                frameLayout.addView(frameLayout2, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(832)));
                ImageView imageView4 = new ImageView(homeActivity);
                imageView4.setScaleType(ImageView.ScaleType.FIT_START);
                // FIT_START with adjustViewBounds keeps the logo's aspect ratio inside its 300 by
                // 96 box, pinned to the top-left at margins 48 and 32.
                imageView4.setAdjustViewBounds(true);
                Lazy lazyValue4 = ActivationStore.jsonMapper;
                ActivationStore.showDefaultLogo(imageView4);
                FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(viewFactory.scaleDimen(300), viewFactory.scaleDimen(96));
                logoParams.leftMargin = viewFactory.scaleDimen(48);
                logoParams.topMargin = viewFactory.scaleDimen(32);
                frameLayout.addView(imageView4, logoParams);
                // Horizontal row (orientation 0) with centered vertical gravity (16) holding the
                // wrapped buttons and then the footer text, placed at left 48 and top 140.
                LinearLayout linearLayout = new LinearLayout(homeActivity);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                // The assignments inside the call store both buttons on the owner before they are
                // wrapped together into one view.
                View wrapWithLayout = TvHelper.wrapWithLayout(owner.refreshButton = homeActivity.createUpdateButton(), owner.secondaryButton = TvHelper.newCard(homeActivity, 26));
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                buttonParams.setMarginEnd(viewFactory.scaleDimen(16));
                linearLayout.addView(wrapWithLayout, buttonParams);
                TextView textViewCreateTextWithSize = viewFactory.createTextWithSize("", 24, -1, true, 1);
                linearLayout.addView(owner.footerText = textViewCreateTextWithSize);
                int wrapContent = viewFactory.wrapContent;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(wrapContent, wrapContent);
                layoutParams.leftMargin = viewFactory.scaleDimen(48);
                layoutParams.topMargin = viewFactory.scaleDimen(140);
                frameLayout.addView(linearLayout, layoutParams);
                BadgeView badgeView = new BadgeView(homeActivity, false, 40, 24, 3);
                // Gravity 8388661 is TOP combined with END, so the badge sits in the top-end
                // corner with 48 and 32 margins.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent, 8388661);
                layoutParams2.rightMargin = viewFactory.scaleDimen(48);
                layoutParams2.topMargin = viewFactory.scaleDimen(32);
                frameLayout.addView(badgeView, layoutParams2);
                EmptyList emptyList = EmptyList.INSTANCE;
                // Both adapters start with an empty list and differ only in the 0 or 1 given to
                // their view factory and bind function; only adapter is attached to the carousel
                // here.
                owner.adapter = new ItemAdapter7(emptyList, new CardViewFactory(owner, 0), new PosterBindFunction(owner, 0), AdapterDefaults.DEFAULT);
                owner.eventsAdapter = new ItemAdapter7(emptyList, new CardViewFactory(owner, 1), new PosterBindFunction(owner, 1), AdapterDefaults.DEFAULT);
                RecyclerView recyclerView = CommonUtils2.createKaiList(4, homeActivity, true);
                ItemAdapter7 itemAdapter7 = owner.adapter;
                // Always passes, since adapter was assigned two lines up.
                if (itemAdapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adaptador");
                    throw null;
                }
                recyclerView.setAdapter(itemAdapter7);
                recyclerView.setClipToPadding(false);
                // Left padding 846 starts the first item just past the 830-wide info box placed at
                // left 0, leaving a 16-unit gap; clipToPadding false lets items stay visible while
                // they scroll through that padding.
                recyclerView.setPadding(viewFactory.scaleDimen(846), viewFactory.scaleDimen(20), viewFactory.scaleDimen(48), viewFactory.scaleDimen(20));
                owner.carousel = recyclerView;
                FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(364));
                // The carousel spans 421 to 785 scaled units from the top, inside the 832-high
                // backdrop.
                layoutParams3.topMargin = viewFactory.scaleDimen(421);
                frameLayout.addView(recyclerView, layoutParams3);
                LinearLayout linearLayout2 = new LinearLayout(homeActivity);
                linearLayout2.setOrientation(1);
                // INVISIBLE keeps the box's layout space while showing nothing until it is made
                // visible.
                linearLayout2.setVisibility(View.INVISIBLE);
                linearLayout2.setBackground(new TriangleDrawable(-15388316, 0.16f, true, 24));
                linearLayout2.setPadding(viewFactory.scaleDimen(48), viewFactory.scaleDimen(26), viewFactory.scaleDimen(100), viewFactory.scaleDimen(22));
                owner.infoBox = linearLayout2;
                String string2 = homeActivity.getString(R.string.kai_estreno);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // First child of the info box, a label from the kai_estreno string, also kept on
                // the owner as badgeView; the title, genres row, synopsis and data row follow in
                // that order.
                TextView textViewCreateTextView = owner.badgeView = ViewFactory.createTextView(30, -1, 8, string2, viewFactory);
                ViewGroup viewGroup = owner.infoBox;
                // This and each later infoBox check always pass, since infoBox was assigned above
                // and not cleared.
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                viewGroup.addView(textViewCreateTextView);
                TextView textViewCreateTitleText = owner.titleView = viewFactory.createTitleText(36, -1, 1, "");
                ViewGroup viewGroup2 = owner.infoBox;
                if (viewGroup2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent);
                titleParams.topMargin = viewFactory.scaleDimen(6);
                viewGroup2.addView(textViewCreateTitleText, titleParams);
                LinearLayout linearLayout3 = new LinearLayout(homeActivity);
                linearLayout3.setOrientation(0);
                owner.genresContainer = linearLayout3;
                ViewGroup viewGroup3 = owner.infoBox;
                if (viewGroup3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                LinearLayout.LayoutParams genresParams = new LinearLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                genresParams.topMargin = viewFactory.scaleDimen(14);
                viewGroup3.addView(linearLayout3, genresParams);
                TextView textViewCreateTextWithSize2 = viewFactory.createTextWithSize("", 24, -1644826, false, 3);
                // Line spacing uses a 1.12 multiplier with no added extra.
                textViewCreateTextWithSize2.setLineSpacing(0.0f, 1.12f);
                owner.synopsisView = textViewCreateTextWithSize2;
                ViewGroup viewGroup4 = owner.infoBox;
                if (viewGroup4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                LinearLayout.LayoutParams synopsisParams = new LinearLayout.LayoutParams(viewFactory.matchParent, viewFactory.wrapContent);
                synopsisParams.topMargin = viewFactory.scaleDimen(14);
                viewGroup4.addView(textViewCreateTextWithSize2, synopsisParams);
                LinearLayout linearLayout4 = new LinearLayout(homeActivity);
                linearLayout4.setOrientation(0);
                linearLayout4.setGravity(16);
                owner.dataContainer = linearLayout4;
                ViewGroup viewGroup5 = owner.infoBox;
                if (viewGroup5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                LinearLayout.LayoutParams dataParams = new LinearLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                dataParams.topMargin = viewFactory.scaleDimen(16);
                viewGroup5.addView(linearLayout4, dataParams);
                ViewGroup viewGroup6 = owner.infoBox;
                if (viewGroup6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("caja");
                    throw null;
                }
                // The info box is 830 by 360 at top 440, so it spans 440 to 800 and stays above
                // the card row at 832.
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(viewFactory.scaleDimen(830), viewFactory.scaleDimen(360));
                layoutParams4.topMargin = viewFactory.scaleDimen(440);
                frameLayout.addView(viewGroup6, layoutParams4);
                View view3 = new View(homeActivity);
                view3.setBackgroundColor(-14408668);
                // Solid strip 248 high pinned to the bottom by gravity 80, drawn under the card
                // row that is added after it.
                frameLayout.addView(view3, new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(248), 80));
                final LinearLayout linearLayout5 = new LinearLayout(homeActivity);
                linearLayout5.setOrientation(0);
                // Card row: horizontal, centered by gravity 17, with clipping off so tiles may
                // draw outside their bounds.
                linearLayout5.setGravity(17);
                linearLayout5.setClipChildren(false);
                linearLayout5.setClipToPadding(false);
                int i7 = 0;
                // Builds one focusable tile per card, in list order; i7 is the card's position and
                // i8 the next one.
                for (Object obj : list) {
                    int i8 = i7 + 1;
                    // i7 only goes negative after an int overflow, and then throws.
                    if (i7 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    final CardItem cardItem = (CardItem) obj;
                    LinearLayout linearLayoutCreateHomeLayout = UiHelpers.createHomeLayout(homeActivity, 1, 17);
                    TriangleDrawable focusedBackground = new TriangleDrawable(-15388316, 0.18f, false, 28);
                    TriangleDrawable normalBackground = new TriangleDrawable(-13421773, 0.18f, false, 28);
                    // The focus selector switches between two triangle drawables that differ only
                    // in color, showing the first when the tile has focus.
                    linearLayoutCreateHomeLayout.setBackground(ViewFactory.createFocusSelector(focusedBackground, normalBackground, null));
                    linearLayoutCreateHomeLayout.setFocusable(true);
                    linearLayoutCreateHomeLayout.setClickable(true);
                    linearLayoutCreateHomeLayout.addView(viewFactory.createImageView(cardItem.iconRes, -1), new LinearLayout.LayoutParams(viewFactory.scaleDimen(64), viewFactory.scaleDimen(64)));
                    String string3 = homeActivity.getString(cardItem.labelRes);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    TextView textViewCreateTextWithSize4 = viewFactory.createTextWithSize(string3, 26, -1, true, 1);
                    LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(viewFactory.wrapContent, viewFactory.wrapContent);
                    labelParams.topMargin = viewFactory.scaleDimen(14);
                    linearLayoutCreateHomeLayout.addView(textViewCreateTextWithSize4, labelParams);
                    // A click hands the card to ClickDispatcher4; a focus change calls
                    // FocusChangeListener with the tile's position and the owner.
                    linearLayoutCreateHomeLayout.setOnClickListener(new ClickDispatcher4(cardItem, 8));
                    linearLayoutCreateHomeLayout.setOnFocusChangeListener(new FocusChangeListener(i7, 21, owner));
                    // Tiles are 188 wide when the list has more than 8 cards, which happens only
                    // when both radio and games are on, otherwise 206. With 8 units of margin on
                    // each side, 9 tiles take 9 × 204 = 1836 units and 8 tiles take 8 × 222 =
                    // 1776.
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(viewFactory.scaleDimen(list.size() > 8 ? 188 : 206), viewFactory.scaleDimen(176));
                    layoutParams5.setMarginStart(viewFactory.scaleDimen(8));
                    layoutParams5.setMarginEnd(viewFactory.scaleDimen(8));
                    linearLayout5.addView(linearLayoutCreateHomeLayout, layoutParams5);
                    // Keeps each tile on its card so later code can reach a card's view.
                    cardItem.tile = linearLayoutCreateHomeLayout;
                    i7 = i8;
                }
                FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(viewFactory.matchParent, viewFactory.scaleDimen(216));
                // The row starts at 832, right where the backdrop ends, and is 216 high.
                layoutParams6.topMargin = viewFactory.scaleDimen(832);
                frameLayout.addView(linearLayout5, layoutParams6);
                // The built root goes back to the caller, which must attach it to a window.
                return frameLayout;
        }
        // Reached only from the action cases 0 to 10.
        return unit;
    }
}
