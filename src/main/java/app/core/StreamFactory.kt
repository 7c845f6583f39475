/*
 * Bundles app helpers with one object that answers several media3, OkHttp, Kotlin reflection and
 * lifecycle interfaces. The companion helpers filter Xtream-style catalogs and live channels by
 * category rules, build launch intents and image layouts, pick load-error fallbacks and retry
 * delays, and delete text around the cursor without splitting emoji spans. Catalog data flows from
 * ApiRepository through isAllowedCategory and matchesCategory into ContentItem lists, which
 * sortVodByOrder then orders. Several helpers change behaviour depending on whether
 * ShortcutRules.initialized is set. The live-event screen receives its data through static fields
 * on EventosHoyActivity that the intent builders set before returning. The instance side gives DRM
 * methods that never hand out working keys, a fixed subtitle MIME switch, extractor callbacks that
 * work only for kind 13, and a ViewModel factory that always builds RetainedStateModel.
 */
package app.core

import coil.request.ImageRequest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaDrmException
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.decoder.CryptoConfig
import com.lantatix.canales.EventosActivity
import com.lantatix.canales.EventosHoyActivity
import com.lantatix.canales.GridActivity
import com.lantatix.canales.model.LiveCategory
import com.lantatix.canales.model.LiveStream
import java.io.FileNotFoundException
import java.net.InetAddress
import java.net.UnknownHostException
import java.text.Normalizer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.common.ParserException
import androidx.media3.datasource.DataSourceException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.ErrorStateDrmSession
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.upstream.ParsingLoadable
import androidx.media3.extractor.DiscardingTrackOutput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.dvb.DvbParser
import androidx.media3.extractor.text.pgs.PgsParser
import androidx.media3.extractor.text.ssa.SsaParser
import androidx.media3.extractor.text.subrip.SubripParser
import androidx.media3.extractor.text.ttml.TtmlParser
import androidx.media3.extractor.text.tx3g.Tx3gParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser
import androidx.media3.extractor.text.webvtt.WebvttParser
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import okhttp3.Dns
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NullabilityChecker

/**
 * One instance serves all these interfaces at once. The DRM side never grants a usable session,
 * subtitle parsing is a fixed MIME switch, and the extractor callbacks work only when kind is 13.
 */
class StreamFactory(val kind: Int) : HlsPlaylistParserFactory, SubtitleParser.Factory, Dns, DrmSessionManager, ExtractorOutput, ViewModelProvider.Factory, ErrorReporter {

    /**
     * The flag is ignored and kind becomes 1, so instances built this way throw from seekMap,
     * endTracks and track.
     */
    constructor(flag: Boolean) : this(1)

