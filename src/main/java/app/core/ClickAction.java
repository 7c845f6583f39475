/*
 * Runs one of several zero-argument click actions chosen by caseIndex, using a target, callback
 * and index whose types depend on the case. Cases 0 to 4, 7 and 9 hide a panel or dismiss a dialog
 * and then pass index to a one-argument callback, so the handler runs after the dialog is closed.
 * Other cases move the selection in a live TV or section screen, put some categories behind a PIN
 * dialog, or style an ImageView placeholder. Case 8 is the only one that returns something other
 * than Unit. Each cast assumes the constructor got the matching types for that case, and a
 * mismatch throws ClassCastException.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.temas.elite.TvEl;
import com.lantatix.canales.temas.elite2.TvE2;
import com.lantatix.canales.temas.miarea.VivoMiareaActivity;
import com.lantatix.canales.temas.ryzen.TvRy;
import com.lantatix.canales.temas.xuper.BuscadorXuperActivity;
import com.lantatix.canales.temas.xuper.TvXuperActivity;
import com.ziontv.tv.R;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

public final class ClickAction extends Lambda implements ResultSupplier {
    /**
     * Selects the branch in invoke; any value without its own case runs the default branch.
     */
    public final int caseIndex;
    /**
     * The object acted on; its runtime type depends on caseIndex: an activity, dialog holder,
     * dialog, Regex, ImageView, Category or SectionItem.
     */
    public final Object target;
    /**
     * For the dialog cases a Function1 that receives index; for the others the adapter, text or
     * activity that the branch works with.
     */
    public final Object callback;
    /**
     * Item position passed on, start offset for the Regex case, or the size from which the
     * ImageView padding is derived.
     */
    public final int index;

    /**
     * Arity 0 is passed to Lambda because invoke takes no arguments.
     */
    public ClickAction(Object target, Object callback, int index, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.target = target;
        this.callback = callback;
        this.index = index;
    }


    @Override
    public final Object invoke() {
        switch (this.caseIndex) {

            // Hides the activity's panel first, then reports the chosen index.
            case 0: {
                AjustesActivity ajustesActivity = (AjustesActivity) this.target;
                ajustesActivity.ocultarPanel();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            // Cases 1 to 3 share one body: close the dialog held by the DialogHolder, then report
            // the index.
            case 1: {
                ((Dialog) ((DialogHolder) this.target).dialog).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Dialog) ((DialogHolder) this.target).dialog).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 3: {
                ((Dialog) ((DialogHolder) this.target).dialog).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 4: {
                ((Dialog) this.target).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 6: {
                LiveTvActivity liveTvActivity = (LiveTvActivity) this.target;
                // getOrNull yields null when the adapter's selected index is out of range, so str
                // becomes null and the normal channel path runs.
                EmojiCategory4 category4 = (EmojiCategory4) CollectionsKt.getOrNull(liveTvActivity.categoryGroups, ((ChannelAdapter) this.callback).getSelectedIndex());
                String str = category4 != null ? category4.key : null;
                // A category keyed "__adu_pin" does not switch channels; it only opens the PIN
                // dialog with a LiveTvCallback.
                if (Intrinsics.areEqual(str, "__adu_pin")) {
                    MainDialogs.showPinDialog((Context) liveTvActivity, false, (String) null, (CharSequence) null, new LiveTvCallback(0, liveTvActivity));
                } else {
                    liveTvActivity.selectedChannel = this.index;
                    // Any queued dpadRunnable is dropped before the new selection is applied.
                    liveTvActivity.handler.removeCallbacks(liveTvActivity.dpadRunnable);
                    // The list is rebuilt only when the (category, channel) pair differs from
                    // lastSelection; clicking the channel that is already current skips the
                    // rebuild but still scrolls to it.
                    if (!Intrinsics.areEqual(liveTvActivity.lastSelection, new Pair2(liveTvActivity.selectedCategory, liveTvActivity.selectedChannel))) {
                        liveTvActivity.updateChannelList();
                    }
                    liveTvActivity.scrollToCurrentChannel();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                ((Dialog) ((ResultList) this.target).host).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            case 8: {
                // Passes the text and index straight through and returns that result instead of
                // Unit.INSTANCE.
                return ((Regex) this.target).find((CharSequence) this.callback, this.index);
            }
            case 9: {
                ((ActionDialog) this.target).dismiss();
                ((Function1) this.callback).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            }
            // Cases 10 and 11 are identical apart from the activity class that callback is cast
            // to.
            case 10: {
                ImageView imageView = (ImageView) this.target;
                imageView.setImageResource(R.drawable.el_ic_tv);
                imageView.setColorFilter(-6645094);
                BaseTvActivity tvActivity = (TvE2) this.callback;
                // Padding is a quarter of index in dp on every side, e.g. index 48 gives 12 dp,
                // converted to pixels through the activity's settings.
                int padding = this.index / 4;
                imageView.setPadding(tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding));
                return Unit.INSTANCE;
            }
            case 11: {
                ImageView imageView = (ImageView) this.target;
                imageView.setImageResource(R.drawable.el_ic_tv);
                imageView.setColorFilter(-6645094);
                BaseTvActivity tvActivity = (TvEl) this.callback;
                int padding = this.index / 4;
                imageView.setPadding(tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding), tvActivity.getSettings().dpToPx(padding));
                return Unit.INSTANCE;
            }
            // Same pattern as cases 10 and 11 but with its own drawable and color, and the dp
            // conversion goes through getThemeHelper instead of getSettings.
            case 12: {
                ImageView imageView = (ImageView) this.target;
                imageView.setImageResource(R.drawable.ry_ic_tv);
                imageView.setColorFilter(-6381922);
                BaseTvActivity2 tvActivity = (TvRy) this.callback;
                int padding = this.index / 4;
                imageView.setPadding(tvActivity.getThemeHelper().dpToPx(padding), tvActivity.getThemeHelper().dpToPx(padding), tvActivity.getThemeHelper().dpToPx(padding), tvActivity.getThemeHelper().dpToPx(padding));
                return Unit.INSTANCE;
            }
            // "__buscar" starts BuscadorXuperActivity, "__adu" goes to the PIN path while
            // adultEnabled is false, and any other category selects the section at index.
            case 13: {
                Category category = (Category) this.target;
                if (Intrinsics.areEqual(category.id, "__buscar")) {
                    ((TvXuperActivity) this.callback).startActivity(new Intent((Context) ((TvXuperActivity) this.callback), (Class) BuscadorXuperActivity.class));
                } else if (Intrinsics.areEqual(category.id, "__adu") && !((TvXuperActivity) this.callback).adultEnabled) {
                    // AdultGateAction with mode 5 is built first so it can either run at once or
                    // be handed to the PIN dialog's callback.
                    AdultGateAction unlockAction = new AdultGateAction((TvXuperActivity) this.callback, 5);
                    if (((TvXuperActivity) this.callback).adultEnabled) {
                        unlockAction.invoke();
                    } else {
                        MainDialogs.showPinDialog((Context) ((TvXuperActivity) this.callback), false, (String) null, (CharSequence) null, new ActionCallback3((TvXuperActivity) this.callback, 9, unlockAction));
                    }
                } else {
                    // selectSection runs only when the index changes, so clicking the current
                    // section again only scrolls.
                    if (this.index != ((TvXuperActivity) this.callback).sectionIndex) {
                        ((TvXuperActivity) this.callback).selectSection(this.index);
                    }
                    // Scrolling is skipped when currentGroups is empty, as there is no group to
                    // scroll to.
                    if (!((TvXuperActivity) this.callback).currentGroups.isEmpty()) {
                        ((TvXuperActivity) this.callback).scrollToGroup(((TvXuperActivity) this.callback).selectedGroup);
                    }
                }
                return Unit.INSTANCE;
            }
            // Section click in VivoMiareaActivity; it follows case 13, with a PIN check for
            // "__adu".
            default: {
                // The PIN dialog appears only while getUseSectionItems() is false; otherwise
                // "__adu" is handled like any other section.
                if (Intrinsics.areEqual(((SectionItem) this.target).id, "__adu") && !((VivoMiareaActivity) this.callback).getUseSectionItems()) {
                    MainDialogs.showPinDialog((Context) ((VivoMiareaActivity) this.callback), false, (String) null, (CharSequence) null, new CallbackAction((VivoMiareaActivity) this.callback, 1));
                } else {
                    ((VivoMiareaActivity) this.callback).mainHandler.removeCallbacks(((VivoMiareaActivity) this.callback).retryLoadRunnable);
                    // Any queued retryLoadRunnable has just been dropped; selectSection runs only
                    // when the section actually changes.
                    if (this.index != ((VivoMiareaActivity) this.callback).sectionIndex) {
                        ((VivoMiareaActivity) this.callback).selectSection(this.index);
                    }
                    RecyclerView categoryList = ((VivoMiareaActivity) this.callback).categoryList;
                    // categoryList is a late-initialized view; while it is still null this throws,
                    // naming "rvCats", instead of scrolling.
                    if (categoryList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rvCats");
                        throw null;
                    }
                    AppHelpers.scrollToPosition(categoryList, ((VivoMiareaActivity) this.callback).categoryIndex);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
