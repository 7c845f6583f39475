package app.core

import com.lantatix.canales.HomeActivity

object LoadHomeCategoriesSuspend {
    /** The home section of a platform: its newest films and series (HomeRowsLoader's first row), under its name. */
    suspend fun invoke(activity: HomeActivity, platform: CategoryFilter): List<FocusItems> =
        HomeRowsLoader(activity.prefs, platform.id, platform, activity).load().take(1).map { FocusItems(platform.name, it.items) }
}
