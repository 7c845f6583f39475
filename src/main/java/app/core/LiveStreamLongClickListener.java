package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;

/**
 * Listener de pulsación larga sobre un {@link LiveStream} de la lista; delega
 * la acción en la actividad y consume el evento.
 */
public final class LiveStreamLongClickListener implements View.OnLongClickListener {

    public final int variant;
    public final TvXciptvActivity activity;
    public final LiveStream stream;

    /**
     * The variant only chooses a branch in onLongClick.
     */
    public LiveStreamLongClickListener(TvXciptvActivity activity, LiveStream stream, int i) {
        this.variant = i;
        this.activity = activity;
        this.stream = stream;
    }

    /**
     * Returning true consumes the long press, so the view does not also treat it as an ordinary
     * click.
     */
    @Override
    public final boolean onLongClick(View view) {
        switch (this.variant) {
            case 0:
                this.activity.openChannelMenu(this.stream);
                return true;
            default:
                this.activity.openChannelMenu(this.stream);

                return true;
        }
    }
}
