/*
 * Kotlin one-argument function that receives a PIN and switches parental blocking. Mode 0 checks
 * the PIN against the stored one and unblocks, returning false with nothing changed when the check
 * fails. Any other mode stores the given PIN without checking it and blocks. On success both paths
 * call alHecho, then show a toast.
 */
package app.core;

import com.lantatix.canales.MainActivity;
import com.ziontv.tv.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Acciones de PIN del control parental. */
public final class ParentalPinAction extends Lambda implements Function1 {
    public final int modo;
    public final MainActivity actividad;
    public final ResultSupplier alHecho;

    public ParentalPinAction(MainActivity actividad, ResultSupplier alHecho, int modo) {
        // The arity of 1 declares this as a one-parameter function for Kotlin callers.
        super(1);
        this.modo = modo; this.actividad = actividad; this.alHecho = alHecho;
    }

    @Override
    public Object invoke(Object pin) {
        MainActivity actividad = this.actividad; ResultSupplier alHecho = this.alHecho;
        switch (this.modo) {
            case 0 -> { // desactivar: comprueba el PIN y quita el bloqueo
                String p = (String) pin;
                // A wrong PIN returns false before any preference changes, and alHecho is not
                // called.
                if (!AdultContentFilter.checkPin(actividad.prefs, p)) return false;
                actividad.prefs.setAdultBlocked(false);
                alHecho.invoke();
                actividad.showMessage(R.string.parental_toast_off);
                return true;
            }
            default -> { // activar: guarda el PIN y bloquea
                String value = (String) pin;
                // The PIN is saved before blocking is turned on, so the block is never on without
                // a stored PIN.
                actividad.prefs.setAdultPin(value);
                actividad.prefs.setAdultBlocked(true);
                alHecho.invoke();
                actividad.showMessage(R.string.parental_toast_on);
                return true;
            }
        }
    }
}
