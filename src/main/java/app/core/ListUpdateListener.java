/*
 * Single-method callback taking a list, an og value, two floats and an int.
 */
package app.core;

import java.util.List;

public interface ListUpdateListener {
    public void onUpdate(List list, og updateVectorObject, float animationProgress, int mPotentialTapSlop, float dlY);
}
