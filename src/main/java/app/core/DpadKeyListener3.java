/*
 * Turns D-pad presses into navigation. Up and down move the adapter's focus by one row. Left and
 * right step the model's selected genre tab within the genre list, then relabel the tabs and slide
 * their texts. Handled keys return true so the view does not process them further. Other keys and
 * key-up events return false.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

/**
 * Maneja el control remoto tipo TV (DPAD).
 */
public final class DpadKeyListener3 implements View.OnKeyListener {

    public final ContentRow  adapter;
    public final LinearLayout container;
    public final MovieSection                   model;
    public final ChannelHolder                 animator;

    public DpadKeyListener3(MovieSection model, LinearLayout container,
                            ContentRow adapter, ChannelHolder animator) {
        this.model     = model;
        this.container = container;
        this.adapter   = adapter;
        this.animator  = animator;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Solo se procesa la pulsación (ACTION_DOWN), no la liberación de la tecla.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                adapter.moveFocusBy(-1);
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                adapter.moveFocusBy(1);
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                int direction = (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) ? 1 : -1;
                int lastIndex = CollectionsKt.getLastIndex(model.genres);
                // The index is clamped to 0..lastIndex. An empty genre list gives a lastIndex of
                // -1, so the range becomes 0..0. Pressing LEFT at index 0 gives -1, which is
                // clamped back to 0, so the tab does not change.
                int newIndex  = RangesKt.coerceIn(model.selectedIndex + direction, 0,
                        lastIndex < 0 ? 0 : lastIndex);

                // Solo actualizamos si realmente se movió de pestaña
                if (newIndex != model.selectedIndex) {
                    model.selectedIndex = newIndex;
                    ContentRow.Companion.bindTabLabels(container, model);

                    // Animación suave para los textos
                    int n = container.getChildCount();
                    // Starts at 1, so the first child is never animated. Each other child is
                    // shifted 18 dp right for RIGHT or left for LEFT, then animated back to its
                    // place over 150 ms.
                    for (int i = 1; i < n; i++) {
                        View child = container.getChildAt(i);
                        child.setTranslationX(animator.dpToPxFloat(direction > 0 ? 18f : -18f));
                        child.animate().translationX(0f).setDuration(150).start();
                    }
                }
                // Left and right are consumed even at either end of the list, where the tab stays
                // the same.
                return true;
        }
        return false;
    }
}
