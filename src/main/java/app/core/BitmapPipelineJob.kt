/*
 * Runs a bitmap load by executing a BitmapLoadStep that starts at index 0 of loader.steps and is
 * told whether a bitmap was supplied.
 */
package app.core

import android.graphics.Bitmap
import coil.request.ImageRequest

class BitmapPipelineJob(
    private val owner: ImageRequest,
    private val loader: ImageLoader,
    private val scale: ImageScale2,
    private val options: Executor2,
    private val bitmap: Bitmap?
) {
    suspend fun run(): Any {
        return BitmapLoadStep(owner, loader.steps, 0, owner,
            scale, options, bitmap != null)
            .execute(owner)
    }
}
