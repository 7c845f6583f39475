package app.core;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.netflix2.VodPlayerActivity;
import com.ziontv.tv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callbacks picked by kind; target is the object the kind works on. Kind 1: the
 * default listener of an activity's service monitor (EventDispatcher6). Kind 4: the episode picked
 * in VodPlayerActivity's episode list is played there.
 */
public final class DefaultListenerInvoker extends Lambda implements Function1 {
    public final Object target;
    public final int kind;

    public DefaultListenerInvoker(Object target, int kind) {
        super(1);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 1: {
                // value is the remote config's block message while the service is switched off,
                // null while it is on.
                EventDispatcher6 dispatcher = (EventDispatcher6) this.target;
                String message = (String) value;
                ActionDialog shown = (ActionDialog) dispatcher.listeners;
                if (message == null) {
                    // Service back on: the notice goes away.
                    dispatcher.verifyThread = false;
                    if (shown != null) {
                        shown.dismiss();
                    }
                    dispatcher.listeners = null;
                    return Unit.INSTANCE;
                }
                if (shown != null && shown.isShowing()) {
                    shown.setMessage(message);
                    return Unit.INSTANCE;
                }
                // The screen's switch-off action (stop the player, or leave the app) runs once
                // per block; "Reintentar" clears the flag before checking again.
                if (!dispatcher.verifyThread) {
                    dispatcher.verifyThread = true;
                    ResultSupplier alApagar = (ResultSupplier) dispatcher.handlerWrapper;
                    if (alApagar != null) {
                        alApagar.invoke();
                    }
                }
                BaseActivity activity = (BaseActivity) dispatcher.host;
                if (activity.isFinishing()) {
                    return Unit.INSTANCE;
                }
                ActionDialog notice = new ActionDialog(activity, activity.getString(R.string.servicio_bloqueado_titulo), message);
                notice.addButton(-1, activity.getString(R.string.vod_retry), new DeferredTask(notice, 24, dispatcher));
                dispatcher.listeners = notice;
                notice.show();
                return Unit.INSTANCE;
            }
            case 4:
                ((VodPlayerActivity) this.target).playEpisode((Episode) value);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("DefaultListenerInvoker kind " + this.kind);
        }
    }
}
