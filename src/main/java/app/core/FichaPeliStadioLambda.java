/*
 * Runs one of four actions for a FichaPeliStadio movie screen, chosen by index; each reads the
 * screen's current entry x and most also read its prefs. Index 0 toggles the entry in the movie
 * list, shows a toast and refreshes the buttons, and 1 passes the cleaned title to the screen's
 * helper. Index 2 and every other value open the movie through MediaUtils.openMovie; the two
 * differ only in the final flag. Each action returns Unit.
 */
package app.core;

import android.widget.Toast;

import com.lantatix.canales.temas.stadiomax.FichaPeliStadio;
import com.ziontv.tv.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FichaPeliStadioLambda extends Lambda implements ResultSupplier {
    public final int index;

    public final FichaPeliStadio stadium;

    public FichaPeliStadioLambda(FichaPeliStadio leaf, int arity) {
        // super(0) declares a function that takes no arguments; the constructor parameter named
        // arity is stored as the action selector, not used as an arity.
        super(0);
        this.index = arity;
        this.stadium = leaf;
    }

    @Override
    public final Object invoke() {
        FichaPeliStadio instance = this.stadium;
        Unit target = Unit.INSTANCE;
        // Only 0, 1 and 2 have their own branches; any other value, negative ones included, runs
        // the default branch.
        switch (index) {
            case 0:
                {
                    SettingsStore store = instance.prefs;
                    if (store == null) {
                        // Intrinsics.throwUninitializedPropertyAccessException throws every time,
                        // so the throw null that follows is never reached and only ends the branch
                        // for Java's flow rules.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    FileEntry item = instance.x;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // The entry key is item.fecha under "mylist_movies"; true means it is now in
                    // the list, which picks the toast text.
                    boolean inList = store.toggleInList("mylist_movies", item.fecha);
                    Toast.makeText(instance, inList ? R.string.sm_a_mi_lista : R.string.sm_fuera_lista, Toast.LENGTH_SHORT).show();
                    // Runs after the toggle so the buttons show the entry's new list state.
                    instance.refreshButtons();
                    return target;
                }
            case 1:
                {
                    ActivityTaskRunner runner = instance.helper;
                    FileEntry item = instance.x;
                    if (item == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // The helper gets the name cleaned by TitleCleaner3, not the raw nombre.
                    String t = TitleCleaner3.cleanTitle(item.nombre);
                    runner.launch(t);
                    return target;
                }
            case 2:
                {
                    SettingsStore store2 = instance.prefs;
                    if (store2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    FileEntry item2 = instance.x;
                    if (item2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    // The entry's fecha, its cleaned nombre and its ext are the values passed to
                    // openMovie.
                    long url = item2.fecha;
                    String title = TitleCleaner3.cleanTitle(item2.nombre);
                    // x is read and checked again before ext is taken, with the same
                    // uninitialized-property error if it is unset.
                    FileEntry item3 = instance.x;
                    if (item3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    String ext = item3.ext;
                    // Passing false here and true in the default branch is the only difference
                    // between the two open actions.
                    MediaUtils.openMovie(instance, store2, url, title, ext, false);
                    return target;
                }
            default:
                {
                    SettingsStore store3 = instance.prefs;
                    if (store3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    FileEntry item4 = instance.x;
                    if (item4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    long url2 = item4.fecha;
                    String title2 = TitleCleaner3.cleanTitle(item4.nombre);
                    FileEntry item5 = instance.x;
                    if (item5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("x");
                        throw null;
                    }
                    String ext2 = item5.ext;
                    MediaUtils.openMovie(instance, store3, url2, title2, ext2, true);
                    return target;
                }
        }
    }
}
