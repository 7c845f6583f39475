package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;
import coil.Coil;
import coil.ImageLoader;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.original.NetEo;
import java.util.Collection;
import kotlin.jvm.functions.Function2;

/** List focus, list creation, catalogue intents and the default bodies of AppFeatures. */
public class AppHelpers {
    AppHelpers() {
    }

    /** Focuses the item at position, scrolling to it and retrying up to retries times while it is not laid out. */
    public static void focusPosition(RecyclerView list, int position, int retries) {
        new ScrollFocusTask(list, position, retries, 0).run();
    }

    public static void scrollToPosition(RecyclerView list, int position) { focusPosition(list, position, 10); }
    public static void focusAdapterPosition(RecyclerView list, int position) { focusPosition(list, position, 10); }

    public static RecyclerView createVerticalRecyclerView(Context context) { return CommonUtils2.createListView(context, false); }
    public static RecyclerView createHorizontalRecyclerView(Context context) { return CommonUtils2.createListView(context, true); }

    /** The list of CommonUtils2.createListView; defaults is the mask of arguments left at their defaults. */
    public static RecyclerView createRecyclerView(int defaults, Context context, boolean horizontal) {
        return CommonUtils2.createListView(context, horizontal);
    }

    /** Opens the catalogue screen in the given mode (pelis, series, anime, docus, kids, milista...). */
    public static Intent createNetIntent(Context context, String mode) {
        return new Intent(context, NetEo.class).putExtra("eo_modo", mode);
    }

    public static ImageLoader getImageLoader(Context context) { return Coil.imageLoader(context); }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) { return LifecycleOwnerKt.getLifecycleScope(owner); }

    public static MediaItem.Builder mediaItemBuilder(String uri) { return TextFormat.mediaItemBuilder(uri); }

    /**
     * The streams of the list this user watched: most views first (prefs' "vistas" counts), then
     * the recent ones in their stored order; at most limit of them.
     */
    public static java.util.ArrayList<LiveStream> buildRankedStreams(ChannelPrefs prefs, java.util.List<LiveStream> streams, int limit) {
        java.util.Map views = prefs.loadViewCounts();
        java.util.List<Long> recents = prefs.loadRecentIds();
        java.util.ArrayList<LiveStream> ranked = new java.util.ArrayList<>();
        for (LiveStream stream : streams) {
            if (views.containsKey(stream.getStreamId()) || recents.contains(stream.getStreamId())) {
                ranked.add(stream);
            }
        }
        java.util.Collections.sort(ranked, (a, b) -> {
            Number va = (Number) views.get(a.getStreamId());
            Number vb = (Number) views.get(b.getStreamId());
            int byViews = Integer.compare(vb == null ? 0 : vb.intValue(), va == null ? 0 : va.intValue());
            if (byViews != 0) return byViews;
            int ra = recents.indexOf(a.getStreamId());
            int rb = recents.indexOf(b.getStreamId());
            return Integer.compare(ra < 0 ? Integer.MAX_VALUE : ra, rb < 0 ? Integer.MAX_VALUE : rb);
        });
        return new java.util.ArrayList<>(kotlin.collections.CollectionsKt.take(ranked, limit));
    }

    public static void addFavorite(LiveStream stream, Collection<Long> ids) { TextFormat.addFavorite(stream, ids); }
    public static void removeFavorite(LiveStream stream, Collection<Long> ids) { TextFormat.removeFavorite(stream, ids); }

    /** HashMap capacity that holds size entries without rehashing. */
    public static int hashMapCapacity(int size) {
        if (size < 3) return size + 1;
        if (size < (1 << 30)) return (int) (size / 0.75f + 1.0f);
        return Integer.MAX_VALUE;
    }


    /**
     * Adds the VPN switch under container (in its parent), as wide as it and reached from button
     * with down; onMessage gets its messages. The screen removes the returned controller's task
     * from VpnManager.listeners when it ends.
     */
    public static QrController addFocusableButton(Activity activity, View container, View button, String code, float textSizeSp, Function2 onMessage) {
        Button vpn = new Button(activity);
        vpn.setId(View.generateViewId());
        vpn.setTextSize(textSizeSp);
        vpn.setTextColor(Color.WHITE);
        vpn.setAllCaps(false);
        ViewGroup parent = (ViewGroup) container.getParent();
        parent.addView(vpn, parent.indexOfChild(container) + 1);
        vpn.getLayoutParams().width = container.getLayoutParams().width;
        button.setNextFocusDownId(vpn.getId());
        vpn.setNextFocusUpId(button.getId());
        QrController controller = new QrController(activity, onMessage, vpn);
        vpn.setOnClickListener(new ViewClickHandler(controller, 14));
        return controller.start();
    }
}
