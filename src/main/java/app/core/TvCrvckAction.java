/*
 * Runs one of fourteen no-argument actions of the live-TV screen, chosen by index, against the
 * activity it was built for. Most cases act on playback, navigation or the search dialog and
 * return Unit. Case 9 returns the current stream id and case 12 the channel list wrapped in a
 * one-element list. The default case builds a now-playing updater and hands it a case-12 action so
 * it can reach that list.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.crvck.DeportesCrvckActivity;
import com.lantatix.canales.temas.crvck.TvCrvckActivity;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TvCrvckAction extends Lambda implements ResultSupplier {
    public final int index;
    public final TvCrvckActivity activity;

    public TvCrvckAction(TvCrvckActivity tvCrvckActivity, int i) {
        super(0);
        this.index = i;
        this.activity = tvCrvckActivity;
    }

    @Override
    public final Object invoke() {
        Long l = null;
        Unit unit = Unit.INSTANCE;
        TvCrvckActivity tvCrvckActivity = this.activity;
        switch (this.index) {
            case 0:
                ExoPlayer exoPlayerWrapper = tvCrvckActivity.player;
                // With no player this does nothing. Otherwise playWhenReady flips between play and
                // pause and the icon is refreshed to match.
                if (exoPlayerWrapper != null) {
                    exoPlayerWrapper.setPlayWhenReady(!exoPlayerWrapper.getPlayWhenReady());
                    tvCrvckActivity.updatePlayIcon();
                    break;
                }
                break;
            case 1:
                // Fullscreen is entered only once a stream is current.
                if (tvCrvckActivity.currentStream != null) {
                    tvCrvckActivity.setFullscreen(true);
                    break;
                }
                break;
            case 2:
                LiveStream liveStream = tvCrvckActivity.currentStream;
                if (liveStream != null) {
                    // Clears the load, stall and retry state before replaying, so this replay
                    // starts with zero retries and no stall flag.
                    tvCrvckActivity.streamLoaded = false;
                    tvCrvckActivity.stalled = false;
                    tvCrvckActivity.retryCount = 0;
                    tvCrvckActivity.playStream(liveStream, false);
                    break;
                }
                break;
            case 3:
                tvCrvckActivity.startActivity(new Intent(tvCrvckActivity, DeportesCrvckActivity.class));
                break;
            case 4:
                int i = TvCrvckActivity.CLASS_MARKER;
                tvCrvckActivity.moveChannel(-1);
                break;
            case 5:
                LiveStream liveStream2 = tvCrvckActivity.currentStream;
                if (liveStream2 != null) {
                    tvCrvckActivity.toggleFavorite(liveStream2);
                    break;
                }
                break;
            case 6:
                int i2 = TvCrvckActivity.CLASS_MARKER;
                tvCrvckActivity.moveChannel(1);
                break;
            case 7:
                int i3 = TvCrvckActivity.CLASS_MARKER;
                tvCrvckActivity.openCategoryMenu();
                break;
            case 8:
                int i4 = TvCrvckActivity.CLASS_MARKER;
                DialogFactory dialogFactory = DialogFactory.STYLE_CONFIRM;
                // The title names stations in radio mode and channels otherwise, and the field
                // below is prefilled with the last searchQuery.
                String string = tvCrvckActivity.getString(tvCrvckActivity.isRadioMode() ? R.string.cr_busqueda_emisoras : R.string.cr_busqueda_canales);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogHolder createInfoDialog = DialogFactory.createDialog(dialogFactory, tvCrvckActivity, string, null, 460, true);
                EditText editText = new EditText(tvCrvckActivity);
                editText.setHint(tvCrvckActivity.getString(R.string.cr_buscar_canales_pista));
                editText.setHintTextColor(-6381922);
                editText.setTextColor(-1);
                editText.setTextSize(15.0f);
                editText.setSingleLine(true);
                // IME option 3 is the search action, so the keyboard's action key reaches the
                // EditorActionHandler set below.
                editText.setImeOptions(3);
                editText.setText(tvCrvckActivity.searchQuery);
                editText.setBackground(null);
                ViewFactory2 viewFactory2 = tvCrvckActivity.uiFactory;
                if (viewFactory2 == null) {
                    // uiFactory is a lateinit property, and each use here throws
                    // UninitializedPropertyAccessException if it was never set.
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int pxValue = viewFactory2.pxValue(8);
                ViewFactory2 viewFactory22 = tvCrvckActivity.uiFactory;
                if (viewFactory22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                editText.setPadding(0, pxValue, 0, viewFactory22.pxValue(6));
                ViewFactory2 viewFactory23 = tvCrvckActivity.uiFactory;
                if (viewFactory23 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int i5 = viewFactory23.fillSize;
                int i6 = viewFactory23.wrapSize;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(i5, i6);
                ViewFactory2 viewFactory24 = tvCrvckActivity.uiFactory;
                if (viewFactory24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                layoutParams.topMargin = viewFactory24.pxValue(10);
                LinearLayout linearLayout = createInfoDialog.content;
                linearLayout.addView(editText, layoutParams);
                // A full-width view one pxValue unit high is placed under the field as an
                // underline.
                View view = new View(tvCrvckActivity);
                view.setBackgroundColor(-16734739);
                ViewFactory2 viewFactory25 = tvCrvckActivity.uiFactory;
                if (viewFactory25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("p");
                    throw null;
                }
                int pxValue2 = viewFactory25.pxValue(1);
                linearLayout.addView(view, new LinearLayout.LayoutParams(viewFactory25.fillSize, pxValue2));
                editText.setOnEditorActionListener(new EditorActionHandler(createInfoDialog, tvCrvckActivity, editText, 1));
                String string2 = tvCrvckActivity.getString(R.string.cr_ok);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                DeferredTask deferredTask = new DeferredTask(tvCrvckActivity, 19, editText);
                // A single OK button is added. Its DeferredTask and the editor listener both
                // receive the EditText, so each has access to the typed text.
                DialogFactory.addButtons(createInfoDialog, new Pair2[]{new Pair2(string2, deferredTask)}, false);
                AppUiUtils.showDialogSafely(createInfoDialog.dialog);
                // Focus moves to the field after the dialog is shown, so typing can start at once.
                editText.requestFocus();
                break;
            case 9:
                LiveStream liveStream3 = tvCrvckActivity.currentStream;
                Long streamId = liveStream3 != null ? Long.valueOf(liveStream3.getStreamId()) : null;
                // Yields null when no stream is current or while blockMessage is set, and the
                // current stream's id otherwise.
                return tvCrvckActivity.blockMessage == null ? streamId : l;
            case 10:
                // Removing any queued retryTask first keeps it from running after this replay,
                // which passes on the current stalled flag.
                tvCrvckActivity.handler.removeCallbacks(tvCrvckActivity.retryTask);
                LiveStream liveStream4 = tvCrvckActivity.currentStream;
                if (liveStream4 != null) {
                    tvCrvckActivity.playStream(liveStream4, tvCrvckActivity.stalled);
                    break;
                }
                break;
            case 11:
                tvCrvckActivity.finish();
                break;
            case 12:
                RecyclerView recyclerView = tvCrvckActivity.channelList;
                if (recyclerView != null) {
                    // Throws instead of returning when channelList has not been initialized.
                    return MediaUtils.singletonList2(recyclerView);
                }
                Intrinsics.throwUninitializedPropertyAccessException("rvCanales");
                throw null;
            default:
                SettingsStore settingsStore = tvCrvckActivity.prefs;
                if (settingsStore != null) {
                    // Builds a fresh updater on each call, passing a case-12 action for obtaining
                    // the channel list. prefs must be initialized, or this throws.
                    return new ChannelNowPlayingUpdater(tvCrvckActivity, settingsStore, new TvCrvckAction(tvCrvckActivity, 12), StreamAtPositionFunction.ADAPTER_VARIANT_0, new ViewFactory5(tvCrvckActivity, 16), (ResultSupplier) kotlin.collections.CollectionsKt::emptyList, LambdaMapper.NULL_LONG);
                }
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
        }
        return unit;
    }
}
