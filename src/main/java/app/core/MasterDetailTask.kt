package app.core

import com.lantatix.canales.temas.master.CatalogoMasterActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that a master catalogue card launches when it takes the focus with no cached
 * details: loads the item's details under [cacheKey] and shows them if the item is still on
 * screen (CatalogoMasterActivity.loadVodDetails).
 */
class MasterDetailTask(
    private val item: MasterItem,
    private val activity: CatalogoMasterActivity,
    private val cacheKey: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadVodDetails(item, cacheKey)
}
