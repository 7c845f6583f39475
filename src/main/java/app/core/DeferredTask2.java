/*
 * Task whose kind picks one of two actions. Kind 0 cancels the coroutine job held as owner if it
 * is still active. Any other kind looks up the state object tied to the View owner and calls a()
 * only while that object's p field still points to this task.
 */
package app.core;

import android.view.View;

import kotlinx.coroutines.Job;
import app.core.Uu;
import app.core.i;
import kotlinx.coroutines.Job;
import app.core.yO0;

public final class DeferredTask2 {
    public final int kind;
    public final Object owner;

    public DeferredTask2(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                Uu job = (Uu) this.owner;
                if (((Job) job).isActive()) {
                    ((Job) job).cancel(null);
                }
                return;

            default:
                yO0 me = i.c((View) this.owner);
                boolean isOld = false;
                // Only the identity check on p runs under the object's lock; the later a() call
                // runs outside it.
                synchronized (me) {
                    if (this != me.p) {
                        isOld = true;
                    }
                }
                if (!isOld) i.c((View) this.owner).a();
        }
    }
}
