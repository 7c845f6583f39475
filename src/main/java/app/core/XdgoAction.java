/*
 * Binds one TvXdgoActivity to an action code chosen at construction, so the same class serves as
 * many different ResultSupplier callbacks. Each invoke reads the activity's fields at call time,
 * so the result follows the current stream, lock state and views. Fields that may not be set yet
 * (sectionButton, rv, prefs) are checked and throw an uninitialized-property exception when
 * missing. Codes 4 and 7 do the same thing. Any code above 10 or below 0 builds a now-playing
 * updater that is given a new code-10 action for reading the list view.
 */
package app.core;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one action code against the activity. Result types differ by code: 6 gives Boolean.TRUE, 8
 * a stream id or null, 10 a list, the default an updater, and the rest Unit.
 */
public final class XdgoAction extends kotlin.jvm.internal.Lambda implements ResultSupplier {
    public final int action;
    public final TvXdgoActivity activity;

    public XdgoAction(TvXdgoActivity tvXdgoActivity, int i) {
        super(0);
        this.action = i;
        this.activity = tvXdgoActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        TvXdgoActivity tvXdgoActivity = this.activity;
        switch (i) {
            case 0: {
                View view = tvXdgoActivity.sectionButton;
                if (view == null) {
                    // The section button must be initialized before code 0 runs.
                    Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                    throw null;
                }
                view.requestFocus();
                return Unit.INSTANCE;
            }
            case 1: {
                LiveStream liveStream = tvXdgoActivity.currentStream;
                // Reselects the current stream by its id, or passes null when no stream is
                // current.
                tvXdgoActivity.selectStreamById(liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null);
                return Unit.INSTANCE;
            }
            case 2:
                tvXdgoActivity.updateColumnBackground();
                return Unit.INSTANCE;
            case 3: {
                DialogFactory dialogBuilder = DialogFactory.INSTANCE;
                String title = tvXdgoActivity.getString(R.string.xd_buscar_canal);
                String hint = tvXdgoActivity.getString(R.string.xd_buscar_pista);
                // A single search handler (code 1) is shared by the keyboard action and the Search
                // button, so both submit the query the same way.
                TvXdgoActionHandler onSearch = new TvXdgoActionHandler(tvXdgoActivity, 1);
                DialogHolder dialogParts = DialogFactory.createDialog(dialogBuilder, tvXdgoActivity, title, null, 440, true);
                EditText input = new EditText(tvXdgoActivity);
                ViewFactory2 styler = new ViewFactory2(tvXdgoActivity, 3);
                input.setHint(hint);
                input.setHintTextColor(-7433051);
                input.setTextColor(-1);
                input.setTextSize(13.0f);
                input.setSingleLine(true);
                // The medium font is loaded once and cached; the default font is used if loading fails.
                Typeface typeface = XdFonts.medium;
                if (typeface == null) {
                    typeface = Typeface.DEFAULT;
                    try {
                        Typeface loaded = androidx.core.content.res.ResourcesCompat.getFont(tvXdgoActivity, R.font.xd_medio);
                        if (loaded != null) {
                            typeface = loaded;
                        }
                    } catch (Exception e) {
                    }
                    // The font is cached even when it is the default one, so a failed load is not
                    // retried on later dialogs.
                    XdFonts.medium = typeface;
                }
                input.setTypeface(typeface);
                // The two shapes differ only in stroke width (2 vs 1) and stroke color;
                // ViewFactory2.stateDrawable decides which one is drawn.
                input.setBackground(ViewFactory2.stateDrawable(ViewFactory2.shapeForDefault(styler, -871690989, 18, 2, -16715521, false, 16),
                        ViewFactory2.shapeForDefault(styler, -871690989, 18, 1, -2147421953, false, 16), null));
                input.setPadding(styler.dp(16), styler.dp(8), styler.dp(16), styler.dp(8));
                // 3 is EditorInfo.IME_ACTION_SEARCH, so the keyboard shows a search key, whose
                // action the listener below receives.
                input.setImeOptions(3);
                input.setOnEditorActionListener(new SearchActionListener(dialogParts, 2, onSearch));
                ViewGroup body = dialogParts.content;
                // createDialog must supply a ViewFactory2 here, or this cast throws; its fill and
                // wrap sizes size the input.
                ViewFactory2 dialogStyler = (ViewFactory2) dialogParts.factory;
                int width = dialogStyler.fillSize;
                int height = dialogStyler.wrapSize;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                params.topMargin = ((ViewFactory2) dialogParts.factory).dp(14);
                body.addView(input, params);
                String cancelLabel = tvXdgoActivity.getString(R.string.xd_cancelar);
                // Cancel's action returns Unit and does nothing itself.
                Pair2 cancelButton = new Pair2(cancelLabel, (Function0) () -> Unit.INSTANCE);
                String searchLabel = tvXdgoActivity.getString(R.string.xd_buscar);
                InputSubmit submit = new InputSubmit(input, onSearch, 5);
                DialogFactory.addButtons(dialogParts, new Pair2[]{cancelButton, new Pair2(searchLabel, submit)}, false);
                input.setOnKeyListener(new KeyActionListener(1));
                AppUiUtils.showDialogSafely(dialogParts.dialog);
                // Focus is requested after the show call, once the field is inside the dialog's
                // window.
                input.requestFocus();
                return Unit.INSTANCE;
            }
            case 4:
                TvXdgoActivity.showSectionPicker(tvXdgoActivity);
                return Unit.INSTANCE;
            case 5:
                // Clearing the repository cache first makes loadChannels start from an empty
                // cache.
                ChannelRepository3.Companion.setCache(null);
                tvXdgoActivity.loadChannels();
                return Unit.INSTANCE;
            case 6:
                tvXdgoActivity.scrollCategoriesTo(null);
                // Code 6 scrolls the categories with a null target and returns true instead of
                // Unit.
                return Boolean.TRUE;
            case 7:
                TvXdgoActivity.showSectionPicker(tvXdgoActivity);
                return Unit.INSTANCE;
            case 8: {
                LiveStream liveStream = tvXdgoActivity.currentStream;
                Long streamId = liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
                // The id is returned only when lockReason is null: with a current stream id of 42
                // and a lock reason set, the result is null.
                return tvXdgoActivity.lockReason == null ? streamId : null;
            }
            case 9: {
                // Removing the pending retry first stops a scheduled retry from firing alongside
                // this immediate replay; the replay reuses the activity's retried flag.
                tvXdgoActivity.handler.removeCallbacks(tvXdgoActivity.retryRunnable);
                LiveStream liveStream = tvXdgoActivity.currentStream;
                if (liveStream != null) {
                    tvXdgoActivity.playStream(liveStream, tvXdgoActivity.retried);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                RecyclerView recyclerView = tvXdgoActivity.rv;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rv");
                    throw null;
                }
                // rv must be initialized; the result is a list built from that single
                // RecyclerView.
                return MediaUtils.singletonList2(recyclerView);
            }
            default: {
                SettingsStore settingsStore = tvXdgoActivity.prefs;
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // The updater gets the preferences, a code-10 action that reads the list view when
                // invoked, a row factory and an empty-list supplier. A fresh updater object is
                // built on every call.
                return new ChannelNowPlayingUpdater(tvXdgoActivity, settingsStore, new XdgoAction(tvXdgoActivity, 10), StreamAtPositionFunction.ADAPTER_VARIANT_10, new ChannelRowFactory(tvXdgoActivity, 0), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
            }
        }
    }
}