    companion object {
        // The mode may be null and is passed through as is under the "modo" extra.
        fun openGridActivity(c: Context, modo: String?, plataforma: String) {
            c.startActivity(
                Intent(c, GridActivity::class.java)
                    .putExtra("modo", modo)
                    .putExtra("plataforma", plataforma)
            )
        }

        // The four function kinds are tried in the listed order, and the first one wins when its
        // package equals packageFqName and its class name prefix starts the qualifier. Null comes
        // back when no kind matches or when the suffix is not a plain run of digits.
        fun parseEpisodeInfo(
            stringQualifier: String,
            packageFqName: FqName,
        ): FunctionTypeKindExtractor.KindWithArity? {
            val function =
                listOf(FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE, FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE).firstOrNull {
                    it.packageFqName == packageFqName && stringQualifier.startsWith(it.classNamePrefix)
                }
                    ?: return null

            // The rest of the qualifier after the class name prefix must be decimal digits. A suffix of "23"
            // gives arity 23. An empty suffix or any non-digit, such as "2a", gives null.
            val rawNumber = stringQualifier.substring(function.classNamePrefix.length)
            val arity =
                if (rawNumber.isEmpty()) {
                    null
                } else {
                    var result = 0
                    for (character in rawNumber) {
                        val digit = character - '0'
                        if (digit !in 0..9) return null
                        result = result * 10 + digit
                    }
                    result
                }

            return if (arity != null) {
                FunctionTypeKindExtractor.KindWithArity(function, arity)
            } else {
                null
            }
        }

        fun toNotNullable(
            type: UnwrappedType,
            isMarkedNullable: Boolean,
        ): DefinitelyNotNullType? {
            if (type is DefinitelyNotNullType) {
                return type
            }

            type.constructor
            val known =
                if (type.constructor.declarationDescriptor !is TypeParameterDescriptor && type !is StubTypeForBuilderInference) {
                    false
                } else {
                    val declarationDescriptor = type.constructor.declarationDescriptor as? TypeParameterDescriptorImpl
                    // An uninitialized type parameter always qualifies
                    if (declarationDescriptor == null || declarationDescriptor.isInitialized) {
                        // A nullable-marked type parameter qualifies only when TypeUtils reports
                        // the type itself as nullable.
                        if (isMarkedNullable && type.constructor.declarationDescriptor is TypeParameterDescriptor) {
                            TypeUtils.isNullableType(type)
                        } else {
                            // Not null when a supertype of the (lower) type is already not null.
                            !NullabilityChecker.INSTANCE.isSubtypeOfAny(type)
                        }
                    } else {
                        true
                    }
                }

            if (!known) {
                return null
            }

            if (type is FlexibleType) {
                type.lowerBound.constructor == type.upperBound.constructor
            }

            // The lower bound of a flexible type is taken and made non-null before wrapping. The
            // safe cast yields null when the helper gives back a plain not-null type rather than a
            // DefinitelyNotNullType.
            return SpecialTypesKt.makeDefinitelyNotNullOrNotNull(
                FlexibleTypesKt.lowerIfFlexible(type).makeNullableAsSpecified(false),
                isMarkedNullable,
            ) as? DefinitelyNotNullType
        }

        // Because the name is uppercased and contains is case-sensitive, filter keywords only
        // match when they are upper case. With no filter and any mode other than "kids", every
        // name passes.
        fun matchesCategory(di: CategoryFilter?, stringQualifier: String?, nombre: String): Boolean {
            val nombreUpper = nombre.uppercase()
            return if (di != null) {
                di.keywords.any { nombreUpper.contains(it) }
            } else {
                // Kids mode only keeps categories matching the kids keywords
                stringQualifier != "kids" || GridActivity.KIDS_KEYWORDS.any { nombreUpper.contains(it) }
            }
        }

        // Hidden names are compared after uppercasing, so ocultas must hold upper-case names. The
        // adult keyword check runs only when adultFilter is true.
        fun isAllowedCategory(nombre: String, ocultas: Set<String>, adultFilter: Boolean): Boolean =
            !(adultFilter && AdultContentFilter.containsAdultKeyword(nombre)) &&
                nombre.uppercase() !in ocultas

        // Non-event categories survive only when ShortcutRules reports the department as visible.
        // anySport tells it whether any category carries the sport flag at all. The result pairs
        // the kept channels with an id-to-name map of the allowed categories.
        fun buildLiveChannels(canales: List<LiveStream>, cats: List<LiveCategory>): Pair<List<LiveStream>, Map<String, String>> {
            val (eventos, deportes) = cats.partition { isEventoName(it.categoryName) }
            val anySport = cats.any { it.deporte }
            val deportesVisibles = deportes.filter {
                ShortcutRules.isDepartmentVisible(it.categoryId, it.categoryName, it.deporte, anySport)
            }.toSet()

            // Categorías permitidas: eventos + departamentos visibles
            val categoriasPermitidas = if (ShortcutRules.initialized) {
                // With the rules loaded, the input order of cats is kept. Otherwise all event
                // categories come first, followed by the visible departments.
                cats.filter { it in eventos || it in deportesVisibles }
            } else {
                eventos + deportesVisibles
            }

            // When two categories share an id, the later name wins, because associate overwrites
            // earlier keys.
            val mapaCategorias = categoriasPermitidas.associate { it.categoryId to it.categoryName }

            // Channels with a null category id are dropped. For a repeated streamId only the first
            // channel is kept.
            val deportivos = canales
                .filter {
                    val categoryId = it.categoryId
                    categoryId != null && categoryId in mapaCategorias
                }
                .distinctBy { it.streamId }

            return Pair(deportivos, mapaCategorias)
        }

        @JvmStatic
        fun buildEventosHoyIntent(ctx: Context, canales: List<LiveStream>, categorias: Map<String, String>): Intent {
            EventosHoyActivity.streams = canales
            EventosHoyActivity.categorias = categorias
            return Intent(ctx, EventosHoyActivity::class.java)
        }

        @JvmStatic
        fun eventosHoyIntentDefault(ctx: Context): Intent {
            EventosHoyActivity.streams = emptyList()
            EventosHoyActivity.categorias = emptyMap()
            return Intent(ctx, EventosHoyActivity::class.java)
                .putExtra("eh_cargar", true)
        }

        // Uses the shortcut rules once they are loaded, else matches "EVENTO" in the name.
        @JvmStatic
        fun isEventoName(nombre: String?): Boolean =
            if (ShortcutRules.initialized) ShortcutRules.isEvent(nombre)
            else nombre?.uppercase()?.contains("EVENTO") == true

        @JvmStatic
        fun isEventoCategory(nombre: String): Boolean {
            if (isEventoName(nombre)) {
                return true
            }
            if (nombre.isBlank()) {
                return false
            }
            // Keys of shortcutsByName are compared in the form produced by
            // CategoryBuilder.normalizeName, so a name stored in any other form finds no id.
            val categoryId = ShortcutRules.shortcutsByName[CategoryBuilder.normalizeName(nombre)] as String?
            return ShortcutRules.isDepartmentVisible(
                categoryId,
                nombre,
                categoryId != null && ShortcutRules.EMPTY_SET.contains(categoryId),
                ShortcutRules.EMPTY_SET.isNotEmpty(),
            )
        }

        // The result is always "in", "pre" or "post". The API status wins only when it is one of
        // these three; a missing summary or any other status falls through to the live flag and
        // then to the clock.
        fun resolveRequestPhase(
            x: Match,
            szlMatch: ChannelSummary?,
        ): String {
            val apiPhase =
                szlMatch
                    ?.details
                    ?.cachedInfo
                    ?.status
                    .orEmpty()
                    .takeIf { it == "in" || it == "pre" || it == "post" }

            if (apiPhase != null) {
                return apiPhase
            }

            if (x.live) {
                return "in"
            }

            val now = System.currentTimeMillis()
            // The cutoff is 150*60*1000 = 9,000,000 ms after the start. With startTime 1,000,000
            // the result is "pre" up to now = 9,999,999 and "post" from 10,000,000 on. A startTime
            // of zero or less always gives "pre".
            return if (x.startTime <= 0L || now < x.startTime + 150 * 60 * 1000L) {
                "pre"
            } else {
                "post"
            }
        }

        @JvmStatic
        fun normalizeKey(s: String): String =
            " ${EventosActivity.nonAlnumRegex.replace(normalizeName(s), " ").trim()} "

        @JvmStatic
        fun normalizeName(s: String): String =
            EventosActivity.diacriticsRegex
                .replace(Normalizer.normalize(s, Normalizer.Form.NFD), "")
                .uppercase()

        @JvmStatic
        fun buildBackdropLayout(c: Context, url: String?, color1: Int, color2: Int): FrameLayout =
            FrameLayout(c).apply {
                setBackgroundColor(0xFF12051F.toInt())
                if (!url.isNullOrBlank()) {
                    val bg = ImageView(c).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        alpha = 0.5f
                    }
                    // The image is loaded at only 18 by 18 pixels and scaled up with CENTER_CROP,
                    // so it shows as a coarse blur behind the glow.
                    coil.Coil.imageLoader(bg.context).enqueue(
                        coil.request.ImageRequest.Builder(bg.context)
                            .data(url)
                            .target(bg)
                            .size(18, 18)
                            .crossfade(true)
                            .build()
                    )
                    addView(bg, FrameLayout.LayoutParams(-1, -1))
                }
                addView(GlowView(c, color1, color2), FrameLayout.LayoutParams(-1, -1))
            }

