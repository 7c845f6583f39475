package app.core;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.ranges.RangesKt;

/**
 * The players' option menus: the track chooser of one type (1 audio, 3 subtitles, which also
 * offers "Off"), as a dialog or as a popup under a button, the picture mode chooser and the
 * caption appearance.
 */
public final class TrackMenus {

    private TrackMenus() {
    }

    /** The supported tracks of the given type, one item per track. */
    public static List<TrackItem> trackItems(ExoPlayer player, int type) {
        ArrayList<TrackItem> items = new ArrayList<>();
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != type) continue;
            for (int i = 0; i < group.length; i++) {
                if (group.isTrackSupported(i)) items.add(new TrackItem(group, Collections.singletonList(i)));
            }
        }
        return items;
    }

    /** Labels of the choices: "Off" first for subtitles, then label, language or number. */
    public static String[] labels(List<TrackItem> items, int type) {
        ArrayList<String> labels = new ArrayList<>();
        if (type == C.TRACK_TYPE_TEXT) labels.add("Off");
        for (int i = 0; i < items.size(); i++) {
            TrackItem item = items.get(i);
            Format format = item.group.getTrackFormat(item.indices.get(0));
            String language = format.language;
            String name = null;
            if (language != null && !language.trim().isEmpty() && !language.equals("und")) {
                String display = Locale.forLanguageTag(language).getDisplayLanguage();
                if (!display.isEmpty()) name = display.substring(0, 1).toUpperCase(Locale.getDefault()) + display.substring(1);
            }
            labels.add(format.label != null ? format.label : name != null ? name : String.valueOf(i + 1));
        }
        return labels.toArray(new String[0]);
    }

    /** Applies choice [which] of the list built by labels(): "Off" disables the type. */
    public static void select(ExoPlayer player, List<TrackItem> items, int type, int which) {
        boolean hasOff = type == C.TRACK_TYPE_TEXT;
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();
        if (hasOff && which == 0) {
            builder.setTrackTypeDisabled(type, true);
        } else {
            TrackItem item = items.get(hasOff ? which - 1 : which);
            builder.setTrackTypeDisabled(type, false);
            builder.setOverrideForType(new TrackSelectionOverride(item.group.getMediaTrackGroup(), item.indices));
        }
        player.setTrackSelectionParameters(builder.build());
    }

    private static int title(int type) {
        return type == C.TRACK_TYPE_TEXT ? R.string.vod_menu_subs : R.string.vod_menu_audio;
    }

    /** The track chooser as a dialog; with no track of the type only a short notice shows. */
    public static void showTrackSelector(Activity activity, ExoPlayer player, int type) {
        List<TrackItem> items = trackItems(player, type);
        if (items.isEmpty()) {
            Toast.makeText(activity, title(type), Toast.LENGTH_SHORT).show();
            return;
        }
        AppUiUtils.showDialogSafely(new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(title(type))
                .setItems(labels(items, type), (dialog, which) -> select(player, items, type, which))
                .create());
    }

    /** The track chooser as a popup menu under [anchor]. */
    public static void show(Activity activity, View anchor, ExoPlayer player, int type) {
        List<TrackItem> items = trackItems(player, type);
        if (items.isEmpty()) {
            Toast.makeText(activity, title(type), Toast.LENGTH_SHORT).show();
            return;
        }
        PopupMenu popup = new PopupMenu(activity, anchor);
        String[] labels = labels(items, type);
        for (int i = 0; i < labels.length; i++) {
            popup.getMenu().add(0, i, i, labels[i]);
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            select(player, items, type, menuItem.getItemId());
            return true;
        });
        popup.show();
    }

    /**
     * The picture chooser: the modes (fit, fill, zoom), then a zoom step in and out
     * (ZoomChoiceListener); the choice is stored and applied at once.
     */
    public static void showPlaybackSettings(Activity activity, PlayerView view, SettingsStore prefs) {
        ArrayList<String> names = new ArrayList<>();
        for (int id : VodZoomModes.LABELS) names.add(activity.getString(id));
        names.add(activity.getString(R.string.vod_zoom_mas));
        names.add(activity.getString(R.string.vod_zoom_menos));
        android.content.SharedPreferences zoomPrefs = VodImageSettingsKt.zoomPreferences(view, prefs);
        ZoomChoiceListener pick = new ZoomChoiceListener(prefs, zoomPrefs, zoomPrefs.getFloat("video_zoom", 1f), view, activity, names);
        int checked = RangesKt.coerceIn(prefs.getVodImage(), 0, VodZoomModes.LABELS.length - 1);
        AppUiUtils.showDialogSafely(new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                .setTitle(R.string.vod_menu_image)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> { dialog.dismiss(); pick.invoke(which); })
                .create());
    }

    /**
     * Caption appearance: size, colour and shadow of the subtitles, each picked from a list and
     * applied to the player at once (CaptionSettingsHandler).
     */
    public static void showDisplayOptions(Activity activity, PlayerView view, SettingsStore prefs) {
        String[] options = activity.getResources().getStringArray(R.array.cine_caption_options);
        DialogFactory.STYLE_DEFAULT.showStyledList(0, 0, activity, activity.getString(R.string.cine_caption_appearance),
                kotlin.collections.ArraysKt.toList(options), new CaptionSettingsHandler(activity, options, prefs.getActivePrefs(), view, prefs));
    }
}
