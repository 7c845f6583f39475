/*
 * Click listener for a movie detail screen; its type picks the action. Type 0 plays the movie,
 * type 1 toggles it in the user's list, and any other value launches the activity's back-press
 * handler with the item name. Playing builds the stream URL with HostCache.buildMovieUrl from the
 * stored user and password plus the item id and extension. It then opens the class returned by
 * LifecycleScopes.playerActivityClass with url, title, id and kind extras.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.lantatix.canales.VodPlayerActivity;
import com.lantatix.canales.temas.zion.FichaPeliZionActivity;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class MovieDetailClickListener implements View.OnClickListener {
    public final int type;
    public final FichaPeliZionActivity activity;

    public MovieDetailClickListener(FichaPeliZionActivity fichaPeliZionActivity, int i) {
        this.type = i;
        this.activity = fichaPeliZionActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        FichaPeliZionActivity fichaPeliZionActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = FichaPeliZionActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(fichaPeliZionActivity, "this$0");
                String host = HostCache.host;
                // prefs must be assigned before any click; if it is null,
                // UninitializedPropertyAccessException is thrown in both the play and the toggle
                // branch.
                SettingsStore settings = fichaPeliZionActivity.prefs;
                if (settings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String user = settings.getUser();
                SettingsStore settings2 = fichaPeliZionActivity.prefs;
                if (settings2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                String pass = settings2.getPass();
                String url = HostCache.buildMovieUrl(user, pass, fichaPeliZionActivity.getItemId(), fichaPeliZionActivity.getItemExtension());
                VodPlayerActivity.Companion lazyValue4 = VodPlayerActivity.Companion;
                Intent intent = new Intent(fichaPeliZionActivity, LifecycleScopes.playerActivityClass());
                intent.putExtra("url", url);
                intent.putExtra("title", fichaPeliZionActivity.getItemName());
                intent.putExtra("id", fichaPeliZionActivity.getItemId());
                // kind is fixed to movie for every launch from this screen.
                intent.putExtra("kind", "movie");
                fichaPeliZionActivity.startActivity(intent);
                return;
            case 1:
                int i4 = FichaPeliZionActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(fichaPeliZionActivity, "this$0");
                SettingsStore settings4 = fichaPeliZionActivity.prefs;
                if (settings4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                settings4.toggleMovieInMyList(fichaPeliZionActivity.getItemId());
                // The button is refreshed straight after the toggle so that it shows the new list
                // state.
                fichaPeliZionActivity.refreshMyListButton();
                return;
            default:
                int i5 = FichaPeliZionActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(fichaPeliZionActivity, "this$0");
                fichaPeliZionActivity.getBackPressHandler().launch(fichaPeliZionActivity.getItemName());
                return;
        }
    }
}