        fun buildPosterLayout(c: Context, url: String?): FrameLayout =
            FrameLayout(c).apply {
                // Each match of IMAGE_URL_PATTERN is replaced with the text that the
                // LambdaMapper.USER_AGENT_SUFFIX function returns for it. A null url leaves
                // pendingUrl null, and only the empty view is added.
                val pendingUrl = url
                    ?.replace(CrossfadeLayout.IMAGE_URL_PATTERN, LambdaMapper.USER_AGENT_SUFFIX as (kotlin.text.MatchResult) -> CharSequence)
                // The view is added before any load, so the frame always holds a ZoomImageView
                // even when there is nothing to load.
                val view = ZoomImageView(c)
                addView(view, FrameLayout.LayoutParams(-1, -1))

                if (!pendingUrl.isNullOrBlank()) {
                    val imageLoader = coil.Coil.imageLoader(view.context)
                    val request = coil.request.ImageRequest.Builder(view.context)
                        .data(pendingUrl)
                        .target(view)
                        .crossfade(true)
                        .size(1920, 1080)
                        // When the enlarged size fails, the poster is loaded again at the size the caller gave.
                        .also { it.listener(onError = { _, _ -> if (url != pendingUrl) imageLoader.enqueue(coil.request.ImageRequest.Builder(view.context).data(url).target(view).crossfade(true).build()) }) }
                        .build()
                    imageLoader.enqueue(request)
                }
            }

