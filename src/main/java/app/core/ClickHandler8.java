package app.core;

import android.view.View;

import app.core.ZR;

/**
 * Every kind invokes the same handler with the clicked view. Kinds differ only in the label passed
 * to ZR.o and in kind 0 skipping ZR.l.
 */
public final class ClickHandler8 implements View.OnClickListener {

    public final int kind;
    public final ValueMapper handler;

    public ClickHandler8(int kind, ValueMapper handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        ValueMapper click = handler;
        switch(this.kind) {
        case 0:
            ZR.o(click, "$tmp0");
            click.invoke(view);
            break;
        case 1:
            ZR.o(click, "$click");
            ZR.l(view);
            click.invoke(view);
            break;
        case 2:
            ZR.o(click, "$click");
            ZR.l(view);
            click.invoke(view);
            break;
        default:
            ZR.o(click, "$click");
            ZR.l(view);
            click.invoke(view);
        }

    }

}
