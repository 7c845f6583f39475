/*
 * Defers opening the home screen for a given activity and profile. Mode 0 runs AppUtils.openHome
 * and every other mode runs AppUtils.openHomeLegacy.
 */
package app.core;

public final class DispatchRunnable4 implements Runnable {

    public final int mode;

    public final BaseActivity action;

    public final Profile param;

    public DispatchRunnable4(int i, BaseActivity baseActivity, Profile profile) {
        this.mode = i;
        this.action = baseActivity;
        this.param = profile;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseActivity baseActivity = this.action;
                Profile profile = this.param;
                AppUtils.openHome(baseActivity, profile);
                return;
            // Any nonzero mode, including a negative one, takes this branch, so only an exact 0
            // reaches openHome.
            default:
                BaseActivity baseActivity2 = this.action;
                Profile profile2 = this.param;
                AppUtils.openHomeLegacy(baseActivity2, profile2);
                return;
        }
    }
}
