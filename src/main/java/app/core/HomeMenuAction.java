/*
 * Runs one home-screen action chosen by actionId, or, for any id outside 0 to 10, builds and
 * returns the home screen's whole view tree. Ids 0 to 10 open the account, live TV or settings
 * sections, start one of several activities, or end the activity through finishAffinityCompat, and
 * each of them returns Unit. The build path creates new instances with ids 0 to 9 as click
 * callbacks, so taps loop back into invoke. State is shared through the HomeTvScreen presenter,
 * which holds the debounce time and receives the account text, refresh views, account button, grid
 * cells and their labels.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.temas.rqtv.CatalogoRqActivity;
import com.lantatix.canales.temas.rqtv.JuegosRqActivity;
import com.lantatix.canales.temas.rqtv.PelisRqActivity;
import com.lantatix.canales.temas.rqtv.SeriesRqActivity;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 0, so an instance can go wherever a no-argument function is
 * expected; the build path stores instances in Triple objects and later casts them to Function0.
 */
public final class HomeMenuAction extends Lambda implements ResultSupplier {
    /**
     * Selects the branch in invoke; any value outside 0 to 10 falls to the default branch that
     * builds the layout.
     */
    public final int actionId;
    /**
     * Presenter that owns the activity and the theme helper, and holds the fields this class reads
     * and writes; every branch acts through it.
     */
    public final HomeTvScreen presenter;

    public HomeMenuAction(HomeTvScreen homeTvScreen, int i) {
        super(0);
        this.actionId = i;
        this.presenter = homeTvScreen;
    }

