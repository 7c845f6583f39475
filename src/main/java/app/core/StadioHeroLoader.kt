package app.core

import com.lantatix.canales.temas.stadiomax.CatalogoStadioActivity

class StadioHeroLoader(
    private val activity: CatalogoStadioActivity,
    private val item: FileEntry,
) {
    suspend operator fun invoke() = load()

    suspend fun load() {

        // Short delay before fetching the details.
        kotlinx.coroutines.delay(350)
        val detail = DetailsRepository.loadDetails(activity.prefs, item)
        // Only apply if the user hasn't moved on while we were fetching.
        if (activity.currentItem !== item) return
        // The last argument is true only while no genre filter is set.
        activity.heroView.bind(item, detail, activity.catalogData, true, activity.getGenreFilter() == null)
    }
}
