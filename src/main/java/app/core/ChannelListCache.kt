/*
 * Builds a snapshot of live categories, streams and tagged stream pairs, caches it for one account
 * and host, and turns a snapshot into the visible channel list. loadSnapshot fetches behind a
 * mutex and stores the result in the shared cache field. filterChannels reads nothing but its
 * arguments and the settings, so it can run on any snapshot.
 */
package app.core

import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object ChannelListCache {
  @JvmField @Volatile var cache: ChannelSnapshot? = null
  private val mutex = Mutex()

  @JvmStatic
  fun filterChannels(
      prefs: SettingsStore,
      snapshot: ChannelSnapshot
  ): ArrayList<LiveStream> {
    val shouldHideAdult = AdultContentFilter.isAdultFilterEnabled(prefs)
    val hiddenCategories = prefs.getHiddenCategories()
    val categories =
        snapshot.categories.filter { category: LiveCategory ->
          if (shouldHideAdult && AdultContentFilter.containsAdultKeyword(category.categoryName)) {
            return@filter false
          }
          // Hidden categories match on the formatted name upper-cased with the root locale, so
          // entries in the stored set match only if they are upper case.
          val categoryName = TextFormat.categoryName(category)
          categoryName.uppercase(Locale.ROOT) !in hiddenCategories
        }
    val categoryIds = categories.map { category -> category.categoryId }.toSet()
    val categoryChannels =
        snapshot.streams.filter { stream ->
          (stream.categoryId ?: "") in categoryIds &&
              (!shouldHideAdult || !AdultContentFilter.containsAdultKeyword(stream.name))
        }
    // Tag pairs skip the hidden-category check; with the adult filter on, both the tag text and
    // the stream name are tested.
    val tagChannels = snapshot.pairs.filter { tagged ->
      !(shouldHideAdult) ||
          (!AdultContentFilter.containsAdultKeyword(tagged.first) &&
              !AdultContentFilter.containsAdultKeyword(tagged.second.name))
    }.map { tagged ->
      tagged.second
    }
    // Drop streams already taken from an earlier list.
    val seenStreamIds = HashSet<Long>()
    val uniqueChannels = ArrayList<LiveStream>()
    // Category streams come first, so a streamId found in both lists keeps its category position.
    for (stream in categoryChannels + tagChannels) {
      if (seenStreamIds.add(stream.streamId)) {
        uniqueChannels.add(stream)
      }
    }
    return uniqueChannels
  }

  suspend fun loadSnapshot(prefs: SettingsStore, forceRefresh: Boolean): ChannelSnapshot {
    // Callers that arrive while a fetch is running wait and then get the stored snapshot. A
    // throwing fetch leaves the cache field as it was and releases the lock.
    mutex.withLock {
      val key = prefs.user + "@" + HostCache.host
      val now = System.currentTimeMillis()
      var cached = cache
      if (cached != null) {
        // A cached snapshot is reused for the same account and host for up to 15 minutes.
        if (forceRefresh || cached.key != key || now - cached.createdAt >= 900000L) {
          cached = null
        }
        if (cached != null) {
          return cached
        }
      }
      val streams = ApiRepository.getLiveStreams(prefs.user, prefs.pass)
      val categories = ApiRepository.getLiveCategories(prefs.user, prefs.pass)
      val pairs =
          ApiRepository.fetchExtras() ?: (ApiRepository.fetchFallbackExtras() ?: emptyList())
      val snapshot = ChannelSnapshot(key, now, categories, streams, pairs)
      cache = snapshot
      return snapshot
    }
  }
}
