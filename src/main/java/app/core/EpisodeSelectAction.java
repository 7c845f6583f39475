/*
 * A zero-argument callback, usable wherever a ResultSupplier is expected, that asks a FichaSerieRq
 * screen to play one captured Episode. Every mode value leads to the same playEpisode call, and
 * the callback then returns Unit.
 */
package app.core;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.rqtv.FichaSerieRq;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class EpisodeSelectAction extends Lambda implements ResultSupplier {
    public final Episode episode;
    public final int mode;
    public final FichaSerieRq screen;

    public EpisodeSelectAction(FichaSerieRq fichaSerieRq, Episode episode, int i) {
        // The 0 passed to Lambda is the callback's arity: invoke takes no arguments.
        super(0);
        this.mode = i;
        this.screen = fichaSerieRq;
        this.episode = episode;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        Episode episode = this.episode;
        FichaSerieRq fichaSerieRq = this.screen;
        switch (i) {
            case 0:
                fichaSerieRq.playEpisode(episode);
                return Unit.INSTANCE;
            default:
                fichaSerieRq.playEpisode(episode);
                return Unit.INSTANCE;
        }
    }
}
