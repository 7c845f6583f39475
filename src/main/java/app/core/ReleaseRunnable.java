package app.core;

import com.lantatix.canales.SearchLiveActivity;
import com.lantatix.canales.temas.solotv.FichaSerieSolo;

/** Runs one of several unrelated tasks chosen by kind; the target has the type that kind casts to. */
public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // After a season click, focus moves to its selected episode.
                ((FichaSerieSolo) this.target).onFocusEdge();
                return;
            case 19:
                ((SearchLiveActivity) this.target).applyFilter();
                return;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
