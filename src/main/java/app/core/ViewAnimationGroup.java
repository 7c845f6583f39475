/*
 * Starts and cancels a set of ViewAnimatorHandle objects as one group. start2 applies the shared
 * delay, interpolator and update listener to each handle before starting its view's animation. The
 * started flag makes a repeated start2 or cancel call do nothing until the other one has run.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewAnimationGroup {

    public Interpolator interpolator;

    public Callbacks listener;

    public boolean started;

    public final ArrayList animators;

    public long startDelay;

    public final AnimationGroupListener updateListener;

    {
        // -1 means no delay has been set; start2 applies only values of 0 or more.
        this.startDelay = -1L;
        this.updateListener = new AnimationGroupListener(this);
        this.animators = new ArrayList();
    }

    public final void cancel() {
        if (!started) return;
        Object obj;
        Iterator it = animators.iterator();
        while (it.hasNext()) {
            obj = it.next();
            ((ViewAnimatorHandle) obj).cancel();
        }
        started = false;
    }

    public final void start2() {
        if (started) return;
        Iterator iterator = animators.iterator();
        while (iterator.hasNext()) {
            ViewAnimatorHandle frameLocker = (ViewAnimatorHandle) iterator.next();
            Interpolator interpolator_;
            if (startDelay >= 0L) {
                frameLocker.setStartDelay(startDelay);
            }
            if ((interpolator_ = this.interpolator) != null) {
                // Handles whose view reference returns null are skipped for both the interpolator
                // and the start.
                View obj = (View) frameLocker.viewRef.get();
                if (obj != null) {
                    obj.animate().setInterpolator(interpolator_);
                }
            }
            // updateListener is attached only when a group listener is set.
            if (listener != null) {
                frameLocker.setListener(updateListener);
            }
            View obj2 = (View) frameLocker.viewRef.get();
            if (obj2 != null) {
                obj2.animate().start();
            }
        }
        started = true;
    }
}
