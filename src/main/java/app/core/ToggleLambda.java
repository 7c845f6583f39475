package app.core;

import com.lantatix.canales.AjustesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click of a settings switch row: reads the current value, stores its opposite through the setter
 * and repaints the visible rows, as AjustesActivity.crearItem does after a choice.
 */
public final class ToggleLambda implements ResultSupplier {
    public final Function1 setter;
    public final ResultSupplier reader;
    public final AjustesActivity activity;

    public ToggleLambda(Function1 setter, ResultSupplier reader, AjustesActivity activity) {
        this.setter = setter;
        this.reader = reader;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        boolean on = ((Boolean) this.reader.invoke()).booleanValue();
        this.setter.invoke(Boolean.valueOf(!on));
        this.activity.invocarPendientes();
        return Unit.INSTANCE;
    }
}
