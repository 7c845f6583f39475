/*
 * Builds and drives the home menu screen of the TV app, with one closure class whose `kind` field
 * picks what `invoke()` does. The default branch (any kind outside 0–11) builds the whole home
 * layout and returns its root `FrameLayout`. That build stores the container, `MenuController`,
 * expiry label and TV tile on the shared `HomeMenuScreen`, and it wires every tile and button to a
 * fresh `HomeMenuAction2` of another kind. The other kinds open activities, show the account
 * dialog or the playlist panel, reload, or exit. Kinds 0, 1, 5 and 7 read fields that only the
 * default build fills, so they throw an uninitialized-property error if run before it.
 */
package app.core;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.Lista;
import com.lantatix.canales.temas.ibopro.CatalogoIboProActivity;
import com.lantatix.canales.temas.ibopro.SeriesIboProActivity;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * A zero-argument Kotlin function object. Callers hold it as a callback and call `invoke()`, and
 * `kind` decides which screen action runs.
 */
public final class HomeMenuAction2 extends Lambda implements ResultSupplier {
    /**
     * Branch selector: 0 to 11 pick the cases below, and any other value, including negatives,
     * runs the layout build in the default branch.
     */
    public final int kind;
    /**
     * Shared screen state. The default branch writes `overlayContainer`, `menus`, `expiryText`,
     * `tvContainer`, `updateButton` and `secondaryButton` here, and the other kinds read them
     * back.
     */
    public final HomeMenuScreen screen;

