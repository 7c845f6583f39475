/*
 * Runnable bound to a Toolbar that does one of two things, chosen by kind. Kind 0 collapses the
 * action view reached through toolbar.d0, when both that holder and its actionView are present.
 * Any other kind calls toolbar.m().
 */
package app.core;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {

    public final int kind;

    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int i) {
      kind = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActionMenuHolder actionMenuHolder2 = this.toolbar.d0;
                ActionView actionView;
                // A missing holder or a missing view makes the run a no-op.
                if (actionMenuHolder2 == null) {
                    actionView = null;
                } else {
                    actionView = actionMenuHolder2.actionView;
                }
                if (actionView != null) {
                    actionView.collapseActionView();
                    return;
                }
                return;
            default:
                this.toolbar.m();
                return;
        }
    }
}
