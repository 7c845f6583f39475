package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that runs a no-argument action. Every kind invokes the same action; the kind only
 * tells the buttons it was made for apart (top bar, header, detail and card buttons).
 */
public final class ClickHandler9 implements View.OnClickListener {

    public final int kind;
    public final Function0 action;

    public ClickHandler9(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Function0 run = action;
        Intrinsics.checkNotNullParameter(run, "$onClick");
        run.invoke();
    }

}