    @Override
    public final Object invoke() {
        // Returned by every action branch; only the default branch returns something else, the
        // built container.
        Unit unit = Unit.INSTANCE;
        HomeTvScreen homeTvScreen = this.presenter;
        switch (this.actionId) {
            case 0:
                homeTvScreen.getClass();
                // ignore repeated clicks within 700 ms
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Example: a click at 1000 ms stores 1000, a second click at 1500 ms is dropped
                // (500 is less than 700), and a third at 1700 ms passes. elapsedRealtime is used
                // because it keeps counting through wall-clock changes, and the window is shared
                // with any code that updates lastKeyTime on the presenter.
                if (elapsedRealtime - homeTvScreen.lastKeyTime >= 700L) {
                    homeTvScreen.lastKeyTime = elapsedRealtime;
                    ((HomeActivity) homeTvScreen.activity).openSection(ChannelItem.ACCOUNT);
                }
                break;
            case 1:
                Context context = (HomeActivity) homeTvScreen.activity;
                context.startActivity(new Intent(context, PelisRqActivity.class));
                break;
            case 2:
                Context context2 = (HomeActivity) homeTvScreen.activity;
                context2.startActivity(new Intent(context2, SeriesRqActivity.class));
                break;
            case 3:
                Context context3 = (HomeActivity) homeTvScreen.activity;
                // Actions 3 and 4 start the same activity; only the rq_modo extra differs between
                // them.
                context3.startActivity(new Intent(context3, CatalogoRqActivity.class).putExtra("rq_modo", "kids"));
                break;
            case 4:
                Context context4 = (HomeActivity) homeTvScreen.activity;
                context4.startActivity(new Intent(context4, CatalogoRqActivity.class).putExtra("rq_modo", "favs"));
                break;
            case 5:
                ((HomeActivity) homeTvScreen.activity).openLiveTv();
                break;
            case 6:
                Context context5 = (HomeActivity) homeTvScreen.activity;
                context5.startActivity(new Intent(context5, MusicaActivity.class).putExtra("modo", "solo_radio"));
                break;
            case 7:
                ((HomeActivity) homeTvScreen.activity).openSection(ChannelItem.ACCOUNT);
                break;
            case 8:
                Context context6 = (HomeActivity) homeTvScreen.activity;
                context6.startActivity(new Intent(context6, JuegosRqActivity.class));
                break;
            case 9:
                ((HomeActivity) homeTvScreen.activity).openSettingsSection();
                break;
            case 10:
                AppUiUtils.finishAffinityCompat((HomeActivity) homeTvScreen.activity);
                break;
            // Builds the home layout: a header band, an account text, a row with the refresh icon,
            // refresh label and account button, a grid of eight menu cards, and a version label.
            // Every size and margin passes through themeHelper.scaleDimen.
            default:
                homeTvScreen.getClass();
                HomeActivity homeActivity = (HomeActivity) homeTvScreen.activity;
                FrameLayout container = new FrameLayout(homeActivity);
                container.setBackgroundColor(-1);
                HeaderView headerView = new HeaderView(homeActivity, false);
                ViewFactory viewFactory = homeTvScreen.themeHelper;
                int w = viewFactory.matchParent;
                int h = viewFactory.scaleDimen(176);
                container.addView(headerView, new FrameLayout.LayoutParams(w, h));
                TextView textView = viewFactory.createTextWithSize("", 36, -14277082, false, 1);
                // Stored on the presenter; it is created with empty text and nothing in this
                // method sets its content.
                homeTvScreen.accountText = textView;
                int w2 = viewFactory.scaleDimen(1000);
                int h2 = viewFactory.wrapContent;
                FrameLayout.LayoutParams accountParams2 = new FrameLayout.LayoutParams(w2, h2);
                accountParams2.leftMargin = viewFactory.scaleDimen(298);
                accountParams2.topMargin = viewFactory.scaleDimen(246);
                container.addView(textView, accountParams2);
                LinearLayout buttonRow = new LinearLayout(homeActivity);
                buttonRow.setOrientation(0);
                buttonRow.setGravity(16);
                // The shared helper builds the refresh icon frame, which becomes the first child
                // of the button row.
                TvHelper tvHelper = TvHelper.sharedHelper9;
                HomeActivity homeActivity2 = (HomeActivity) homeTvScreen.activity;
                int dotSize = viewFactory.scaleDimen(52);
                int cardBackground = -2236963;
                FrameLayout refreshIcon = tvHelper.createVpnButton(homeActivity2, dotSize, cardBackground, -14575885, Integer.valueOf(-14277082));
                buttonRow.addView(refreshIcon);
                // The refresh frame and label are both kept on the presenter, so they can be
                // reached after this method returns.
                homeTvScreen.refreshFrame = refreshIcon;
                TextView refreshButton = homeActivity.createUpdateButton();
                homeTvScreen.refreshLabel = refreshButton;
                // Both dimensions are wrapContent (h2); the end margin leaves a gap between the
                // refresh label and the account button.
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(h2, h2);
                rowParams.setMarginEnd(viewFactory.scaleDimen(18));
                buttonRow.addView(refreshButton, rowParams);
                String myAccountLabel = homeActivity.getString(R.string.rq_mi_cuenta);
                Intrinsics.checkNotNullExpressionValue(myAccountLabel, "getString(...)");
                // Uses id 0, the debounced account action, so repeated presses on this button
                // within 700 ms open the section only once.
                ResultSupplier myAccountCallback = new HomeMenuAction(homeTvScreen, 0);
                TextView myAccountButton = viewFactory.createTextWithSize(myAccountLabel, 24, -14277082, true, 1);
                myAccountButton.setFocusable(true);
                myAccountButton.setClickable(true);
                myAccountButton.setGravity(17);
                int accountTextColor = -1;
                int accountSelectedTextColor = -14277082;
                myAccountButton.setTextColor(ViewFactory.createSelectionColors(viewFactory, accountTextColor, accountSelectedTextColor));
                ViewFactory viewFactory2 = homeTvScreen.themeHelper;
                Drawable accountDefaultDrawable = ViewFactory.createRoundedRect(viewFactory2, -14575885, 8, 0, 0, 28);
                int accountSelectedStrokeColor = -3881788;
                // The background is built by createButtonDrawable from two rounded rectangles, one
                // filled and one with a stroke, while the text and the icon tint both use
                // selection color lists made from the same two colors.
                myAccountButton.setBackground(ViewFactory.createButtonDrawable(viewFactory2, accountDefaultDrawable, ViewFactory.createRoundedRect(homeTvScreen.themeHelper, -2236963, 8, 2, accountSelectedStrokeColor, 16)));
                myAccountButton.setPadding(viewFactory.scaleDimen(20), viewFactory.scaleDimen(8), viewFactory.scaleDimen(20), viewFactory.scaleDimen(8));
                Drawable drawable = homeActivity.getDrawable(R.drawable.rq_ic_cuenta);
                if (drawable != null) {
                    // mutate gives this button its own drawable state, so the setBounds and
                    // setTintList calls below do not alter other users of the same resource.
                    drawable = drawable.mutate();
                } else {
                    drawable = null;
                }
                // Without an icon the button shows text only; with one, the icon sits on the right
                // at a scaled 28 by 28 size, with a scaled gap of 10.
                if (drawable != null) {
                    drawable.setBounds(0, 0, viewFactory.scaleDimen(28), viewFactory.scaleDimen(28));
                    drawable.setTintList(ViewFactory.createSelectionColors(viewFactory, accountTextColor, accountSelectedTextColor));
                    int n = viewFactory.scaleDimen(10);
                    myAccountButton.setCompoundDrawables(null, null, drawable, null);
                    myAccountButton.setCompoundDrawablePadding(n);
                }
                myAccountButton.setOnClickListener(new ClickListener(9, myAccountCallback));
                homeTvScreen.accountButton = myAccountButton;
                buttonRow.addView(myAccountButton);
                // The button row is placed on the container by its right and top margins.
                FrameLayout.LayoutParams buttonRowParams = new FrameLayout.LayoutParams(h2, h2, 8388661);
                buttonRowParams.rightMargin = viewFactory.scaleDimen(359);
                buttonRowParams.topMargin = viewFactory.scaleDimen(214);
                container.addView(buttonRow, buttonRowParams);
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // Decides the sixth grid card: radio (id 6) when music is enabled, otherwise a
                // second account entry (id 7), so the grid always has eight cards.
                boolean radioEnabled = ApiRepository.isMusicEnabled();
                Triple firstOption = new Triple(Integer.valueOf(R.string.rq_peliculas), Integer.valueOf(R.drawable.rq_ic_peliculas), new HomeMenuAction(homeTvScreen, 1));
                Triple secondOption = new Triple(Integer.valueOf(R.string.rq_series), Integer.valueOf(R.drawable.rq_ic_series), new HomeMenuAction(homeTvScreen, 2));
                Triple thirdOption = new Triple(Integer.valueOf(R.string.rq_kids), Integer.valueOf(R.drawable.rq_ic_kids), new HomeMenuAction(homeTvScreen, 3));
                // List order is grid order: entries 0 to 3 form the first row and entries 4 to 7
                // the second.
                List menuOptions = ArraysKt.asList(new Triple[]{firstOption, secondOption, thirdOption, new Triple(Integer.valueOf(R.string.rq_favoritos), Integer.valueOf(R.drawable.rq_ic_estrella), new HomeMenuAction(homeTvScreen, 4)), new Triple(Integer.valueOf(R.string.rq_tv_vivo), Integer.valueOf(R.drawable.rq_ic_vivo), new HomeMenuAction(homeTvScreen, 5)), radioEnabled ? new Triple(Integer.valueOf(R.string.rq_radio), Integer.valueOf(R.drawable.rq_ic_radio), new HomeMenuAction(homeTvScreen, 6)) : new Triple(Integer.valueOf(R.string.rq_mi_cuenta), Integer.valueOf(R.drawable.rq_ic_cuenta), new HomeMenuAction(homeTvScreen, 7)), new Triple(Integer.valueOf(R.string.rq_juegos), Integer.valueOf(R.drawable.rq_ic_juegos), new HomeMenuAction(homeTvScreen, 8)), new Triple(Integer.valueOf(R.string.rq_ajustes), Integer.valueOf(R.drawable.rq_ic_config), new HomeMenuAction(homeTvScreen, 9))});
                int column = 0;
                Iterator iterator = menuOptions.iterator();
                while (iterator.hasNext()) {
                    Object tripleIndexed = iterator.next();
                    int position = column + 1;
                    // column turns negative only if the counter overflowed int; the Kotlin helper
                    // then throws, so the throw null after it is never reached.
                    if (column < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Triple menuOption = (Triple) tripleIndexed;
                    int titleResId = ((Number) menuOption.first).intValue();
                    int iconResId = ((Number) menuOption.second).intValue();
                    // Each Triple holds a string resource, a drawable resource and a
                    // HomeMenuAction, read back here as label, icon and callback.
                    Function0 callback = (Function0) menuOption.third;
                    String optionLabel = homeActivity.getString(titleResId);
                    Intrinsics.checkNotNullExpressionValue(optionLabel, "getString(...)");
                    // The card's action is wrapped in a DeferredTask with the presenter and the
                    // constant 5, so a click runs it through that task rather than calling invoke
                    // directly.
                    DeferredTask clickCallback = new DeferredTask(homeTvScreen, 5, callback);
                    FrameLayout optionLayout = new FrameLayout(homeActivity);
                    optionLayout.setFocusable(true);
                    optionLayout.setClickable(true);
                    optionLayout.setPadding(viewFactory.scaleDimen(20), viewFactory.scaleDimen(20), viewFactory.scaleDimen(20), viewFactory.scaleDimen(20));
                    optionLayout.setBackground(ViewFactory.createButtonDrawable(homeTvScreen.themeHelper, ViewFactory.createRoundedRect(viewFactory, 1432404168, 26, 7, -10436408, 16), null));
                    optionLayout.setOnClickListener(new ClickListener(10, clickCallback));
                    // The focus listener gets the card index and the presenter, which ties each
                    // focus change to a grid position.
                    optionLayout.setOnFocusChangeListener(new FocusChangeListener(column, 22, homeTvScreen));
                    FrameLayout optionContent = new FrameLayout(homeActivity);
                    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    int[] cardColors = {-2565924, -5723982, -9803144};
                    Intrinsics.checkNotNullParameter(orientation, "o");
                    // A three-stop vertical gradient; its corner radius, stroke and the card's
                    // elevation all scale by viewFactory.scale.
                    GradientDrawable gradientBackground = new GradientDrawable(orientation, cardColors);
                    gradientBackground.setCornerRadius(viewFactory.scale * 14.0f);
                    gradientBackground.setStroke(viewFactory.scaleDimen(4), -12829624);
                    optionContent.setBackground(gradientBackground);
                    optionContent.setElevation(viewFactory.scale * 6.0f);
                    View dividerView = new View(homeActivity);
                    dividerView.setBackgroundColor(2013265919);
                    int h3 = viewFactory.scaleDimen(3);
                    FrameLayout.LayoutParams dividerParams = new FrameLayout.LayoutParams(w, h3);
                    dividerParams.leftMargin = viewFactory.scaleDimen(16);
                    dividerParams.rightMargin = viewFactory.scaleDimen(16);
                    dividerParams.topMargin = viewFactory.scaleDimen(10);
                    optionContent.addView(dividerView, dividerParams);
                    Context context7 = viewFactory.context;
                    ImageView iconImageView = new ImageView(context7);
                    iconImageView.setImageResource(iconResId);
                    iconImageView.setColorFilter(-14800316);
                    // The icon does not take focus, so D-pad focus stays on optionLayout, the
                    // clickable card.
                    iconImageView.setFocusable(false);
                    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(viewFactory.scaleDimen(124), viewFactory.scaleDimen(124), 1);
                    iconParams.topMargin = viewFactory.scaleDimen(30);
                    optionContent.addView(iconImageView, iconParams);
                    TextView labelView = viewFactory.createTitleText(34, -1, 1, optionLabel);
                    labelView.setGravity(17);
                    labelView.setShadowLayer(viewFactory.scale * 4.0f, 0.0f, viewFactory.scale * 2.0f, -1442840576);
                    FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(w, h2, 80);
                    labelParams.bottomMargin = viewFactory.scaleDimen(20);
                    optionContent.addView(labelView, labelParams);
                    // Content fills the card inside its 20-unit padding, since both dimensions are
                    // matchParent (w).
                    optionLayout.addView(optionContent, new FrameLayout.LayoutParams(w, w));
                    // gridViews and extraViews grow in step, so index i in each list refers to the
                    // same card.
                    homeTvScreen.gridViews.add(optionLayout);
                    homeTvScreen.extraViews.add(optionLabel);
                    FrameLayout.LayoutParams optionParams = new FrameLayout.LayoutParams(viewFactory.scaleDimen(307), viewFactory.scaleDimen(296));
                    // grid of four columns
                    optionParams.leftMargin = viewFactory.scaleDimen(column % 4 * 352 + 278);
                    optionParams.topMargin = viewFactory.scaleDimen(column / 4 * 314 + 311);
                    container.addView(optionLayout, optionParams);
                    // The counter advances only after its use, so the first card sits at column 0.
                    column = position;
                }
                // The version text is a literal here, formatted through the rq_version_fmt string.
                String versionLabel = homeActivity.getString(R.string.rq_version_fmt, "2.0.47");
                Intrinsics.checkNotNullExpressionValue(versionLabel, "getString(...)");
                TextView versionView = viewFactory.createTextWithSize(versionLabel, 34, -14277082, false, 1);
                FrameLayout.LayoutParams versionParams = new FrameLayout.LayoutParams(h2, h2, 8388661);
                versionParams.rightMargin = viewFactory.scaleDimen(299);
                versionParams.topMargin = viewFactory.scaleDimen(927);
                container.addView(versionView, versionParams);
                return container;
        }
        return unit;
    }
}