    public HomeMenuAction2(HomeMenuScreen homeMenuScreen, int i11) {
        // Arity 0 matches `invoke()` taking no arguments, so callers can treat the instance as a
        // no-argument function.
        super(0);
        this.kind = i11;
        this.screen = homeMenuScreen;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 return this `Unit`; the default branch returns the root view instead.
        Object obj = Unit.INSTANCE;
        HomeMenuScreen homeMenuScreen = this.screen;
        switch (this.kind) {
            case 0:
                // Kind 0 moves focus back to the home screen: it uses `preferredFocus` when set,
                // otherwise the TV tile, and throws if the layout has not been built yet.
                View view = homeMenuScreen.preferredFocus;
                if (view == null) {
                    view = homeMenuScreen.tvContainer;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tv");
                        throw null;
                    }
                }
                view.requestFocus();
                return obj;
            case 1:
                // Kind 1 needs both `menus` and `expiryText` from the default build and lets
                // `MenuController.bindExpiry` fill the label with the `ip_vence_fmt` format.
                MenuController menuController2 = homeMenuScreen.menus;
                if (menuController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                } else if (homeMenuScreen.expiryText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vence");
                    throw null;
                } else {
                    menuController2.bindExpiry(homeMenuScreen.expiryText, R.string.ip_vence_fmt);
                    return obj;
                }
            case 2:
                homeMenuScreen.getClass();
                // Kind 2 starts the live TV screen as a new activity on top of this one; the home
                // activity itself is not finished.
                HomeActivity activity = (HomeActivity) homeMenuScreen.activity;
                activity.startActivity(new Intent(activity, TvIboProActivity.class));
                return Unit.INSTANCE;
            case 3:
                ((HomeActivity) homeMenuScreen.activity).openSettingsSection();
                return Unit.INSTANCE;
            case 4: {
                // Kind 4 builds the account dialog in code: a title bar, a block of label/value
                // rows and a hidden focus target. It shows the dialog, then starts
                // `AccountLoader`, which is handed the two placeholder rows to fill in later.
                HomeActivity activity2 = (HomeActivity) homeMenuScreen.activity;
                Intrinsics.checkNotNullParameter(activity2, "a");
                SettingsStore preferencesManager = homeMenuScreen.storage;
                Intrinsics.checkNotNullParameter(preferencesManager, "prefs");
                ViewFactory2 viewFactory2 = new ViewFactory2(activity2, 7);
                Dialog dialog = new Dialog(activity2);
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    UiHelpers.setWindowColor(0, window2);
                }
                LinearLayout linearLayout = new LinearLayout(activity2);
                // Orientation 1 is vertical, so the title sits above the info block.
                linearLayout.setOrientation(1);
                linearLayout.setBackground(ViewFactory2.shapeDrawableSoft(viewFactory2, -12898995, 4, 1, -4608055, false, 16));
                String string = activity2.getString(R.string.ip_cuenta);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                TextView textView = ViewFactory2.simpleText(viewFactory2, string, 18.0f, -1, false, 24);
                textView.setGravity(17);
                textView.setPadding(0, viewFactory2.pxValue(12), 0, viewFactory2.pxValue(10));
                textView.setBackgroundColor(-13556417);
                // The title spans the full dialog width (`fillSize`) and takes only the height its
                // text needs (`wrapSize`).
                linearLayout.addView(textView, new LinearLayout.LayoutParams(viewFactory2.fillSize, viewFactory2.wrapSize));
                LinearLayout linearLayout2 = new LinearLayout(activity2);
                linearLayout2.setOrientation(1);
                linearLayout2.setPadding(viewFactory2.pxValue(26), viewFactory2.pxValue(8), viewFactory2.pxValue(26), viewFactory2.pxValue(18));
                String string2 = activity2.getString(R.string.ip_mac);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The first two rows show the stored device code and device key, which are read
                // synchronously from `SettingsStore`.
                CommonUtils.addInfoRow(activity2, viewFactory2, linearLayout2, string2, preferencesManager.getDeviceCode());
                String string3 = activity2.getString(R.string.ip_clave);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                CommonUtils.addInfoRow(activity2, viewFactory2, linearLayout2, string3, preferencesManager.getDeviceKey());
                String string4 = activity2.getString(R.string.ip_estado_cuenta);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                // The status row starts as "…". Its `TextView` is kept in `row3` so the coroutine
                // below can replace the text once it has loaded.
                TextView row3 = CommonUtils.addInfoRow(activity2, viewFactory2, linearLayout2, string4, "…");
                // A value of 0 or below means no expiry and shows the unlimited text. Other values
                // are printed as yyyy-MM-dd using `Locale.US`, so the digits do not change with
                // the device language.
                long expiryTs = preferencesManager.getSaleExpiry();
                String string5;
                if (expiryTs <= 0) {
                    string5 = activity2.getString(R.string.account_exp_unlimited);
                } else {
                    Locale accountLocale = Locale.US;
                    SimpleDateFormat accountDateFormat = new SimpleDateFormat("yyyy-MM-dd", accountLocale);
                    // Values up to 1e11 are taken as seconds and converted to milliseconds
                    if (expiryTs <= 100000000000L) {
                        // Example: 1,000,000,000 is not above 100,000,000,000, so it becomes
                        // 1,000,000,000,000 ms. A value of 2,000,000,000,000 is already above the
                        // limit and is used as milliseconds unchanged.
                        expiryTs *= 1000;
                    }
                    string5 = accountDateFormat.format(new Date(expiryTs));
                }
                String string6 = activity2.getString(R.string.ip_fecha_vencimiento);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                // Both branches produce `string5`; this check throws only if `getString` returned
                // null.
                Intrinsics.checkNotNull(string5);
                CommonUtils.addInfoRow(activity2, viewFactory2, linearLayout2, string6, string5);
                String string7 = activity2.getString(R.string.ip_fecha_caducidad);
                Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
                // The row for the second date also starts as "…", and its view is passed to the
                // loader as `row6`.
                TextView row6 = CommonUtils.addInfoRow(activity2, viewFactory2, linearLayout2, string7, "…");
                linearLayout.addView(linearLayout2);
                // A 1×1 focusable view gives remote-control key presses a target inside the
                // dialog. Its click listener is a `ViewActionListener` bound to this dialog.
                TextView textView2 = new TextView(activity2);
                textView2.setFocusable(true);
                textView2.setFocusableInTouchMode(true);
                linearLayout.addView(textView2, new LinearLayout.LayoutParams(1, 1));
                // The width is 534 in `pxValue` units and the height is -2 (`WRAP_CONTENT`), so
                // the dialog grows with the number of rows.
                dialog.setContentView(linearLayout, new ViewGroup.LayoutParams(viewFactory2.pxValue(534), -2));
                AppUiUtils.showDialogSafely(dialog);
                // Focus is requested after the dialog is shown, so the view sits in a window that
                // is on screen when it takes focus.
                textView2.requestFocus();
                textView2.setOnClickListener(new ViewActionListener(dialog, 18));
                // The coroutine runs in the activity's lifecycle scope, so it is cancelled when
                // the activity is destroyed. It gets the settings, the dialog and the two
                // placeholder rows to update.
                CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity2), null, 0, new AccountLoader(preferencesManager, dialog, row3, activity2, row6, null), 3);
                return Unit.INSTANCE;
            }
            case 5:
                // Kind 5 builds the playlist-switch panel: a full-screen backdrop holding a
                // 960-wide panel with a back icon, a title, a scrolling row of playlist cards, a
                // notice and a right-hand column with the device code and key. It then swaps that
                // panel into the `MenuController` container in place of any open panel.
                MenuController menuController3 = homeMenuScreen.menus;
                if (menuController3 != null) {
                    HomeActivity activity3 = (HomeActivity) menuController3.activity;
                    FrameLayout v11 = new FrameLayout(activity3);
                    v11.setBackground(new GradientBackgroundDrawable(0.7f));
                    // A clickable backdrop takes touch events, so taps on its empty area do not
                    // reach the home views beneath it.
                    v11.setClickable(true);
                    FrameLayout panel = new FrameLayout(activity3);
                    FrameLayout frameLayout = panel;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(960), ((ViewFactory2) menuController3.factory).fillSize, 1);
                    v11.addView(frameLayout, layoutParams);
                    // The back icon's click runs an `ActionTask` bound to this `MenuController`.
                    ImageView imageView = ((ViewFactory2) menuController3.factory).iconBorder(R.drawable.ip_ic_atras, 40, new ActionTask(menuController3, 27));
                    FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(40), ((ViewFactory2) menuController3.factory).pxValue(40), 8388659);
                    layoutParams2.leftMargin = ((ViewFactory2) menuController3.factory).pxValue(28);
                    layoutParams2.topMargin = ((ViewFactory2) menuController3.factory).pxValue(52);
                    panel.addView(imageView, layoutParams2);
                    LinearLayout titleBox = new LinearLayout(activity3);
                    // Horizontal row, gravity 16 (vertical center): a corner image, a 1-px white
                    // divider with 14-unit margins, then the playlist title.
                    titleBox.setOrientation(0);
                    titleBox.setGravity(16);
                    ImageView imageView2 = ((ViewFactory2) menuController3.factory).cornerImage(26, 80);
                    titleBox.addView(imageView2, new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(80), ((ViewFactory2) menuController3.factory).pxValue(26)));
                    View divider_view = new View(activity3);
                    divider_view.setBackgroundColor(-1);
                    ViewGroup.MarginLayoutParams marginLayoutParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(1), ((ViewFactory2) menuController3.factory).pxValue(26));
                    marginLayoutParams.setMarginStart(((ViewFactory2) menuController3.factory).pxValue(14));
                    marginLayoutParams.setMarginEnd(((ViewFactory2) menuController3.factory).pxValue(14));
                    titleBox.addView(divider_view, marginLayoutParams);
                    String string8 = activity3.getString(R.string.ip_playlist);
                    Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
                    TextView title = ((ViewFactory2) menuController3.factory).textViewCore(string8, 19.0f, -1, false, 1);
                    titleBox.addView(title);
                    FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize, 8388659);
                    layoutParams3.leftMargin = ((ViewFactory2) menuController3.factory).pxValue(76);
                    layoutParams3.topMargin = ((ViewFactory2) menuController3.factory).pxValue(58);
                    panel.addView(titleBox, layoutParams3);
                    Lazy lazyValue4 = ActivationStore.jsonMapper;
                    SettingsStore preferencesManager2 = (SettingsStore) menuController3.settingsStore;
                    // Saved playlists are loaded from settings. If none are saved, one `Lista` is
                    // built from the stored host, user and password. Its name is the stored list
                    // name, or the user name when that is blank.
                    List list = ActivationStore.loadPlaylists(preferencesManager2);
                    if (list.isEmpty()) {
                        String listName2 = preferencesManager2.getListName();
                        if (StringsKt.isBlank(listName2)) {
                            listName2 = preferencesManager2.getUser();
                        }
                        list = MediaUtils.singletonList2(new Lista(listName2, preferencesManager2.getHost(), preferencesManager2.getUser(), preferencesManager2.getPass()));
                    }
                    LinearLayout fila = new LinearLayout(activity3);
                    fila.setOrientation(0);
                    View first = null;
                    int i12 = 0;
                    // `i12` is the zero-based index and `i13` the one-based number used for
                    // unnamed cards. The negative check guards against the index counter
                    // overflowing.
                    for (Object obj2 : list) {
                        int i13 = i12 + 1;
                        if (i12 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // A list is active when it is the only one, or its user and normalized host match the stored ones
                        boolean activa;
                        Lista l22 = (Lista) obj2;
                        if (list.size() != 1) {
                            if (!Intrinsics.areEqual(l22.getUser(), preferencesManager2.getUser())) {
                                activa = false;
                            } else if (StringsKt.isBlank(l22.getHost())) {
                                activa = true;
                            } else {
                                activa = Intrinsics.areEqual(StringsKt.trimEnd(StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(l22.getHost()).toString(), "http://"), "https://"), '/'), StringsKt.trimEnd(StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim(preferencesManager2.getHost()).toString(), "http://"), "https://"), '/'));
                            }
                        } else {
                            activa = true;
                        }
                        boolean finalActiva = activa;
                        LinearLayout panel2 = new LinearLayout(activity3);
                        panel2.setOrientation(1);
                        panel2.setFocusable(true);
                        panel2.setClickable(true);
                        panel2.setBackground(ViewFactory2.stateDrawableNoColor((ViewFactory2) menuController3.factory, ViewFactory2.shapeDrawableSoft((ViewFactory2) menuController3.factory, -11910056, 3, 2, -1, false, 16), ViewFactory2.shapeDrawableSoft((ViewFactory2) menuController3.factory, -12962490, 3, 0, 0, false, 28)));
                        panel2.setPadding(((ViewFactory2) menuController3.factory).pxValue(11), ((ViewFactory2) menuController3.factory).pxValue(10), ((ViewFactory2) menuController3.factory).pxValue(11), ((ViewFactory2) menuController3.factory).pxValue(10));
                        // The click listener gets the card's `Lista` and whether it is the active
                        // one, so it can react differently for that case.
                        panel2.setOnClickListener(new ActionClickListener3(0, menuController3, l22, finalActiva));
                        String name = l22.getName();
                        if (StringsKt.isBlank(name)) {
                            // Example: the third card with a blank name shows `ip_lista_n`
                            // formatted with 3.
                            name = activity3.getString(R.string.ip_lista_n, Integer.valueOf(i13));
                            Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                        }
                        panel2.addView(((ViewFactory2) menuController3.factory).textViewCore(name, 14.0f, -1, false, 1));
                        String server = l22.getHost();
                        if (StringsKt.isBlank(server)) {
                            // A card whose own host is blank shows the stored host instead.
                            server = preferencesManager2.getHost();
                        }
                        TextView infoTxt = ((ViewFactory2) menuController3.factory).textViewCore(server, 13.0f, -2236963, false, 1);
                        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize);
                        infoParams.topMargin = ((ViewFactory2) menuController3.factory).pxValue(2);
                        panel2.addView(infoTxt, infoParams);
                        // A spacer with height 0 and weight 1 takes the card's spare vertical
                        // space, which pushes the "connected" badge to the bottom of the 112-high
                        // card.
                        View badgeHolder = new View(activity3);
                        LinearLayout.LayoutParams badgeParams = new LinearLayout.LayoutParams(1, 0, 1.0f);
                        panel2.addView(badgeHolder, badgeParams);
                        if (finalActiva) {
                            String conectada = activity3.getString(R.string.ip_conectada);
                            Intrinsics.checkNotNullExpressionValue(conectada, "getString(...)");
                            TextView badge = ((ViewFactory2) menuController3.factory).textViewCore(conectada, 9.0f, -1, false, 1);
                            badge.setBackground(ViewFactory2.shapeDrawableSoft((ViewFactory2) menuController3.factory, -14776091, 8, 0, 0, false, 28));
                            badge.setPadding(((ViewFactory2) menuController3.factory).pxValue(6), ((ViewFactory2) menuController3.factory).pxValue(1), ((ViewFactory2) menuController3.factory).pxValue(6), ((ViewFactory2) menuController3.factory).pxValue(1));
                            panel2.addView(badge);
                        }
                        // Each card is 180×112 with an 11-unit end margin, so each takes 191 units
                        // of the row.
                        ViewGroup.MarginLayoutParams layoutParams4 = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(180), ((ViewFactory2) menuController3.factory).pxValue(112));
                        layoutParams4.setMarginEnd(((ViewFactory2) menuController3.factory).pxValue(11));
                        fila.addView(panel2, layoutParams4);
                        // The first card becomes the focus target, and each active card after it
                        // replaces it. Example: cards A (inactive), B (active), C (inactive) give
                        // B. If no card is active, the first card is kept.
                        if (finalActiva || first == null) {
                            first = panel2;
                        }
                        i12 = i13;
                    }
                    // The row scrolls without a scroll bar inside a 600-wide window. At 191 units
                    // per card, about three cards are visible at a time.
                    HorizontalScrollView horizontalScrollView = new HorizontalScrollView(activity3);
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                    horizontalScrollView.addView(fila);
                    FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(600), ((ViewFactory2) menuController3.factory).pxValue(116), 8388659);
                    layoutParams5.leftMargin = ((ViewFactory2) menuController3.factory).pxValue(37);
                    layoutParams5.topMargin = ((ViewFactory2) menuController3.factory).pxValue(120);
                    panel.addView(horizontalScrollView, layoutParams5);
                    String string9 = activity3.getString(R.string.ip_listas_aviso);
                    Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
                    // The notice is anchored to the panel's bottom-left area, 56 units up, and
                    // spans 640 units.
                    TextView itemAdapter92 = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, string9, 15.0f, -1, true, 16);
                    itemAdapter92.setGravity(17);
                    FrameLayout.LayoutParams listAdapter2 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(640), ((ViewFactory2) menuController3.factory).wrapSize, 8388691);
                    listAdapter2.bottomMargin = ((ViewFactory2) menuController3.factory).pxValue(56);
                    listAdapter2.leftMargin = ((ViewFactory2) menuController3.factory).pxValue(10);
                    panel.addView(itemAdapter92, listAdapter2);
                    // The right-hand column shows help text, then the device code and key in
                    // larger text. Its 70-unit top padding lines it up below the title area.
                    LinearLayout panelDerecho = new LinearLayout(activity3);
                    panelDerecho.setOrientation(1);
                    panelDerecho.setGravity(1);
                    panelDerecho.setPadding(((ViewFactory2) menuController3.factory).pxValue(14), ((ViewFactory2) menuController3.factory).pxValue(70), ((ViewFactory2) menuController3.factory).pxValue(14), 0);
                    String string10 = activity3.getString(R.string.ip_listas_ayuda);
                    Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
                    TextView textView5 = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, string10, 15.0f, -5317, false, 24);
                    textView5.setGravity(17);
                    panelDerecho.addView(textView5);
                    String string11 = activity3.getString(R.string.ip_mac);
                    Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
                    TextView macLabel = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, string11, 14.0f, -1, false, 24);
                    macLabel.setGravity(17);
                    LinearLayout.LayoutParams macLabelParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize);
                    macLabelParams.topMargin = ((ViewFactory2) menuController3.factory).pxValue(26);
                    panelDerecho.addView(macLabel, macLabelParams);
                    TextView macValue = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, preferencesManager2.getDeviceCode(), 20.0f, -5317, false, 24);
                    macValue.setGravity(17);
                    LinearLayout.LayoutParams macValueParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize);
                    macValueParams.topMargin = ((ViewFactory2) menuController3.factory).pxValue(4);
                    panelDerecho.addView(macValue, macValueParams);
                    String string12 = activity3.getString(R.string.ip_clave);
                    Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
                    TextView claveLabel = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, string12, 14.0f, -1, false, 24);
                    claveLabel.setGravity(17);
                    LinearLayout.LayoutParams claveLabelParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize);
                    claveLabelParams.topMargin = ((ViewFactory2) menuController3.factory).pxValue(16);
                    panelDerecho.addView(claveLabel, claveLabelParams);
                    TextView claveValor = ViewFactory2.simpleText((ViewFactory2) menuController3.factory, preferencesManager2.getDeviceKey(), 20.0f, -5317, false, 24);
                    claveValor.setGravity(17);
                    LinearLayout.LayoutParams claveValorParams = new LinearLayout.LayoutParams(((ViewFactory2) menuController3.factory).wrapSize, ((ViewFactory2) menuController3.factory).wrapSize);
                    claveValorParams.topMargin = ((ViewFactory2) menuController3.factory).pxValue(4);
                    panelDerecho.addView(claveValor, claveValorParams);
                    // The column is 292 wide and anchored to the end edge (gravity 8388613).
                    FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(292), ((ViewFactory2) menuController3.factory).fillSize, 8388613);
                    panel.addView(panelDerecho, layoutParams6);
                    View divider_view2 = new View(activity3);
                    divider_view2.setBackgroundColor(-1);
                    FrameLayout.LayoutParams widthDivider = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).pxValue(1), ((ViewFactory2) menuController3.factory).fillSize, 8388613);
                    // A right margin equal to the column width places the 1-px divider on the
                    // column's left edge.
                    widthDivider.rightMargin = ((ViewFactory2) menuController3.factory).pxValue(292);
                    panel.addView(divider_view2, widthDivider);
                    // Any previous panel is removed from the container before the new one is
                    // added, so only one overlay panel is shown at a time.
                    View anteriorPanel = (View) menuController3.currentPanel;
                    FrameLayout mostrador = (FrameLayout) menuController3.container;
                    if (anteriorPanel != null) {
                        mostrador.removeView(anteriorPanel);
                    }
                    // This is read after the removal but before `currentPanel` is replaced, so it
                    // is true only when another panel was already open.
                    boolean cambiarDesdeOtroPanel = (View) menuController3.currentPanel != null;
                    menuController3.currentPanel = v11;
                    ((View) menuController3.anchorView).setVisibility(View.INVISIBLE);
                    FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(((ViewFactory2) menuController3.factory).fillSize, ((ViewFactory2) menuController3.factory).fillSize);
                    mostrador.addView(v11, layoutParams7);
                    // If there are no cards, `MenuController.findFocusTarget` searches the new
                    // panel for a view to focus.
                    View enfocar = first;
                    if (enfocar == null) {
                        enfocar = MenuController.findFocusTarget(v11);
                    }
                    if (enfocar != null) {
                        // The focus work is posted as a `ViewTask`, so it runs on a later
                        // UI-thread turn, after the panel has been added to the container.
                        enfocar.post(new ViewTask(enfocar, 0));
                    }
                    // `onShown(true)` fires only when the panel opens from the plain home screen,
                    // not when it replaces another open panel.
                    if (!cambiarDesdeOtroPanel) {
                        Boolean bool = Boolean.TRUE;
                        ((Function1) menuController3.onShown).invoke(bool);
                    }
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("menus");
                    throw null;
                }
            case 6:
                homeMenuScreen.getClass();
                HomeActivity activity4 = (HomeActivity) homeMenuScreen.activity;
                activity4.startActivity(new Intent(activity4, CatalogoIboProActivity.class));
                return Unit.INSTANCE;
            case 7:
                MenuController menuController4 = homeMenuScreen.menus;
                if (menuController4 != null) {
                    HomeActivity activity5 = (HomeActivity) menuController4.activity;
                    // Kind 7 shows a short "updating" toast at once, then runs `HomeUpdateLambda`
                    // in the activity's lifecycle scope so the reload happens off the click
                    // handler.
                    Toast.makeText(activity5, R.string.home_updating, Toast.LENGTH_SHORT).show();
                    CommonUtils.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(activity5), null, 0, new HomeUpdateLambda(menuController4, null), 3);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("menus");
                throw null;
            case 8:
                // Kind 8 ends the app through `AppUiUtils.finishAffinityCompat` without asking.
                AppUiUtils.finishAffinityCompat((HomeActivity) homeMenuScreen.activity);
                return Unit.INSTANCE;
            case 9:
                // Kind 9 asks first: the exit dialog gets a kind-8 action and runs it only if the
                // user confirms.
                DialogFactory.STYLE_OPTIONS.showStyledExitDialog((HomeActivity) homeMenuScreen.activity, new HomeMenuAction2(homeMenuScreen, 8));
                return Unit.INSTANCE;
            case 10:
                homeMenuScreen.getClass();
                HomeActivity activity6 = (HomeActivity) homeMenuScreen.activity;
                activity6.startActivity(new Intent(activity6, SeriesIboProActivity.class));
                return Unit.INSTANCE;
            case 11:
                // Kind 11 also calls `finishAffinityCompat` directly, with no dialog.
                AppUiUtils.finishAffinityCompat((HomeActivity) homeMenuScreen.activity);
                return Unit.INSTANCE;
            default:
                // Default branch: builds the home layout, stores its parts on `screen` and returns
                // the root view. It must run before kinds 0, 1, 5 and 7, which depend on what it
                // stores.
                HomeActivity activity7 = (HomeActivity) homeMenuScreen.activity;
                FrameLayout rootLayout = new FrameLayout(activity7);
                rootLayout.setBackground(new GradientBackgroundDrawable(1.0f));
                // The root is stored first and then read back through the field, so every later
                // null check on it throws "raiz" only if that assignment were missing.
                homeMenuScreen.overlayContainer = rootLayout;
                FrameLayout contentFrame = new FrameLayout(activity7);
                contentFrame.setClipChildren(false);
                ViewGroup f10 = homeMenuScreen.overlayContainer;
                if (f10 != null) {
                    // The content frame is 960×540 in `pxValue` units, centered (gravity 17), with
                    // child clipping off so tiles may draw past its bounds.
                    f10.addView(contentFrame, new FrameLayout.LayoutParams(homeMenuScreen.uiFactory.pxValue(960), homeMenuScreen.uiFactory.pxValue(540), 17));
                    FrameLayout frameLayout2 = homeMenuScreen.overlayContainer;
                    if (frameLayout2 != null) {
                        // Kind 0 (restore focus) and kind 1 (bind expiry) are handed to
                        // `MenuController` to call later, together with a no-op `Boolean`
                        // callback.
                        HomeMenuAction2 action20 = new HomeMenuAction2(homeMenuScreen, 0);
                        HomeMenuAction2 action21 = new HomeMenuAction2(homeMenuScreen, 1);
                        // The shown/hidden notice needs nothing on this screen (the shared mapper it named holds no
                        // state).
                        kotlin.jvm.functions.Function1<Boolean, Object> initMapper = shown -> Unit.INSTANCE;
                        HomeActivity activity8 = (HomeActivity) homeMenuScreen.activity;
                        homeMenuScreen.menus = new MenuController(activity8, frameLayout2, contentFrame, action20, initMapper, action21);
                        // The expiry label starts empty and end-aligned; kind 1 fills it later
                        // through `MenuController`.
                        TextView textView6 = homeMenuScreen.uiFactory.textViewCore("", 17.0f, -1513240, false, 1);
                        textView6.setGravity(8388613);
                        homeMenuScreen.expiryText = textView6;
                        FrameLayout.LayoutParams layoutParams8 = new FrameLayout.LayoutParams(homeMenuScreen.uiFactory.pxValue(700), homeMenuScreen.uiFactory.wrapSize, 8388661);
                        layoutParams8.topMargin = homeMenuScreen.uiFactory.pxValue(52);
                        layoutParams8.rightMargin = homeMenuScreen.uiFactory.pxValue(35);
                        contentFrame.addView(textView6, layoutParams8);
                        ImageView imageView3 = homeMenuScreen.uiFactory.cornerImage(54, 170);
                        FrameLayout.LayoutParams layoutParams9 = new FrameLayout.LayoutParams(homeMenuScreen.uiFactory.pxValue(170), homeMenuScreen.uiFactory.pxValue(54), 49);
                        layoutParams9.topMargin = homeMenuScreen.uiFactory.pxValue(118);
                        layoutParams9.leftMargin = homeMenuScreen.uiFactory.pxValue(-8);
                        contentFrame.addView(imageView3, layoutParams9);
                        // The update button and the secondary card are stored on the screen in the
                        // same expression that wraps them into one view placed at the top left.
                        View updateWrapper = TvHelper.wrapWithLayout(homeMenuScreen.updateButton = activity7.createUpdateButton(), homeMenuScreen.secondaryButton = TvHelper.newCard(activity7, 30));
                        FrameLayout.LayoutParams layoutParams10 = new FrameLayout.LayoutParams(homeMenuScreen.uiFactory.wrapSize, homeMenuScreen.uiFactory.pxValue(30), 8388659);
                        layoutParams10.topMargin = homeMenuScreen.uiFactory.pxValue(46);
                        layoutParams10.leftMargin = homeMenuScreen.uiFactory.pxValue(93);
                        contentFrame.addView(updateWrapper, layoutParams10);
                        String string16 = activity7.getString(R.string.ip_en_vivo);
                        Intrinsics.checkNotNullExpressionValue(string16, "getString(...)");
                        // Each tile or button gets its own action instance whose kind is its
                        // handler: 2 for TV, 6 for movies, 10 for series, 4 for account, 5 for
                        // playlists, 3 for settings, 7 for reload and 9 for exit.
                        homeMenuScreen.tvContainer = homeMenuScreen.addCategoryTile(contentFrame, 93, 180, 252, 216, R.drawable.ip_ic_tv, string16, true, new HomeMenuAction2(homeMenuScreen, 2));
                        String string17 = activity7.getString(R.string.ip_peliculas);
                        Intrinsics.checkNotNullExpressionValue(string17, "getString(...)");
                        LinearLayout moviesContainer = homeMenuScreen.addCategoryTile(contentFrame, 363, 180, 126, 99, R.drawable.ip_ic_pelis, string17, false, new HomeMenuAction2(homeMenuScreen, 6));
                        String string18 = activity7.getString(R.string.ip_serie);
                        Intrinsics.checkNotNullExpressionValue(string18, "getString(...)");
                        LinearLayout serieContainer = homeMenuScreen.addCategoryTile(contentFrame, 507, 180, 126, 99, R.drawable.ip_ic_serie, string18, false, new HomeMenuAction2(homeMenuScreen, 10));
                        String string19 = activity7.getString(R.string.ip_cuenta);
                        Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
                        LinearLayout cuentaContainer = homeMenuScreen.addCategoryTile(contentFrame, 363, 297, 126, 99, R.drawable.ip_ic_cuenta, string19, false, new HomeMenuAction2(homeMenuScreen, 4));
                        String string20 = activity7.getString(R.string.ip_cambiar_lista);
                        Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
                        LinearLayout listaContainer = homeMenuScreen.addCategoryTile(contentFrame, 507, 297, 126, 99, R.drawable.ip_ic_listas, string20, false, new HomeMenuAction2(homeMenuScreen, 5));
                        String string21 = activity7.getString(R.string.ip_configuracion);
                        Intrinsics.checkNotNullExpressionValue(string21, "getString(...)");
                        LinearLayout configContainer = homeMenuScreen.addMenuButton(contentFrame, 180, R.drawable.ip_ic_config, string21, new HomeMenuAction2(homeMenuScreen, 3));
                        String string22 = activity7.getString(R.string.ip_recargar);
                        Intrinsics.checkNotNullExpressionValue(string22, "getString(...)");
                        LinearLayout recargarContainer = homeMenuScreen.addMenuButton(contentFrame, 256, R.drawable.ip_ic_recargar, string22, new HomeMenuAction2(homeMenuScreen, 7));
                        String string23 = activity7.getString(R.string.ip_salir);
                        Intrinsics.checkNotNullExpressionValue(string23, "getString(...)");
                        LinearLayout salirContainer = homeMenuScreen.addMenuButton(contentFrame, 333, R.drawable.ip_ic_salir, string23, new HomeMenuAction2(homeMenuScreen, 9));
                        // Only four views go into `focusableViews`: the TV, movies and series
                        // tiles and the settings button. The account, playlist, reload and exit
                        // entries are not added.
                        List list0 = homeMenuScreen.focusableViews;
                        View[] viewArr = new View[4];
                        LinearLayout linearLayout = homeMenuScreen.tvContainer;
                        if (linearLayout != null) {
                            viewArr[0] = linearLayout;
                            viewArr[1] = moviesContainer;
                            viewArr[2] = serieContainer;
                            viewArr[3] = configContainer;
                            CollectionsKt.addAll(list0, CollectionsKt.listOf(viewArr));
                            LinearLayout linearLayout2 = homeMenuScreen.tvContainer;
                            if (linearLayout2 != null) {
                                // Each `setFocusNeighbors` call sets which tile a remote's
                                // direction keys move to from a given tile, so navigation follows
                                // the on-screen grid.
                                HomeMenuScreen.setFocusNeighbors(linearLayout2, (View) null, moviesContainer, (View) null, (View) null, 26);
                                LinearLayout linearLayout3 = homeMenuScreen.tvContainer;
                                if (linearLayout3 != null) {
                                    HomeMenuScreen.setFocusNeighbors(moviesContainer, linearLayout3, serieContainer, (View) null, cuentaContainer, 8);
                                    HomeMenuScreen.setFocusNeighbors(serieContainer, moviesContainer, configContainer, (View) null, listaContainer, 8);
                                    LinearLayout linearLayout4 = homeMenuScreen.tvContainer;
                                    if (linearLayout4 != null) {
                                        HomeMenuScreen.setFocusNeighbors(cuentaContainer, linearLayout4, listaContainer, moviesContainer, (View) null, 16);
                                        HomeMenuScreen.setFocusNeighbors(listaContainer, cuentaContainer, salirContainer, serieContainer, (View) null, 16);
                                        HomeMenuScreen.setFocusNeighbors(configContainer, serieContainer, (View) null, (View) null, recargarContainer, 12);
                                        HomeMenuScreen.setFocusNeighbors(recargarContainer, serieContainer, (View) null, configContainer, salirContainer, 4);
                                        HomeMenuScreen.setFocusNeighbors(salirContainer, listaContainer, (View) null, recargarContainer, (View) null, 20);
                                        String versionName3 = null;
                                        try {
                                            // A failed package lookup or a null `versionName`
                                            // leaves the label as a bare "v".
                                            versionName3 = activity7.getPackageManager().getPackageInfo(activity7.getPackageName(), 0).versionName;
                                        } catch (Exception ignored3) {
                                        }
                                        if (versionName3 == null) {
                                            versionName3 = "";
                                        }
                                        // The version label sits in the bottom-right corner of the
                                        // content frame, 35 units from the right edge and 10 from
                                        // the bottom.
                                        TextView version = homeMenuScreen.uiFactory.textViewCore("v".concat(versionName3), 21.0f, -2039584, false, 1);
                                        FrameLayout.LayoutParams layoutParams12 = new FrameLayout.LayoutParams(homeMenuScreen.uiFactory.wrapSize, homeMenuScreen.uiFactory.wrapSize, 8388693);
                                        layoutParams12.rightMargin = homeMenuScreen.uiFactory.pxValue(35);
                                        layoutParams12.bottomMargin = homeMenuScreen.uiFactory.pxValue(10);
                                        contentFrame.addView(version, layoutParams12);
                                        FrameLayout frameLayout3 = homeMenuScreen.overlayContainer;
                                        if (frameLayout3 != null) {
                                            // The root container is returned so the caller can
                                            // attach the finished home layout.
                                            return frameLayout3;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("raiz");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("tv");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("tv");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("tv");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("tv");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("raiz");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("raiz");
                throw null;
        }
    }
}
