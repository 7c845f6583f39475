/*
 * Dialog click handler shared by three player dialogs; kind is chosen by the constructor that
 * built it. The player menu (kind 0) dismisses itself and opens either the image zoom choice or a
 * track selector. The zoom choice gets a kind-1 listener, which stores the pick, applies the
 * matching resize mode and confirms with a toast. Kind 2 hands the pick to AudioChoiceAction.
 * onClick casts the untyped subject, target and payload fields according to kind.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {

    // 0: menú del reproductor, 1: zoom de imagen, 2: selección de pista
    public final int kind;

    /**
     * Activity for kinds 0 and 1; the entry list for kind 2.
     */
    public final Object subject;

    /**
     * Player for kinds 0 and 2; zoom labels for kind 1.
     */
    public final Object payload;
    public final SettingsStore prefs;
    /**
     * PlayerView for kinds 0 and 1; a string key for kind 2.
     */
    public final Object target;

    /**
     * Kind 1: strArr must list the labels in dialog order, since the toast reads strArr at the
     * clicked index.
     */
    public PlayerDialogClickListener(SettingsStore settingsStore, PlayerView playerView, Activity activity, String[] strArr) {
        this.kind = 1;
        this.prefs = settingsStore;
        this.target = playerView;
        this.subject = activity;
        this.payload = strArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        SettingsStore settingsStore = this.prefs;
        Object obj2 = this.target;
        Object obj3 = this.subject;
        Object obj4 = this.payload;
        switch (this.kind) {
            case 0:
                Activity activity = (Activity) obj3;
                PlayerView playerView = (PlayerView) obj2;
                ExoPlayer adSlot = (ExoPlayer) obj4;
                Intrinsics.checkNotNullParameter(activity, "$act");
                Intrinsics.checkNotNullParameter(playerView, "$view");
                Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
                dialogInterface.dismiss();
                // Item 0 opens the zoom choice; item 1 opens the track selector with 1, and any
                // other item opens it with 3.
                if (i != 0) {
                    if (i != 1) {
                        TrackMenus.showTrackSelector(activity, adSlot, 3);
                        return;
                    }
                    TrackMenus.showTrackSelector(activity, adSlot, 1);
                    return;
                }
                int[] iArr = VodZoomModes.LABELS;
                ArrayList arrayList = new ArrayList(3);
                // Exactly three labels are read, so VodZoomModes.LABELS needs at least three
                // entries.
                for (int i2 = 0; i2 < 3; i2++) {
                    arrayList.add(activity.getString(iArr[i2]));
                }
                String[] strArr = (String[]) arrayList.toArray(new String[0]);
                // The saved choice is clamped into the label range before preselection, so a
                // stored 5 preselects item 2. The guard keeps the upper bound from dropping below
                // 0, which coerceIn would reject.
                AlertDialog.Builder singleChoiceItems = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert).setTitle(R.string.vod_menu_image).setSingleChoiceItems((CharSequence[]) strArr, RangesKt.coerceIn(settingsStore.getVodImage(), 0, strArr.length - 1 < 0 ? 0 : strArr.length - 1), (DialogInterface.OnClickListener) new PlayerDialogClickListener(settingsStore, playerView, activity, strArr));
                AppUiUtils.showDialogSafely(singleChoiceItems.create());
                return;
            case 1:
                Intrinsics.checkNotNullParameter(settingsStore, "$prefs");
                PlayerView playerView2 = (PlayerView) obj2;
                Intrinsics.checkNotNullParameter(playerView2, "$view");
                Activity activity2 = (Activity) obj3;
                Intrinsics.checkNotNullParameter(activity2, "$act");
                String[] strArr2 = (String[]) obj4;
                Intrinsics.checkNotNullParameter(strArr2, "$nombres");
                dialogInterface.dismiss();
                // The raw index is saved; it is clamped to 0..2 only when read back, so
                // RESIZE_MODES needs three entries.
                settingsStore.setVodImage(i);
                int mode = RangesKt.coerceIn(settingsStore.getVodImage(), 0, 2);
                playerView2.setResizeMode(VodZoomModes.RESIZE_MODES[mode]);
                String string = activity2.getString(R.string.vod_zoom_changed, new Object[]{strArr2[i]});
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                Toast.makeText(activity2, string, Toast.LENGTH_SHORT).show();
                return;
            default:
                // The picked entry's track is selected and its key saved under target.
                new AudioChoiceAction((List) obj3, settingsStore, (String) obj2, (ExoPlayer) obj4, 4).invoke(i);
                // The dialog is dismissed only after the choice is applied, and any kind other
                // than 0 and 1 lands here.
                dialogInterface.dismiss();
                return;
        }
    }

    /**
     * Kind 0: player menu; payload is the player passed to the track selector.
     */
    public PlayerDialogClickListener(Activity activity, PlayerView playerView, SettingsStore settingsStore, ExoPlayer adSlot) {
        this.kind = 0;
        this.subject = activity;
        this.target = playerView;
        this.prefs = settingsStore;
        this.payload = adSlot;
    }

    /**
     * Kind 2: all four arguments go to AudioChoiceAction on each click.
     */
    public PlayerDialogClickListener(ArrayList list, SettingsStore settingsStore, String str, ExoPlayer exoPlayerWrapper) {
        this.kind = 2;
        this.subject = list;
        this.prefs = settingsStore;
        this.target = str;
        this.payload = exoPlayerWrapper;
    }
}
