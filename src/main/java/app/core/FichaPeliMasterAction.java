/*
 * Zero-argument callback tied to one FichaPeliMaster screen, where the id fixed at construction
 * picks what each invoke does. Ids 0 and 1 launch the player with false or true, and id 2 passes
 * the movie name to the screen's task runner. All remaining ids update the stored list and show a
 * short toast.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import android.widget.Toast;

import com.lantatix.canales.temas.master.FichaPeliMaster;
import com.ziontv.tv.R;

public final class FichaPeliMasterAction extends Lambda implements ResultSupplier {
	public final int id;
	public final FichaPeliMaster master;

	public FichaPeliMasterAction(FichaPeliMaster master, int _id) {
		super(0);
		this.id = _id;
		this.master = master;
	}

	@Override
	public final Object invoke() {
		final Object result = Unit.INSTANCE;
		FichaPeliMaster master = this.master;
		switch (this.id) {
			case 0: FichaPeliMaster.Companion.launchPlayer(master, false); break;
			case 1: FichaPeliMaster.Companion.launchPlayer(master, true); break;
			case 2: master.getTaskRunner().launch(master.getMovieName()); break;
			default: {
				// Any other id toggles the favourite.
				int unused = FichaPeliMaster.DEFAULT_INDEX;
				// toggles the movie in "mylist_movies" and reports the new state
				Toast.makeText(master, master.getPrefs().toggleInList("mylist_movies", master.getMovieId()) ? R.string.live_fav_on : R.string.live_fav_off, 0)
						.show();
				// Runs after the toggle so the screen shows the state just stored.
				master.updateFavorite();
				break;
			}
		}
		// Every id returns Unit.
		return result;
	}
}
