/*
 * Handles a click on a menu tile identified by its id. Each reserved id triggers one fixed action:
 * opening search, calling filterRadio with one of two modes, games, an update, the home screen or
 * settings. Every other id is treated as a channel section. For a section, the listener shows a
 * plan or empty-section message, asks for a PIN for adult content, or opens the section. It opens
 * either in the full-screen events player or in the category list.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VivoFacilClickListener implements View.OnClickListener {
    public final VivoFacilActivity activity;
    public final boolean fullscreen;
    public final String id;
    public final boolean notInPlan;
    public final ChannelGroup16 section;
    public final int targetIndex;
    public final String title;

    public VivoFacilClickListener(String str, VivoFacilActivity vivoFacilActivity, boolean z, String str2, ChannelGroup16 channelGroup16, boolean z2, int i) {
        this.id = str;
        this.activity = vivoFacilActivity;
        this.notInPlan = z;
        this.title = str2;
        this.section = channelGroup16;
        this.fullscreen = z2;
        this.targetIndex = i;
    }

    @Override
    public final void onClick(View view) {
        ChannelGroup16 channelGroup16 = this.section;
        VivoFacilActivity vivoFacilActivity = this.activity;
        String str = this.title;
        String str2 = this.id;
        // id and title must be non-null; a null one throws before any action runs.
        Intrinsics.checkNotNullParameter(str2, "$id");
        Intrinsics.checkNotNullParameter(vivoFacilActivity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$nombre");
        if (str2.equals("buscar")) {
            Intent intent = new Intent(vivoFacilActivity, SearchLiveActivity.class);
            // Search opens through resultLauncher, while settings at the end use pickerLauncher,
            // so their results come back through different launchers.
            vivoFacilActivity.resultLauncher.launch(intent);
            return;
        }
        if (str2.equals("musica")) {
            vivoFacilActivity.filterRadio("sin_radio");
            return;
        }
        if (str2.equals("emisoras")) {
            vivoFacilActivity.filterRadio("solo_radio");
            return;
        }
        if (str2.equals("juegos")) {
            ApiRepository.openGames(vivoFacilActivity, null);
            return;
        }
        if (str2.equals("update")) {
            vivoFacilActivity.downloadUpdate();
            return;
        }
        if (str2.equals("cine")) {
            vivoFacilActivity.startActivity(new Intent(vivoFacilActivity, HomeActivity.class).addFlags(268468224));
            return;
        }
        // The settings id skips this block and reaches the launch at the end; every other
        // unreserved id is a section.
        if (!str2.equals("ajustes")) {
            // Checks run in order: out of plan, then a missing section, then adult content, so a
            // locked section never reaches the PIN prompt.
            if (this.notInPlan) {
                Toast.makeText(vivoFacilActivity, "🔒 " + str + " no está en tu plan.\nPídeselo a tu proveedor.", Toast.LENGTH_LONG).show();
                return;
            }
            if (channelGroup16 == null) {
                Toast.makeText(vivoFacilActivity, "No hay canales en esta sección", Toast.LENGTH_SHORT).show();
                return;
            }
            // The PIN dialog is given activeCategory, not this tile's section; when activeCategory
            // is null the click does nothing.
            if (vivoFacilActivity.isAdultSelected(channelGroup16)) {
                ChannelGroup16 channelGroup162 = vivoFacilActivity.activeCategory;
                if (channelGroup162 != null) {
                    MainDialogs.showPinDialog(vivoFacilActivity, false, null, null, new ActionCallback3(vivoFacilActivity, 10, channelGroup162));
                    return;
                }
                return;
            }
            boolean z = this.fullscreen;
            Runnable scrollRunnable = vivoFacilActivity.hideAction;
            Handler handler = vivoFacilActivity.handler;
            if (z) {
                // Both branches first cancel a pending hideAction before changing the view.
                handler.removeCallbacks(scrollRunnable);
                vivoFacilActivity.hasChannels = true;
                vivoFacilActivity.showEventsPlayer();
                return;
            } else {
                handler.removeCallbacks(scrollRunnable);
                int i2 = vivoFacilActivity.categoryIndex;
                int i3 = this.targetIndex;
                // Example: with categoryIndex 2, a tile with targetIndex 5 opens category 5, while
                // targetIndex 2 only saves the section.
                if (i3 != i2) {
                    vivoFacilActivity.openCategory(i3, true);
                } else {
                    vivoFacilActivity.saveSection(i3);
                }
                // pendingChannelIndex is read after openCategory or saveSection returns, so any
                // value they store there is the one that gets focus.
                vivoFacilActivity.focusChannel(vivoFacilActivity.pendingChannelIndex);
                return;
            }
        }
        Intent intent2 = new Intent(vivoFacilActivity, AjustesActivity.class);
        vivoFacilActivity.pickerLauncher.launch(intent2);
    }
}
