/*
 * Starts playback of one series episode. When called with a Boolean, it builds an intent for the
 * player activity class and launches it from the series screen. The intent carries a stream URL
 * built from the stored account and the episode data, plus the title, an id, the series id and the
 * desde_cero flag.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.temas.crvck.FichaSerieCrvck;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayEpisodeAction extends Lambda implements Function1 {
    public final Episode episode;
    public final long id;
    public final FichaSerieCrvck ficha;

    public PlayEpisodeAction(FichaSerieCrvck ficha, Episode episode, long j) {
        super(1);
        this.ficha = ficha;
        this.episode = episode;
        this.id = j;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; it is sent as the desde_cero extra.
        boolean booleanValue = (Boolean) obj;
        Class playerClass = LifecycleScopes.playerActivityClass();
        FichaSerieCrvck ficha = this.ficha;
        Intent intent = new Intent(ficha, playerClass);
        SettingsStore prefs = ficha.prefs;
        // An unset prefs throws an uninitialized-property exception instead of passing a null user
        // into the URL.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String user = prefs.getUser();
        SettingsStore prefs2 = ficha.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String pass = prefs2.getPass();
        Episode episode = this.episode;
        // The URL is built from the account's user and password and the episode's id and extension.
        intent.putExtra("url", HostCache.buildEpisodeUrl(user, pass, episode.getId(), episode.getExt()));
        String title = episode.getTitle();
        // A missing title is sent as an empty string, so the extra is never null.
        intent.putExtra("title", title == null ? "" : title);
        // This id is the value given at construction, separate from the episode id used inside the
        // URL.
        intent.putExtra("id", this.id);
        intent.putExtra("kind", "episode");
        intent.putExtra("series_id", ficha.getSeriesId());
        intent.putExtra("desde_cero", booleanValue);
        ficha.startActivity(intent);
        return Unit.INSTANCE;
    }
}
