package app.core

import android.widget.TextView
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.lantatix.canales.temas.latino.CatalogoLatinoActivity
import com.lantatix.canales.temas.master.CatalogoMasterActivity
import com.lantatix.canales.temas.red.CatalogoRedActivity

/**
 * Listener of a card's poster request: when the poster fails to load, the card shows the item's
 * cleaned title in its place. [kind] names what [holder] and [item] are: 6 = the title TextView
 * and a PosterEntry; 15 = a latino card (VCar, LatinoItem); 16 = a master card (VCar, MasterItem);
 * 17 = a red card (VCar, MediaFile2).
 */
class PosterLoadListener(
    private val holder: Any,
    private val kind: Int,
    private val item: Any,
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        when (kind) {
            6 -> (holder as TextView).text = TitleCleaner3.cleanTitle((item as PosterEntry).title)
            15 -> (holder as CatalogoLatinoActivity.VCar).label.text = TitleCleaner3.cleanTitle((item as LatinoItem).title)
            16 -> (holder as CatalogoMasterActivity.VCar).label.text = TitleCleaner3.cleanTitle((item as MasterItem).title)
            17 -> (holder as CatalogoRedActivity.VCar).label.text = TitleCleaner3.cleanTitle((item as MediaFile2).name)
            else -> throw IllegalStateException("PosterLoadListener kind $kind")
        }
    }
}
