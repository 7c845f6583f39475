/*
 * Runs one home-screen action or builds the home screen. Each instance pairs a HomeMenuController
 * with an action number. invoke() either runs that action against the controller's HomeActivity
 * or, for any number outside 0 to 15, builds the whole home layout and returns its root
 * FrameLayout. The layout build creates further instances for actions 0 to 8 and 10 to 14 and
 * attaches them to tiles as click targets. During the build the controller's rightItems, topItems,
 * sideItems and leftItems lists receive the focusable views in layout order, and its rootLayout,
 * firstFocusView, secondFocusView and titleView fields are set.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xciptv.SeriesXciptvActivity;
import com.ziontv.tv.R;

import java.util.List;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class HomeScreenBuilder extends Lambda implements ResultSupplier {
    public final HomeMenuController screen;
    /**
     * Selects the branch in invoke(). Values 0 to 15 run an action and return Unit. Every other
     * value builds the layout and returns the view.
     */
    public final int actionId;

    public HomeScreenBuilder(HomeMenuController screen, int actionId) {
        // super(0) declares this to the Kotlin Lambda base as a function of zero arguments.
        super(0);
        this.actionId = actionId;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        HomeMenuController screen = this.screen;
        switch (actionId) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) screen.activity;
                // getClass() works as a null check: a null activity throws a NullPointerException
                // here, before openSection runs.
                homeActivity.getClass();
                homeActivity.openSection(ChannelItem.ACCOUNT);
                return unit;
            case 1:
                // Cases 1 and 2 open the same chooser. They differ only in the title string and
                // the trailing int, 2 here and 1 in the next case.
                HomeMenuController.showContentTypeChooser(screen, R.string.xc_continuar_viendo, 2);
                return unit;
            case 2:
                HomeMenuController.showContentTypeChooser(screen, R.string.xc_recien_agregados, 1);
                return unit;
            case 3:
                // Favorites opens a styled list with three entries: the channels, movies and
                // series strings. The chosen entry is handled by a DispatchLambda with code 20 on
                // the same controller.
                DialogFactory.STYLE_CHOICE.showStyledList(0, 360, (HomeActivity) screen.activity, ((HomeActivity) screen.activity).getString(R.string.xc_favoritos), CollectionsKt.listOf((CharSequence) ((HomeActivity) screen.activity).getString(R.string.xc_res_canales), (CharSequence) ((HomeActivity) screen.activity).getString(R.string.xc_res_peliculas), (CharSequence) ((HomeActivity) screen.activity).getString(R.string.xc_res_series)), new DispatchLambda(screen, 20));
                return unit;
            case 4:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) MusicaActivity.class));
                return unit;
            case 5:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // openGames is called statically, with the activity and null as its arguments.
                ApiRepository.openGames((HomeActivity) screen.activity, null);
                return unit;
            case 6:
                ((HomeActivity) screen.activity).openSettingsSection();
                return unit;
            case 7:
                ((HomeActivity) screen.activity).openSearch();
                return unit;
            case 8:
                HomeActivity homeActivity2 = (HomeActivity) screen.activity;
                homeActivity2.getClass();
                homeActivity2.openSection(ChannelItem.UPDATE);
                return unit;
            case 9:
                // Cases 9 and 15 do the same thing: both call finishAffinityCompat on the
                // activity.
                AppUiUtils.finishAffinityCompat((HomeActivity) screen.activity);
                return unit;
            case 10:
                // Exit does not finish the activity here. It shows the styled exit dialog and
                // hands it a new instance with action 9, which performs the finish.
                DialogFactory.STYLE_CHOICE.showStyledExitDialog((HomeActivity) screen.activity, new HomeScreenBuilder(screen, 9));
                return unit;
            case 11:
                ((HomeActivity) screen.activity).openLiveTv();
                return unit;
            case 12:
                // The flag is set before the launch, so presses while it stays true start no
                // second HomeLoadContinuation. The coroutine runs in the activity's lifecycle
                // scope, so it is tied to that lifecycle.
                if (!screen.pendingRefresh) {
                    screen.pendingRefresh = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((HomeActivity) screen.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HomeLoadContinuation(screen, null));
                }
                return unit;
            case 13:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) CatalogoXciptvActivity.class));
                return unit;
            case 14:
                ((HomeActivity) screen.activity).startActivity(new Intent((HomeActivity) screen.activity, (Class<?>) SeriesXciptvActivity.class));
                return unit;
            case 15:
                AppUiUtils.finishAffinityCompat((HomeActivity) screen.activity);
                return unit;
            // Any value outside 0 to 15 builds the full home view tree. The caller gets the
            // FrameLayout as the Object result instead of Unit.
            default:
                FrameLayout frameLayout = new FrameLayout((HomeActivity) screen.activity);
                FrameLayoutHelpers.withDefaultBackground(frameLayout);
                ImageView imageView = new ImageView((HomeActivity) screen.activity);
                Lazy lazyValue4 = ActivationStore.jsonMapper;
                ActivationStore.showDefaultLogo(imageView);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewFactory2 viewFactory2 = screen.styler;
                // The logo is 320 by 112 with a 30 top margin. Every dimension in this layout goes
                // through the styler's pxValue.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(viewFactory2.pxValue(320), viewFactory2.pxValue(112), 49);
                layoutParams.topMargin = viewFactory2.pxValue(30);
                frameLayout.addView(imageView, layoutParams);
                LinearLayout linearLayout = new LinearLayout((HomeActivity) screen.activity);
                linearLayout.setOrientation(0);
                linearLayout.setGravity(16);
                FrameLayout frameLayout2 = TvHelper.newCard((HomeActivity) screen.activity, 26);
                // The card from TvHelper.newCard is kept as the controller's rootLayout. It
                // becomes the first entry of rightItems, ahead of the update button and the three
                // icon buttons.
                screen.rootLayout = frameLayout2;
                linearLayout.addView(frameLayout2);
                screen.rightItems.add(screen.rootLayout);
                TextView updateButton = ((HomeActivity) screen.activity).createUpdateButton();
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.pxValue(26));
                layoutParams2.setMarginEnd(viewFactory2.pxValue(10));
                linearLayout.addView(updateButton, layoutParams2);
                screen.rightItems.add(updateButton);
                // The search, update and exit icons map to actions 7, 8 and 10. Each becomes a
                // 42-square focusable frame with a 23-square centered icon and an 8 start margin.
                List<RangedValue> topActions = (List<RangedValue>) CollectionsKt.listOf(new RangedValue[]{new RangedValue(R.drawable.xc_ic_buscar, R.string.xc_buscar, new HomeScreenBuilder(screen, 7)), new RangedValue(R.drawable.xc_ic_actualizar, R.string.xc_actualizar, new HomeScreenBuilder(screen, 8)), new RangedValue(R.drawable.xc_ic_salir, R.string.xc_salir, new HomeScreenBuilder(screen, 10))});
                for (RangedValue rangedValue : topActions) {
                    FrameLayout frameLayout3 = new FrameLayout((HomeActivity) screen.activity);
                    frameLayout3.setFocusable(true);
                    frameLayout3.setClickable(true);
                    frameLayout3.setBackground(viewFactory2.stateDrawableSwitch());
                    // In these RangedValue entries, start holds the drawable resource and end
                    // holds the string resource. The string is used for the accessibility
                    // description.
                    frameLayout3.setContentDescription(((HomeActivity) screen.activity).getString(rangedValue.end));
                    frameLayout3.addView(viewFactory2.imageIcon(rangedValue.start, -1), new FrameLayout.LayoutParams(viewFactory2.pxValue(23), viewFactory2.pxValue(23), 17));
                    frameLayout3.setOnClickListener(new ButtonClickListener(rangedValue, 0));
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(viewFactory2.pxValue(42), viewFactory2.pxValue(42));
                    layoutParams3.setMarginStart(viewFactory2.pxValue(8));
                    linearLayout.addView(frameLayout3, layoutParams3);
                    screen.rightItems.add(frameLayout3);
                }
                FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize, 8388661);
                layoutParams4.topMargin = viewFactory2.pxValue(19);
                layoutParams4.rightMargin = viewFactory2.pxValue(25);
                frameLayout.addView(linearLayout, layoutParams4);
                // Margins are looked up by tile position, so this list must stay as long as
                // mainItems. A fifth main item would make get(index) throw
                // IndexOutOfBoundsException.
                List<Integer> leftMargins = (List<Integer>) CollectionsKt.listOf(new Integer[]{99, 310, 495, 680});
                // Live TV, sports, movies and series run actions 11 to 14. The sports tile runs
                // action 12, which launches the HomeLoadContinuation load.
                List<RangedValue> mainItems = (List<RangedValue>) CollectionsKt.listOf(new RangedValue[]{new RangedValue(R.drawable.xc_ic_vivo, R.string.xc_tv_en_vivo, new HomeScreenBuilder(screen, 11)), new RangedValue(R.drawable.xc_ic_deportes, R.string.xc_deportes, new HomeScreenBuilder(screen, 12)), new RangedValue(R.drawable.xc_ic_peliculas, R.string.xc_peliculas, new HomeScreenBuilder(screen, 13)), new RangedValue(R.drawable.xc_ic_series, R.string.xc_series, new HomeScreenBuilder(screen, 14))});
                int index = 0;
                for (RangedValue rangedValue2 : mainItems) {
                    int nextIndex = index + 1;
                    // This guard comes from Kotlin's indexed iteration. The index only grows from
                    // 0 across four items, so it cannot be negative here.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // the first tile is drawn larger than the others
                    int tileSize = index == 0 ? 206 : 180;
                    LinearLayout linearLayout2 = new LinearLayout((HomeActivity) screen.activity);
                    linearLayout2.setOrientation(1);
                    linearLayout2.setGravity(17);
                    linearLayout2.setFocusable(true);
                    linearLayout2.setClickable(true);
                    linearLayout2.setContentDescription(((HomeActivity) screen.activity).getString(rangedValue2.end));
                    linearLayout2.setBackground(screen.styler.stateDrawableGrads(ViewFactory2.shapeDrawableOval(screen.styler, 1543739299, 0, 2, -1, true, 2), ViewFactory2.shapeDrawableOval(screen.styler, 352321535, 0, 1, -1929379841, true, 2), null));
                    // nextIndex == 1 is the same test as index == 0. The first tile gets a 64 icon
                    // and 15.0 text; the others get 56 and 13.5.
                    linearLayout2.addView(viewFactory2.imageIcon(rangedValue2.start, -1), new LinearLayout.LayoutParams(viewFactory2.pxValue(nextIndex == 1 ? 64 : 56), viewFactory2.pxValue(nextIndex == 1 ? 64 : 56)));
                    String string = ((HomeActivity) screen.activity).getString(rangedValue2.end);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    TextView labelView = ViewFactory2.createTextView(viewFactory2, string, nextIndex == 1 ? 15.0f : 13.5f, 0, 12);
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize);
                    layoutParams5.topMargin = viewFactory2.pxValue(12);
                    linearLayout2.addView(labelView, layoutParams5);
                    linearLayout2.setOnClickListener(new ButtonClickListener(rangedValue2, 1));
                    // Focus scales the tile by 1.06, and the focused tile's index is kept on the
                    // screen.
                    final int tileIndex = index;
                    final HomeMenuController focusScreen = screen;
                    linearLayout2.setOnFocusChangeListener((v, hasFocus) -> {
                        RecyclerFactory.scaleOnFocus(v, 1.06F, 0F, hasFocus);
                        if (hasFocus) {
                            focusScreen.focusIndex = tileIndex;
                        }
                    });
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(viewFactory2.pxValue(tileSize), viewFactory2.pxValue(tileSize));
                    // Example: index 2 gives a 180 square at left 495 and top 180, while index 0
                    // gives a 206 square at left 99 and top 166.
                    layoutParams6.leftMargin = viewFactory2.pxValue(leftMargins.get(index).intValue());
                    layoutParams6.topMargin = viewFactory2.pxValue(index == 0 ? 166 : 180);
                    frameLayout.addView(linearLayout2, layoutParams6);
                    // The topItems order matches the focusIndex values that the focus listener
                    // stores.
                    screen.topItems.add(linearLayout2);
                    index = nextIndex;
                }
                LinearLayout linearLayout3 = new LinearLayout((HomeActivity) screen.activity);
                linearLayout3.setOrientation(0);
                // Account, continue watching and recently added (actions 0, 1 and 2) become
                // 72-square tiles with a 5 end margin. The row sits at left 25, top 450.
                for (RangedValue rangedValue3 : (List<RangedValue>) CollectionsKt.listOf(new RangedValue[]{new RangedValue(R.drawable.xc_ic_cuenta, R.string.xc_cuenta, new HomeScreenBuilder(screen, 0)), new RangedValue(R.drawable.xc_ic_play, R.string.xc_continuar_viendo, new HomeScreenBuilder(screen, 1)), new RangedValue(R.drawable.xc_ic_reloj, R.string.xc_recien_agregados, new HomeScreenBuilder(screen, 2))})) {
                    LinearLayout linearLayout4 = HomeMenuController.createMenuTile(screen, rangedValue3);
                    screen.sideItems.add(linearLayout4);
                    LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(viewFactory2.pxValue(72), viewFactory2.pxValue(72));
                    layoutParams7.setMarginEnd(viewFactory2.pxValue(5));
                    linearLayout3.addView(linearLayout4, layoutParams7);
                }
                FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize);
                layoutParams8.leftMargin = viewFactory2.pxValue(25);
                layoutParams8.topMargin = viewFactory2.pxValue(450);
                frameLayout.addView(linearLayout3, layoutParams8);
                LinearLayout linearLayout5 = new LinearLayout((HomeActivity) screen.activity);
                linearLayout5.setOrientation(0);
                // Favorites, music, games and settings (actions 3 to 6) get 5 start margins. Their
                // row is placed with the same 450 top margin as the row above.
                for (RangedValue rangedValue4 : (List<RangedValue>) CollectionsKt.listOf(new RangedValue[]{new RangedValue(R.drawable.xc_ic_corazon, R.string.xc_favoritos, new HomeScreenBuilder(screen, 3)), new RangedValue(R.drawable.xc_ic_musica, R.string.xc_musica, new HomeScreenBuilder(screen, 4)), new RangedValue(R.drawable.ic_h_juegos, R.string.home_games, new HomeScreenBuilder(screen, 5)), new RangedValue(R.drawable.xc_ic_config, R.string.xc_ajustes, new HomeScreenBuilder(screen, 6))})) {
                    LinearLayout createMenuItem = HomeMenuController.createMenuTile(screen, rangedValue4);
                    screen.leftItems.add(createMenuItem);
                    LinearLayout.LayoutParams layoutParams9 = new LinearLayout.LayoutParams(viewFactory2.pxValue(72), viewFactory2.pxValue(72));
                    layoutParams9.setMarginStart(viewFactory2.pxValue(5));
                    linearLayout5.addView(createMenuItem, layoutParams9);
                }
                // If the list above is reordered, a different item gets hidden. A GONE item
                // gives up its space and the row closes
                // the gap.
                screen.firstFocusView = (View) screen.leftItems.get(1);
                View musicItem = screen.firstFocusView;
                ApiRepository apiRepository2 = ApiRepository.INSTANCE;
                musicItem.setVisibility(ApiRepository.isMusicEnabled() ? View.VISIBLE : View.GONE);
                screen.secondFocusView = (View) screen.leftItems.get(2);
                screen.secondFocusView.setVisibility(ApiRepository.isGamesEnabled() ? View.VISIBLE : View.GONE);
                FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(viewFactory2.wrapSize, viewFactory2.wrapSize, 8388661);
                layoutParams10.rightMargin = viewFactory2.pxValue(25);
                layoutParams10.topMargin = viewFactory2.pxValue(450);
                frameLayout.addView(linearLayout5, layoutParams10);
                // titleView starts with empty text and is kept on the controller. It is added
                // last, so it is drawn above the earlier children.
                screen.titleView = screen.styler.textViewCore("", 10.0f, -5195580, false, 1);
                FrameLayout.LayoutParams layoutParams11 = new FrameLayout.LayoutParams(screen.styler.wrapSize, screen.styler.wrapSize, 81);
                layoutParams11.bottomMargin = screen.styler.pxValue(28);
                frameLayout.addView(screen.titleView, layoutParams11);
                return frameLayout;
        }
    }
}
