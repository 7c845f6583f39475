/*
 * Abstract base with no members; it only combines several callback, lifecycle and owner
 * interfaces.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;
import android.content.ComponentCallbacks;
import android.view.View;

public abstract class FragmentBase implements ComponentCallbacks, View.OnCreateContextMenuListener, LifecycleOwner, StoreProvider, ViewModelOwner, ActivityResultOwner {
}
