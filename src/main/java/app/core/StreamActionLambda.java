/*
 * Holds deferred actions for several screens in one object. kind picks the branch, and target,
 * holder, payload and index carry what that branch needs, with different classes for each kind.
 * Three constructors fix the field layout for kinds 2, 0 and 5. The five-argument constructor
 * takes the kind and raw objects for the others, so its caller must pass objects of the classes
 * the chosen branch casts to. Any kind outside 0 to 7 runs the default branch, which expects an
 * ActionDialog, a SectionGroup and a VivoIboActivity.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.MainActivity;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.rqtv.BuscadorRqActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.core.MainDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Acciones diferidas sin argumentos; kind elige la accion y los demas campos guardan sus capturas.
public final class StreamActionLambda extends Lambda implements ResultSupplier {

    public final int kind;

    /**
     * By kind: 0 the key list, 1 a BooleanRef, 2 a list, 5 the MainActivity, 6 a ButtonDialog, and
     * 3, 4, 7 and default an ActionDialog.
     */
    public final Object target;
    /**
     * By kind: 0 BuscadorRqActivity, 1 Dialog, 2 BooleanRef, 3 ChannelGroup16, 4 EmojiCategory4, 5
     * a Triple of three drawables, 6 and 7 PerfilesActivity, default SectionGroup.
     */
    public final Object holder;
    /**
     * By kind: 0 the key text, 1 a Function1, 2 DialogHolder, 3 LiveActivity, 4 LiveTvActivity, 5
     * a View, 6 and 7 Profile, default VivoIboActivity.
     */
    public final Object payload;
    /**
     * In kind 0 this is a key index compared against the list size. In the other kinds it is the
     * chosen item, option or palette index handed to the target.
     */
    public final int index;

    /**
     * Every branch returns Unit.INSTANCE. The action runs only for its side effects.
     */
    @Override
    public final Object invoke() {
        // flag is cleared only in kind 2, and only when index is not 1.
        boolean flag = true;
        Unit unit = Unit.INSTANCE;
        int index = this.index;
        Object payload = this.payload;
        Object holder = this.holder;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                List list = (List) target;
                // Kind 0 is an on-screen key. The three indexes right after the list are
                // backspace, space and clear, and any other index appends the payload text. With a
                // list of 27, index 27 deletes the last character, 28 adds a space, 29 clears, and
                // 0 to 26 type their text.
                if (index == list.size()) {
                    BuscadorRqActivity buscadorRqActivity = (BuscadorRqActivity) holder;
                    int startIndex = BuscadorRqActivity.START_INDEX;
                    StringBuilder query = buscadorRqActivity.query;
                    // Backspace on an empty query changes nothing and does not refresh the
                    // results.
                    if (query.length() > 0) {
                        query.setLength(query.length() - 1);
                        buscadorRqActivity.refreshResults();
                    }
                } else if (index == list.size() + 1) {
                    BuscadorRqActivity buscadorRqActivity2 = (BuscadorRqActivity) holder;
                    // The space key is ignored on an empty query or after a space, so a query never starts with a
                    // space.
                    if (buscadorRqActivity2.query.length() > 0 && kotlin.text.StringsKt.last(buscadorRqActivity2.query) != ' ') {
                        buscadorRqActivity2.appendText(" ");
                    }
                } else if (index == list.size() + 2) {
                    BuscadorRqActivity buscadorRqActivity3 = (BuscadorRqActivity) holder;
                    // Clear always refreshes, even when the query was already empty.
                    buscadorRqActivity3.query.setLength(0);
                    buscadorRqActivity3.refreshResults();
                } else {
                    BuscadorRqActivity buscadorRqActivity4 = (BuscadorRqActivity) holder;
                    int startIndex2 = BuscadorRqActivity.START_INDEX;
                    // For ordinary keys payload must be a String, or the cast throws.
                    buscadorRqActivity4.appendText((String) payload);
                }
                return unit;
            // Kind 1 sets the shared flag, then dismisses the dialog, then passes index, boxed as
            // Integer, to the callback, in that order.
            case 1:
                ((Ref.BooleanRef) target).element = true;
                ((Dialog) holder).dismiss();
                ((Function1) payload).invoke(Integer.valueOf(index));
                return unit;
            case 2:
                Ref.BooleanRef searchFlag = (Ref.BooleanRef) holder;
                // Kind 2 sets the flag to true only for index 1, then passes it with the list and
                // the dialog holder to markSearchType.
                if (index != 1) {
                    flag = false;
                }
                searchFlag.element = flag;
                RqCatalogUi.markSearchType((ArrayList) ((List) target), (DialogHolder) payload, searchFlag);
                return unit;
            case 3:
                ((ActionDialog) target).dismiss();
                // A "__adu_pin" category goes to the PIN dialog with a callback instead of being selected.
                // The current category index stays as it was.
                boolean isPinCategory = Intrinsics.areEqual(((ChannelGroup16) holder).key, "__adu_pin");
                LiveActivity liveActivity = (LiveActivity) payload;
                if (isPinCategory) {
                    int defaultIndex = LiveActivity.DEFAULT_INDEX;
                    MainDialogs.showPinDialog(liveActivity, false, null, null, new LiveActivityCallback(liveActivity, 0));
                } else {
                    // The channel index is reset to 0 along with the new category. Both lists are
                    // then rebuilt before focusCategory is called with 0.
                    liveActivity.categoryIndex = index;
                    liveActivity.channelIndex = 0;
                    liveActivity.refreshCategoryList();
                    liveActivity.updateChannelList();
                    liveActivity.focusCategory(0);
                }
                return unit;
            case 4:
                ((ActionDialog) target).dismiss();
                // Kind 4 follows the same steps as kind 3 for LiveTvActivity. The __adu_pin key
                // opens the PIN dialog with a LiveTvCallback; any other key selects index with
                // channel 0.
                boolean isPinCategory2 = Intrinsics.areEqual(((EmojiCategory4) holder).key, "__adu_pin");
                LiveTvActivity liveTvActivity = (LiveTvActivity) payload;
                if (isPinCategory2) {
                    int zeroConstant = LiveTvActivity.zeroConstant;
                    MainDialogs.showPinDialog(liveTvActivity, false, null, null, new LiveTvCallback(0, liveTvActivity));
                } else {
                    liveTvActivity.selectedCategory = index;
                    liveTvActivity.selectedChannel = 0;
                    liveTvActivity.refreshCategoryAdapter();
                    liveTvActivity.updateChannelList();
                    liveTvActivity.focusCategory(0);
                }
                return unit;
            case 5:
                // Kind 5 repaints three backgrounds from the palette: the menu panel, then the
                // payload view, then the channel panel.
                MainActivity mainActivity = (MainActivity) target;
                MainBinding mainBinding = mainActivity.binding;
                // binding and prefs are checked before each use. If either is null, this reaches
                // throw null after Intrinsics.throwUninitializedPropertyAccessException with the field name.
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                List colors = ColorPalette.colors;
                SettingsStore settingsStore = mainActivity.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // All three panels get the same index and the same 0.0f and 4 arguments, so they
                // change together. Their drawables are the first, second and third of holder.
                mainBinding.menuPanel.setBackground(ColorPalette.createBackground(settingsStore, (Drawable) ((kotlin.Triple) holder).getFirst(), 0.0f, index, 4));
                SettingsStore settingsStore2 = mainActivity.prefs;
                if (settingsStore2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ((View) payload).setBackground(ColorPalette.createBackground(settingsStore2, (Drawable) ((kotlin.Triple) holder).getSecond(), 0.0f, index, 4));
                MainBinding mainBinding2 = mainActivity.binding;
                if (mainBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                SettingsStore settingsStore3 = mainActivity.prefs;
                if (settingsStore3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                mainBinding2.channelPanel.setBackground(ColorPalette.createBackground(settingsStore3, (Drawable) ((kotlin.Triple) holder).getThird(), 0.0f, index, 4));
                return unit;
            case 6:
                ((ButtonDialog) target).dismiss();
                // Kind 6 builds a rename dialog prefilled with the profile's current name. The
                // callback carries index and the code 5.
                String profileName = ((Profile) payload).name;
                PerfilesActivity perfilesActivity = (PerfilesActivity) holder;
                ActivityCallbackFunction callback = new ActivityCallbackFunction(index, 5, perfilesActivity);
                int[] avatarColors = PerfilesActivity.avatarColors;
                perfilesActivity.getClass();
                String string2 = perfilesActivity.getString(R.string.pf_name);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = perfilesActivity.getString(R.string.pf_name_hint);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                ButtonDialog dlg = new ButtonDialog(perfilesActivity, string2, string3);
                EditText editText = new EditText(perfilesActivity);
                editText.setId(View.generateViewId());
                editText.setText(profileName);
                // Puts the cursor at the end of the prefilled name.
                editText.setSelection(editText.getText().length());
                editText.setSingleLine(true);
                // Typed or pasted input is capped at 14 characters.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                editText.setTextSize(19.0f);
                editText.setTextColor(-1);
                // 6 is the IME "done" action, so the keyboard's action key reaches the editor
                // listener set below.
                editText.setImeOptions(6);
                int[] avatarColors2 = PerfilesActivity.avatarColors;
                editText.setBackground(AppUtils.focusBackground(perfilesActivity, 587202559, 8.0f));
                ChannelHolder channelHolder = new ChannelHolder(perfilesActivity);
                if (channelHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("m");
                    throw null;
                }
                // Left and right padding both come from dp(14); top and bottom are 0.
                int horizontalPadding = channelHolder.dp(14);
                ChannelHolder channelHolder2 = new ChannelHolder(perfilesActivity);
                if (channelHolder2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("m");
                    throw null;
                }
                editText.setPadding(horizontalPadding, 0, channelHolder2.dp(14), 0);
                dlg.addInput(editText);
                // One save action serves both the keyboard's action key and the save button, so
                // the two paths behave the same.
                StreamReaderTask saveAction = new StreamReaderTask(editText, dlg, callback, 14);
                editText.setOnEditorActionListener(new EditorActionListener(saveAction, 1));
                String string4 = perfilesActivity.getString(R.string.pf_save);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                dlg.addButton(1, string4, new LabelSupplier(6, saveAction));
                String string5 = perfilesActivity.getString(R.string.pf_cancel);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                // The cancel button is added with no action of its own.
                dlg.addButton(2, string5, null);
                dlg.show();
                // Moving up from button 1 leads back to the text field, and the field takes focus
                // when the dialog opens.
                dlg.getButton(1).setNextFocusUpId(editText.getId());
                editText.requestFocus();
                return unit;
            case 7:
                ((ActionDialog) target).dismiss();
                String profileName2 = ((Profile) payload).name;
                com.lantatix.canales.temas.netflix.PerfilesActivity perfilesActivity2 = (com.lantatix.canales.temas.netflix.PerfilesActivity) holder;
                // Kind 7 uses the same callback class with code 6 and leaves building the dialog
                // to showNameDialog.
                ActivityCallbackFunction callback2 = new ActivityCallbackFunction(index, 6, perfilesActivity2);
                int[] avatarColors3 = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
                perfilesActivity2.showNameDialog(profileName2, callback2);
                return unit;
            default:
                ((ActionDialog) target).dismiss();
                // In the default branch a __adu_pin section reloads the catalog instead of asking
                // for a PIN. Any other section becomes the section index, with category 0.
                boolean isPinCategory3 = Intrinsics.areEqual(((SectionGroup) holder).id, "__adu_pin");
                VivoIboActivity vivoIboActivity = (VivoIboActivity) payload;
                if (isPinCategory3) {
                    VivoIboActivity.reloadCatalog(vivoIboActivity);
                } else {
                    vivoIboActivity.setSectionIndex(index);
                    vivoIboActivity.setCategoryIndex(0);
                    vivoIboActivity.bindCategoryAdapter();
                    vivoIboActivity.refreshChannelList();
                    // categoryList must be set by now, or the uninitialized-property error is
                    // thrown under the name catList. scrollWhenReady is then called on it with 0.
                    RecyclerView recyclerView = vivoIboActivity.categoryList;
                    if (recyclerView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("catList");
                        throw null;
                    }
                    VivoIboActivity.scrollWhenReady(vivoIboActivity, recyclerView, 0);
                }
                return unit;
        }
    }

    /**
     * Kind 2 layout: searchFlag goes to holder, the list to target and the dialog holder to
     * payload, matching the casts in that branch.
     */
    public StreamActionLambda(Ref.BooleanRef searchFlag, int index, ArrayList arrayList, DialogHolder dialogHolder) {
        super(0);
        this.kind = 2;
        this.holder = searchFlag;
        this.index = index;
        this.target = arrayList;
        this.payload = dialogHolder;
    }

    /**
     * Kind 0 layout: index is the key index, the list's size marks where the three special keys
     * begin, and str is the text an ordinary key types.
     */
    public StreamActionLambda(int index, ArrayList arrayList, BuscadorRqActivity buscadorRqActivity, String str) {
        super(0);
        this.kind = 0;
        this.index = index;
        this.target = arrayList;
        this.holder = buscadorRqActivity;
        this.payload = str;
    }

    /**
     * Kind 5 layout: the Triple's first, second and third drawables go to the menu panel, the view
     * and the channel panel.
     */
    public StreamActionLambda(MainActivity mainActivity, kotlin.Triple drawables, int index, View view) {
        super(0);
        this.kind = 5;
        this.target = mainActivity;
        this.holder = drawables;
        this.index = index;
        this.payload = view;
    }

    /**
     * General form, taking its arguments in the order target, index, holder, payload, kind, which
     * differs from the typed constructors.
     */
    public StreamActionLambda(Object target, int index, Object holder, Object payload, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.holder = holder;
        this.payload = payload;
        this.index = index;
    }
}
