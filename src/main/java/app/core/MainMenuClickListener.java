/*
 * Routes clicks on the main screen's footer and menu controls: the action code fixed at
 * construction selects one branch of onClick, and every branch acts on the wrapped MainActivity.
 * The movie, series, music and games branches act only once the activity's accessChecker reports
 * ready, and otherwise ignore the click. Dialog branches build an ActionDialog from localized
 * strings and integer-keyed buttons whose listeners call back into the activity, then show it
 * anchored to a footer view from the activity's binding. Branches that read binding or prefs throw
 * Kotlin's uninitialized-property error while those are null, so clicks must arrive after the
 * activity has set them.
 */
package app.core;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantatix.canales.MainActivity;
import com.lantatix.canales.MoviesActivity;
import com.lantatix.canales.MusicaActivity;
import com.lantatix.canales.SeriesActivity;
import com.ziontv.tv.R;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: codes 0 through 14 each have their own case, and any other value
     * falls to the report dialog in the default branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Starts at 0 and is reassigned only in case 11, where it becomes the last section index
        // used for clamping; case 13 still sees 0 and uses it as its fallback position.
        int i = 0;
        // Shared scratch string: case 11 uses it for the current-section marker, and the default
        // branch uses it for the report dialog's message.
        String text;
        switch (this.action) {
            // Version dialog anchored to the version icon with false as the flag; case 12 opens
            // the same dialog from the update button with true.
            case 0:
                List list = MainActivity.cachedStreams;
                MainActivity this$0 = this.activity;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                MainBinding mainBinding = this$0.binding;
                // A null binding means the view binding was never assigned; the branch raises the
                // uninitialized-property error named "b" instead of showing anything.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                ImageView footVersion = mainBinding.footVersion;
                Intrinsics.checkNotNullExpressionValue(footVersion, "footVersion");
                this$0.showVersionDialog(footVersion, false);
                return;
            // Exit confirmation: the message is formatted with the app name, and the dialog is
            // anchored to the exit footer icon.
            case 1:
                List list2 = MainActivity.cachedStreams;
                MainActivity this$02 = this.activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                String titulo = this$02.getString(R.string.salir_titulo);
                Intrinsics.checkNotNullExpressionValue(titulo, "getString(...)");
                String texto = this$02.getString(R.string.salir_texto_fmt, this$02.getString(R.string.app_name));
                Intrinsics.checkNotNullExpressionValue(texto, "getString(...)");
                ActionDialog actionDialog = new ActionDialog(this$02, titulo, texto);
                String seguir = this$02.getString(R.string.salir_seguir);
                Intrinsics.checkNotNullExpressionValue(seguir, "getString(...)");
                // Button -2 is added without a listener and carries the stay label; button -1 gets
                // MainMenuOptions in mode 0, built from this dialog and activity.
                actionDialog.addButton(-2, seguir, null);
                String salir = this$02.getString(R.string.pie_salir);
                Intrinsics.checkNotNullExpressionValue(salir, "getString(...)");
                actionDialog.addButton(-1, salir, new MainMenuOptions(actionDialog, this$02, 0));
                MainBinding mainBinding2 = this$02.binding;
                if (mainBinding2 != null) {
                    ImageView footSalir = mainBinding2.footSalir;
                    Intrinsics.checkNotNullExpressionValue(footSalir, "footSalir");
                    this$02.showDialog(actionDialog, footSalir);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            // Movies screen: the target class comes from ThemeManager.resolveActivityClass for
            // DetailKind.PELIS, with MoviesActivity as the third argument. When accessChecker is
            // not ready, the click reaches the plain return and nothing opens.
            case 2:
                List list3 = MainActivity.cachedStreams;
                MainActivity this$03 = this.activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                if (this$03.accessChecker.ready) {
                    Category2 category = ThemeManager.defaultDevice;
                    Class target = ThemeManager.resolveActivityClass(this$03, DetailKind.PELIS, MoviesActivity.class);
                    Intent intent = new Intent(this$03, target);
                    this$03.startActivity(intent);
                    return;
                }
                return;
            // Series screen: uses the same gating and lookup as movies, but with DetailKind.SERIES
            // and SeriesActivity.
            case 3:
                List list4 = MainActivity.cachedStreams;
                MainActivity this$04 = this.activity;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                if (this$04.accessChecker.ready) {
                    Category2 category2 = ThemeManager.defaultDevice;
                    Class target2 = ThemeManager.resolveActivityClass(this$04, DetailKind.SERIES, SeriesActivity.class);
                    Intent intent2 = new Intent(this$04, target2);
                    this$04.startActivity(intent2);
                    return;
                }
                return;
            // Music screen: gated like movies, but MusicaActivity is started directly with no
            // theme lookup.
            case 4:
                List list5 = MainActivity.cachedStreams;
                MainActivity this$05 = this.activity;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                if (this$05.accessChecker.ready) {
                    Intent intent3 = new Intent(this$05, MusicaActivity.class);
                    this$05.startActivity(intent3);
                    return;
                }
                return;
            // Games: after the readiness check, ApiRepository.openGames is called with this
            // activity and a null second argument.
            case 5:
                List list6 = MainActivity.cachedStreams;
                MainActivity this$06 = this.activity;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                if (this$06.accessChecker.ready) {
                    ApiRepository apiRepository = ApiRepository.INSTANCE;
                    ApiRepository.openGames(this$06, null);
                    return;
                }
                return;
            // Settings open without any readiness check.
            case 6:
                List list7 = MainActivity.cachedStreams;
                MainActivity this$07 = this.activity;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                this$07.openSettings();
                return;
            // Overlays are hidden first, then today's events are opened; there is no readiness
            // check.
            case 7:
                List list8 = MainActivity.cachedStreams;
                MainActivity this$08 = this.activity;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                this$08.hideOverlays();
                this$08.openTodayEvents();
                return;
            // Runs the activity's update check directly, without building a dialog here.
            case 8:
                List list9 = MainActivity.cachedStreams;
                MainActivity this$016 = this.activity;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                this$016.checkForUpdate();
                return;
            // Account dialog: the message lists the device code, the user and an expiry line whose
            // value shows the loading text while AccountExpiryUpdater runs.
            case 9:
                List list10 = MainActivity.cachedStreams;
                MainActivity this$09 = this.activity;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                SettingsStore settingsStore = this$09.prefs;
                // prefs is checked here and again below; a null value throws the
                // uninitialized-property error for prefs.
                if (settingsStore != null) {
                    String str = settingsStore.getDeviceCode();
                    String codigo = this$09.getString(R.string.account_code_label);
                    // Locale.ROOT keeps the uppercasing independent of the device language, so
                    // letters such as i do not take locale-specific forms.
                    String codigoMayus = str.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(codigoMayus, "toUpperCase(...)");
                    String usuarioLabel = this$09.getString(R.string.account_user_label);
                    SettingsStore settingsStore2 = this$09.prefs;
                    if (settingsStore2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    String usuario = settingsStore2.getUser();
                    String venceLabel = this$09.getString(R.string.account_exp_label);
                    // Builds "label: value" lines; for example, labels Code, User and Expires with
                    // code ab12 and user user1 give "Code: AB12\nUser: user1\nExpires: ", with the
                    // expiry value still missing.
                    StringBuilder builder = StringUtils3.newBuilder(codigo, ": ", codigoMayus, "\n", usuarioLabel);
                    StringUtils3.appendAll(builder, ": ", usuario, "\n", venceLabel);
                    String stringPlus2 = builder.append(": ").toString();
                    String tituloCuenta = this$09.getString(R.string.account_title);
                    Intrinsics.checkNotNullExpressionValue(tituloCuenta, "getString(...)");
                    // Only the displayed message carries the loading text; stringPlus2 without it
                    // is passed to AccountExpiryUpdater below.
                    String message = StringUtils3.concat(stringPlus2, this$09.getString(R.string.account_exp_loading));
                    ActionDialog actionDialog2 = new ActionDialog(this$09, tituloCuenta, message);
                    // Button 1 takes its label from parentalButtonLabel and gets a MainMenuOptions
                    // built from the activity and dialog without a mode number; the language
                    // button below uses mode 2.
                    actionDialog2.addButton(1, MainActivity.parentalButtonLabel(this$09), new MainMenuOptions(this$09, actionDialog2));
                    String idioma = this$09.getString(R.string.lang_button);
                    Intrinsics.checkNotNullExpressionValue(idioma, "getString(...)");
                    actionDialog2.addButton(2, idioma, new MainMenuOptions(actionDialog2, this$09, 2));
                    // Colour and theme buttons are added only when the activity has a dataSource;
                    // the theme button uses id 5 while its MainMenuOptions mode is 4.
                    if (this$09.dataSource != null) {
                        String w2 = StringUtils3.concat("🎨 ", this$09.getString(R.string.pie_colores));
                        MainMenuOptions mainMenuOptions = new MainMenuOptions(actionDialog2, this$09, 3);
                        actionDialog2.addButton(3, w2, mainMenuOptions);
                        String w3 = StringUtils3.concat("🖌 ", this$09.getString(R.string.pie_tema));
                        int i2 = 5;
                        MainMenuOptions mainMenuOptions2 = new MainMenuOptions(actionDialog2, this$09, 4);
                        actionDialog2.addButton(i2, w3, mainMenuOptions2);
                    }
                    String cerrar = this$09.getString(R.string.account_close);
                    Intrinsics.checkNotNullExpressionValue(cerrar, "getString(...)");
                    // Close button -2 has no listener.
                    actionDialog2.addButton(-2, cerrar, null);
                    MainBinding mainBinding3 = this$09.binding;
                    if (mainBinding3 != null) {
                        ImageView footCuenta = mainBinding3.footCuenta;
                        Intrinsics.checkNotNullExpressionValue(footCuenta, "footCuenta");
                        this$09.showDialog(actionDialog2, footCuenta);
                        // Initial focus goes to the close button once the dialog is shown.
                        actionDialog2.getButton(-2).requestFocus();
                        // The expiry lookup runs as a coroutine in the activity's lifecycle scope,
                        // so it is cancelled when the activity is destroyed; it receives the
                        // dialog and the prefix stringPlus2.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this$09), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountExpiryUpdater(this$09, actionDialog2, stringPlus2, null));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            // Switches the VPN state through TvHelper, with no dialog and no readiness check.
            case 10:
                List list11 = MainActivity.cachedStreams;
                MainActivity this$010 = this.activity;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                TvHelper.toggleVpn(this$010);
                return;
            // Section picker: lists each visible section as a button; nothing happens when there
            // are no visible sections.
            case 11:
                List list12 = MainActivity.cachedStreams;
                MainActivity this$011 = this.activity;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                if (!this$011.visibleStreams.isEmpty()) {
                    // Any categoryQuery runnable still pending on the handler is dropped before
                    // the picker opens.
                    this$011.handler.removeCallbacks(this$011.categoryQuery);
                    String titulo2 = this$011.getString(R.string.vivo_elige_seccion);
                    Intrinsics.checkNotNullExpressionValue(titulo2, "getString(...)");
                    ActionDialog actionDialog3 = new ActionDialog(this$011, titulo2, "");
                    Iterator it = this$011.visibleStreams.iterator();
                    int i3 = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int i4 = i3 + 1;
                        // Guards against the index overflowing past Integer.MAX_VALUE elements, as
                        // Kotlin's indexed loops do.
                        if (i3 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        FilterGroup filterGroup = (FilterGroup) next;
                        // The section at categoryPosition gets a play-arrow prefix; the others get
                        // none.
                        if (i3 == this$011.categoryPosition) {
                            text = "▶  ";
                        } else {
                            text = "";
                        }
                        // The button id is the section index plus 1000, so the third section
                        // (index 2) gets id 1002, while MainDialogAction receives the plain index.
                        actionDialog3.addButton(i3 + 1000, StringUtils3.concat(text, filterGroup.title), new MainDialogAction(actionDialog3, this$011, i3));
                        i3 = i4;
                    }
                    // Dismissing the picker calls back into the activity through
                    // ActivityDismissListener in mode 1.
                    actionDialog3.setOnDismissListener(new ActivityDismissListener(this$011, 1));
                    AppUiUtils.showDialogSafely(actionDialog3);
                    // Clamps categoryPosition into 0..last so focus lands on an existing button:
                    // with 5 sections and categoryPosition 7, last is 4 and focus goes to button
                    // 1004, while a position of -1 focuses 1000.
                    int i5 = this$011.categoryPosition;
                    int last = this$011.visibleStreams.size() - 1;
                    if (last >= 0) {
                        i = last;
                    }
                    int l = RangesKt.coerceIn(i5, 0, i);
                    actionDialog3.getButton(1000 + l).requestFocus();
                    return;
                }
                return;
            // Version dialog again, anchored to the update button and passing true.
            case 12:
                List list13 = MainActivity.cachedStreams;
                MainActivity this$012 = this.activity;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                MainBinding mainBinding4 = this$012.binding;
                if (mainBinding4 != null) {
                    TextView updateBtn = mainBinding4.updateBtn;
                    Intrinsics.checkNotNullExpressionValue(updateBtn, "updateBtn");
                    this$012.showVersionDialog(updateBtn, true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            // Category panel: when favorites are disabled, only the overlays are hidden; otherwise
            // the overlays are hidden and the panel opens if both categories and visible sections
            // exist.
            case 13:
                List list14 = MainActivity.cachedStreams;
                MainActivity this$013 = this.activity;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                if (this$013.isFavoritesEnabled()) {
                    this$013.hideOverlays();
                    List list15 = this$013.categories2;
                    // With either list empty, the branch returns after hiding overlays without
                    // making the panel visible.
                    if ((true ^ list15.isEmpty()) && (true ^ this$013.visibleStreams.isEmpty())) {
                        this$013.hideFootLabel();
                        MainBinding mainBinding5 = this$013.binding;
                        if (mainBinding5 != null) {
                            // Both the panel and its list are made visible before the position is
                            // chosen.
                            mainBinding5.categoryPanel.setVisibility(View.VISIBLE);
                            MainBinding mainBinding6 = this$013.binding;
                            if (mainBinding6 != null) {
                                mainBinding6.categoryList.setVisibility(View.VISIBLE);
                                // first section that contains the current group, or the first one
                                int position = -1;
                                int index = 0;
                                Iterator it2 = this$013.visibleStreams.iterator();
                                while (it2.hasNext()) {
                                    FilterGroup filterGroup2 = (FilterGroup) it2.next();
                                    // For example, groupIndex 3 with sections whose filterIndexes
                                    // are [0, 1] and [2, 3] stops at the second section, so
                                    // position is 1.
                                    if (filterGroup2.filterIndexes.contains(this$013.groupIndex)) {
                                        position = index;
                                        break;
                                    }
                                    index++;
                                }
                                // Falls back to index 0, because i is still 0 in this branch, when
                                // no section holds groupIndex.
                                // Sections are refreshed before the position is set, as the refresh
                                // resets it to 0, so the list scrolls to the section found above.
                                this$013.refreshSections();
                                this$013.categoryPosition = position >= 0 ? position : i;
                                // Scrolls the list to the chosen section, passing 3 and
                                // lastPageIndex, then calls scheduleAutoHide.
                                this$013.scrollCategoryList(this$013.categoryPosition, 3, this$013.lastPageIndex);
                                this$013.scheduleAutoHide();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("b");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    return;
                }
                this$013.hideOverlays();
                return;
            // List dialog: the text and the state of the positive button depend on whether
            // channels are still loading.
            case 14:
                List list16 = MainActivity.cachedStreams;
                MainActivity this$014 = this.activity;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                String titulo3 = this$014.getString(R.string.pie_lista);
                Intrinsics.checkNotNullExpressionValue(titulo3, "getString(...)");
                String texto2 = this$014.getString(this$014.loadingChannels ? R.string.lista_canales : R.string.lista_texto);
                Intrinsics.checkNotNullExpressionValue(texto2, "getString(...)");
                ActionDialog actionDialog4 = new ActionDialog(this$014, titulo3, texto2);
                String listaBtn = this$014.getString(R.string.lista_btn);
                Intrinsics.checkNotNullExpressionValue(listaBtn, "getString(...)");
                // Button -1 is added without a listener; its handler is attached after the dialog
                // is shown.
                actionDialog4.addButton(-1, listaBtn, null);
                String cerrar2 = this$014.getString(R.string.account_close);
                Intrinsics.checkNotNullExpressionValue(cerrar2, "getString(...)");
                actionDialog4.addButton(-2, cerrar2, null);
                MainBinding mainBinding7 = this$014.binding;
                if (mainBinding7 != null) {
                    ImageView footLista = mainBinding7.footLista;
                    Intrinsics.checkNotNullExpressionValue(footLista, "footLista");
                    this$014.showDialog(actionDialog4, footLista);
                    TextView positivo = actionDialog4.getButton(-1);
                    View negativo = actionDialog4.getButton(-2);
                    // While loadingChannels is true, the positive button is disabled and focus
                    // starts on close; otherwise focus starts on the positive button.
                    positivo.setEnabled(!this$014.loadingChannels);
                    if (this$014.loadingChannels) {
                        negativo.requestFocus();
                    } else {
                        positivo.requestFocus();
                    }
                    // ClickHandler7 in mode 2 becomes the positive button's listener and is given
                    // the activity, both buttons and the dialog.
                    positivo.setOnClickListener(new ClickHandler7(this$014, positivo, negativo, actionDialog4, 2));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
            // Report dialog: reached by any action code not matched above.
            default:
                List list17 = MainActivity.cachedStreams;
                MainActivity this$015 = this.activity;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                String str2 = this$015.getCategoryTitle();
                long j = this$015.getCurrentStreamId();
                // A report is offered only with a current stream id other than -1 and a non-blank
                // category title. For example, id 42 with title News gives the formatted report
                // text and a report button, while id -1 gives the no-channel text and only a close
                // button.
                int i6 = (j == -1 || StringsKt.isBlank(str2)) ? 0 : 1;
                if (i6 != 0) {
                    text = this$015.getString(R.string.reporte_texto_fmt, str2);
                } else {
                    text = this$015.getString(R.string.reporte_sin_canal);
                }
                Intrinsics.checkNotNull(text);
                String titulo4 = this$015.getString(R.string.pie_reportar);
                Intrinsics.checkNotNullExpressionValue(titulo4, "getString(...)");
                ActionDialog actionDialog5 = new ActionDialog(this$015, titulo4, text);
                if (i6 != 0) {
                    String reportarBtn = this$015.getString(R.string.reporte_btn);
                    Intrinsics.checkNotNullExpressionValue(reportarBtn, "getString(...)");
                    actionDialog5.addButton(-1, reportarBtn, null);
                }
                String cerrar3 = this$015.getString(R.string.account_close);
                Intrinsics.checkNotNullExpressionValue(cerrar3, "getString(...)");
                actionDialog5.addButton(-2, cerrar3, null);
                MainBinding mainBinding8 = this$015.binding;
                if (mainBinding8 != null) {
                    ImageView footReportar = mainBinding8.footReportar;
                    Intrinsics.checkNotNullExpressionValue(footReportar, "footReportar");
                    this$015.showDialog(actionDialog5, footReportar);
                    if (i6 != 0) {
                        // getOrNull yields null when groupIndex is outside categories2, so the
                        // group name falls back to an empty string, as it also does for a null
                        // title.
                        Filter3 item = (Filter3) CollectionsKt.getOrNull(this$015.categories2, this$015.groupIndex);
                        String name;
                        if (item == null || (name = item.title) == null) {
                            name = "";
                        }
                        TextView reportar = actionDialog5.getButton(-1);
                        reportar.requestFocus();
                        // ReportClickListener is given the button, dialog, message, activity,
                        // stream id, category title and group name.
                        reportar.setOnClickListener(new ReportClickListener(reportar, actionDialog5, text, this$015, j, str2, name));
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("b");
                throw null;
        }
    }
}
