/*
 * Supplies a Bundle of saved state in one of two modes fixed by the constructor. For an activity
 * it returns an empty Bundle and only reads the activity's delegate. For a StateRegistry it
 * registers itself under the restarter key and saves its own set, empty as created here, as the
 * classes_to_restore string list.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateSaver implements BundleProvider {

    public final int mode;
    public final Object target;

    public SavedStateSaver(CompatActivity compatActivity) {
        this.mode = 0;
        this.target = compatActivity;
    }

    public SavedStateSaver(StateRegistry stateRegistry) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(stateRegistry, "registry");
        this.target = new LinkedHashSet();
        stateRegistry.register("androidx.savedstate.Restarter", this);
    }

    @Override
    public final Bundle saveState() {
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                ((CompatActivity) this.target).getDelegate().getClass();
                return bundle;
            default:
                Bundle bundle2 = new Bundle();
                bundle2.putStringArrayList("classes_to_restore", new ArrayList((LinkedHashSet) this.target));
                return bundle2;
        }
    }
}
