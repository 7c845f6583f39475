/*
 * Constraint anchor whose type is 2 for a GuideWidget owner and 3 otherwise; it keeps only the
 * first value it resolves to and then notifies its listeners.
 */
package app.core;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public class ListenableTask extends ConstraintAnchor {
    public int count;

    public ListenableTask(WidgetRun owner) {
        super(owner);
        if (owner instanceof GuideWidget) {
            this.type = 2;
        } else {
            this.type = 3;
        }
    }

    @Override
    public final void onResolved(int value) {
        // Later calls are ignored, so the first value wins and listeners are notified only once.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.resolvedValue = value;
        ArrayList<Listener> list = (ArrayList<Listener>) this.listeners;
        for (Listener listener : list) {
            // Each listener's attach is called with that same listener as the argument.
            listener.attach(listener);
        }
    }
}
