package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.lantatix.canales.temas.flujo.FichaPeliFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.Toast;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import coil.util.CoilUtils;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import com.ziontv.tv.R;

/** Build-time flags of this (standard) build, and small view, permission and colour helpers. */
public final class BuildFlags {
    private BuildFlags() {
    }

    public static final boolean debug = false;
    public static final boolean lowMemory = false;
    public static final boolean lowResolution = false;
    public static final boolean limitEffects = false;
    public static final boolean highRefreshRate = false;

    /** CompoundButton's mButtonDrawable field, looked up once by CompoundButtonTintHelper. */
    public static Field buttonDrawableField;
    public static boolean lookupDone;

    /** Top and bottom colours of the unfocused gradient behind the VOD home's navigation buttons. */
    public static final int[] gradientStops = {0x33FFFFFF, 0x0DFFFFFF};

    /** Channel to open at start instead of the last one; 0 when none is pending. */
    public static long pendingChannelId;

    public static long lastChannelId() { return pendingChannelId; }
    public static void clearPending() { pendingChannelId = 0L; }

    public static int colorOf(Context context, int colorRes) { return ContextCompat.getColor(context, colorRes); }

    public static <T> T getSystemService(Context context, Class<T> cls) { return ContextCompat.getSystemService(context, cls); }
    public static int checkSelfPermission(Context context, String permission) { return ContextCompat.checkSelfPermission(context, permission); }
    public static int applyMove(Context context, String permission) { return checkSelfPermission(context, permission); }
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void scrollTo(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }
    public static void scrollToPosition(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }
    public static void focusPosition(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }
    public static void selectPosition(RecyclerView list, int position) { AppHelpers.focusPosition(list, position, 10); }

    public static RecyclerView createRecyclerView(Context context, boolean horizontal) { return CommonUtils2.createListView(context, horizontal); }

    /** Focus zoom of a card: scale on both axes and an elevation in the factory's units while focused, back to rest otherwise. */
    public static void applyFocusScale(View view, ViewFactory2 factory, boolean hasFocus, float scale, int elevation) {
        StringUtils3.animateScale(view.animate().scaleX(hasFocus ? scale : 1.0f), hasFocus ? scale : 1.0f, 120L);
        view.setElevation(hasFocus ? elevation * factory.density : 0.0f);
    }
    public static RecyclerView createRecycler(Context context, boolean horizontal) { return CommonUtils2.createListView(context, horizontal); }
    public static RecyclerView createListRecyclerView(Context context, boolean horizontal) { return CommonUtils2.createListView(context, horizontal); }
    public static RecyclerView createRecycler(int defaults, Context context, boolean horizontal) { return CommonUtils2.createListView(context, horizontal); }

    /** Cancels the image request running for view. */
    public static void cancelImageLoad(View view) { CoilUtils.dispose(view); }
    public static void clear(View view) { CoilUtils.dispose(view); }
    public static void disposeRequest(View view) { CoilUtils.dispose(view); }

    public static boolean isHardwareConfig(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE;
    }

    public static final float[][] RGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    public static final float[][] XYZ_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] LMS_TO_XYZ = {
            {1.86206786f, -1.01125463f, 0.14918677f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.04996444f}};

    /** sRGB component (0..255) to linear light on a 0..100 scale. */
    public static float linearized(int component) {
        float n = component / 255.0f;
        return n <= 0.04045f ? n / 12.92f * 100.0f : (float) Math.pow((n + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /**
     * Plays an event of the sports list. A single source opens at once in the full live screen;
     * several open a choice dialog; with none, a toast says so. The summary may be null.
     */
    public static void showEvent(Activity activity, LiveMatch event, ChannelSummary summary) {
        List entries = event.entries;
        if (entries.isEmpty()) {
            Toast.makeText(activity, R.string.ma_sin_canales, Toast.LENGTH_SHORT).show();
            return;
        }
        if (entries.size() == 1) {
            playEventSource(activity, event, summary, (LabeledStream) entries.get(0));
            return;
        }
        ArrayList<String> labels = new ArrayList<>(entries.size());
        for (Object entry : entries) {
            LabeledStream source = (LabeledStream) entry;
            labels.add(source.label + "  \u00b7  " + source.stream.getName());
        }
        MainDialogs.showChoiceDialog(activity, activity.getString(R.string.ma_elige_canal), labels,
            activity.getString(R.string.ma_cancelar), () -> Unit.INSTANCE, index -> {
                playEventSource(activity, event, summary, (LabeledStream) entries.get(index));
                return Unit.INSTANCE;
            });
    }

    /** While the match is in play its teams are left pending for the account, then the channel opens. */
    static void playEventSource(Activity activity, LiveMatch event, ChannelSummary summary, LabeledStream source) {
        long streamId = source.stream.getStreamId();
        if (summary != null && "in".equals(ViewFactory.statusOf(event, summary))) {
            SportsHelper.INSTANCE.markPendingTeams(activity, summary.buildLogos(), streamId);
        }
        MediaHelpers.openLiveMiarea(activity, streamId);
    }

    /**
     * Opens the flujo screen of a catalogue entry (index is the kind, size the id, path the
     * poster): a series sheet for kind 1, the live screen on that channel for kind 2, else the
     * film sheet.
     */
    public static void openFlujoDetail(Activity activity, FileEntry5 item) {
        Intent intent;
        if (item.index == 1) {
            intent = new Intent(activity, FichaSerieFlujo.class).putExtra("series_id", item.size)
                .putExtra("series_name", item.name).putExtra("series_poster", item.path);
        } else if (item.index == 2) {
            intent = new Intent(activity, TvFlujoActivity.class).putExtra("stream_id", item.size);
        } else {
            intent = new Intent(activity, FichaPeliFlujo.class).putExtra("id", item.size)
                .putExtra("name", item.name).putExtra("ext", item.extension).putExtra("poster", item.path);
        }
        activity.startActivity(intent);
    }
}
