package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.core.ZR;

public final class FocusDispatcher implements ViewTreeObserver.OnGlobalFocusChangeListener {

    public final int mode;
    public final FrameLayout root;
    public final Object rows;
    public final StringRef inRows;
    public final int position;
    public final Object owner;
    public final Object hero;
    public final LinearLayout box;
    public final View ambient;

    public FocusDispatcher(FrameLayout root, Object rows, StringRef inRows, int position, Object owner, Object hero, LinearLayout box, View ambient, int mode) {
        this.mode = mode;
        this.root = root;
        this.rows = rows;
        this.inRows = inRows;
        this.position = position;
        this.owner = owner;
        this.hero = hero;
        this.box = box;
        this.ambient = ambient;
    }

    /**
     * The mode picks the owner type: 0 casts it to ChannelHolder, anything else to ViewFactory6.
     */
    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Fields are held as Object, so a wrong mode for the owner fails here with a
        // ClassCastException rather than at construction.
        switch (mode) {
            case 0:
                FrameLayout root = this.root;
                ZR.o(root, "$root");
                ContentRow rows = (ContentRow) this.rows;
                ZR.o(rows, "$filas");
                StringRef inRows = this.inRows;
                ZR.o(inRows, "$enFilas");
                ChannelHolder owner = (ChannelHolder) this.owner;
                ZR.o(owner, "this$0");
                MediaCardView hero = (MediaCardView) this.hero;
                ZR.o(hero, "$heroe");
                LinearLayout box = this.box;
                ZR.o(box, "$caja");
                View ambient = this.ambient;
                ZR.o(ambient, "$ambiente");
                // The final true is passed for every focus change, whichever view gained or lost
                // focus.
                ChannelHolder.animateFocusChange(root, rows, inRows, position, owner, hero, box, ambient, true);
                break;
            default:
                FrameLayout root2 = this.root;
                ZR.o(root2, "$root");
                ContentRow rows2 = (ContentRow) this.rows;
                ZR.o(rows2, "$filas");
                StringRef inRows2 = this.inRows;
                ZR.o(inRows2, "$enFilas");
                ViewFactory6 owner2 = (ViewFactory6) this.owner;
                ZR.o(owner2, "this$0");
                MediaCardView hero2 = (MediaCardView) this.hero;
                ZR.o(hero2, "$heroe");
                LinearLayout box2 = this.box;
                ZR.o(box2, "$caja");
                View ambient2 = this.ambient;
                ZR.o(ambient2, "$ambiente");
                // Same argument order as the mode 0 branch, only routed to ViewFactory6.
                ViewFactory6.animateFocusChange(root2, rows2, inRows2, position, owner2, hero2, box2, ambient2, true);
                break;
        }
    }
}
