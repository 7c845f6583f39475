/*
 * Handles a click by running one of several fixed actions, chosen by the kind code passed at
 * construction. Each branch of onClick casts target to the type that branch expects, does its work
 * and returns, so a kind and target that do not match fail with ClassCastException only when the
 * view is clicked. Kinds 0 to 14 have their own branch; any other value treats target as a Context
 * and toggles the VPN.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.SetupActivity;
import com.lantatix.canales.TrailerPlayerActivity;
import com.lantatix.canales.temas.columnas.TvColumnasActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.ibopro.TemporadasIboProActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import com.lantatix.canales.temas.netflix2.SeriesDetailActivity;
import com.lantatix.canales.temas.worldtv.TvWtActivity;
import com.ziontv.tv.R;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target, then kind.
     */
    public ViewClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        InputMethodManager inputMethodManager = null;
        boolean fullscreen = false;
        switch (this.kind) {
            case 0:
                // Kind 0 runs the adapter's more action and does nothing if none is set.
                Function0 function0 = ((SeriesAdapter) this.target).moreAction;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                // Kinds 1 and 2 cast to the same class, and both move focus to its first episode.
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) this.target;
                seriesDetailActivity.focusFirstEpisode();
                return;
            case 2:
                com.lantatix.canales.temas.netflix2.SeriesDetailActivity seriesDetailActivity2 = (com.lantatix.canales.temas.netflix2.SeriesDetailActivity) this.target;
                seriesDetailActivity2.focusFirstEpisode();
                return;
            case 3:
                // Kinds 3 and 6 simply close their activity.
                AjustesActivity settingsActivity = (AjustesActivity) this.target;
                settingsActivity.finish();
                return;
            case 4:
                SetupActivity setupActivity = (SetupActivity) this.target;
                setupActivity.attemptSave();
                return;
            case 5:
                TemporadasIboProActivity temporadasIboProActivity = (TemporadasIboProActivity) this.target;
                // Kind 5 scrolls the episode list back to position 0.
                RecyclerView recyclerView = temporadasIboProActivity.episodesView;
                RecyclerFactory.scrollTo(recyclerView, 0);
                return;
            case 6:
                TrailerPlayerActivity trailerPlayerActivity = (TrailerPlayerActivity) this.target;
                trailerPlayerActivity.finish();
                return;
            case 7:
                TvColumnasActivity tvColumnasActivity = (TvColumnasActivity) this.target;
                // In view mode 3 the click leaves fullscreen; in any other mode it enters
                // fullscreen only when a stream is set and no lockReason exists, and is otherwise
                // ignored.
                if (tvColumnasActivity.viewMode != 3) {
                    if (tvColumnasActivity.currentStream != null && tvColumnasActivity.lockReason == null) {
                        fullscreen = true;
                    } else {
                        return;
                    }
                }
                tvColumnasActivity.setFullscreen(fullscreen);
                return;
            case 8:
                TvFlujoActivity tvFlujoActivity = (TvFlujoActivity) this.target;
                // Kind 8 builds a channel search dialog with a single-line field and Cancel and
                // Search buttons, and both search paths use the same TvFlujoCallback.
                DialogFactory dialogFactory = DialogFactory.STYLE_ALERT;
                String title = tvFlujoActivity.getString(R.string.fj_buscar_canal);
                String hint = tvFlujoActivity.getString(R.string.fj_buscar_pista);
                TvFlujoCallback tvFlujoCallback = new TvFlujoCallback(tvFlujoActivity, 1);
                // The dialog holder supplies the content layout the field is added to, the dialog
                // to show, and a factory cast to ViewFactory2 for pixel sizes.
                DialogHolder createAlertDialog = DialogFactory.createDialog(dialogFactory, tvFlujoActivity, title, null, 460, false);
                EditText editText = new EditText(tvFlujoActivity);
                editText.setHint(hint);
                // Colours are packed ARGB ints, as the Android text colour setters take them.
                editText.setHintTextColor(-7697782);
                editText.setTextColor(-16777216);
                editText.setTextSize(16.0f);
                editText.setSingleLine(true);
                editText.setBackground(ViewFactory2.shapeDrawableMid((ViewFactory2) createAlertDialog.factory, -2039584, 2, 0, 0, false, 28));
                ViewFactory2 viewFactory2 = (ViewFactory2) createAlertDialog.factory;
                editText.setPadding(viewFactory2.pxValue(12), viewFactory2.pxValue(8), viewFactory2.pxValue(12), viewFactory2.pxValue(8));
                // Action 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search key
                // that the listener below handles with the same callback as the Search button.
                editText.setImeOptions(3);
                editText.setOnEditorActionListener(new SearchActionListener(createAlertDialog, 6, tvFlujoCallback));
                int width = viewFactory2.fillSize;
                int height = viewFactory2.wrapSize;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.topMargin = viewFactory2.pxValue(12);
                createAlertDialog.content.addView(editText, layoutParams);
                String cancelLabel = tvFlujoActivity.getString(R.string.fj_cancelar);
                SingletonSupplier singletonSupplier = SingletonSupplier.SUPPLIER_25;
                Pair2 pair2 = new Pair2(cancelLabel, singletonSupplier);
                String searchLabel = tvFlujoActivity.getString(R.string.fj_buscar_corto);
                InputSubmit buttonAction = new InputSubmit(editText, tvFlujoCallback, 6);
                // Cancel uses a shared supplier; Search passes the field and the callback to
                // InputSubmit.
                DialogFactory.addButtons(createAlertDialog, new Pair2[]{pair2, new Pair2(searchLabel, buttonAction)}, false);
                editText.setOnKeyListener(new KeyActionListener(6));
                AppUiUtils.showDialogSafely(createAlertDialog.dialog);
                // Focus is requested only after the dialog is shown, once the field is in its
                // window.
                editText.requestFocus();
                return;
            case 9:
                TvWtActivity tvWtActivity = (TvWtActivity) this.target;
                // Kind 9 reloads the channels, passing true to loadChannels.
                tvWtActivity.loadChannels(true);
                return;
            case 10:
                EditText editText2 = (EditText) this.target;
                editText2.requestFocus();
                // Kind 10 focuses the field and opens the soft keyboard; the instanceof check
                // leaves the manager null if the service is absent or of another type, and then
                // the keyboard is simply not shown.
                Object systemService = editText2.getContext().getSystemService("input_method");
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                }
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText2, 0);
                    return;
                }
                return;
            case 11:
                VivoFacilActivity vivoFacilActivity = (VivoFacilActivity) this.target;
                // Kinds 11 and 12 enter fullscreen only while a preview is active and the list
                // shows sections.
                if (vivoFacilActivity.previewActive && vivoFacilActivity.listStatus == ListStatus.SECCION) {
                    vivoFacilActivity.enterFullscreen();
                    return;
                }
                return;
            case 12:
                com.lantatix.canales.temas.netflix2.VivoFacilActivity vivoFacilActivity2 = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.target;
                if (vivoFacilActivity2.previewActive && vivoFacilActivity2.listStatus == ListStatus.SECCION) {
                    vivoFacilActivity2.enterFullscreen();
                    return;
                }
                return;
            case 13:
                VivoIboActivity vivoIboActivity = (VivoIboActivity) this.target;
                // Kind 13 lists the sections in an ActionDialog and does nothing when there are
                // none.
                if (!vivoIboActivity.getSections().isEmpty()) {
                    String sectionTitle = vivoIboActivity.getString(R.string.vivo_elige_seccion);
                    ActionDialog actionDialog = new ActionDialog(vivoIboActivity, sectionTitle, "");
                    Iterator it = vivoIboActivity.getSections().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // index turns negative only after int overflow; throwIndexOverflow throws,
                        // so throw null is never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SectionGroup section = (SectionGroup) next;
                        // Button ids are 1000 plus the section index, so section 2 gets id 1002;
                        // the current section's label gets a marker prefix, then its icon and
                        // title.
                        actionDialog.addButton(index + 1000, (index == vivoIboActivity.getSectionIndex() ? "\u25b6  " : "") + section.icon + "  " + section.title, new StreamActionLambda(actionDialog, index, section, vivoIboActivity, 8));
                        index = nextIndex;
                    }
                    actionDialog.show();
                    // The selected category is clamped to the bounds 0 to last index.
                    // Because the list is not empty here, the upper bound is always size - 1.
                    actionDialog.getButton(kotlin.ranges.RangesKt.coerceIn(vivoIboActivity.getSectionIndex(), 0, vivoIboActivity.getSections().size() - 1 >= 0 ? vivoIboActivity.getSections().size() - 1 : 0) + 1000).requestFocus();
                    return;
                }
                return;
            case 14:
                QrController vpnController = (QrController) this.target;
                VpnManager vpnManager = VpnManager.INSTANCE;
                // Kind 14 toggles the VPN through QrController: host is used as the Activity for
                // strings, and callback receives a message and whether the VPN is now starting.
                boolean hasBinary = VpnManager.INSTANCE.findNativeBinary() != null;
                Activity activity = (Activity) vpnController.host;
                Function2 function2 = (Function2) vpnController.callback;
                // Without a native binary nothing changes; the callback gets vpn_inicio_no and
                // false.
                if (!hasBinary) {
                    String message = activity.getString(R.string.vpn_inicio_no);
                    function2.invoke(message, Boolean.FALSE);
                    return;
                } else if (VpnManager.isEnabled()) {
                    vpnController.active = false;
                    VpnManager.INSTANCE.setEnabled(false);
                    String message = activity.getString(R.string.vpn_act_apagada);
                    function2.invoke(message, Boolean.FALSE);
                    return;
                } else {
                    // Otherwise active is set and the callback is told true before
                    // setEnabled(true) runs.
                    vpnController.active = true;
                    String message = activity.getString(R.string.vpn_act_buscando);
                    function2.invoke(message, Boolean.TRUE);
                    VpnManager.INSTANCE.setEnabled(true);
                    return;
                }
            default:
                // For any other kind, target must be a Context.
                Context context = (Context) this.target;
                TvHelper.toggleVpn(context);
                return;
        }
    }
}
