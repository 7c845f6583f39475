/*
 * Binds one list card to its data item, choosing among four bindings by the kind given at
 * construction. Kinds 0 and 1 fill cards for BuscadorKaiActivity and BuscadorXciptvActivity. Kind
 * 2 hands filling to LobbyPage. Any other kind fills a FeaturedBanner2 card through the
 * ItemHolder3 kept in the view's tag. Each branch casts host, extra and the three invoke arguments
 * to the types it needs, so a mismatched type throws ClassCastException. Images load through
 * Coil's shared loader or MediaHelpers, and every branch ends by installing click, focus and key
 * listeners that capture position and the third argument.
 */
package app.core

import coil.request.ImageRequest
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lantatix.canales.temas.kai.BuscadorKaiActivity
import com.lantatix.canales.temas.xciptv.BuscadorXciptvActivity
import com.ziontv.tv.R
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.lifecycleScope

/**
 * 卡片绑定器，用于列表的 bindItem。
 *
 *   invoke(cardView, cardItem, cardIndex)
 *
 * 按 kind 选择不同的绑定逻辑；Lambda 的参数个数为 3。
 */
class CardItemBinder(
    val host: Any?,         // 外部 Activity / 页面
    val position: Int,
    val extra: Any?,        // 额外数据（按 kind 转换为对应类型）
    val kind: Int           // 标识不同的绑定逻辑（从 0 开始）
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * The third argument is read as a Number and passed to the listeners as totalItems; the when
     * yields Unit in every branch, so invoke returns Unit.
     */
    override fun invoke(cardView: Any?, cardItem: Any?, cardIndex: Any?): Any? {
        return when (kind) {
            // ==== BuscadorKaiActivity (Kind 0) ====
            0 -> {
                val view = cardView as View
                val item = cardItem as FileEntry6
                val totalItems = (cardIndex as Number).toInt()
                // The card must be a FrameLayout whose child 0 is the poster ImageView and child 1
                // the fallback title TextView; other layouts fail these casts.
                val container = view as FrameLayout
                val poster = container.getChildAt(0) as ImageView
                val titleText = container.getChildAt(1) as TextView
                val name = TitleCleaner3.TAGS
                val title = TitleCleaner3.cleanTitle(item.name)
                container.setContentDescription(title)
                // A null or blank path both become null, so Coil gets no data and the title text
                // below stays visible.
                val imageUrl = item.path?.let { if (it.isBlank()) null else it }
                // The title shows as text only when there is no image URL; otherwise it is
                // cleared, while the cleaned title still goes to the content description and the
                // listener.
                titleText.setText(if (imageUrl == null) title else "")
                val loader = coil.Coil.imageLoader(poster.getContext())
                val request = ImageRequest.Builder(poster.getContext())
                request.data(imageUrl)
                request.target(poster)
                request.crossfade(true)
                request.size(240, 350)
                // The listener receives the title view, cleaned title and poster, so it can act on
                // those views when the load ends.
                request.listener(TextStatusListener(titleText, title, poster, 0))
                loader.enqueue(request.build())
                
                val activity = host as BuscadorKaiActivity
                view.setOnClickListener(ActionClickListener2(activity, 7, item))
                view.setOnFocusChangeListener(ChannelFocusListener(position, activity, totalItems, 0))
                view.setOnKeyListener(DpadKeyListener2(position, totalItems, 1, extra as CategoryGroup4, activity))
            }
            
            // ==== BuscadorXciptvActivity (Kind 1) ====
            1 -> {
                val view = cardView as View
                val catalogEntry = cardItem as CatalogEntry
                val totalItems = (cardIndex as Number).toInt()
                val path = view as FrameLayout
                val poster = path.getChildAt(0) as ImageView
                val titleText = path.getChildAt(1) as TextView
                // This layout needs a third child, a FrameLayout whose first child is a second
                // TextView that always receives the cleaned title.
                val posterFrame = path.getChildAt(2) as FrameLayout
                val posterTitle = posterFrame.getChildAt(0) as TextView
                val imgUrl = catalogEntry.imageUrl?.let { if (it.isBlank()) null else it }
                val name = TitleCleaner3.TAGS
                val title = TitleCleaner3.cleanTitle(catalogEntry.name)
                path.setContentDescription(title)
                posterTitle.setText(title)
                val posterFrameChild = path.getChildAt(2)
                titleText.setText(if (imgUrl == null) title else "")
                // INVISIBLE keeps the frame's space in the layout.
                posterFrameChild.setVisibility(if (imgUrl == null) View.INVISIBLE else View.VISIBLE)
                // Type 2 entries load through MediaHelpers instead of Coil, sized to the card
                // width and the card height minus the poster's bottom margin; e.g. a 300 px card
                // with a 40 px margin gives 260 px, and 6 dp becomes 12 px at density 2.
                if (catalogEntry.type == 2) {
                    val posterParams = path.getLayoutParams()
                    val poster2 = posterParams.height
                    val query = poster.getLayoutParams() as FrameLayout.LayoutParams
                    val loadText = poster2 - query.bottomMargin
                    MediaHelpers.loadImageInto(poster, imgUrl, path.getLayoutParams().width, loadText, (path.getResources().getDisplayMetrics().density * 6).toInt(), StreamReaderTask(titleText, title, posterFrameChild, 10))
                } else {
                    // Other types force CENTER_CROP and use the same Coil request as kind 0, but
                    // hand the listener the poster frame instead of the poster.
                    poster.setScaleType(ImageView.ScaleType.CENTER_CROP)
                    val loader = coil.Coil.imageLoader(poster.getContext())
                    val request = ImageRequest.Builder(poster.getContext())
                    request.data(imgUrl)
                    request.target(poster)
                    request.crossfade(true)
                    request.size(240, 350)
                    request.listener(TextStatusListener(titleText, title, posterFrameChild, 0))
                    loader.enqueue(request.build())
                }
                val activity = host as BuscadorXciptvActivity
                view.setOnClickListener(ActionClickListener2(activity, 15, catalogEntry))
                view.setOnFocusChangeListener(ChannelFocusListener(position, activity, totalItems, 2))
                // Here extra must be a NamedGroup; in kind 0 it must be a CategoryGroup4.
                view.setOnKeyListener(DpadKeyListener2(position, totalItems, 5, extra as NamedGroup, activity))
            }
            
            // ==== LobbyPage (Kind 2) ====
            2 -> {
                val view = cardView as View
                val catalogItem = cardItem as CatalogItem
                val totalItems = (cardIndex as Number).toInt()
                (host as LobbyPage).bindPosterCard(view, catalogItem, false)
                val page = host as LobbyPage
                view.setOnClickListener(LobbyClickListener(page, catalogItem, 1))
                view.setOnFocusChangeListener(FocusTagListener(view, 19, LobbyFocusAction(page, position, totalItems)))
                view.setOnKeyListener(DpadKeyListener2(page, position, totalItems, extra as CategoryGroup4))
            }
            
            // ==== FeaturedBanner2 (其他 kind) ====
            else -> {
                val view = cardView as View
                val item = cardItem as FileEntry3
                val totalItems = (cardIndex as Number).toInt()
                val banner = host as FeaturedBanner2
                run {
                    val carouselBig = (extra as ChannelGroup15).type
                    // The view's tag must already hold an ItemHolder3; child views are read from
                    // it, not from the layout.
                    val holder = view.tag as ItemHolder3
                    val imageUrl = item.path?.ifBlank { null }
                    // The key joins index and size, e.g. index 1 and size 42 give "1:42"; it is
                    // stored on the poster tag, passed to the load listeners and used as the
                    // DetailCache2 key.
                    val key = "${item.index}:${item.size}"
                    holder.poster.tag = key
                    // The title is cleared first so each branch sets it only when it needs to,
                    // such as when the image is missing.
                    holder.title.text = ""
                    when {
                        // Order matters: group type 3 wins over everything, so the index 2 branch
                        // runs only for other group types, and type 0 only for items whose index
                        // is not 2.
                        carouselBig == 3 -> {
                            // 大图模式：图片居中适配，标题取冒号后的部分
                            holder.poster.scaleType = ImageView.ScaleType.FIT_CENTER
                            holder.poster.setPadding(banner.layoutMetrics.pxValue(30), banner.layoutMetrics.pxValue(18), banner.layoutMetrics.pxValue(30), banner.layoutMetrics.pxValue(18))
                            holder.detail?.text = item.name
                            val fullName = item.name
                            // Takes the text after " : ", else after ": ", else the whole name:
                            // "Sports : Live" and "Sports: Live" both give "Live".
                            var shortTitle = fullName.substringAfter(" : ", fullName.substringAfter(": ", fullName)).trim()
                            // A name ending at the separator, such as "News : ", trims to empty
                            // and falls back to the full name.
                            if (shortTitle.length == 0) {
                                shortTitle = item.name
                            }
                            if (imageUrl == null) holder.title.text = shortTitle
                            val loader = coil.Coil.imageLoader(holder.poster.context)
                            val request = ImageRequest.Builder(holder.poster.context)
                            request.data(imageUrl)
                            request.target(holder.poster)
                            request.crossfade(true)
                            request.size(512, 234)
                            // Hardware bitmaps are disabled for this 512×234 request, whose
                            // listener gets the holder, key, short title and banner.
                            request.allowHardware(false)
                            request.listener(LogoTitleListener(holder, key, shortTitle, holder, key, banner))
                            loader.enqueue(request.build())
                        }

                        // Index 2 items use the full name as fallback title and detail, and hide
                        // the overlay, progress bar and progress row.
                        item.index == 2 -> {
                            // index 2：图片居中适配，隐藏进度
                            holder.poster.scaleType = ImageView.ScaleType.FIT_CENTER
                            holder.poster.setPadding(banner.layoutMetrics.pxValue(28), banner.layoutMetrics.pxValue(14), banner.layoutMetrics.pxValue(28), banner.layoutMetrics.pxValue(14))
                            val loader = coil.Coil.imageLoader(holder.poster.context)
                            val request = ImageRequest.Builder(holder.poster.context)
                            request.data(imageUrl)
                            request.target(holder.poster)
                            request.crossfade(true)
                            request.listener(PosterResultListener(holder, key, item, 0))
                            loader.enqueue(request.build())
                            if (imageUrl == null) holder.title.text = item.name
                            holder.subtitle?.text = ""
                            holder.overlay?.visibility = View.GONE
                            holder.detail?.text = item.name
                            holder.progress?.visibility = View.GONE
                            holder.progressRow?.visibility = View.GONE
                        }

                        // Padding is reset to zero here because another branch may have set
                        // FIT_CENTER padding on this same holder.
                        carouselBig == 0 -> {
                            // 海报
                            holder.poster.scaleType = ImageView.ScaleType.CENTER_CROP
                            holder.poster.setPadding(0, 0, 0, 0)
                            if (imageUrl == null) {
                                holder.title.text = TitleCleaner.cleanTitle(item.name)
                            }
                            val loader = coil.Coil.imageLoader(holder.poster.context)
                            val request = ImageRequest.Builder(holder.poster.context)
                            request.data(imageUrl)
                            request.target(holder.poster)
                            request.crossfade(true)
                            request.size(300, 450)
                            request.listener(PosterResultListener(holder, key, item, 1))
                            loader.enqueue(request.build())
                        }

                        else -> {
                            // 封面模式：先查缓存，命中则直接加载，否则异步拉取
                            holder.poster.scaleType = ImageView.ScaleType.CENTER_CROP
                            holder.poster.setPadding(0, 0, 0, 0)

                            // 标题放到 subtitle
                            holder.subtitle?.text = TitleCleaner.cleanTitle(item.name)

                            holder.overlay?.visibility = View.VISIBLE

                            // The cache map is read under a lock on the map itself, so writers
                            // must lock the same object for reads to stay consistent.
                            val detail = synchronized(DetailCache2.cache) {
                                DetailCache2.cache[key]
                            }
                            // A blank backdrop counts as a cache miss.
                            val backdrop = detail?.backdrop?.ifBlank { null }

                            if (backdrop != null) {
                                val loader = coil.Coil.imageLoader(holder.poster.context)
                                val request = ImageRequest.Builder(holder.poster.context)
                                request.data(backdrop)
                                loader.enqueue(request.target(holder.poster).build())
                            } else {
                                // 缓存未命中：先清空图片，再异步拉取
                                val loader = coil.Coil.imageLoader(holder.poster.context)
                                val request = ImageRequest.Builder(holder.poster.context)
                                // Enqueuing null data clears whatever image the poster still shows
                                // before the coroutine fetches a new one.
                                request.data(null)
                                request.target(holder.poster)
                                loader.enqueue(request.build())
                                // PosterLoadAction runs in the banner's lifecycleScope with the
                                // item, holder, key and image URL, tying the fetch to that
                                // lifecycle.
                                CommonUtils.launchCoroutine(banner.context.lifecycleScope, null, 0, PosterLoadAction(banner, item, holder, key, imageUrl, null), 3)
                            }
                            // 电影显示剩余时间
                            holder.detail?.text = when (item.index) {
                                // Only index 0 items get a remaining-time label; all others get an
                                // empty one.
                                0 -> {
                                    val sp6 = banner.prefs
                                    val pos = sp6.getMoviePosition(item.size)
                                    val td = sp6.getMovieProgressFraction(item.size)
                                    // The 0.01 floor keeps the divisor below away from zero.
                                    if (pos > 0L && td > 0.01f) {
                                        // Position over watched fraction estimates full length;
                                        // minus position, over 60000, gives minutes left, at least
                                        // 1. E.g. 1,800,000 at 0.25 gives 7,200,000 total,
                                        // 5,400,000 left, 90 minutes, shown as 1 and 30.
                                        val remainMin = ((pos.toFloat() / td - pos) / 60000f).toInt().coerceAtLeast(1)
                                        if (remainMin >= 60) banner.context.getString(R.string.at_queda_h_min, remainMin / 60, remainMin % 60)
                                        else banner.context.getString(R.string.at_queda_min, remainMin)
                                    } else ""
                                }
                                else -> ""
                            }
                            holder.progressRow?.visibility = View.VISIBLE

                            // Index 1 reads series progress and every other index reads movie
                            // progress, both keyed by item.size.
                            val sp = banner.prefs
                            // index 1 用系列进度，其他用电影进度
                            val ct = if (item.index == 1) sp.getSeriesProgress(item.size)
                                     else sp.getMovieProgressFraction(item.size)
                            val progressBar = holder.progress
                            if (progressBar != null) {
                                // The bar shows only strictly between 1% and 98%; the fraction is
                                // scaled by 1000, so 0.25 sets progress 250.
                                progressBar.visibility = if (ct > 0.01f && ct < 0.98f) View.VISIBLE else View.GONE
                                progressBar.progress = (ct * 1000).toInt()
                            }
                        }
                    }
                    // Every group type ends here with the same three listeners on holder.root,
                    // capturing group type, position and the third invoke argument.
                    holder.root.setOnFocusChangeListener(FocusChangeHandler(holder, banner, carouselBig, position, totalItems))
                    holder.root.setOnClickListener(ClickRouter2(banner, 29, item))
                    holder.root.setOnKeyListener(KeyNavListener2(banner, position, totalItems, 8))
                }
            }
        }
    }
}
