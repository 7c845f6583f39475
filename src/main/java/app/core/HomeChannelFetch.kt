package app.core

import com.lantatix.canales.HomeActivity
import kotlinx.coroutines.CoroutineScope

/** The home's covers as HomeChannelLoader fetches them: CoverListBuilder, its cache signed with [query]. */
class HomeChannelFetch(private val activity: HomeActivity, private val query: String) : suspend (CoroutineScope) -> List<MovieItem> {
    override suspend fun invoke(scope: CoroutineScope): List<MovieItem> = CoverListBuilder(activity, query).build(scope)
}
