package app.core;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Attaches every created activity to LifecycleScopes, with or without a saved-state bundle.
 */
public final class ActivityCallbacks extends ActivityCallbackBase {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Reading the field loads LifecycleFlags before attaching
      int current = LifecycleFlags.current;
      LifecycleScopes.attach(activity);
   }
}
