package app.core;

import android.view.View;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.worldtv.TvWtActivity;

import kotlin.collections.CollectionsKt;

/**
 * Focus of the card of a worldtv channel row (kind 29): the focused card grows a little, and the
 * header shows the row's channel with the programme airing now.
 */
public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final TvWtActivity activity;
    public final int kind;
    public final View row;

    public ViewFocusListener(TvWtActivity activity, int kind, View row) {
        this.activity = activity;
        this.kind = kind;
        this.row = row;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        StringUtils3.animateScale(view.animate().scaleX(hasFocus ? 1.03f : 1.0f), hasFocus ? 1.03f : 1.0f, 130L);
        if (!hasFocus) {
            return;
        }
        int position = WtRowPositions.of(this.activity, this.row);
        LiveStream stream = (LiveStream) CollectionsKt.getOrNull(this.activity.currentStreams, position);
        if (stream != null) {
            this.activity.updateHeader(stream, LiveUtils.findSegment(System.currentTimeMillis(),
                    LiveUtils.getCachedEpg(stream.getStreamId())), false);
        }
    }
}
