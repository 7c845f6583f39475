/*
 * Click handler that carries a fixed index and a kind. Kind 0 stores the index as the live color
 * setting and restyles the panel; any other kind selects the channel at that index.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import kotlin.jvm.internal.Intrinsics;

public final class FlowClickListener implements View.OnClickListener {
  public final int kind;

  public final TvFlujoActivity activity;
  public final int index;

  public FlowClickListener(TvFlujoActivity activity, int index, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.index = index;
  }

  @Override
  public void onClick(View view) {
    int index = this.index;
    TvFlujoActivity activity = this.activity;

    switch (kind) {
      case 0: {
        int i = TvFlujoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SettingsStore prefs = activity.prefs;
        // Throws an uninitialized-property exception when the activity's prefs were never set,
        // before anything is saved.
        if (prefs == null) {
          Intrinsics.throwUninitializedPropertyAccessException("prefs");
          throw null;
        }
        prefs.setLiveColor(index);
        activity.applyPanelStyle();
        return;
      }
      default: {
        int i = TvFlujoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.selectChannel(index);
        return;
      }
    }
  }
}
