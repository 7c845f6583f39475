/*
 * Callback run with a Context that makes the activity's delegate the layout inflater's factory
 * when none is set yet, then calls a("androidx:appcompat") on the saved state registry and
 * initializes the delegate. An already present factory is left in place, since LayoutInflater
 * accepts a factory only once.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

public final class LayoutFactoryInstaller implements Xf0 {
    public final BaseActivity activity;

    public LayoutFactoryInstaller(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void a(Context context) {
        DelegateImpl delegateImpl;
        BaseActivity baseActivity = this.activity;
        LocaleManager delegate = baseActivity.getDelegate();
        // The delegate must be a DelegateImpl, or this cast throws.
        delegateImpl = (DelegateImpl) delegate;
        LayoutInflater from = LayoutInflater.from(delegateImpl.context);
        if (from.getFactory() == null) {
            from.setFactory2(delegateImpl);
        } else {
            boolean z = from.getFactory2() instanceof DelegateImpl;
        }
        baseActivity.getSavedStateRegistry().a("androidx:appcompat");
        delegate.initialize();
    }
}
