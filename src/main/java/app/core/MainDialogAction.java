/*
 * Runs one of three dialog actions for MainActivity, chosen by which constructor built it: saving
 * a live color, opening a section, or relabelling a dialog button. Each path returns Unit.
 */
package app.core;

import com.lantatix.canales.MainActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MainDialogAction extends Lambda implements ResultSupplier {
    /**
     * 0 comes from the (activity, index, dialog) constructor, 1 from (dialog, activity, index),
     * and 2 from (activity, dialog), which also fixes $i at 1.
     */
    public final int $id;
    public final int $i;
    public final ActionDialog $this_apply;
    public final MainActivity this$0;

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                MainActivity mainActivity = this.this$0;
                SettingsStore settingsStore = mainActivity.prefs;
                // prefs is a late-initialized property; reading it before it is set raises
                // UninitializedPropertyAccessException instead of going on with null.
                if (settingsStore == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                settingsStore.setLiveColor(this.$i);
                StreamActionLambda streamActionLambda = mainActivity.dataSource;
                // The data source is optional; without one the color is still saved and the dialog
                // still closes.
                if (streamActionLambda != null) {
                    streamActionLambda.invoke();
                }
                $this_apply.dismiss();
                return Unit.INSTANCE;
            case 1:
                // The dialog is closed before the section is opened.
                $this_apply.dismiss();
                List list = MainActivity.cachedStreams;
                this.this$0.onSectionClicked(this.$i);
                return Unit.INSTANCE;
            default:
                $this_apply.getButton(this.$i).setText(MainActivity.parentalButtonLabel(this.this$0));
                return Unit.INSTANCE;
        }
    }

    public MainDialogAction(ActionDialog $this_apply, MainActivity mainActivity, int i) {
        super(0);
        this.$id = 1;
        this.$this_apply = $this_apply;
        this.this$0 = mainActivity;
        this.$i = i;
    }

    public MainDialogAction(MainActivity mainActivity, int i, ActionDialog $this_apply) {
        super(0);
        this.$id = 0;
        this.this$0 = mainActivity;
        this.$i = i;
        this.$this_apply = $this_apply;
    }

    public MainDialogAction(MainActivity mainActivity, ActionDialog $this_apply) {
        super(0);
        this.$id = 2;
        this.$this_apply = $this_apply;
        this.$i = 1;
        this.this$0 = mainActivity;
    }
}
