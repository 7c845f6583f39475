/*
 * Routes the system back press to one of several behaviours, chosen by the mode fixed at
 * construction, with target holding the object that mode acts on. The activity constructor takes
 * any mode and enables the callback; the fragment-manager constructor fixes mode 2; the handler
 * constructor fixes mode 4. On each press, handleOnBackPressed casts target to the type its mode
 * expects. It then closes an open detail, defers to an active key navigator, pops a fragment or
 * calls the handler, and in modes 0, 1 and 3 finishes the activity when there is nothing to close
 * or no active navigator.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import com.lantatix.canales.EventosActivity;
import com.lantatix.canales.EventosHoyActivity;
import com.lantatix.canales.temas.original.HoyEo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/**
 * One back callback whose behaviour depends on mode: 0 and 1 and 3 for the activity casts below, 2
 * for a FragmentManager, 4 for a Function1 handler.
 */
public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {
    /**
     * Selects the branch in handleOnBackPressed; modes outside 0 to 3 fall through to the
     * Function1 branch.
     */
    public final int mode;
    /**
     * Held as Object and cast per mode, so a target that does not match its mode fails with
     * ClassCastException on the first back press.
     */
    public final Object target;

    public BackPressCallback(BaseActivity activity, int mode) {
        super(true);
        this.mode = mode;
        this.target = activity;
    }

    public BackPressCallback(androidx.fragment.app.FragmentManager playerState) {
        // The fragment-manager callback starts disabled.
        super(false);
        this.mode = 2;
        this.target = playerState;
    }

    public BackPressCallback(boolean enabled, Function1 handler) {
        super(enabled);
        this.mode = 4;
        this.target = handler;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (mode) {
            // A non-null focusedMatch means an event detail is open: back closes it instead of
            // leaving the activity, and a second press finishes.
            case 0: {
                EventosActivity activity = (EventosActivity) target;
                ChannelEntry3 match = activity.focusedMatch;
                if (match != null) {
                    activity.focusedMatch = null;
                    View detalle = activity.detalle;
                    detalle.setVisibility(View.GONE);
                    // Same detalle field as above, read again as a ViewGroup so its children can
                    // be removed after it is hidden.
                    ViewGroup overlay = activity.detalle;
                    overlay.removeAllViews();
                    ViewGroup cuerpo = activity.cuerpo;
                    cuerpo.setDescendantFocusability(262144);

                    // find the list row of the event that was open, to focus it again
                    ContentAdapter adapter = activity.adapter;
                    Iterator iterator = adapter.getItems().iterator();
                    int idx = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            idx = -1;
                            break;
                        }
                        Object entry = iterator.next();
                        // Rows are matched by reference to the open event, not by equality; rows
                        // that are not ContentHolder are still counted, so idx is the adapter
                        // position.
                        if (entry instanceof ContentHolder && ((ContentHolder) entry).value == match) break;
                        idx++;
                    }
                    // When no row holds the event, idx is -1 and no focus task is posted.
                    if (idx >= 0) {
                        View lista = activity.lista;
                        // Posting defers the focus change until the list has processed the layout
                        // changes above.
                        lista.post(new EventosFocusTask(activity, idx, 1));
                    }
                    return;
                }
                activity.finish();
                return;
            }
            case 1: {
                EventosHoyActivity activity = (EventosHoyActivity) target;
                KeyNavigator controller = activity.controller;
                if (controller != null) {
                    // A navigator that exists but is not active is treated like a missing one, so
                    // the press finishes the activity.
                    if (!controller.active) {
                        controller = null;
                    }
                    if (controller != null) {
                        controller.handleBack();
                        return;
                    }
                }
                // Reached only when no active navigator took the press, so controller is null here
                // and the activity finishes.
                if (controller == null) {
                    activity.finish();
                }
                return;
            }
            case 2: {
                // The fragment back stack pops its top entry.
                ((androidx.fragment.app.FragmentManager) target).popBackStackImmediate();
                return;
            }
            case 3: {
                HoyEo activity = (HoyEo) target;
                // Same rule as mode 1, using this activity's remoteController.
                KeyNavigator controller = activity.remoteController;
                if (controller != null) {
                    if (!controller.active) {
                        controller = null;
                    }
                    if (controller != null) {
                        controller.handleBack();
                        return;
                    }
                }
                if (controller == null) {
                    activity.finish();
                }
                return;
            }
            default: {
                ((Function1) target).invoke(this);
                return;
            }
        }
    }
}
