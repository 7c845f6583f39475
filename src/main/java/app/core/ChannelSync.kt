/*
 * Refreshes the home rows by loading the cached categories through CategoryLoader6 and fetching
 * movies and series from ApiRepository. Any failure other than cancellation turns into null or an
 * empty list. FavoritesMerger combines the three lists on Dispatchers.Default into a Quintuple,
 * and its five parts feed refreshRows unless the activity is already destroyed. Cancellation is
 * always rethrown, while any other error leaves the current rows as they were.
 */
package app.core

import com.lantatix.canales.model.LiveStream
import com.lantatix.canales.model.Series
import com.lantatix.canales.model.VodStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeScreen2.syncChannels() {
    try {
        val user = tvHelper.getUser()
        val pass = tvHelper.getPass()
        val cached = try {
            CategoryLoader6.load(tvHelper)
        } catch (error: CancellationException) {
            // Rethrown so that cancelling the coroutine stops the sync instead of being treated as
            // a failed cache load.
            throw error
        } catch (error: Exception) {
            null
        }
        val hideAdult = AdultContentFilter.isAdultFilterEnabled(tvHelper)
        // The panel's movies and series (FavoritesMerger's lists). A failed fetch becomes an empty
        // list, and the merge works with whatever came back.
        val categories = try {
            ApiRepository.getVodStreams(user, pass)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            emptyList()
        }
        val channels = try {
            ApiRepository.getSeries(user, pass)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            emptyList()
        }
        @Suppress("UNCHECKED_CAST")
        val merged = withContext(Dispatchers.Default,
            FavoritesMerger(cached, categories, channels, this@syncChannels, hideAdult, null) as suspend CoroutineScope.() -> Quintuple)
        @Suppress("UNCHECKED_CAST")
        if (!activity.isDestroyed) refreshRows(merged.first as List<LiveStream>, merged.second as List<LiveMatch>, merged.third as List<VodStream>,
            merged.fourth as List<Series>, merged.fifth as List<VodSeriesEntry>)
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // a failed sync leaves the current rows untouched
    } finally {
        // Cleared on success, error and cancellation alike, so the flag never stays set after this
        // call ends.
        working = false
    }
}
