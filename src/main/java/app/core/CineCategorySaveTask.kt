/*
 * Loads details for one content item by passing the activity's prefs and the item to
 * ContentHelper.loadDetails.
 */
package app.core

import com.lantatix.canales.temas.netflix2.CategoriaCineActivity

suspend fun saveCineCategory(
    activity: CategoriaCineActivity,
    settings: ContentItem,
) = ContentHelper.loadDetails(activity.prefs, settings)
