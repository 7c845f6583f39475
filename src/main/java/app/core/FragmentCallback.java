/*
 * Callback that ignores its argument and runs the host activity's pending fragment actions through
 * mFragments.execPendingActions().
 */
package app.core;

public final class FragmentCallback implements ValueCallback2 {
    public final int variant;
    public final FragmentHost activity;

    public FragmentCallback(BaseActivity baseActivity, int i) {
        this.variant = i;
        this.activity = baseActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches do the same work, so variant does not change what runs.
        switch (this.variant) {
            case 0:
                FragmentHost fragmentHost = this.activity;
                fragmentHost.mFragments.execPendingActions();
                break;
            default:
                FragmentHost fragmentHost2 = this.activity;
                fragmentHost2.mFragments.execPendingActions();
                break;
        }
    }
}
