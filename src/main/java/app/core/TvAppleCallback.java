/*
 * A one-argument callback for TvAppleActivity whose mode picks the branch: the PIN branch returns
 * a Boolean and the other branches return Unit. A correct PIN sets showOpenAdults and launches
 * TvAppleLoadCoroutine in the activity's lifecycle scope, which ties the load to the activity's
 * lifecycle. The page branch stores the chosen page in HomeController.pendingPage and finishes the
 * activity unless the page is TV.
 */
package app.core;

import com.lantatix.canales.temas.appletv.TvAppleActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Acciones de la pantalla de TV: 0 comprueba el PIN y, si es correcto, carga la rama bloqueada;
 * 1 aplica un mensaje; el resto cambia de página.
 */
public final class TvAppleCallback extends Lambda implements Function1 {
    public final int mode;
    public final TvAppleActivity activity;

    public TvAppleCallback(TvAppleActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {

            // pin: si es correcto, cargar el contenido bloqueado
            case 0: {
                String pin = (String) p1;
                Intrinsics.checkNotNullParameter(pin, "pin");
                AdultContentFilter filter = AdultContentFilter.INSTANCE;
                TvAppleActivity activity = this.activity;
                SettingsStore prefs = activity.prefs;
                // prefs behaves as a lateinit property: reading it unset raises the
                // uninitialized-property exception, so the throw null is never reached.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                Boolean result;
                if (!AdultContentFilter.checkPin(prefs, pin)) {
                    result = Boolean.FALSE;
                } else {
                    // Set before the launch so the flag is already true when the coroutine begins.
                    activity.showOpenAdults = true;
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TvAppleLoadCoroutine(activity, null));
                    result = Boolean.TRUE;
                }
                return result;
            }
            case 1: {
                String msg = (String) p1;
                TvAppleActivity.applyBlockMessage(this.activity, msg);
                return Unit.INSTANCE;
            }

            // pg: ir a otra página
            default: {
                DeviceType pg = (DeviceType) p1;
                Intrinsics.checkNotNullParameter(pg, "pg");
                // Choosing TV returns Unit and changes nothing, so the activity stays open.
                if (pg != DeviceType.TV) {
                    HomeController.pendingPage = pg;
                    this.activity.finish();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
