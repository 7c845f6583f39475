/*
 * Handles D-pad keys for LiveActivity in two modes chosen by type. Only key-down events act, and
 * key-up events return false. In type 0, up and left are consumed without moving focus, down
 * focuses list position 0, and right focuses bBuscar. In other types, up is consumed, down focuses
 * the row of the current stream, left focuses bSeccion, and right focuses the dot for the saved
 * aspect. Any other key returns false, so the normal focus search handles it.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import com.lantatix.canales.LiveActivity;
import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LiveKeyListener implements View.OnKeyListener {
    public final LiveActivity activity;
    public final int type;

    public LiveKeyListener(LiveActivity ctx, int type) {
        this.type = type;
        this.activity = ctx;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        switch (type) {
            case 0: {
                int defaultPosition = LiveActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Up events are not consumed, so each press is handled only on its down event.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Consumed so focus does not move
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        activity.focusListAt(0);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        View bBuscar = activity.bBuscar;
                        // bBuscar is lateinit, and a key press before it is set throws.
                        if (bBuscar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bBuscar");
                            throw null;
                        }
                        bBuscar.requestFocus();
                        break;
                    }
                    default:
                        return false;
                }
                // Returning true keeps the framework from moving focus on its own after a handled
                // key.
                return true;
            }
            default: {
                int defaultPosition = LiveActivity.defaultPosition;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Consumed so focus does not move
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        // Position of the current stream in the list, or -1
                        int index = 0;
                        Iterator iterator = activity.streams.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            LiveStream stream = (LiveStream) iterator.next();
                            LiveStream current = activity.currentStream;
                            if (current != null && stream.getStreamId() == current.getStreamId()) {
                                break;
                            }
                            index++;
                        }
                        activity.focusStreamAt(index);
                        break;
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        View bSeccion = activity.bSeccion;
                        if (bSeccion == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                            throw null;
                        }
                        bSeccion.requestFocus();
                        break;
                    }
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        // Right focuses the puntos dot of the saved aspect ("vivo_aspecto",
                        // as LiveTvActivity stores it). Both puntos and prefs must be initialised.
                        ArrayList puntos = activity.puntos;
                        if (puntos == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("puntos");
                            throw null;
                        }
                        SettingsStore prefs = activity.prefs;
                        if (prefs == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        ((View) puntos.get(kotlin.ranges.RangesKt.coerceIn(prefs.settingsPrefs.getInt("vivo_aspecto", 0), 0, puntos.size() - 1))).requestFocus();
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        }
    }
}
