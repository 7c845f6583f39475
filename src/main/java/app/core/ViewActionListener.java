/*
 * Dispatches one click action chosen by mode. Each case casts target to the type it expects,
 * checks that target is not null, and then acts. Some cases start another screen with optional
 * extras. Others clear and refocus a search field, edit a query, build and show a dialog, or run a
 * stored callback. The rest finish or refresh the target. Nothing is checked when the listener is
 * built, so a target of the wrong type surfaces only when the view is clicked.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantatix.canales.DeportesActivity;
import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.ibopro.BuscadorIboProActivity;
import com.lantatix.canales.temas.kai.BuscadorKaiActivity;
import com.lantatix.canales.temas.kai.CatalogoKaiActivity;
import com.lantatix.canales.temas.latino.BuscadorLatinoActivity;
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity;
import com.lantatix.canales.temas.latino.FichaSerieLatino;
import com.lantatix.canales.temas.miarea.DeportesMiareaActivity;
import com.lantatix.canales.temas.miarea.ElegirMiareaActivity;
import com.lantatix.canales.temas.netflix2.CategoriaCineActivity;
import com.lantatix.canales.temas.original.CategoriaEo;
import com.lantatix.canales.temas.red.BuscadorRedActivity;
import com.lantatix.canales.temas.red.CatalogoRedActivity;
import com.lantatix.canales.temas.red.FichaSerieRed;
import com.lantatix.canales.temas.solotv.BuscadorSoloActivity;
import com.lantatix.canales.temas.solotv.CatalogoSoloActivity;
import com.lantatix.canales.temas.stadiomax.BuscadorStadioActivity;
import com.lantatix.canales.temas.stadiomax.FichaSerieStadio;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity;
import com.lantatix.canales.temas.xciptv.CatalogoXciptvActivity;
import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;
import com.lantatix.canales.temas.xdgo.CatalogoXdgoActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Shared click listener; mode selects which screen action runs on target.
public final class ViewActionListener implements View.OnClickListener {

    /**
     * Values 0 to 28 select a case. Any other value falls to the default, which treats target as a
     * BaseTvActivity3 and finishes it.
     */
    public final int mode;
    /**
     * Must be the type that the chosen mode casts to. A mismatch throws ClassCastException on
     * click, not at construction.
     */
    public final Object target;

    /**
     * The constructor takes the target first and the mode second.
     */
    public ViewActionListener(Object obj, int mode) {
        this.mode = mode;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Activity activity = (Activity) this.target;
                // In every case, checkNotNullParameter throws as soon as target is null, before
                // any screen action runs.
                Intrinsics.checkNotNullParameter(activity, "$a");
                activity.startActivity(new Intent((Context) activity, (Class<?>) BuscadorIboProActivity.class));
                return;
            case 1:
                int i = BuscadorKaiActivity.DEFAULT_INDEX;
                BuscadorKaiActivity buscadorKaiActivity = (BuscadorKaiActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorKaiActivity, "this$0");
                // Modes 1, 2, 4 and 5 clear the search field and give it focus. The
                // uninitialized-property exception is thrown if the activity has not assigned
                // searchField when the click arrives.
                TextView textView = buscadorKaiActivity.searchField;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                textView.setText("");
                TextView textView2 = buscadorKaiActivity.searchField;
                if (textView2 != null) {
                    textView2.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            case 2:
                int i2 = BuscadorSoloActivity.DEFAULT_FLAG;
                BuscadorSoloActivity buscadorSoloActivity = (BuscadorSoloActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorSoloActivity, "this$0");
                TextView textView3 = buscadorSoloActivity.searchField;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                textView3.setText("");
                TextView textView4 = buscadorSoloActivity.searchField;
                if (textView4 != null) {
                    textView4.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            case 3:
                int i3 = BuscadorStadioActivity.DEFAULT_VALUE;
                BuscadorStadioActivity buscadorStadioActivity = (BuscadorStadioActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorStadioActivity, "this$0");
                StringBuilder sb = buscadorStadioActivity.query;
                // Acts as a backspace: a query "abc" becomes "ab" and results are refreshed. On an
                // empty query nothing changes and no refresh happens.
                if (sb.length() > 0) {
                    sb.setLength(sb.length() - 1);
                    buscadorStadioActivity.updateResults();
                    return;
                }
                return;
            case 4:
                int i4 = BuscadorXciptvActivity.DEFAULT_FLAG;
                BuscadorXciptvActivity buscadorXciptvActivity = (BuscadorXciptvActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorXciptvActivity, "this$0");
                TextView textView5 = buscadorXciptvActivity.searchField;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                textView5.setText("");
                TextView textView6 = buscadorXciptvActivity.searchField;
                if (textView6 != null) {
                    textView6.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            case 5:
                int i5 = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity buscadorXdgoActivity = (BuscadorXdgoActivity) this.target;
                Intrinsics.checkNotNullParameter(buscadorXdgoActivity, "this$0");
                TextView textView7 = buscadorXdgoActivity.searchField;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
                textView7.setText("");
                TextView textView8 = buscadorXdgoActivity.searchField;
                if (textView8 != null) {
                    textView8.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("campo");
                    throw null;
                }
            case 6:
                VodBrowseActivity vodBrowseActivity = (VodBrowseActivity) this.target;
                Intrinsics.checkNotNullParameter(vodBrowseActivity, "this$0");
                String titleText = vodBrowseActivity.getString(R.string.cr_buscar_titulo);
                Intrinsics.checkNotNullExpressionValue(titleText, "getString(...)");
                // Mode 6 builds a search dialog whose content area receives an input field and a
                // divider, then adds an OK button.
                DialogHolder dialogHolder = DialogFactory.createDialog(DialogFactory.STYLE_CONFIRM, vodBrowseActivity, titleText, null, 460, true);
                EditText editText = new EditText(vodBrowseActivity);
                editText.setHint(vodBrowseActivity.getString(R.string.cr_buscar_pista));
                editText.setHintTextColor(-6381922);
                editText.setTextColor(-1);
                editText.setTextSize(15.0f);
                editText.setSingleLine(true);
                // IME option 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search
                // key.
                editText.setImeOptions(3);
                // The field is prefilled with the current searchQuery, so reopening the dialog
                // edits the last search instead of starting blank.
                editText.setText(vodBrowseActivity.searchQuery);
                editText.setBackground(null);
                editText.setPadding(0, vodBrowseActivity.getUiHelper().pxValue(8), 0, vodBrowseActivity.getUiHelper().pxValue(6));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vodBrowseActivity.getUiHelper().fillSize, vodBrowseActivity.getUiHelper().wrapSize);
                layoutParams.topMargin = vodBrowseActivity.getUiHelper().pxValue(10);
                LinearLayout linearLayout = dialogHolder.content;
                linearLayout.addView(editText, layoutParams);
                View view2 = new View(vodBrowseActivity);
                view2.setBackgroundColor(-16734739);
                linearLayout.addView(view2, new LinearLayout.LayoutParams(vodBrowseActivity.getUiHelper().fillSize, vodBrowseActivity.getUiHelper().pxValue(1)));
                // The keyboard search key and the OK button both get the same EditText, through
                // EditorActionHandler mode 0 and DialogClickListener mode 24.
                editText.setOnEditorActionListener(new EditorActionHandler(dialogHolder, vodBrowseActivity, editText, 0));
                String string = vodBrowseActivity.getString(R.string.cr_ok);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogFactory.addButtons(dialogHolder, new Pair2[]{new Pair2(string, new DialogClickListener(vodBrowseActivity, 24, editText))}, false);
                dialogHolder.dialog.show();
                // Focus is requested after show so that it lands on a field in a displayed window.
                editText.requestFocus();
                return;
            case 7:
                int i6 = CatalogoFlujoActivity.DEFAULT_VALUE;
                CatalogoFlujoActivity catalogoFlujoActivity = (CatalogoFlujoActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoFlujoActivity, "this$0");
                // getOrNull returns null when carouselIndex is outside heroItems, including when
                // the list is empty, so such a click opens nothing.
                FileEntry5 heroItem = (FileEntry5) CollectionsKt.getOrNull(catalogoFlujoActivity.heroItems, catalogoFlujoActivity.carouselIndex);
                if (heroItem != null) {
                    BuildFlags.openFlujoDetail(catalogoFlujoActivity, heroItem);
                    return;
                }
                return;
            case 8:
                CategoryGroup4 categoryGroup4 = CatalogoKaiActivity.Companion.getFilaVacia();
                CatalogoKaiActivity catalogoKaiActivity = (CatalogoKaiActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoKaiActivity, "this$0");
                Intent intent = new Intent((Context) catalogoKaiActivity, (Class<?>) BuscadorKaiActivity.class);
                // The "kai_modo" extra carries the activity's mode, except in movie mode, where
                // null is stored instead.
                catalogoKaiActivity.startActivity(intent.putExtra("kai_modo", !catalogoKaiActivity.isMovieMode() ? catalogoKaiActivity.getMode() : null));
                return;
            case 9:
                int i7 = CatalogoLatinoActivity.KNIGHT_TABLE;
                CatalogoLatinoActivity catalogoLatinoActivity = (CatalogoLatinoActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoLatinoActivity, "this$0");
                catalogoLatinoActivity.startActivity(new Intent((Context) catalogoLatinoActivity, (Class<?>) BuscadorLatinoActivity.class));
                return;
            case 10:
                int i8 = CatalogoRedActivity.DEFAULT_INDEX;
                CatalogoRedActivity catalogoRedActivity = (CatalogoRedActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoRedActivity, "this$0");
                catalogoRedActivity.startActivity(new Intent((Context) catalogoRedActivity, (Class<?>) BuscadorRedActivity.class));
                return;
            case 11:
                CatalogItem5 catalogItem5 = CatalogoSoloActivity.placeholderRow;
                CatalogoSoloActivity catalogoSoloActivity = (CatalogoSoloActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoSoloActivity, "this$0");
                Intent intent2 = new Intent((Context) catalogoSoloActivity, (Class<?>) BuscadorSoloActivity.class);
                CatalogLoader5 catalogLoader5 = CatalogLoader5.INSTANCE;
                String mode = catalogoSoloActivity.getMode();
                Intrinsics.checkNotNullParameter(mode, "modo");
                // checkNotNullParameter throws if getMode returns null. A mode of "kids" stores
                // null under "st_modo", and any other mode is passed through.
                catalogoSoloActivity.startActivity(intent2.putExtra("st_modo", !mode.equals("kids") ? catalogoSoloActivity.getMode() : null));
                return;
            case 12:
                ChipsFragment chipsFragment = (ChipsFragment) this.target;
                Intrinsics.checkNotNullParameter(chipsFragment, "this$0");
                chipsFragment.reload(true);
                return;
            case 13:
                int i9 = CatalogoXciptvActivity.DEFAULT_VALUE;
                CatalogoXciptvActivity catalogoXciptvActivity = (CatalogoXciptvActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoXciptvActivity, "this$0");
                // The pending key task is removed first so it cannot run after this click has
                // changed the view. A section that differs from the column triggers refreshItems;
                // otherwise the view jumps to row 0, column 0.
                catalogoXciptvActivity.handler.removeCallbacks(catalogoXciptvActivity.keyTask);
                if (catalogoXciptvActivity.sectionIndex != catalogoXciptvActivity.columnIndex) {
                    catalogoXciptvActivity.refreshItems(new XciptvCatalogAction(catalogoXciptvActivity, 3));
                    return;
                } else {
                    catalogoXciptvActivity.moveToRow(0, 0);
                    return;
                }
            case 14:
                int i10 = CatalogoXdgoActivity.DEFAULT_COLUMN;
                CatalogoXdgoActivity catalogoXdgoActivity = (CatalogoXdgoActivity) this.target;
                Intrinsics.checkNotNullParameter(catalogoXdgoActivity, "this$0");
                // Same cancel-then-act order as mode 13, using delayedTask and the column fields.
                catalogoXdgoActivity.handler.removeCallbacks(catalogoXdgoActivity.delayedTask);
                if (catalogoXdgoActivity.lastColumn != catalogoXdgoActivity.selectedColumn) {
                    // The column differs from the last one shown, so the selected column is loaded
                    // with RielListener mode 4 as the follow-up action.
                    catalogoXdgoActivity.showSelectedColumn(new RielListener(catalogoXdgoActivity, 4));
                    return;
                } else {
                    catalogoXdgoActivity.moveToRow(0, 0);
                    return;
                }
            case 15:
                Lazy lazyValue4 = CategoriaCineActivity.fallbackLazy;
                Activity activity2 = (CategoriaCineActivity) this.target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Modes 15, 16 and 19 all close their activity with finish.
                activity2.finish();
                return;
            case 16:
                Lazy lazyValue42 = CategoriaEo.fallbackLazy;
                Activity activity3 = (CategoriaEo) this.target;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                activity3.finish();
                return;
            case 17:
                ContentAdapter3 contentAdapter3 = (ContentAdapter3) this.target;
                // Runs the adapter's listener, which must be a ResultSupplier or the cast fails.
                Intrinsics.checkNotNullParameter(contentAdapter3, "this$0");
                ((ResultSupplier) contentAdapter3.listener).invoke();
                return;
            case 18:
                Dialog shownDialog = (Dialog) this.target;
                Intrinsics.checkNotNullParameter(shownDialog, "$d");
                // Mode 18 closes the dialog that was given as target.
                shownDialog.dismiss();
                return;
            case 19:
                int i11 = DeportesActivity.flag;
                Activity activity4 = (DeportesActivity) this.target;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                activity4.finish();
                return;
            case 20:
                int i12 = DeportesMiareaActivity.INITIAL_TAB;
                DeportesMiareaActivity deportesMiareaActivity = (DeportesMiareaActivity) this.target;
                Intrinsics.checkNotNullParameter(deportesMiareaActivity, "this$0");
                deportesMiareaActivity.loadEvents(true);
                return;
            case 21:
                String str = DeportesWtActivity.currentCategoryName;
                DeportesWtActivity deportesWtActivity = (DeportesWtActivity) this.target;
                Intrinsics.checkNotNullParameter(deportesWtActivity, "this$0");
                deportesWtActivity.refresh(true);
                return;
            case 22:
                int i13 = ElegirMiareaActivity.defaultValue;
                MenuAction menuAction = (MenuAction) this.target;
                Intrinsics.checkNotNullParameter(menuAction, "$f");
                // Runs the stored action of the menu entry given as target.
                menuAction.action.invoke();
                return;
            case 23:
                List list = EventosActivity.streams;
                EventosActivity eventosActivity = (EventosActivity) this.target;
                Intrinsics.checkNotNullParameter(eventosActivity, "this$0");
                View listaView = eventosActivity.lista;
                if (listaView != null) {
                    // The action is posted to the list view instead of run at once, so it executes
                    // after work already queued on the UI thread. If lista was never assigned, an
                    // exception is thrown instead.
                    listaView.post(new EventosAction(eventosActivity, 0));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lista");
                    throw null;
                }
            case 24:
                DetailActivityBase detailActivityBase = (DetailActivityBase) this.target;
                Intrinsics.checkNotNullParameter(detailActivityBase, "this$0");
                List titlePatterns = TitleCleaner3.TAGS;
                // Mode 24 shows an info dialog titled with the cleaned genreText. Its body is a
                // scrollable summary.
                DialogHolder alertHolder = DialogFactory.createDialog(DialogFactory.STYLE_ALERT, detailActivityBase, TitleCleaner3.cleanTitle(detailActivityBase.genreText), null, 620, false);
                ScrollView scrollView = new ScrollView(detailActivityBase);
                scrollView.setVerticalScrollBarEnabled(false);
                scrollView.setFocusable(true);
                String str2 = detailActivityBase.summary;
                // A blank summary, including one made only of spaces, is replaced by the
                // fj_no_info string, so the dialog never shows an empty body.
                if (StringsKt.isBlank(str2)) {
                    str2 = detailActivityBase.getString(R.string.fj_no_info);
                    Intrinsics.checkNotNullExpressionValue(str2, "getString(...)");
                }
                TextView infoText = ViewFactory2.textMuted(detailActivityBase.getUiHelper(), str2, 15.0f, 0xFFFFFFFF, false, 24);
                // Gravity 17 is Gravity.CENTER, which centers the text on both axes.
                infoText.setGravity(17);
                // The extra line spacing is density times 3 pixels, which is about 3 dp on any
                // screen.
                infoText.setLineSpacing(detailActivityBase.getUiHelper().density * 3.0f, 1.0f);
                scrollView.addView(infoText);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(detailActivityBase.getUiHelper().fillSize, detailActivityBase.getUiHelper().wrapSize);
                layoutParams2.topMargin = detailActivityBase.getUiHelper().pxValue(12);
                layoutParams2.bottomMargin = detailActivityBase.getUiHelper().pxValue(8);
                alertHolder.content.addView(scrollView, layoutParams2);
                Dialog dialog = alertHolder.dialog;
                Window window = dialog.getWindow();
                // getWindow can return null, so the dim amount of 0.85 is applied only when a
                // window exists.
                if (window != null) {
                    window.setDimAmount(0.85f);
                }
                dialog.show();
                return;
            case 25:
                int i14 = FichaSerieLatino.DEFAULT_INDEX;
                FichaSerieLatino fichaSerieLatino = (FichaSerieLatino) this.target;
                Intrinsics.checkNotNullParameter(fichaSerieLatino, "this$0");
                // Modes 25 and 26 open their season picker only when at least one season exists.
                // Otherwise the click does nothing.
                if (!fichaSerieLatino.seasons.isEmpty()) {
                    DialogFactory dialogFactory = DialogFactory.STYLE_SHEET;
                    String string2 = fichaSerieLatino.getString(R.string.lt_elige_temporada);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    kotlin.ranges.IntRange latinoRange = CollectionsKt.getIndices(fichaSerieLatino.seasons);
                    ArrayList latinoLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(latinoRange, 10));
                    Iterator latinoIterator = ((Iterable) latinoRange).iterator();
                    while (latinoIterator.hasNext()) {
                        // One label is built per season index, so list position i matches seasons
                        // index i. selectedSeason marks the preselected row.
                        latinoLabels.add(fichaSerieLatino.seasonLabel(((kotlin.collections.IntIterator) latinoIterator).nextInt()));
                    }
                    dialogFactory.showStyledList(fichaSerieLatino.selectedSeason, 360, fichaSerieLatino, string2, latinoLabels, new DispatchLambda(fichaSerieLatino, 2));
                    return;
                }
                return;
            case 26:
                int i15 = FichaSerieRed.DEFAULT_VALUE;
                FichaSerieRed fichaSerieRed = (FichaSerieRed) this.target;
                Intrinsics.checkNotNullParameter(fichaSerieRed, "this$0");
                // An empty season list skips the picker entirely.
                if (!fichaSerieRed.seasons.isEmpty()) {
                    DialogFactory listFactory = DialogFactory.STYLE_LIST;
                    String redTitle = fichaSerieRed.getString(R.string.rd_elige_temporada);
                    Intrinsics.checkNotNullExpressionValue(redTitle, "getString(...)");
                    kotlin.ranges.IntRange redRange = CollectionsKt.getIndices(fichaSerieRed.seasons);
                    ArrayList redLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(redRange, 10));
                    kotlin.collections.IntIterator redIterator = (kotlin.collections.IntIterator) redRange.iterator();
                    while (redIterator.hasNext()) {
                        redLabels.add(fichaSerieRed.seasonLabel(redIterator.nextInt()));
                    }
                    // Shows the same season list as mode 25, in the list style, with the
                    // pick handled by DispatchLambda mode 3.
                    listFactory.showStyledList(fichaSerieRed.selectedSeason, 360, fichaSerieRed, redTitle, redLabels, new DispatchLambda(fichaSerieRed, 3));
                    return;
                }
                return;
            case 27:
                EpisodeEntry episodeEntry = (EpisodeEntry) this.target;
                Intrinsics.checkNotNullParameter(episodeEntry, "$o");
                // Mode 27 runs the episode's source callback.
                episodeEntry.source.invoke();
                return;
            case 28:
                int i16 = FichaSerieStadio.ZERO_VALUE;
                FichaSerieStadio fichaSerieStadio = (FichaSerieStadio) this.target;
                Intrinsics.checkNotNullParameter(fichaSerieStadio, "this$0");
                // Mode 28 needs at least two seasons, so a series with a single season shows no
                // picker.
                if (fichaSerieStadio.seasons.size() >= 2) {
                    String string3 = fichaSerieStadio.getString(R.string.sm_temporadas);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    kotlin.ranges.IntRange stadioRange = CollectionsKt.getIndices(fichaSerieStadio.seasons);
                    ArrayList stadioLabels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stadioRange, 10));
                    kotlin.collections.IntIterator stadioIterator = (kotlin.collections.IntIterator) stadioRange.iterator();
                    while (stadioIterator.hasNext()) {
                        stadioLabels.add(fichaSerieStadio.seasonLabel(stadioIterator.nextInt()));
                    }
                    // Unlike modes 25 and 26, this case preselects seasonIndex, passes 0 instead
                    // of 360, and handles the pick with DispatchLambda mode 4.
                    DialogFactory.STYLE_DEFAULT.showStyledList(fichaSerieStadio.seasonIndex, 0, fichaSerieStadio, string3, stadioLabels, new DispatchLambda(fichaSerieStadio, 4));
                    return;
                }
                return;
            default:
                // Any mode outside 0 to 28 ends here and finishes the target activity.
                BaseTvActivity3 baseTvActivity3 = (BaseTvActivity3) this.target;
                Intrinsics.checkNotNullParameter(baseTvActivity3, "$a");
                baseTvActivity3.finish();
                return;
        }
    }
}
