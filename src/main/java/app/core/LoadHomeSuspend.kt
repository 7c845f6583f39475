package app.core

import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

object LoadHomeSuspend {
    /**
     * Loads home categories on Dispatchers.IO and appends the sections built
     * from them to the activity's section list. A failed load is ignored.
     */
    suspend fun invoke(activity: HomeActivity, homeConfig: CategoryFilter) {
        val homeCategories = try {
            withContext(Dispatchers.IO) {
                LoadHomeCategoriesSuspend.invoke(activity, homeConfig)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (ex: Exception) {
            return
        }

        // Runs back on the caller's context after the IO load.
        val homeSections = ImageUrls.buildUrls(activity, homeCategories)
        activity.homeSections.addAll(homeSections)
    }
}
