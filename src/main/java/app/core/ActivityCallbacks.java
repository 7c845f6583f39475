package app.core;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Injects the lifecycle ReportFragment into every created activity, with or without a saved-state bundle.
 */
public final class ActivityCallbacks extends ActivityCallbackBase {
   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      // Reading the field loads LifecycleFlags before attaching
      int current = LifecycleFlags.current;
      androidx.lifecycle.ReportFragment.injectIfNeededIn(activity);
   }
}
