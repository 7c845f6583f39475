/*
 * Fetches live streams using the user and password stored in the activity's preferences.
 */
package app.core

import com.lantatix.canales.SearchLiveActivity

internal suspend fun liveChannelsLoader(activity: SearchLiveActivity) = ApiRepository.getLiveStreams(activity.prefs.user, activity.prefs.pass)
