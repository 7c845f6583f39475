/*
 * Runs one of several no-argument actions on a captured TvLatinoActivity, chosen by an integer
 * kind, as a Kotlin zero-arity Lambda. Most kinds act on the activity's views, player or
 * favourites and return Unit. Kinds 8 and 10 return a nullable stream id or list position. Kind 11
 * builds a ChannelNowPlayingUpdater that gets a kind-10 instance of this class to read the focused
 * row. Any kind without a case returns a clock-time formatter.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.latino.TvLatinoActivity;
import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

// Acciones sin argumentos de TvLatinoActivity; "kind" elige cual se ejecuta.
public final class LatinoAction2
extends Lambda
implements ResultSupplier {
    /**
     * Selects the branch of invoke; values 0 to 11 have cases, and any other value returns the
     * time formatter.
     */
    public final int kind;
    public final TvLatinoActivity activity;

    /**
     * super(0) declares the lambda's arity as zero arguments.
     */
    public LatinoAction2(TvLatinoActivity tvLatinoActivity, int n) {
        super(0);
        this.kind = n;
        this.activity = tvLatinoActivity;
    }

    /**
     * Return type varies by kind: Unit for actions, Long or Integer (possibly null) for queries,
     * an updater for 11 and a SimpleDateFormat otherwise.
     */
    @Override
    public final Object invoke() {
        Long none = null;
        Unit unit = Unit.INSTANCE;
        TvLatinoActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                View searchButton = activity.searchButton;
                searchButton.requestFocus();
                return unit;
            }
            case 1: {
                activity.focusCurrentChannel();
                return unit;
            }
            case 2: {
                activity.applyPanelBackgrounds();
                return unit;
            }
            case 3: {
                TvLatinoActivity.playPrevious(activity);
                return unit;
            }
            case 4: {
                // The aspect index wraps around; with three modes, index 2 becomes (2 + 1) % 3 =
                // 0, and the label at that index is shown.
                int n = activity.formatIndex + 1;
                int[] modes = activity.aspectModes;
                int n2 = activity.formatIndex = n % modes.length;
                PlayerView playerView = activity.playerView;
                playerView.setResizeMode(modes[n2]);
                TextView infoFormat = activity.infoFormat;
                infoFormat.setText(activity.formatLabels[activity.formatIndex]);
                return unit;
            }
            case 5: {
                LiveStream stream = activity.currentStream;
                if (stream != null) {
                    // With no current stream the favourite toggle is skipped.
                    TvLatinoActivity.toggleFavorite(activity, stream);
                }
                return unit;
            }
            case 6: {
                ExoPlayer player = activity.player;
                if (player != null) {
                    ImageView audioIcon = activity.audioIcon;
                    TrackMenus.show(activity, audioIcon, player, 1);
                }
                return unit;
            }
            case 7: {
                LiveStream stream = activity.currentStream;
                if (stream != null) {
                    // The confirmation toast is shown on every click, even when the throttle below
                    // skips sending the report.
                    Toast.makeText(activity, R.string.lt_reportado, Toast.LENGTH_SHORT).show();
                    long l = System.currentTimeMillis();
                    LinkedHashMap map = activity.guideFetchTimes;
                    // The last report time is stored per stream; a stream with no entry counts as
                    // 0, so its first report always passes.
                    Long l2 = (Long)AppHelpers2.findStreamValue(stream, map);
                    // como mucho un reporte cada 10 minutos por canal
                    if (l - (l2 != null ? l2.longValue() : 0L) >= 600000L) {
                        // The time is stored before the coroutine starts, so a second click within
                        // 600000 ms is throttled even if the save has not finished.
                        AppHelpers2.putStreamValue(stream, map, Long.valueOf(l));
                        String name = (String)AppHelpers2.findStreamValue(stream, activity.nameOverrides);
                        // The channel's name override, or an empty string when the stream has
                        // none.
                        String string4 = name == null ? "" : name;
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new RecentLiveSaver(activity, stream, string4, null));
                    }
                }
                return unit;
            }
            case 8: {
                LiveStream stream = activity.currentStream;
                Long streamId = stream != null ? Long.valueOf(stream.getStreamId()) : null;
                // The current stream id is returned only when no block message is set; otherwise
                // the result is null, and it is also null when no stream is current.
                return activity.blockMessage == null ? streamId : none;
            }
            case 9: {
                // A pending retry is removed before replaying, so it cannot start a second play of
                // the same stream.
                activity.handler.removeCallbacks(activity.retryRunnable);
                LiveStream stream = activity.currentStream;
                if (stream != null) {
                    activity.playStream(stream, activity.currentSource);
                }
                return unit;
            }
            case 10: {
                RecyclerView channelList = activity.channelList;
                // The adapter position of the focused row, or null when no row holds the focus.
                View focusedRow = channelList.getFocusedChild();
                return focusedRow != null ? Integer.valueOf(channelList.getChildAdapterPosition(focusedRow)) : null;
            }
            case 11: {
                TvLatinoActivity owner = this.activity;
                SettingsStore settingsStore = owner.prefs;
                // This kind-10 action gives the updater the adapter position of the focused
                // channel row.
                LatinoAction2 positionAction = new LatinoAction2(owner, 10);
                kotlin.jvm.functions.Function2 atPosition = (kotlin.jvm.functions.Function2) (rv, pos) -> {
                    // The channel list holds an ItemAdapter7; the stream at pos, or null.
                    RecyclerView.Adapter channelAdapter = ((RecyclerView) rv).getAdapter();
                    return channelAdapter instanceof ItemAdapter7 ? kotlin.collections.CollectionsKt.getOrNull(((ItemAdapter7) channelAdapter).items, ((Number) pos).intValue()) : null;
                };
                TvLatinoRowFactory rowFactory = new TvLatinoRowFactory(owner, 2);
                ResultSupplier lazyFactory = (ResultSupplier) kotlin.collections.CollectionsKt::emptyList;
                LambdaMapper lambdaMapper = LambdaMapper.NULL_LONG;
                // The arguments are passed in order: the activity, its settings store, the
                // position supplier, the stream-at-position function, a row factory built with
                // kind 2, an empty-list supplier and the NULL_LONG mapper.
                return new ChannelNowPlayingUpdater(owner, settingsStore, positionAction, atPosition, rowFactory, lazyFactory, lambdaMapper);
            }
            default: {
                // In 24-hour mode a time prints as "14:05"; otherwise Locale.US prints it as
                // "2:05PM".
                String pattern = DateFormat.is24HourFormat(activity) ? "HH:mm" : "h:mma";
                return new SimpleDateFormat(pattern, Locale.US);
            }
        }
    }
}