        // l gives each item's name; SortComparator7 kind 0 puts event names first.
        @Suppress("UNCHECKED_CAST")
        fun <T> filterVodItems(list: List<T>, l: (T) -> String): List<T> =
            if (ShortcutRules.initialized) {
                list
            } else {
                // sortedWith is stable, so items that SortComparator7 ranks as equal keep their
                // input order.
                list.sortedWith(SortComparator7(0, l as (Any?) -> Any?))
            }

        @JvmStatic
        fun sortVodByOrder(i: Int, l: List<ContentItem>): List<ContentItem> =
            when (i) {
                1 -> l.sortedWith(ItemComparator3(6))
                2 -> l.sortedWith(ItemComparator3(7))
                3 -> l.sortedWith(ItemComparator3(8))
                else -> l.sortedWith(GridActivity.recentComparator)
            }

        // This returns the shared comparator from GridActivity, not a new instance.
        fun recentComparator(): SelectorComparator = GridActivity.recentComparator

        // Only HTTP status errors with one of these six codes pick a fallback. Type 1 is preferred
        // and excluded for 300,000 ms; otherwise type 2 is used and excluded for 60,000 ms. A null
        // result tells media3 not to fall back.
        fun fallbackSelection(options: LoadErrorHandlingPolicy.FallbackOptions, info: LoadErrorHandlingPolicy.LoadErrorInfo): LoadErrorHandlingPolicy.FallbackSelection? {
            val error = info.exception
            if (error is HttpDataSource.InvalidResponseCodeException) {
                val code = error.responseCode
                if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
                    if (options.isFallbackAvailable(1)) {
                        return LoadErrorHandlingPolicy.FallbackSelection(1, 300000L)
                    }
                    if (options.isFallbackAvailable(2)) {
                        return LoadErrorHandlingPolicy.FallbackSelection(2, 60000L)
                    }
                    return null
                }
            }
            return null
        }

        // -9223372036854775807L is the media3 time-unset value, and returning it as a retry delay
        // means the load is not retried.
        fun retryDelayMs(info: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            var error: Throwable? = info.exception
            if (error !is ParserException && error !is FileNotFoundException &&
                error !is HttpDataSource.CleartextNotPermittedException && error !is Loader.UnexpectedLoaderException
            ) {
                // Errors with reason 2008 anywhere in the cause chain are not retried
                while (error != null) {
                    if (error is DataSourceException && error.reason == 2008) {
                        return -9223372036854775807L
                    }
                    error = error.cause
                }
                // The delay grows by one second per earlier error and is capped at 5 s. Error
                // counts 1, 2 and 3 give 0, 1000 and 2000 ms, and a count of 6 or more gives 5000
                // ms.
                return Math.min((info.errorCount - 1) * 1000, 5000).toLong()
            }
            return -9223372036854775807L
        }

        // i is how much to delete before the cursor and i1 how much after it. When intImpl is true
        // these are counted in code points; otherwise they are counted in UTF-16 chars. False
        // means the editable was left untouched.
        fun deleteSurroundingGraphemes(
            connection: InputConnection?,
            editable: Editable?,
            i: Int,
            i1: Int,
            intImpl: Boolean,
        ): Boolean {
            if (editable == null || connection == null || i < 0 || i1 < 0) {
                return false
            }

            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            var startStringOffset = -1
            var endStringOffset = -1

            // Only a collapsed cursor is handled. A missing cursor or a selected range returns
            // false and is left to the caller.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            if (intImpl) {
                // Walk back over i code points; a lone surrogate aborts with -1
                var remainingDeletions = Math.max(i, 0)
                var stringOffset = selectionStart
                val textLength = editable.length
                if (stringOffset >= 0 && textLength >= stringOffset && remainingDeletions >= 0) {
                    // sawLowSurrogate marks that the second half of a pair was just passed while
                    // moving backward. The next char must then be its high half, and the pair
                    // counts as one deletion. For "a😀" with the cursor at 3 and i = 1, the walk
                    // passes index 2 (low) and index 1 (high) and stops with startStringOffset =
                    // 1.
                    var sawLowSurrogate = false
                    loop@ while (true) {
                        if (remainingDeletions == 0) {
                            startStringOffset = stringOffset
                            break@loop
                        }
                        stringOffset--
                        if (stringOffset < 0) {
                            // Reaching the start of the text counts as success and clamps the
                            // offset to 0, unless the walk stopped halfway through a pair.
                            if (!sawLowSurrogate) {
                                startStringOffset = 0
                            }
                            break@loop
                        }
                        val currentChar = editable[stringOffset]
                        if (sawLowSurrogate) {
                            if (!Character.isHighSurrogate(currentChar)) {
                                break@loop
                            }
                            remainingDeletions--
                            sawLowSurrogate = false
                        } else if (!Character.isSurrogate(currentChar)) {
                            remainingDeletions--
                        } else if (Character.isHighSurrogate(currentChar)) {
                            break@loop
                        } else {
                            sawLowSurrogate = true
                        }
                    }
                }

                // Walk forward over i1 code points; a lone surrogate aborts with -1
                var remainingSteps = Math.max(i1, 0)
                var endOffset = selectionEnd
                val endTextLength = editable.length
                if (endOffset >= 0 && endTextLength >= endOffset && remainingSteps >= 0) {
                    // This walk mirrors the backward one: a high surrogate must be followed by a
                    // low one, and the offset moves past both while the count drops once. For "😀b"
                    // with the cursor at 0 and i1 = 1, endStringOffset becomes 2.
                    var sawHighSurrogate = false
                    loop@ while (true) {
                        if (remainingSteps == 0) {
                            endStringOffset = endOffset
                            break@loop
                        }
                        // Reaching the end of the text clamps the offset to the length, unless a
                        // high surrogate is still waiting for its pair.
                        if (endOffset >= endTextLength) {
                            if (!sawHighSurrogate) {
                                endStringOffset = endTextLength
                            }
                            break@loop
                        }
                        val currentChar = editable[endOffset]
                        if (sawHighSurrogate) {
                            if (!Character.isLowSurrogate(currentChar)) {
                                break@loop
                            }
                            remainingSteps--
                            endOffset++
                            sawHighSurrogate = false
                        } else if (!Character.isSurrogate(currentChar)) {
                            remainingSteps--
                            endOffset++
                        } else if (Character.isLowSurrogate(currentChar)) {
                            break@loop
                        } else {
                            endOffset++
                            sawHighSurrogate = true
                        }
                    }
                }

                // If either walk hit an unpaired surrogate, its offset is still -1, and nothing is
                // deleted.
                if (startStringOffset == -1 || endStringOffset == -1) {
                    return false
                }
            } else {
                // Here the counts are UTF-16 units clamped to the text. A cursor at 5 with i = 10
                // gives a start of 0.
                startStringOffset = Math.max(selectionStart - i, 0)
                endStringOffset = Math.min(selectionEnd + i1, editable.length)
            }

            // Without an EmojiSpan in the range nothing is deleted and false is returned. The range
            // is then widened to cover every overlapping span, so a span is never cut in half.
            val spans = editable.getSpans(startStringOffset, endStringOffset, androidx.emoji2.text.EmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }

            var startStringOffset2 = startStringOffset
            var endStringOffset2 = endStringOffset
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                startStringOffset2 = Math.min(spanStart, startStringOffset2)
                endStringOffset2 = Math.max(spanEnd, endStringOffset2)
            }

            // The span bounds can reach beyond the computed range, so the widened range is clamped
            // to the text once more before deleting.
            val finalStartStringOffset = Math.max(startStringOffset2, 0)
            val finalEndStringOffset = Math.min(endStringOffset2, editable.length)
            // Wrapping the delete in a batch edit lets the editor report it as a single change.
            connection.beginBatchEdit()
            editable.delete(finalStartStringOffset, finalEndStringOffset)
            connection.endBatchEdit()
            return true
        }
    }

    private fun resetState() {
    }

    private fun clearState() {
    }

    private fun releaseState() {
    }

    private fun clearSource(tu: SeekMap) {
    }

    suspend fun loadSummaries(activity: Activity, matches: List<CachedMatch>, forceRefresh: Boolean): Map<String, ChannelSummary> {
        // Each cached match is copied into a LiveMatch. Its streams go into a new ArrayList, so
        // the request does not share the cached list object.
        val requests = matches.map { match ->
            LiveMatch(
                match.id,
                match.time,
                match.title,
                match.teamOne,
                match.teamTwo,
                match.channel,
                ArrayList(match.streams),
            )
        }
        // Keyed by each match's id; a match with one team only, or with no game in the list, gets
        // no summary.
        return EventResolver.resolve(activity, requests, forceRefresh)
    }

    /**
     * Mode "series" loads only series. Every other mode loads movies, and also series when a
     * filter is given. The category list is filled only for "movies" and "series", so other modes
     * return it empty.
     */
    suspend fun loadCatalog(
        account: SettingsStore,
        modo: String,
        filter: CategoryFilter?,
    ): Pair<List<ContentItem>, List<Pair<String, String>>> {
        val serverUrl = account.user
        val userKey = account.pass
        val adultFilter = AdultContentFilter.isAdultFilterEnabled(account)
        val ocultas = account.hiddenCategories
        val items = ArrayList<ContentItem>()
        val categories = ArrayList<Pair<String, String>>()

        if (modo != "series") {
            val vodCategories = ApiRepository.getVodCategories(serverUrl, userKey).filter {
                isAllowedCategory(it.categoryName, ocultas, adultFilter) && matchesCategory(filter, modo, it.categoryName)
            }
            // Names are trimmed for the map and for the returned categories, but the filters above
            // saw the untrimmed names.
            val vodMap = vodCategories.associate { it.categoryId to it.categoryName.trim() }
            if (modo == "movies") {
                categories.addAll(vodCategories.map { Pair(it.categoryId, it.categoryName.trim()) })
            }
            val streams = ApiRepository.getVodStreams(serverUrl, userKey).filter {
                // A stream is kept only when its category passed the filters and, with the adult
                // filter on, its own name holds no adult keyword.
                it.categoryId in vodMap && !(adultFilter && AdultContentFilter.containsAdultKeyword(it.name))
            }
            for (stream in streams) {
                // Timestamps given in milliseconds are converted to seconds
                val added = stream.addedRaw?.trim()?.substringBefore('.')?.toLongOrNull()
                // For "1700000000123.5", the text before the dot is 1700000000123. That is above
                // 100000000000, so it becomes 1700000000. A missing or unparseable value gives 0.
                val longValue = if (added != null) {
                    if (added > 100000000000L) added / 1000 else added
                } else {
                    0L
                }
                items.add(
                    ContentItem(
                        false,
                        stream.vodId,
                        stream.name,
                        stream.poster,
                        stream.ratingRaw ?: 0.0,
                        stream.categoryId ?: "",
                        stream.ext,
                        longValue,
                    )
                )
            }
        }

        // A filtered non-series mode therefore returns movies and series in the same item list.
        if (modo == "series" || filter != null) {
            val seriesCategories = ApiRepository.getSeriesCategories(serverUrl, userKey).filter {
                isAllowedCategory(it.categoryName, ocultas, adultFilter) && matchesCategory(filter, modo, it.categoryName)
            }
            val seriesMap = seriesCategories.associate { it.categoryId to it.categoryName.trim() }
            if (modo == "series") {
                categories.addAll(seriesCategories.map { Pair(it.categoryId, it.categoryName.trim()) })
            }
            val seriesList = ApiRepository.getSeries(serverUrl, userKey).filter {
                it.categoryId in seriesMap && !(adultFilter && AdultContentFilter.containsAdultKeyword(it.name))
            }
            for (series in seriesList) {
                // Series timestamps get the same trimming, cut at the dot and
                // milliseconds-to-seconds step as streams.
                val modified = series.lastModifiedRaw?.trim()?.substringBefore('.')?.toLongOrNull()
                val longValue = if (modified != null) {
                    if (modified > 100000000000L) modified / 1000 else modified
                } else {
                    0L
                }
                items.add(
                    ContentItem(
                        true,
                        series.seriesId,
                        series.name,
                        series.cover,
                        series.ratingRaw ?: 0.0,
                        series.categoryId ?: "",
                        addedTs = longValue,
                    )
                )
            }
        }

        return Pair(items, categories)
    }

    /**
     * Mode "plataforma" leaves the category list unused. With no filter, matchesCategory lets
     * every category through for this mode. take returns every item when limit exceeds the list
     * size.
     */
    suspend fun loadPosterUrls(ctx: Context, account: SettingsStore, filter: CategoryFilter?, limit: Int): List<String> {
        val items = loadCatalog(account, "plataforma", filter).first
        val order = ctx.getSharedPreferences("orden_vod", Context.MODE_PRIVATE).getInt("dp", 0)
        return sortVodByOrder(order, items).take(limit).map { PosterUrls.build(it.poster, "w342") }
    }

    /**
     * Data type 7 gets at least six retries, and every other type gets three.
     */
    fun minimumRetryCount(dataType: Int): Int = if (dataType == 7) 6 else 3

    /**
     * This, like the other key and session methods below that return a value, always throws
     * IllegalStateException.
     */
    fun getKeyRequest(
        bs: ByteArray,
        list: List<DrmInitData.SchemeData>?,
        i: Int,
        map: HashMap<String, String>?,
    ): ExoMediaDrm.KeyRequest = throw IllegalStateException()

    /**
     * The MIME types here, in getCueReplacementBehavior and in supportsFormat must stay the same set. A
     * type accepted by supportsFormat but missing here throws.
     */
    override fun create(k: Format): SubtitleParser {
        val m = k.sampleMimeType
        if (m != null) {
            // Only the DVB, tx3g and SSA parsers receive the format's initialization data.
            val initializationData = k.initializationData
            when (m) {
                "application/dvbsubs" -> return DvbParser(initializationData)
                "application/pgs" -> return PgsParser()
                "application/x-mp4-vtt" -> return Mp4WebvttParser()
                "text/vtt" -> return WebvttParser()
                "application/x-quicktime-tx3g" -> return Tx3gParser(initializationData)
                "text/x-ssa" -> return SsaParser(initializationData)
                "application/x-subrip" -> return SubripParser()
                "application/ttml+xml" -> return TtmlParser()
            }
        }
        // A null MIME type also ends here, and the message then shows "null".
        throw IllegalArgumentException("Unsupported MIME type: $m")
    }

    /**
     * This must cover every MIME type that create accepts, or it throws for a supported
     * format.
     */
    override fun getCueReplacementBehavior(k: Format): Int {
        val m = k.sampleMimeType
        if (m != null) {
            when (m) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
            }
        }
        throw IllegalArgumentException("Unsupported MIME type: $m")
    }

    /**
     * A null MIME type gives false. These are the same eight types that create handles.
     */
    override fun supportsFormat(k: Format): Boolean {
        val m = k.sampleMimeType
        return m == "text/x-ssa" || m == "text/vtt" ||
            m == "application/x-mp4-vtt" || m == "application/x-subrip" ||
            m == "application/x-quicktime-tx3g" || m == "application/pgs" ||
            m == "application/dvbsubs" || m == "application/ttml+xml"
    }

    /**
     * Any format that carries DRM init data reports crypto type 1; clear formats report 0.
     */
    override fun getCryptoType(k: Format): Int = if (k.drmInitData != null) 1 else 0

    /**
     * Nothing is acquired ahead of time, so the EMPTY reference has nothing to release.
     */
    override fun preacquireSession(dispatcher: DrmSessionEventListener.EventDispatcher?, k: Format): DrmSessionManager.DrmSessionReference =
        DrmSessionManager.DrmSessionReference.EMPTY

    /**
     * Clear formats need no session and get null. Encrypted formats get a session that is already
     * in an error state with code 6001, so their playback fails with that error and no keys are
     * requested.
     */
    override fun acquireSession(dispatcher: DrmSessionEventListener.EventDispatcher?, k: Format): DrmSession? {
        if (k.drmInitData == null) {
            return null
        }
        return ErrorStateDrmSession(DrmSession.DrmSessionException(UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME), 6001))
    }

    /**
     * The extractor callbacks are usable only when kind is 13; every other kind throws.
     */
    override fun seekMap(tu: SeekMap) {
        if (kind != 13) throw UnsupportedOperationException()
    }

    override fun endTracks() {
        if (kind != 13) throw UnsupportedOperationException()
    }

    override fun track(i: Int, i1: Int): TrackOutput {
        if (kind != 13) throw UnsupportedOperationException()
        // Each call returns a new DiscardingTrackOutput, so all sample data written to the track
        // is dropped.
        return DiscardingTrackOutput()
    }

    /**
     * Both reporter callbacks ignore what they are given.
     */
    override fun reportCannotInferVisibility(descriptor: CallableMemberDescriptor) {}

    override fun reportIncompleteHierarchy(descriptor: ClassDescriptor, unresolved: List<String>) {}

    fun requireValue(): Any =
        throw IllegalStateException("This method should not be called")

    /**
     * The cache lookup always misses, and storeBitmap keeps nothing, so every image is fetched
     * anew.
     */
    fun getCurrentCues(ta: coil.memory.MemoryCache.Key): coil.memory.MemoryCache.Value? = null

    fun storeBitmap(ta: coil.memory.MemoryCache.Key, bitmap: Bitmap, map: Map<String, Any>, i: Int) {}

    fun setVolumeLevel(i: Int) {}

    fun clear() {}

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>): T = RetainedStateModel(true) as T

    /**
     * The creation extras are ignored.
     */
    override fun <T : ViewModel> create(c: Class<T>, he: CreationExtras): T = create(c)

    fun <T : ViewModel> createForClass(v: kotlin.reflect.KClass<T>, he: CreationExtras): T = create(v.java, he)

    /**
     * An UnknownHostException from getAllByName passes through unchanged. Only a
     * NullPointerException is rewrapped, so OkHttp handles it as an ordinary lookup failure with
     * the original cause attached.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (e: NullPointerException) {
            val error = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            error.initCause(e)
            throw error
        }
    }

    fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?) {}

    @Throws(MediaDrmException::class)
    fun openSession(): ByteArray {
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    fun closeSession(bs: ByteArray) {}

    fun acquire() {}

    override fun prepare() {}

    override fun release() {}

    fun isEnabled(): Boolean = true

    override fun setPlayer(
        looper: Looper,
        uj: PlayerId,
    ) {}

    fun setCallbacks(
        bs: ByteArray,
        uj: PlayerId,
    ) {}

    fun provideKeyResponse(
        bs: ByteArray,
        bs1: ByteArray,
    ): ByteArray {
        throw IllegalStateException()
    }

    fun removeKeys(bs: ByteArray) {
        throw IllegalStateException()
    }

    fun restoreKeys(
        bs: ByteArray,
        bs1: ByteArray,
    ) {
        throw IllegalStateException()
    }

    fun queryKeyStatus(bs: ByteArray): Map<String, String> = throw IllegalStateException()

    /**
     * A single session is reported as the limit.
     */
    fun maxSessionCount(): Int = 1

    fun createCryptoConfig(bs: ByteArray): CryptoConfig = throw IllegalStateException()

    fun requiresSecureDecoder(
        s: String,
        bs: ByteArray,
    ): Boolean = throw IllegalStateException()

    fun getPropertyHolder(): ExoMediaDrm.ProvisionRequest = throw IllegalStateException()

    /**
     * Without a multivariant playlist, the parser works against HlsMultivariantPlaylist.EMPTY and
     * has no earlier media playlist to compare with.
     */
    override fun createPlaylistParser(): ParsingLoadable.Parser<HlsPlaylist> = HlsPlaylistParser(HlsMultivariantPlaylist.EMPTY, null)

    /**
     * Both playlists are passed straight through, so each media playlist refresh is parsed against
     * the multivariant playlist and the previous snapshot.
     */
    override fun createPlaylistParser(
        options: HlsMultivariantPlaylist,
        playlist: HlsMediaPlaylist?,
    ): ParsingLoadable.Parser<HlsPlaylist> = HlsPlaylistParser(options, playlist)
}
