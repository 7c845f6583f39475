/*
 * A key listener that handles D-pad presses on key-down only and returns true when it consumes
 * one. Right either reloads the catalog, when built for the section control, or applies the
 * selection and scrolls to the current stream. Left focuses the section label for mode 0 or below,
 * and for a positive mode it scrolls the category list to the top. Up focuses the section label
 * only when mode is 0.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VivoIboKeyListener implements View.OnKeyListener {
    /**
     * Only compared with 0. A positive value makes Left scroll the categories. Mode 0 makes both
     * Up and Left focus the section label. A negative mode handles Left like 0 but ignores Up.
     */
    public final int mode;
    public final VivoIboActivity activity;
    /**
     * Picks the Right action: true reloads the catalog, and false applies the selection.
     */
    public final boolean fromSection;

    public VivoIboKeyListener(int mode, VivoIboActivity activity, boolean fromSection) {
        this.mode = mode;
        this.activity = activity;
        this.fromSection = fromSection;
    }

    // Key codes: 19 = DPAD_UP, 21 = DPAD_LEFT, 22 = DPAD_RIGHT.
    @Override
    public final boolean onKey(View _view, int keyCode, KeyEvent event) {
        VivoIboActivity activity = this.activity;
        boolean flag = false;
        // Only ACTION_DOWN is handled. Other actions return false and pass on.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return flag;
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
                // Any other key returns false, so other handlers can still receive it.
                if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return flag;
                }
                if (this.fromSection) {
                    VivoIboActivity.reloadCatalog(activity);
                    flag = true;

                } else {
                    VivoIboActivity.applySelection(activity);
                    LiveStream liveStream = activity.getCurrentStream();
                    // streamId stays null when there is no current stream, and null is then passed
                    // to scrollToStream.
                    Long streamId = null;
                    if (liveStream != null) {
                        streamId = Long.valueOf(liveStream.getStreamId());
                    }

                    activity.scrollToStream(streamId);
                    flag = true;
                }

            } else if (this.mode > 0) {
                // categoryList is read again after the scroll. Each read throws
                // UninitializedPropertyAccessException through Intrinsics if the list was never
                // set.
                RecyclerView _catList = activity.categoryList;
                if (_catList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("catList");
                    throw null;
                } else {
                    // Jumps to position 0 at once, then scrollWhenReady is also called with
                    // position 0.
                    _catList.scrollToPosition(0);
                    _catList = activity.categoryList;
                    if (_catList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("catList");
                        throw null;
                    } else {
                        VivoIboActivity.scrollWhenReady(activity, _catList, 0);
                        flag = true;
                    }
                }

            } else {
                View _bSeccion = activity.sectionLabel;
                if (_bSeccion == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                    throw null;
                } else {
                    _bSeccion.requestFocus();
                    flag = true;
                }
            }

        } else if (this.mode == 0) {
            View _bSeccion = activity.sectionLabel;
            if (_bSeccion == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bSeccion");
                throw null;
            } else {
                _bSeccion.requestFocus();
                flag = true;
            }

        }
        return flag;
    }
}
