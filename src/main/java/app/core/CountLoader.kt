package app.core

import com.lantatix.canales.HomeActivity
import com.ziontv.tv.R
import java.text.NumberFormat
import java.util.concurrent.CancellationException

suspend fun LiveTvScreen.countLoader() {
    val catalogoPelis: MovieCatalog2? = try {
        CatalogRepository.fetchCatalog(this.prefs)
    } catch (cancel: CancellationException) {
        throw cancel
    } catch (exc: Exception) {
        null
    }
    val vod = catalogoPelis ?: return
    // Uses the default locale's grouping, e.g. 12345 is shown as "12,345" in an English locale.
    val nf = NumberFormat.getIntegerInstance()
    val pelisCountView = this.nPelis
    val home = this.activity as HomeActivity
    val size = vod.pelis.size
    pelisCountView.setText(home.getString(R.string.iv_n_pelis, nf.format(size)))
    val seriesCountView = this.nSeries
    val home2 = this.activity as HomeActivity
    // extraList is what the series count shows.
    val size2 = vod.extraList.size
    seriesCountView.setText(home2.getString(R.string.iv_n_series, nf.format(size2)))
}
