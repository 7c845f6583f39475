package app.core;

import android.window.OnBackInvokedCallback;

/** Adaptador de onBackInvoked: según el tipo delega en BaseActivity, en una acción o en un Runnable. */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(Object target, int kind) {
        this.kind = kind; this.target = target;
    }

    @Override
    public void onBackInvoked() {
        // kind 0 expects a BaseActivity, 1 a ResultSupplier, and any other value a Runnable. A
        // mismatched target fails with ClassCastException when back is invoked.
        switch (kind) {
            case 0 -> ((BaseActivity) target).handleBack();
            case 1 -> ((ResultSupplier) target).invoke();
            default -> ((Runnable) target).run();
        }
    }
}
