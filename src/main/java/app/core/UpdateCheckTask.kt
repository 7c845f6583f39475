package app.core

import android.view.View
import com.lantatix.canales.HomeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The update button of HomeScreen2 (HomeScreenAction kind 4 shows the "actualizando" panel first):
 * re-checks the account with the panel and reloads the lists (HomeUpdateChecker), then the panel
 * hides again, also when the check failed.
 */
class UpdateCheckTask(
    private val screen: HomeScreen2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            HomeUpdateChecker(screen.activity as HomeActivity).check()
        } finally {
            screen.updatingLayout.visibility = View.GONE
        }
    }
}
