/*
 * Collects unrelated static helpers behind one abstract class: intent routing to catalogue
 * screens, H.264 and H.265 parameter-set parsing, NAL start-code scanning and unescaping, audio
 * frame bit repacking, Kotlin function-type descriptor helpers, a checkers move generator,
 * coroutine, dialog and list builders, and a canvas-drawn racing scene. The race drawing shares
 * state: rebuildCurve fills RaceScreen.VALUE_TABLE, and interpolateCurve, fillRoadBand, drawRoad
 * and drawRoadsideObject read it afterwards, so it must run first each frame. Those drawing
 * routines also reuse the HudRenderer's single path and paint, resetting them per shape.
 * findNalUnit keeps partial-match state in a caller-owned flag array across calls, and
 * unescapeStream reuses one lock-guarded scratch array.
 */
package app.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.text.InputFilter
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.media3.common.ColorInfo
import androidx.media3.common.util.Log
import androidx.media3.common.util.ParsableBitArray
import androidx.media3.container.ParsableNalUnitBitArray
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.temas.master.ListaFirme
import com.lantatix.canales.temas.latino.FichaPeliLatino
import com.lantatix.canales.temas.latino.FichaSerieLatino
import com.lantatix.canales.temas.latino.TvLatinoActivity
import com.ziontv.tv.R

import java.io.FileNotFoundException
import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.AbstractCollection
import java.util.Locale
import java.util.concurrent.locks.LockSupport

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaTypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoBufUtilKt
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.util.Check

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CommonUtils {

    abstract fun applyFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun setEnabledState(enabled: Boolean)

    abstract fun setSelectedState(selected: Boolean)

    companion object {
        /** Opens a latino catalogue item: a film or series its sheet, a channel the live screen on it. */
        @JvmStatic
        fun openDetailScreen(activity: android.app.Activity, item: LatinoItem) {
            // Type codes here are 0 film, 1 series and anything else live; openCatalogItem uses a
            // different numbering (1 series, 2 live, others film), so the two must not be fed the
            // same codes. Each target reads its own extra keys: the series screen the series_
            // prefixed ones, the live screen only stream_id.
            val intent = when (item.type) {
                0 -> android.content.Intent(activity, com.lantatix.canales.temas.latino.FichaPeliLatino::class.java)
                    .putExtra("id", item.id).putExtra("name", item.title).putExtra("poster", item.posterUrl).putExtra("ext", item.containerExtension)
                1 -> android.content.Intent(activity, com.lantatix.canales.temas.latino.FichaSerieLatino::class.java)
                    .putExtra("series_id", item.id).putExtra("series_name", item.title).putExtra("series_poster", item.posterUrl)
                else -> android.content.Intent(activity, ThemeManager.resolveActivityClass(activity, DetailKind.VIVO, com.lantatix.canales.MainActivity::class.java))
                    .putExtra("stream_id", item.id)
            }
            activity.startActivity(intent)
        }

        @Volatile
        @JvmField
        var tlsConfig: X509TrustManager? = null

        @Volatile
        @JvmField
        var sslSocketFactory: SSLSocketFactory? = null

        @JvmField
        var lookupConstructor: Constructor<*>? = null

        @Volatile
        @JvmField
        var cachedSignatureValid: Boolean? = null

        @Volatile
        @JvmField
        var cachedSignatureDigest: String? = null

        @JvmField
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        @JvmField
        val ROOT_CERTIFICATES = intArrayOf(R.raw.isrg_root_x1, R.raw.isrg_root_x2, R.raw.isrg_root_ye, R.raw.isrg_root_yr)

        // Sixteen entries, so any 4-bit code indexes it directly.
        @JvmField
        val DTS_CHANNEL_COUNTS = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)

        // Sixteen entries indexed by a 4-bit code; -1 marks codes that have no rate in this table.
        @JvmField
        val DTS_SAMPLE_RATES = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000,
            48000, -1, -1)

        // Twenty-nine entries, so an index taken from a wider bit field has to be bounds-checked
        // before lookup.
        @JvmField
        val DTS_BITRATES_KBPS = intArrayOf(64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152, 1280,
            1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680)

        // Sixteen entries, one per 4-bit code.
        @JvmField
        val DTS_HD_SAMPLE_RATES = intArrayOf(8000, 16000, 32000, 64000, 128000, 22050, 44100, 88200, 176400, 352800,
            12000, 24000, 48000, 96000, 192000, 384000)

        // This table and the three below it each have four entries, which fits readVariableBits:
        // it indexes bitLengths with a prefix from 0 to 3.
        @JvmField
        val PAYLOAD_SIZE_BITS = intArrayOf(5, 8, 10, 12)

        @JvmField
        val METADATA_SIZE_BITS = intArrayOf(6, 9, 12, 15)

        @JvmField
        val CHUNK_ID_BITS = intArrayOf(2, 4, 6, 8)

        @JvmField
        val CHUNK_SIZE_BITS = intArrayOf(9, 11, 13, 16)

        @JvmField
        val HEADER_SIZE_BITS = intArrayOf(5, 8, 10, 12)

        @JvmField
        @Suppress("INVISIBLE_REFERENCE")
        val conditionFalse: Any = kotlinx.coroutines.internal.Symbol("CONDITION_FALSE")

        // The four-byte start code; findNalUnit matches only its trailing 00 00 01, so a four-byte
        // code is reported at its second byte.
        @JvmField
        val NAL_START_CODE = byteArrayOf(0, 0, 0, 1)

        // Pixel aspect ratios indexed by aspect_ratio_idc 0 to 16, shared by both SPS parsers; 255
        // instead reads an explicit width and height from the stream, and any other value is
        // logged and left at 1.0.
        @JvmField
        val ASPECT_RATIO_IDC_VALUES = floatArrayOf(1.0f, 1.0f, 1.0909091f, 0.90909094f, 1.4545455f, 1.2121212f,
            2.1818182f, 1.8181819f, 2.909091f, 2.4242425f, 1.6363636f, 1.3636364f, 1.939394f, 1.6161616f, 1.3333334f,
            1.5f, 2.0f)

        // Guards scratchEscapePositions, which unescapeStream reuses on every call from any
        // thread.
        @JvmField
        val scratchLock = Any()

        // Positions of 00 00 03 sequences found by unescapeStream; replaced by a doubled copy when
        // full, so it only grows.
        @JvmField
        var scratchEscapePositions = IntArray(10)

        // Row and column deltas for the four diagonal directions, read in step with COL_STEPS by
        // direction index: (-1,-1), (-1,1), (1,-1), (1,1).
        @JvmField
        val ROW_STEPS = intArrayOf(-1, -1, 1, 1)

        @JvmField
        val COL_STEPS = intArrayOf(-1, 1, -1, 1)

        @JvmField
        @Suppress("INVISIBLE_REFERENCE")
        val none: Any = kotlinx.coroutines.internal.Symbol("NONE")

        @JvmField
        @Suppress("INVISIBLE_REFERENCE")
        val pending: Any = kotlinx.coroutines.internal.Symbol("PENDING")

        // Maps a class descriptor to its function-type kind from its fully qualified name, e.g.
        // kotlin.Function2 gives the Function kind and kotlin.coroutines.SuspendFunction1 the
        // SuspendFunction kind. Anything that is not a class, not under the kotlin package, or
        // whose name is special or root yields null.
        @JvmStatic
        fun functionKindOf(classifier: DeclarationDescriptor): FunctionTypeKind? {
            var kind: FunctionTypeKind? = null
            if (classifier !is ClassDescriptor) {
                return null
            }
            if (!KotlinBuiltIns.isUnderKotlinPackage(classifier)) {
                return null
            }
            val name = DescriptorUtils.getFqName(classifier)
            if (name.isSafe() && !name.isRoot()) {
                val shortName = name.shortName().asString()
                val parent = name.toSafe().parent()
                // The extractor splits the short name into a known kind prefix and an arity under
                // the given package; a name with no matching prefix and number returns null.
                val match = FunctionTypeKindExtractor(listOf(FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE,
                    FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE)).getFunctionalClassKindWithArity(parent, shortName)
                if (match != null) {
                    kind = match.kind
                }
            }
            return kind
        }

        // Returns the frame as a bit reader in big-endian 16-bit-word form. Frames whose first
        // byte is one of the four accepted values are wrapped as they are; others are copied
        // first, so the caller's array is never changed, then byte-swapped and/or repacked from
        // 14-bit words.
        @JvmStatic
        fun dtsFrameBits(frame: ByteArray): ParsableBitArray {
            val syncByte = frame[0].toInt()
            if (syncByte != 127 && syncByte != 100 && syncByte != 64 && syncByte != 113) {
                val bytes = frame.copyOf(frame.size)
                val firstByte = bytes[0].toInt()
                // Little-endian variants: swap every byte pair.
                if (firstByte == -2 || firstByte == -1 || firstByte == 37 || firstByte == -14 || firstByte == -24) {
                    var index = 0
                    // The loop stops before size - 1, so a trailing odd byte keeps its place
                    // unswapped.
                    while (index < bytes.size - 1) {
                        val swap = bytes[index]
                        val next = index + 1
                        bytes[index] = bytes[next]
                        bytes[next] = swap
                        index += 2
                    }
                }
                // The writer and the reader below share one array; writing 14 bits for every 16
                // read keeps the writer behind the reader, so no unread byte is overwritten.
                val output = ParsableBitArray(bytes, bytes.size)
                // 14-bit words: pack them into contiguous bits.
                if (bytes[0].toInt() == 31) {
                    val input = ParsableBitArray(bytes, bytes.size)
                    // Stops with fewer than 16 bits left, so a trailing partial word is not
                    // carried into the packed stream.
                    while (input.bitsLeft() >= 16) {
                        input.skipBits(2)
                        val word = input.readBits(14) and 0x3fff
                        output.putInt(word, 14)
                    }
                }
                // Rewinds the writer so the caller reads from bit 0 of the copied, now rewritten,
                // array.
                output.reset(bytes, bytes.size)
                return output
            }
            return ParsableBitArray(frame, frame.size)
        }

        // Gives the JVM member signature of a property from its metadata. With field set it
        // returns the backing field signature, or null when JvmProtoBufUtil finds none under
        // requireHasFieldFlag; otherwise, with synthetic set and a synthetic method recorded, it
        // returns that method's name and descriptor. A property without the JVM signature
        // extension, or any other request, returns null.
        @JvmStatic
        fun propertySignature(
            proto: ProtoBuf.Property,
            nameResolver: NameResolver,
            typeTable: TypeTable,
            field: Boolean = false,
            synthetic: Boolean = false,
            requireHasFieldFlag: Boolean = true
        ): MemberSignature? {
            val signature = ProtoBufUtilKt.getExtensionOrNull(proto, JvmProtoBuf.propertySignature)
                ?: return null
            if (field) {
                val fieldSignature = JvmProtoBufUtil.INSTANCE.getJvmFieldSignature(proto, nameResolver, typeTable, requireHasFieldFlag)
                    ?: return null
                return (MemberSignature.Companion as MemberSignature.Companion).fromJvmMemberSignature(fieldSignature)
            }
            if (synthetic && signature.hasSyntheticMethod()) {
                val method = signature.syntheticMethod
                val name = nameResolver.getString(method.name)
                val desc = nameResolver.getString(method.desc)
                return (MemberSignature.Companion as MemberSignature.Companion).fromMethodNameAndDesc(name, desc)
            }
            return null
        }

        // Function-type arguments are ordered context receivers, extension receiver, parameters,
        // return type, as createFunctionType builds them, so the receiver sits at the index equal
        // to the context receiver count. Example: context(A) B.(C) -> D has arguments [A, B, C, D]
        // and count 1, giving B. Types without the extension annotation give null.
        @JvmStatic
        fun receiverTypeOf(type: KotlinType): KotlinType? {
            isFunctionType(type)
            if (type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) {
                val index = contextReceiverCount(type)
                return type.arguments[index].type
            }
            return null
        }

        // Strips context receivers and the extension receiver from the front and the return type
        // from the end. For context(A) B.(C, E) -> D the arguments [A, B, C, E, D] give
        // receiverCount 1 and contextCount 1, so subList(2, 4) is [C, E]. The receiver is counted
        // only when the type is also a Function or SuspendFunction kind.
        @JvmStatic
        fun valueParameterTypesOf(type: KotlinType): List<*> {
            isFunctionType(type)
            val arguments = type.arguments
            val contextCount = contextReceiverCount(type)
            val receiverCount =
                if (isFunctionType(type) && type.annotations.findAnnotation(StandardNames.FqNames.extensionFunctionType) != null) 1 else 0
            return arguments.subList(receiverCount + contextCount, arguments.size - 1)
        }

        // Returns the lowercase hex SHA-256 of each signing certificate of this app, 64 characters
        // each, in the order the platform reports them. Any failure, such as a missing package or
        // digest algorithm, is swallowed and gives an empty list.
        @JvmStatic
        fun signingCertificateDigests(context: Context): List<*> {
            var digests: List<*>
            try {
                val packageManager = context.packageManager
                var signatures: Array<Signature>?
                if (Build.VERSION.SDK_INT >= 28) {
                    val signingInfo: SigningInfo? =
                        packageManager.getPackageInfo(context.packageName, 134217728).signingInfo
                    signatures = if (signingInfo == null) {
                        arrayOf()
                    } else if (signingInfo.hasMultipleSigners()) {
                        signingInfo.apkContentsSigners
                    } else {
                        signingInfo.signingCertificateHistory
                    }
                } else {
                    signatures = packageManager.getPackageInfo(context.packageName, 64).signatures
                }
                if (signatures == null) {
                    signatures = arrayOf()
                }
                val hashes = ArrayList<Any?>(signatures.size)
                digests = hashes
                for (signature in signatures) {
                    // A fresh MessageDigest per certificate, so no digest state carries from one
                    // entry to the next.
                    val hash = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
                    hashes.add(hash.joinToString("") { "%02x".format(it) })
                }
            } catch (e: Throwable) {
                digests = emptyList<Any?>()
            }
            return digests
        }

        // Calls the body that method's declaring class or interface defines, on target, instead of
        // dispatching virtually, which on a proxy would re-enter its handler. A Lookup owned by
        // the declaring class with every access-mode bit set (-1) is built through the private
        // (Class, int) constructor, since unreflectSpecial needs a lookup whose class may make
        // that special call.
        @JvmStatic
        @Throws(Throwable::class)
        fun invokeDefaultMethod(target: Any?, method: Method, args: Array<Any?>): Any? {
            // The reflective constructor is found and made accessible once and cached in
            // lookupConstructor; concurrent first calls may each create it, and the last write
            // stays.
            var constructor = lookupConstructor
            if (constructor == null) {
                val created = MethodHandles.Lookup::class.java.getDeclaredConstructor(Class::class.java, Integer.TYPE)
                created.isAccessible = true
                lookupConstructor = created
                constructor = created
            }
            val lookup = constructor!!.newInstance(method.declaringClass, -1) as MethodHandles.Lookup
            // bindTo fixes target as the receiver, so args holds only the method's own parameters;
            // exceptions thrown by the method propagate to the caller as they are.
            return lookup.unreflectSpecial(method, method.declaringClass).bindTo(target).invokeWithArguments(*args)
        }

        // Returns the check's description when the descriptor fails it and null when it passes, so
        // a non-null result is the failure text.
        @JvmStatic
        fun failureMessage(check: Check, functionDescriptor: FunctionDescriptor): String? {
            return if (!check.check(functionDescriptor)) check.description else null
        }

        // True only for the Function and SuspendFunction kinds; reflection kinds such as KFunction
        // give false, as do types whose constructor has no classifier.
        @JvmStatic
        fun isFunctionType(x: KotlinType): Boolean {
            val classifier = x.constructor.declarationDescriptor
            var result = false
            if (classifier != null) {
                val kind = functionKindOf(classifier)
                if (kind == FunctionTypeKind.Function.INSTANCE || kind == FunctionTypeKind.SuspendFunction.INSTANCE) {
                    result = true
                }
            }
            return result
        }

        @JvmStatic
        fun isDebugBuild(): Boolean {
            return BuildFlags.debug
        }

        // True only when the classifier's kind is SuspendFunction; KSuspendFunction types give
        // false.
        @JvmStatic
        fun isSuspendFunctionType(x: KotlinType): Boolean {
            val classifier = x.constructor.declarationDescriptor
            return (if (classifier != null) functionKindOf(classifier) else null) == FunctionTypeKind.SuspendFunction.INSTANCE
        }

        // Routes by kind: 1 opens the series sheet, 2 the live screen with rd_completa set to
        // true, and every other value, 0 included, the film sheet with the container extension.
        // The codes differ from those openDetailScreen uses.
        @JvmStatic
        fun openCatalogItem(a: Activity, x: CatalogItem) {
            val poster = x.cover
            val name = x.name
            val id = x.id
            val type = x.kind
            if (type != 1) {
                if (type != 2) {
                    val extension = x.containerExtension
                    a.startActivity(
                        Intent(a, FichaPeliLatino::class.java).putExtra("id", id)
                            .putExtra("name", name).putExtra("poster", poster).putExtra("ext", extension)
                    )
                } else {
                    a.startActivity(
                        Intent(a, TvLatinoActivity::class.java).putExtra("stream_id", id)
                            .putExtra("rd_completa", true)
                    )
                }
            } else {
                a.startActivity(
                    Intent(a, FichaSerieLatino::class.java)
                        .putExtra("series_id", id).putExtra("series_name", name).putExtra("series_poster", poster)
                )
            }
        }

        /** Lateral road offset at [distanceMeters], interpolated from the sampled curve. */
        @JvmStatic
        fun interpolateCurve(distanceMeters: Float): Float {
            // Maps distance to a fractional index into the 80-sample curve table on a log scale,
            // so 360 m lands on index 0 and samples spread further apart with distance; anything
            // nearer than 360 m clamps to 0. The 78.999 cap keeps index + 1 at most 79, inside the
            // table.
            val position = (Math.log((distanceMeters / 360.0f).toDouble()).toFloat() / RaceScreen.LOG_RATIO * 79)
                .coerceIn(0.0f, 78.999f)
            val index = position.toInt()
            val offsets = RaceScreen.VALUE_TABLE
            val start = offsets[index]
            // Linear interpolation between the two neighbouring samples: at position 12.25 the
            // result is table[12] plus a quarter of the step to table[13].
            return (offsets[index + 1] - start) * (position - index) + start
        }

        // Launches block on scope and returns its Job. Bit 1 of defaults, or a null context,
        // replaces context with an empty one; bit 2 forces an immediate start whatever start
        // holds. With the defaults start = 1 and defaults = 0 the context is used as given and the
        // job starts at once. block must be a suspend lambda with a CoroutineScope receiver,
        // compiled as a two-argument function of receiver and continuation.
        @JvmStatic
        fun launchTask(
            scope: CoroutineScope,
            context: CoroutineContext? = EmptyCoroutineContext,
            start: Int = 1,
            block: Function2<Any?, Any?, Any?>,
            defaults: Int = 0
        ): Job =
            // Start 2 is lazy; every other value starts at once.
            scope.launch(
                if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
                if (defaults and 2 == 0 && start == 2) CoroutineStart.LAZY else CoroutineStart.DEFAULT,
                block as suspend CoroutineScope.() -> Unit
            )

        /** launch on scope; start 1..4 is CoroutineStart DEFAULT, LAZY, ATOMIC, UNDISPATCHED, and the bits of defaults (1 context, 2 start) take the defaults. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext? = null, start: Int = 0, block: Function<*>, defaults: Int = 3): Job =
            scope.launch(
                if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
                if (defaults and 2 != 0 || start == 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start - 1],
                block as suspend CoroutineScope.() -> Unit
            )

        // Builds a RecyclerView on the ListaFirme layout manager, passing 1 by default and 0 when
        // horizontal is true. Children and padding are left unclipped so items may draw beyond the
        // list bounds, the list itself is not focusable, and item change animations are turned off
        // by clearing the animator.
        @JvmStatic
        fun createListView(c: Context, horizontal: Boolean = false): RecyclerView {
            val view = RecyclerView(c, null)
            view.layoutManager = ListaFirme(c, if (!horizontal) 1 else 0, null)
            view.clipToPadding = false
            view.clipChildren = false
            view.isFocusable = false
            view.descendantFocusability = 262144
            view.itemAnimator = null
            view.overScrollMode = 2
            return view
        }

        /** Parses "h:m[:s]" or the first number of [s] into minutes. */
        @JvmStatic
        fun parseDurationMinutes(s: String?): Int {
            // Null or blank input becomes an empty string here and returns 0 at the length check.
            val text = s?.trim()?.toString() ?: ""
            var result = 0
            if (text.length == 0) {
                return 0
            }
            val parts = ArrayList<Int>()
            // Parts that are not whole numbers are dropped, so later values shift left: "1:xx:30"
            // keeps [1, 30] and reads as 90 minutes.
            for (part in text.split(":")) {
                val value = part.trim().toIntOrNull()
                if (value != null) {
                    parts.add(value)
                }
            }
            // With a colon and at least two numbers, the first is hours and the second minutes; a
            // third value of 30 or more rounds up one minute. "1:45:30" gives 60 + 45 + 1 = 106
            // and "1:45:29" gives 105.
            if (parts.size >= 2 && text.contains(':')) {
                val hoursInMinutes = parts[0] * 60
                return parts[1] + hoursInMinutes + (if (parts.size >= 3 && parts[2] >= 30) 1 else result)
            }
            // Otherwise the first run of digits is the minute count, so "95 min" gives 95 and "1h
            // 30m" gives 1; the sign is not matched, so "-5" gives 5, and text with no digits, or
            // digits too long for an Int, gives 0.
            val match = Regex("\\d+").find(text)
            if (match != null) {
                val value = match.value.toIntOrNull()
                if (value != null) {
                    result = value
                }
            }
            return result
        }

        // Appends a row of two text views of size 14 made by ViewFactory2.textPrimary, each with
        // zero width and weight 1 so label and value split the row equally, 7 dp below the
        // previous row. Returns the value view so the caller can update it later.
        @JvmStatic
        fun addInfoRow(activity: BaseActivity, theme: ViewFactory2, layout: LinearLayout, label: String?, value: String?): TextView {
            val row = LinearLayout(activity)
            row.orientation = 0
            row.gravity = 16
            val labelView = ViewFactory2.textPrimary(theme, label, 14.0f, -1, false, 24)
            val height = theme.wrapContent
            row.addView(labelView, LinearLayout.LayoutParams(0, height, 1.0f))
            val valueView = ViewFactory2.textPrimary(theme, value, 14.0f, -1, false, 24)
            row.addView(valueView, LinearLayout.LayoutParams(0, height, 1.0f))
            val params = LinearLayout.LayoutParams(theme.matchParent, height)
            params.topMargin = theme.dp(7)
            layout.addView(row, params)
            return valueView
        }

        /** Legal moves for [side]; captures are mandatory when any exist. */
        @JvmStatic
        fun legalMoves(t: IntArray, side: Int): ArrayList<Move> {
            // The board has 64 squares with row = square / 8; positive values belong to side 1 and
            // negative ones to side -1, so t[square] * side > 0 selects the mover's pieces, and
            // magnitude 2 marks a king.
            val captures = ArrayList<Move>()
            for (square in 0 until 64) {
                if (t[square] * side > 0) {
                    // The mover is lifted off a copy of the board so a king's scan can pass back
                    // over its starting square; the caller's array is not touched.
                    val board = t.copyOf(t.size)
                    val king = Math.abs(board[square]) == 2
                    board[square] = 0
                    // The path buffer holds 16 squares and the captured buffer 13 pieces, which
                    // bounds chain length; searchCaptures writes into both by index.
                    val path = IntArray(16)
                    path[0] = square
                    searchCaptures(board, square, king, side, path, 1, IntArray(13), 0, BooleanArray(64), captures)
                }
            }
            // Captures are mandatory, so any capture makes simple moves irrelevant; every recorded
            // chain is returned, not only the longest.
            if (!captures.isEmpty()) {
                return captures
            }
            val moves = ArrayList<Move>()
            for (square in 0 until 64) {
                val piece = t[square]
                if (piece * side > 0) {
                    val king = Math.abs(piece) == 2
                    val row = square / 8
                    val col = square % 8
                    for (dir in 0 until 4) {
                        val rowSteps = ROW_STEPS
                        // Men move only in directions whose row step equals -side: side 1 goes
                        // toward row 0 and side -1 toward row 7, matching isPromotion; kings use
                        // all four directions.
                        if (king || rowSteps[dir] == -side) {
                            var scanRow = rowSteps[dir] + row
                            val colSteps = COL_STEPS
                            var scanCol = colSteps[dir] + col
                            // A king keeps sliding until the edge or an occupied square, adding
                            // each empty square; a man stops after the first. Example: a side-1
                            // man on square 42 (row 5, column 2) gets 33 and 35 when they are
                            // empty.
                            while (scanRow >= 0 && scanRow < 8 && scanCol >= 0 && scanCol < 8) {
                                val target = scanRow * 8 + scanCol
                                if (t[target] != 0) {
                                    break
                                }
                                moves.add(Move(intArrayOf(square, target), IntArray(0)))
                                if (!king) {
                                    break
                                }
                                scanRow += rowSteps[dir]
                                scanCol += colSteps[dir]
                            }
                        }
                    }
                }
            }
            return moves
        }

        // Draws a stick figure with its head centred at (x, y), every offset multiplied by scale.
        // alphas holds six entries: index 0 fades the head and face, 1 the body and 2 to 5 the
        // arms and legs, and an alpha of 0 or less skips that part. crossedEyes gives X eyes with
        // a flat mouth, otherwise dot eyes and a V smile that drops deeper when wideSmile is set.
        @JvmStatic
        fun drawFigure(
            d: HudRenderer,
            c: Canvas,
            x: Float,
            y: Float,
            scale: Float,
            alphas: FloatArray,
            crossedEyes: Boolean,
            wideSmile: Boolean
        ) {
            val headAlpha = alphas[0]
            if (headAlpha > 0.0f) {
                val fill = LifecycleScopes.withAlpha(-137590, headAlpha)
                val radius = scale * 44.0f
                d.fillCircle(c, x, y, radius, fill)
                // stroke is reused below as the dot-eye radius, so outline width and eye size
                // change together.
                val stroke = scale * 5.0f
                d.strokeCircle(c, x, y, radius, stroke, LifecycleScopes.withAlpha(-1, alphas[0]))
                val ink = LifecycleScopes.withAlpha(-14735049, alphas[0])
                if (crossedEyes) {
                    val eyeOffsets = floatArrayOf(-16.0f, 16.0f)
                    for (eye in 0 until 2) {
                        val eyeX = eyeOffsets[eye]
                        val top = y - 15.0f * scale
                        val bottom = y - 1.0f * scale
                        val left = (eyeX - 7.0f) * scale + x
                        val right = (eyeX + 7.0f) * scale + x
                        val width = scale * 4.0f
                        d.strokeLine(c, left, top, right, bottom, width, ink)
                        d.strokeLine(c, left, bottom, right, top, width, ink)
                    }
                    val halfMouth = 14.0f * scale
                    val mouthY = 22.0f * scale + y
                    d.strokeLine(c, x - halfMouth, mouthY, x + halfMouth, mouthY, scale * 4.0f, ink)
                } else {
                    val eyeSpread = scale * 16.0f
                    val eyeY = y - 8.0f * scale
                    d.fillCircle(c, x - eyeSpread, eyeY, stroke, ink)
                    d.fillCircle(c, x + eyeSpread, eyeY, stroke, ink)
                    val halfMouth = scale * 14.0f
                    // The smile corners sit at y + 16·scale, reusing eyeSpread; the bottom point
                    // is at y + 26·scale when wide and y + 20·scale otherwise.
                    val cornerY = y + eyeSpread
                    val bottomY = ((if (wideSmile) 10.0f else 4.0f) + 16.0f) * scale + y
                    val width = scale * 4.0f
                    d.strokeLine(c, x - halfMouth, cornerY, x, bottomY, width, ink)
                    d.strokeLine(c, x, bottomY, x + halfMouth, cornerY, width, ink)
                }
            }
            // Segments in figure units: body from 46 to 194 below the head centre, arms from 76
            // out to ±66 at 140, legs from 194 out to ±56 at 294. Each starts on the vertical
            // through x.
            drawLimb(alphas, d, c, x, scale, y, 1, 46.0f, 0.0f, 194.0f)
            drawLimb(alphas, d, c, x, scale, y, 2, 76.0f, -66.0f, 140.0f)
            drawLimb(alphas, d, c, x, scale, y, 3, 76.0f, 66.0f, 140.0f)
            drawLimb(alphas, d, c, x, scale, y, 4, 194.0f, -56.0f, 294.0f)
            drawLimb(alphas, d, c, x, scale, y, 5, 194.0f, 56.0f, 294.0f)
        }

        // Strokes one segment from (x, y + startY·scale) to (x + endX·scale, y + endY·scale) with
        // width 12·scale, in a colour passed through LifecycleScopes.withAlpha with alphas[index];
        // nothing is drawn when that alpha is 0 or less.
        @JvmStatic
        fun drawLimb(
            alphas: FloatArray,
            ky: HudRenderer,
            canvas: Canvas,
            x: Float,
            scale: Float,
            y: Float,
            index: Int,
            startY: Float,
            endX: Float,
            endY: Float
        ) {
            val alpha = alphas[index]
            if (alpha > 0.0f) {
                ky.strokeLine(canvas, 0.0f * scale + x, startY * scale + y, endX * scale + x, endY * scale + y, scale * 12.0f,
                    LifecycleScopes.withAlpha(-1, alpha))
            }
        }

        // Mixes color toward a fixed haze colour by amount using LifecycleScopes.blend; amounts of
        // 0 or below return color unchanged without calling blend. The callers here pass a haze
        // level clamped to 0..1 from distance.
        @JvmStatic
        fun fadeToHaze(color: Int, amount: Float): Int {
            var result = color
            if (!(amount <= 0.0f)) {
                result = LifecycleScopes.blend(amount, color, -2889483)
            }
            return result
        }

        /** Runs [block] in [context] and returns its result (kotlinx withContext). */
        suspend fun <T> withCoroutineContext(context: kotlin.coroutines.CoroutineContext, block: suspend CoroutineScope.() -> T): T =
            withContext(context, block)

        /** [value] limited to min..max (RangesKt.coerceIn). */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

        /** Screen X (px) for a world position at [distanceMeters] with lateral [laneOffsetMeters]. */
        @JvmStatic
        fun mapToScreenX(laneOffsetMeters: Float, distanceMeters: Float): Float {
            // Perspective scale is 1200 / distance around x = 960, the middle of the 1920-wide
            // frame the scene uses. Example with a flat curve: lane offset 100 at 600 m gives 100
            // × 2 + 960 = 1160.
            return (interpolateCurve(distanceMeters) + laneOffsetMeters) * 1200.0f / distanceMeters + 960.0f
        }

        // Parses an H.265 sequence parameter set from data[offset, limit) into HevcSps.
        // ParsableNalUnitBitArray skips emulation prevention bytes while reading, so the buffer
        // need not be unescaped first. Fields are read strictly in bitstream order, and even
        // values that are not kept must be consumed, or every later read is misaligned.
        @JvmStatic
        fun parseH265Sps(data: ByteArray, offset: Int, limit: Int): HevcSps {
            // offset + 2 steps over the two-byte NAL unit header.
            val reader = ParsableNalUnitBitArray(data, offset + 2, limit)
            // Skips the 4-bit video parameter set id; after max_sub_layers_minus1, one temporal
            // nesting bit is skipped.
            reader.skipBits(4)
            val maxSubLayersMinus1 = reader.readBits(3)
            reader.skipBit()
            val profileSpace = reader.readBits(2)
            val tierFlag = reader.readBit()
            val profileIdc = reader.readBits(5)
            var compatibilityFlags = 0
            // Flag i of the 32 compatibility flags becomes bit i of compatibilityFlags, so the
            // first flag read is the lowest bit.
            for (bit in 0 until 32) {
                if (reader.readBit()) {
                    compatibilityFlags = compatibilityFlags or (1 shl bit)
                }
            }
            val constraintBytes = IntArray(6)
            for (index in 0 until 6) {
                constraintBytes[index] = reader.readBits(8)
            }
            val levelIdc = reader.readBits(8)
            // Each sub-layer adds 89 bits to skip when its profile flag is set and 8 when its
            // level flag is set; all of them are skipped in one step after the flags.
            var toSkip = 0
            for (layer in 0 until maxSubLayersMinus1) {
                if (reader.readBit()) {
                    toSkip += 89
                }
                if (reader.readBit()) {
                    toSkip += 8
                }
            }
            reader.skipBits(toSkip)
            // When sub-layers exist, reserved two-bit slots pad the flag pairs up to eight: with
            // maxSubLayersMinus1 = 2, (8 - 2) × 2 = 12 bits.
            if (maxSubLayersMinus1 > 0) {
                reader.skipBits((8 - maxSubLayersMinus1) * 2)
            }
            // The parameter set id is read and discarded.
            reader.readUnsignedExpGolombCodedInt()
            val chromaFormatIdc = reader.readUnsignedExpGolombCodedInt()
            // chroma_format_idc 3 is followed by a separate colour plane flag, skipped here.
            if (chromaFormatIdc == 3) {
                reader.skipBit()
            }
            var width = reader.readUnsignedExpGolombCodedInt()
            var height = reader.readUnsignedExpGolombCodedInt()
            // Conformance window offsets are in chroma units: horizontal units are 2 pixels for
            // chroma formats 1 and 2, vertical units 2 only for format 1. Example: 1920×1088 in
            // format 1 with bottom offset 4 gives height 1088 - 8 = 1080.
            if (reader.readBit()) {
                val left = reader.readUnsignedExpGolombCodedInt()
                val right = reader.readUnsignedExpGolombCodedInt()
                val top = reader.readUnsignedExpGolombCodedInt()
                val bottom = reader.readUnsignedExpGolombCodedInt()
                width -= (left + right) * (if (chromaFormatIdc != 1 && chromaFormatIdc != 2) 1 else 2)
                height -= (top + bottom) * (if (chromaFormatIdc == 1) 2 else 1)
            }
            val bitDepthLumaMinus8 = reader.readUnsignedExpGolombCodedInt()
            val bitDepthChromaMinus8 = reader.readUnsignedExpGolombCodedInt()
            val log2MaxPicOrderCntLsbMinus4 = reader.readUnsignedExpGolombCodedInt()
            // With the ordering flag set, every sub-layer from 0 carries three values; otherwise
            // only the highest one does.
            for (layer in (if (reader.readBit()) 0 else maxSubLayersMinus1)..maxSubLayersMinus1) {
                reader.readUnsignedExpGolombCodedInt()
                reader.readUnsignedExpGolombCodedInt()
                reader.readUnsignedExpGolombCodedInt()
            }
            // Six coding and transform block-size values that this parser does not keep.
            reader.readUnsignedExpGolombCodedInt()
            reader.readUnsignedExpGolombCodedInt()
            reader.readUnsignedExpGolombCodedInt()
            reader.readUnsignedExpGolombCodedInt()
            reader.readUnsignedExpGolombCodedInt()
            reader.readUnsignedExpGolombCodedInt()
            // Scaling list data.
            if (reader.readBit() && reader.readBit()) {
                // Both flags must be set for scaling list data; each of the 4 size ids has 6
                // matrices, except size 3, which steps by 3 and so reads 2.
                for (sizeId in 0 until 4) {
                    var matrixId = 0
                    while (matrixId < 6) {
                        // A cleared mode flag means the matrix is predicted from another, and only
                        // a delta id follows.
                        if (!reader.readBit()) {
                            reader.readUnsignedExpGolombCodedInt()
                        } else {
                            // Coefficients per explicit list: 16 for size 0 and 64, the cap, for
                            // sizes 1 to 3; sizes 2 and 3 also carry a DC value first.
                            val coefficientCount = Math.min(64, 1 shl ((sizeId shl 1) + 4))
                            if (sizeId > 1) {
                                reader.readSignedExpGolombCodedInt()
                            }
                            for (coefficient in 0 until coefficientCount) {
                                reader.readSignedExpGolombCodedInt()
                            }
                        }
                        matrixId += if (sizeId == 3) 3 else 1
                    }
                }
            }
            // Two single-bit tool flags are skipped; if the next flag is set, 8 bits of PCM bit
            // depths, two size values and a one-bit flag follow.
            reader.skipBits(2)
            if (reader.readBit()) {
                reader.skipBits(8)
                reader.readUnsignedExpGolombCodedInt()
                reader.readUnsignedExpGolombCodedInt()
                reader.skipBit()
            }
            // Short-term reference picture sets.
            val setCount = reader.readUnsignedExpGolombCodedInt()
            // These counts and delta lists always describe the most recent set, since a predicted
            // set is built from the one before it; the -1 counts are never read, because set 0 is
            // always coded explicitly.
            var negativeDeltas = IntArray(0)
            var positiveDeltas = IntArray(0)
            var colorSpace = -1
            var positiveCount = -1
            var negativeCount = -1
            for (setIndex in 0 until setCount) {
                // Inter prediction: the new set is the previous one shifted by deltaRps = (1 -
                // 2·sign)·(abs + 1); sign 1 with abs 2 gives -3.
                if (setIndex != 0 && reader.readBit()) {
                    val previousCount = negativeCount + positiveCount
                    val deltaRps = (1 - (if (reader.readBit()) 1 else 0) * 2) * (reader.readUnsignedExpGolombCodedInt() + 1)
                    val size = previousCount + 1
                    val used = BooleanArray(size)
                    // One flag pair per previous delta plus one for the previous picture itself; a
                    // set first flag includes the entry, otherwise the second flag decides.
                    for (index in 0..previousCount) {
                        if (!reader.readBit()) {
                            used[index] = reader.readBit()
                        } else {
                            used[index] = true
                        }
                    }
                    val newNegative = IntArray(size)
                    val newPositive = IntArray(size)
                    var newNegativeCount = 0
                    // New negative deltas are gathered nearest first: shifted positive deltas in
                    // reverse, then deltaRps itself, then shifted negative deltas, keeping only
                    // included entries below 0. The positive list mirrors this for values above 0.
                    for (index in positiveCount - 1 downTo 0) {
                        val delta = positiveDeltas[index] + deltaRps
                        if (delta < 0 && used[negativeCount + index]) {
                            newNegative[newNegativeCount] = delta
                            newNegativeCount++
                        }
                    }
                    if (deltaRps < 0 && used[previousCount]) {
                        newNegative[newNegativeCount] = deltaRps
                        newNegativeCount++
                    }
                    for (index in 0 until negativeCount) {
                        val delta = negativeDeltas[index] + deltaRps
                        if (delta < 0 && used[index]) {
                            newNegative[newNegativeCount] = delta
                            newNegativeCount++
                        }
                    }
                    val trimmedNegative = newNegative.copyOf(newNegativeCount)
                    var newPositiveCount = 0
                    for (index in negativeCount - 1 downTo 0) {
                        val delta = negativeDeltas[index] + deltaRps
                        if (delta > 0 && used[index]) {
                            newPositive[newPositiveCount] = delta
                            newPositiveCount++
                        }
                    }
                    if (deltaRps > 0 && used[previousCount]) {
                        newPositive[newPositiveCount] = deltaRps
                        newPositiveCount++
                    }
                    for (index in 0 until positiveCount) {
                        val delta = positiveDeltas[index] + deltaRps
                        if (delta > 0 && used[negativeCount + index]) {
                            newPositive[newPositiveCount] = delta
                            newPositiveCount++
                        }
                    }
                    positiveDeltas = newPositive.copyOf(newPositiveCount)
                    negativeCount = newNegativeCount
                    positiveCount = newPositiveCount
                    negativeDeltas = trimmedNegative
                } else {
                    // Explicit set: deltas are cumulative, negatives stepping down and positives
                    // stepping up by value + 1, so inputs 0 and 1 give negatives -1 and -3. The
                    // per-entry usage bit is skipped.
                    negativeCount = reader.readUnsignedExpGolombCodedInt()
                    positiveCount = reader.readUnsignedExpGolombCodedInt()
                    negativeDeltas = IntArray(negativeCount)
                    for (index in 0 until negativeCount) {
                        negativeDeltas[index] = (if (index > 0) negativeDeltas[index - 1] else 0) -
                            (reader.readUnsignedExpGolombCodedInt() + 1)
                        reader.skipBit()
                    }
                    positiveDeltas = IntArray(positiveCount)
                    for (index in 0 until positiveCount) {
                        val previous = if (index > 0) positiveDeltas[index - 1] else 0
                        positiveDeltas[index] = reader.readUnsignedExpGolombCodedInt() + 1 + previous
                        reader.skipBit()
                    }
                }
            }
            // Each long-term picture skips its POC LSB field of log2MaxPicOrderCntLsbMinus4 + 4
            // bits plus one flag bit.
            if (reader.readBit()) {
                val longTermCount = reader.readUnsignedExpGolombCodedInt()
                for (index in 0 until longTermCount) {
                    reader.skipBits(log2MaxPicOrderCntLsbMinus4 + 5)
                }
            }
            // colorRange stays 2 unless the full-range flag sets 1, and becomes -1 when no video
            // signal type is present.
            var colorRange = 2
            // Two flags are skipped before the VUI presence flag.
            reader.skipBits(2)
            val vuiPresent = reader.readBit()
            var pixelRatio = 1.0f
            val colorTransfer: Int
            if (vuiPresent) {
                if (reader.readBit()) {
                    val aspectRatioIdc = reader.readBits(8)
                    if (aspectRatioIdc == 255) {
                        val sarWidth = reader.readBits(16)
                        val sarHeight = reader.readBits(16)
                        if (sarWidth != 0 && sarHeight != 0) {
                            pixelRatio = sarWidth.toFloat() / sarHeight
                        }
                    } else if (aspectRatioIdc < 17) {
                        pixelRatio = ASPECT_RATIO_IDC_VALUES[aspectRatioIdc]
                    } else {
                        Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: $aspectRatioIdc")
                    }
                }
                if (reader.readBit()) {
                    reader.skipBit()
                }
                // Video signal type: 3 format bits are skipped, then the full-range flag and, if
                // present, primaries and transfer mapped through ColorInfo; matrix coefficients
                // are skipped.
                if (reader.readBit()) {
                    reader.skipBits(3)
                    if (reader.readBit()) {
                        colorRange = 1
                    }
                    if (reader.readBit()) {
                        val primaries = reader.readBits(8)
                        val transfer = reader.readBits(8)
                        reader.skipBits(8)
                        colorSpace = ColorInfo.isoColorPrimariesToColorSpace(primaries)
                        colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(transfer)
                    } else {
                        colorTransfer = -1
                    }
                } else {
                    colorRange = -1
                    colorTransfer = -1
                }
                if (reader.readBit()) {
                    reader.readUnsignedExpGolombCodedInt()
                    reader.readUnsignedExpGolombCodedInt()
                }
                // After one more skipped flag, field_seq_flag doubles height, since each coded
                // picture is then a single field.
                reader.skipBit()
                height = if (reader.readBit()) height * 2 else height
            } else {
                colorRange = -1
                colorTransfer = -1
            }
            return HevcSps(profileSpace, tierFlag, profileIdc, compatibilityFlags, bitDepthLumaMinus8,
                bitDepthChromaMinus8, constraintBytes, levelIdc, width, height, pixelRatio, colorSpace, colorRange,
                colorTransfer)
        }

        // Parses an H.264 sequence parameter set from data[offset, limit) into SpsData, consuming
        // each field in order so later reads stay aligned; offset + 1 steps over the one-byte NAL
        // header.
        @JvmStatic
        fun parseH264Sps(data: ByteArray, offset: Int, limit: Int): SpsData {
            val reader = ParsableNalUnitBitArray(data, offset + 1, limit)
            val profileIdc = reader.readBits(8)
            val constraintFlags = reader.readBits(8)
            val levelIdc = reader.readBits(8)
            val seqParameterSetId = reader.readUnsignedExpGolombCodedInt()
            val chromaFormatIdc: Int
            val bitDepthLumaMinus8: Int
            val bitDepthChromaMinus8: Int
            val separateColorPlane: Boolean
            // Only the listed profiles carry chroma format, bit depths and scaling matrices; all
            // others assume chroma format 1 at 8 bits with no separate colour plane.
            if (profileIdc != 100 && profileIdc != 110 && profileIdc != 122 && profileIdc != 244 && profileIdc != 44 &&
                profileIdc != 83 && profileIdc != 86 && profileIdc != 118 && profileIdc != 128 && profileIdc != 138
            ) {
                chromaFormatIdc = 1
                bitDepthLumaMinus8 = 0
                bitDepthChromaMinus8 = 0
                separateColorPlane = false
            } else {
                chromaFormatIdc = reader.readUnsignedExpGolombCodedInt()
                separateColorPlane = if (chromaFormatIdc == 3) reader.readBit() else false
                bitDepthLumaMinus8 = reader.readUnsignedExpGolombCodedInt()
                bitDepthChromaMinus8 = reader.readUnsignedExpGolombCodedInt()
                // Skips the transform-bypass flag.
                reader.skipBit()
                // Scaling matrices.
                if (reader.readBit()) {
                    // 12 lists for chroma format 3, else 8; the first 6 are 4×4 with 16 entries,
                    // the rest 8×8 with 64.
                    val listCount = if (chromaFormatIdc != 3) 8 else 12
                    for (listIndex in 0 until listCount) {
                        if (reader.readBit()) {
                            val listSize = if (listIndex < 6) 16 else 64
                            var nextScale = 8
                            var lastScale = 8
                            // Once nextScale reaches 0 the rest of the list is implied and nothing
                            // more is read; values wrap modulo 256, so lastScale 8 plus delta -9
                            // gives 255.
                            for (index in 0 until listSize) {
                                if (nextScale != 0) {
                                    nextScale = (reader.readSignedExpGolombCodedInt() + lastScale + 256) % 256
                                }
                                if (nextScale != 0) {
                                    lastScale = nextScale
                                }
                            }
                        }
                    }
                }
            }
            // frameNumLength and picOrderCntLsbLength are bit counts coded minus 4.
            val frameNumLength = reader.readUnsignedExpGolombCodedInt() + 4
            val picOrderCntType = reader.readUnsignedExpGolombCodedInt()
            val picOrderCntLsbLength: Int
            val deltaPicOrderAlwaysZero: Boolean
            // Type 1 reads the always-zero flag, two offsets and a cycle of offsets; any type
            // other than 0 and 1 carries nothing here, and the LSB length is reported as 0 for
            // both.
            if (picOrderCntType == 0) {
                picOrderCntLsbLength = reader.readUnsignedExpGolombCodedInt() + 4
                deltaPicOrderAlwaysZero = false
            } else if (picOrderCntType == 1) {
                deltaPicOrderAlwaysZero = reader.readBit()
                reader.readSignedExpGolombCodedInt()
                reader.readSignedExpGolombCodedInt()
                val cycleLength = reader.readUnsignedExpGolombCodedInt().toLong()
                for (index in 0L until cycleLength) {
                    reader.readUnsignedExpGolombCodedInt()
                }
                picOrderCntLsbLength = 0
            } else {
                picOrderCntLsbLength = 0
                deltaPicOrderAlwaysZero = false
            }
            // Reference frame count and a gaps flag are skipped.
            reader.readUnsignedExpGolombCodedInt()
            reader.skipBit()
            val widthInMbs = reader.readUnsignedExpGolombCodedInt() + 1
            val heightInMapUnits = reader.readUnsignedExpGolombCodedInt() + 1
            // Without frame_mbs_only, heights are counted in field map units, so cropUnitY = 2
            // doubles them, and an adaptive-frame-field flag follows that is skipped.
            val frameMbsOnly = if (reader.readBit()) 1 else 0
            var cropUnitY = 2 - frameMbsOnly
            val heightInMbs = heightInMapUnits * cropUnitY
            if (frameMbsOnly == 0) {
                reader.skipBit()
            }
            reader.skipBit()
            // Example: 120 × 68 macroblocks give 1920 × 1088 before cropping.
            var width = widthInMbs * 16
            var height = heightInMbs * 16
            var colorRange: Int
            // Crop units: horizontal 1 for chroma 0 and 3, else 2; vertical starts at 2 -
            // frameMbsOnly and doubles for chroma 1. Progressive chroma 1 with bottom crop 4 gives
            // 1088 - 4 × 2 = 1080. colorRange is set to 1 on every branch here.
            if (reader.readBit()) {
                val left = reader.readUnsignedExpGolombCodedInt()
                val right = reader.readUnsignedExpGolombCodedInt()
                val top = reader.readUnsignedExpGolombCodedInt()
                val bottom = reader.readUnsignedExpGolombCodedInt()
                val cropUnitX: Int
                if (chromaFormatIdc == 0) {
                    cropUnitX = 1
                    colorRange = 1
                } else {
                    if (chromaFormatIdc == 3) {
                        colorRange = 1
                        cropUnitX = 1
                    } else {
                        colorRange = 1
                        cropUnitX = 2
                    }
                    cropUnitY *= if (chromaFormatIdc == 1) 2 else 1
                }
                width -= (left + right) * cropUnitX
                height -= (top + bottom) * cropUnitY
            } else {
                colorRange = 1
            }
            val vuiPresent = reader.readBit()
            var pixelRatio = 1.0f
            val colorSpace: Int
            val colorTransfer: Int
            if (vuiPresent) {
                if (reader.readBit()) {
                    val aspectRatioIdc = reader.readBits(8)
                    if (aspectRatioIdc == 255) {
                        val sarWidth = reader.readBits(16)
                        val sarHeight = reader.readBits(16)
                        if (sarWidth != 0 && sarHeight != 0) {
                            pixelRatio = sarWidth.toFloat() / sarHeight
                        }
                    } else if (aspectRatioIdc < 17) {
                        pixelRatio = ASPECT_RATIO_IDC_VALUES[aspectRatioIdc]
                    } else {
                        Log.w("NalUnitUtil", "Unexpected aspect_ratio_idc value: $aspectRatioIdc")
                    }
                }
                if (reader.readBit()) {
                    reader.skipBit()
                }
                if (reader.readBit()) {
                    reader.skipBits(3)
                    // A cleared full-range flag sets colorRange to 2; a set flag keeps 1.
                    if (!reader.readBit()) {
                        colorRange = 2
                    }
                    if (reader.readBit()) {
                        val primaries = reader.readBits(8)
                        val transfer = reader.readBits(8)
                        reader.skipBits(8)
                        colorSpace = ColorInfo.isoColorPrimariesToColorSpace(primaries)
                        colorTransfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(transfer)
                    } else {
                        colorSpace = -1
                        colorTransfer = -1
                    }
                } else {
                    // No video signal type: colour space, range and transfer all become -1.
                    colorSpace = -1
                    colorRange = -1
                    colorTransfer = -1
                }
            } else {
                colorSpace = -1
                pixelRatio = 1.0f
                colorRange = -1
                colorTransfer = -1
            }
            return SpsData(profileIdc, constraintFlags, levelIdc, seqParameterSetId, width, height, pixelRatio,
                bitDepthLumaMinus8, bitDepthChromaMinus8, separateColorPlane, frameMbsOnly != 0, frameNumLength,
                picOrderCntType, picOrderCntLsbLength, deltaPicOrderAlwaysZero, colorSpace, colorRange, colorTransfer)
        }

        // ':' follows '9', and 'g' and 'G' follow 'f' and 'F', so the accepted ranges are exactly
        // 0-9, a-f and A-F. 'b' gives 98 - 87 = 11 and 'B' gives 66 - 55 = 11; any other character
        // throws IllegalArgumentException.
        @JvmStatic
        fun hexDigitValue(c: Char): Int {
            val value: Int
            if ('0' <= c && c < ':') {
                value = c.code - 48
            } else if ('a' <= c && c < 'g') {
                value = c.code - 87
            } else {
                if ('A' > c || c >= 'G') {
                    throw IllegalArgumentException("Unexpected hex digit: $c")
                }
                value = c.code - 55
            }
            return value
        }

        /** Reads a value whose bit length is chosen by a unary prefix of up to three bits. */
        @JvmStatic
        fun readVariableBits(reader: ParsableBitArray, bitLengths: IntArray): Int {
            var prefix = 0
            var step = 0
            // Counts leading 1 bits, stopping at a 0 or after three; a prefix of 3 has no
            // terminating 0 to consume.
            while (step < 3 && reader.readBit()) {
                prefix++
                step++
            }
            var base = 0
            // base skips past the ranges of shorter codes. With bitLengths {5, 8, 10, 12}, bits 1
            // 0 give prefix 1 and base 32, then 8 value bits follow, so the result spans 32 to
            // 287. bitLengths needs at least four entries.
            for (index in 0 until prefix) {
                base += 1 shl bitLengths[index]
            }
            return reader.readBits(bitLengths[prefix]) + base
        }

        // Adds element only when it is not null, so this call never puts null into the collection.
        @JvmStatic
        fun <T> addIfNotNull(collection: AbstractCollection<T>, element: T?) {
            if (element != null) {
                collection.add(element)
            }
        }

        // Draws the scenery item for one road segment and side at distance metres ahead.
        // roadsideKind picks the item, a per-segment hash jitter varies size, lateral placement
        // and colour, and the item is drawn in world units after translating to its ground point
        // and scaling by 1200 / distance.
        @JvmStatic
        fun drawRoadsideObject(d: HudRenderer, c: Canvas, segment: Int, side: Int, distance: Float) {
            val kind = roadsideKind(segment, side)
            val jitter = LifecycleScopes.hash(segment, side + 25)
            val fallbackColorIndex = 4
            val lateral: Float
            // Lateral distance from the road centre by kind: 3 gets 490 + 260·jitter, 4 gets 660 +
            // 200·jitter, 5 a fixed 480, and any other kind 550 + 620·jitter; side 0 negates it.
            if (kind != 3) {
                if (kind != 4) {
                    if (kind == 5) {
                        lateral = 480.0f
                    } else {
                        lateral = 620.0f * jitter + 550.0f
                    }
                } else {
                    lateral = 200.0f * jitter + 660.0f
                }
            } else {
                lateral = 490.0f + jitter * 260.0f
            }
            val scale = 1200.0f / distance
            val offset = if (side == 0) -lateral else lateral
            val screenX = (interpolateCurve(distance) + offset) * scale + 960.0f
            // Skips items whose anchor lies more than 260·scale pixels off either edge of the
            // 1920-wide frame.
            if (!(screenX < -260.0f * scale) && !(screenX > 260.0f * scale + 1920.0f)) {
                // Haze is 0 up to 2600 m and reaches 1 at 6400 m; 4500 m gives 0.5.
                val haze = ((distance - 2600.0f) / 3800.0f).coerceIn(0.0f, 1.0f)
                c.save()
                // The ground point y = 225·scale + 420 matches the road's ground line, so each
                // item stands on the road plane at its depth.
                c.translate(screenX, 225.0f * scale + 420.0f)
                c.scale(scale, scale)
                val fallbackLabelIndex = 7
                // Kind 1 draws the palm, 2 a trunk with a crown, 3 a low cluster of circles, 4 a
                // board on two posts with a label; every other value, kind 0 as well as 5, reaches
                // the curve-sign branch.
                if (kind != 1) {
                    if (kind != 2) {
                        if (kind != 3) {
                            if (kind != 4) {
                                // Curve warning sign pointing into the bend.
                                val direction: Float
                                // The arrows point by the sign of the curvature at this segment's
                                // start, segment × 450 m.
                                if (roadCurvature(segment * 450.0f) > 0.0f) {
                                    direction = 1.0f
                                } else {
                                    direction = -1.0f
                                }
                                d.fillRoundRect(c, -7.0f, -110.0f, 7.0f, 0.0f, 3.0f, fadeToHaze(-10193781, haze))
                                d.fillRoundRect(c, -64.0f, -205.0f, 64.0f, -100.0f, 12.0f, fadeToHaze(-340971, haze))
                                val arrowColor = fadeToHaze(-15656921, haze)
                                val arrowOffsets = floatArrayOf(-18.0f, 18.0f)
                                for (arrow in 0 until 2) {
                                    val center = arrowOffsets[arrow] * direction
                                    val half = direction * 14.0f
                                    val tail = center - half
                                    val tip = center + half
                                    d.strokeLine(c, tail, -178.0f, tip, -152.0f, 12.0f, arrowColor)
                                    d.strokeLine(c, tip, -152.0f, tail, -126.0f, 12.0f, arrowColor)
                                }
                            } else {
                                val postColor = fadeToHaze(-10193781, haze)
                                d.fillRoundRect(c, -150.0f, -170.0f, -132.0f, 0.0f, 4.0f, postColor)
                                d.fillRoundRect(c, 132.0f, -170.0f, 150.0f, 0.0f, 4.0f, postColor)
                                d.fillRoundRect(c, -205.0f, -340.0f, 205.0f, -150.0f, 16.0f, fadeToHaze(-14735049, haze))
                                val colors = RaceScreen.PALETTE
                                // Any palette index above 4 is replaced by 4, and below any label
                                // index above 7 by 7, so both stay inside those index ranges.
                                val colorIndex = (LifecycleScopes.hash(segment, 28) * 5).toInt()
                                d.fillRoundRect(c, -193.0f, -328.0f, 193.0f, -162.0f, 10.0f,
                                    fadeToHaze(colors[if (colorIndex <= 4) colorIndex else fallbackColorIndex], haze))
                                // The label is drawn only once the 170-unit board is taller than
                                // 22 pixels on screen.
                                if (scale * 170.0f > 22.0f) {
                                    val labels = RaceScreen.LABELS
                                    val labelIndex = (LifecycleScopes.hash(segment, 29) * 8).toInt()
                                    HudRenderer.drawTextWith(d, c, labels[if (labelIndex <= 7) labelIndex else fallbackLabelIndex],
                                        0.0f, -245.0f, 74.0f, fadeToHaze(-1, haze), 0, true, 350.0f, false, 512)
                                }
                            }
                        } else {
                            // Grounded items start with a flat shape at their base whose opacity
                            // falls as haze rises.
                            d.fillRoundRect(c, -60.0f, -6.0f, 60.0f, 6.0f, 6.0f, LifecycleScopes.withAlpha(1426063360, 1.0f - haze))
                            val bushColor = fadeToHaze(if (jitter < 0.5f) -12611782 else -13731275, haze)
                            d.fillCircle(c, -38.0f, -30.0f, 40.0f, bushColor)
                            d.fillCircle(c, 40.0f, -28.0f, 38.0f, bushColor)
                            d.fillCircle(c, 0.0f, -50.0f, 50.0f, fadeToHaze(-11754682, haze))
                            if (jitter > 0.6f) {
                                d.fillCircle(c, 12.0f, -70.0f, 9.0f, fadeToHaze(-757066, haze))
                            }
                        }
                    } else {
                        d.fillRoundRect(c, -110.0f, -10.0f, 110.0f, 10.0f, 10.0f, LifecycleScopes.withAlpha(1426063360, 1.0f - haze))
                        d.fillRoundRect(c, -14.0f, -190.0f, 14.0f, 0.0f, 6.0f, fadeToHaze(-9747421, haze))
                        // jitter below 0.45 picks a wide rounded crown with three leaf circles;
                        // otherwise a crown of three overlapping circles.
                        if (jitter < 0.45f) {
                            val crownColor = fadeToHaze(-4645860, haze)
                            val leafColor = fadeToHaze(-1096636, haze)
                            d.fillRoundRect(c, -175.0f, -290.0f, 175.0f, -170.0f, 60.0f, crownColor)
                            d.fillCircle(c, -90.0f, -265.0f, 70.0f, leafColor)
                            d.fillCircle(c, 20.0f, -290.0f, 80.0f, leafColor)
                            d.fillCircle(c, 110.0f, -255.0f, 62.0f, leafColor)
                            d.fillCircle(c, -20.0f, -250.0f, 40.0f, fadeToHaze(-429290, haze))
                        } else {
                            val sideColor = fadeToHaze(-15309516, haze)
                            val topColor = fadeToHaze(-15368131, haze)
                            d.fillCircle(c, -70.0f, -210.0f, 85.0f, sideColor)
                            d.fillCircle(c, 70.0f, -210.0f, 85.0f, sideColor)
                            d.fillCircle(c, 0.0f, -270.0f, 100.0f, topColor)
                            d.fillCircle(c, -30.0f, -295.0f, 40.0f, fadeToHaze(-14498466, haze))
                        }
                    }
                } else {
                    // Palm tree with a curved trunk.
                    val trunkHeight = 140.0f * jitter + 300.0f
                    // The trunk leans by 24 + 40·jitter, toward positive x on side 0 and negative
                    // x on the other side, so on both sides it leans toward the road centre.
                    val lean = (if (side == 0) 1.0f else -1.0f) * (40.0f * jitter + 24.0f)
                    val shadow = LifecycleScopes.withAlpha(1426063360, 1.0f - haze)
                    var topX = 0.0f
                    d.fillRoundRect(c, -70.0f, -8.0f, 70.0f, 8.0f, 8.0f, shadow)
                    val trunkColor = fadeToHaze(-7643588, haze)
                    // When the trunk is under 50 pixels tall on screen, one line and one circle
                    // stand in for the detailed palm.
                    if (scale * trunkHeight < 50.0f) {
                        val topY = -trunkHeight
                        d.strokeLine(c, 0.0f, 0.0f, lean, topY, 20.0f, trunkColor)
                        d.fillCircle(c, lean, topY, 80.0f, fadeToHaze(-14775746, haze))
                    } else {
                        var step = 1
                        var topY = 0.0f
                        // Four segments follow x = lean·p² and y = -height·p for p = 0.25 to 1, so
                        // the trunk bends more toward the top and thins as 24 - 9p.
                        while (step < 5) {
                            val progress = step / 4.0f
                            val nextX = lean * progress * progress
                            val nextY = -trunkHeight * progress
                            d.strokeLine(c, topX, topY, nextX, nextY, 24.0f - progress * 9.0f, trunkColor)
                            step++
                            topX = nextX
                            topY = nextY
                        }
                        val leafColor = fadeToHaze(-15368131, haze)
                        val leafColorAlt = fadeToHaze(-14507190, haze)
                        // Seven fronds spaced evenly around a full turn, rotated by 3·jitter
                        // radians; each is two strokes, out to 0.55 of its reach and then down to
                        // the tip.
                        for (leaf in 0 until 7) {
                            val angle = (3.0f * jitter + leaf / 7.0f * 6.2832f).toDouble()
                            val reach = Math.cos(angle).toFloat() * 130.0f
                            val rise = -30.0f - Math.abs(Math.sin(angle).toFloat()) * 25.0f
                            val midX = 0.55f * reach + topX
                            val midY = topY + rise
                            val parity = leaf % 2
                            d.strokeLine(c, topX, topY, midX, midY, 20.0f, if (parity == 0) leafColor else leafColorAlt)
                            d.strokeLine(c, midX, midY, topX + reach, Math.abs(Math.sin(angle).toFloat()) * 20.0f + (topY + 50.0f),
                                15.0f, if (parity == 0) leafColor else leafColorAlt)
                        }
                        val coconutColor = fadeToHaze(-9747421, haze)
                        d.fillCircle(c, topX - 12.0f, topY + 14.0f, 12.0f, coconutColor)
                        d.fillCircle(c, topX + 10.0f, topY + 16.0f, 12.0f, coconutColor)
                    }
                }
                // Balances the save above; it sits in the same branch, so it runs only when an
                // item was drawn.
                c.restore()
            }
        }

        // Attaches exception to e as suppressed. A throwable is never added to itself, since
        // addSuppressed rejects that. Below API 19 the method is looked up reflectively, and the
        // call is skipped without error if it is absent.
        @JvmStatic
        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val apiLevel: Int? = Build.VERSION.SDK_INT
                if (apiLevel != null && apiLevel.toInt() < 19) {
                    val method = Throwable::class.java.methods.find { it.name == "addSuppressed" }
                    if (method != null) {
                        method.invoke(e, exception)
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        // Draws the road for a viewer at position metres along it, back to front: ground stripes,
        // road bands, lane dashes, then a horizon haze band from y 420 to 510. rebuildCurve must
        // already have filled the curve table for this position.
        @JvmStatic
        fun drawRoad(d: HudRenderer, c: Canvas, position: Float) {
            // Ground stripes repeat every 1400 m and only even ones are filled, 700 m long.
            // Starting at floor((position + 288) / 1400) puts the first stripe at or before 288 m
            // ahead. Example: position 1000 gives stripe 0 at -1000 m (empty after clamping),
            // skips odd stripe 1, and fills stripe 2 from 1800 to 2500 m.
            var stripe = Math.floor(((position + 288.0f) / 1400.0f).toDouble()).toFloat().toInt()
            while (true) {
                val near = stripe * 1400.0f - position
                if (near > 3200.0f) {
                    break
                }
                if ((stripe and 1) == 0) {
                    val start = Math.max(near, 288.0f)
                    val end = near + 700.0f
                    // Stripes fade out between 1800 and 3200 m; y = 270000 / d + 420 equals
                    // 225·(1200 / d) + 420, the same ground line as the rest of the scene, so
                    // nearer edges sit lower.
                    val fade = 1.0f - ((start - 1800.0f) / 1400.0f).coerceIn(0.0f, 1.0f)
                    if (end > start && fade > 0.0f) {
                        d.fillRoundRect(c, 0.0f, 270000.0f / end + 420.0f, 1920.0f, 270000.0f / start + 420.0f, 0.0f,
                            LifecycleScopes.withAlpha(369098752, fade))
                    }
                }
                stripe++
            }
            // Bands paint widest first so each covers the last: shoulder ±430, asphalt ±340, then
            // edge lines from 314 to 330 on each side.
            fillRoadBand(d, c, -430.0f, 430.0f, -3557750)
            fillRoadBand(d, c, -340.0f, 340.0f, -11841184)
            fillRoadBand(d, c, -330.0f, -314.0f, -460036)
            fillRoadBand(d, c, 314.0f, 330.0f, -460036)
            // Lane dashes repeat every 1000 m, 450 m long, from 360 m out to 4600 m, fading
            // between 2600 and 4600 m.
            var dash = Math.floor(((position + 360.0f) / 1000.0f).toDouble()).toFloat().toInt()
            while (true) {
                val near = dash * 1000.0f - position
                if (near > 4600.0f) {
                    break
                }
                val start = Math.max(near, 360.0f)
                val end = near + 450.0f
                if (end > start) {
                    val fade = 1.0f - ((start - 2600.0f) / 2000.0f).coerceIn(0.0f, 1.0f)
                    if (fade > 0.0f) {
                        // Three dashes per segment at x = -170, 0 and 170, each 16 units wide,
                        // drawn as a four-sided shape between the near and far curve offsets.
                        for (lane in 1 until 4) {
                            val laneX = lane * 170.0f + -340.0f
                            val left = laneX - 8.0f
                            val right = laneX + 8.0f
                            val color = LifecycleScopes.withAlpha(-460036, fade * 0.85f)
                            val nearScale = 1200.0f / start
                            val farScale = 1200.0f / end
                            val nearCurve = interpolateCurve(start)
                            val farCurve = interpolateCurve(end)
                            // Reuses the HudRenderer's shared path and paint. The shader is cleared so
                            // a gradient from an earlier draw does not carry over.
                            val path = d.path
                            path.reset()
                            val nearY = nearScale * 225.0f + 420.0f
                            path.moveTo((left + nearCurve) * nearScale + 960.0f, nearY)
                            path.lineTo((right + nearCurve) * nearScale + 960.0f, nearY)
                            val farY = 225.0f * farScale + 420.0f
                            path.lineTo((right + farCurve) * farScale + 960.0f, farY)
                            path.lineTo((left + farCurve) * farScale + 960.0f, farY)
                            path.close()
                            val paint = d.paint
                            paint.shader = null
                            paint.color = color
                            c.drawPath(path, paint)
                        }
                    }
                }
                dash++
            }
            // The horizon band is drawn last, over the far ends of the stripes and the road.
            d.drawGradientRect(c, 0.0f, 420.0f, 1920.0f, 510.0f, 0.0f, -2889483, 13887733)
        }

        // Picks the scenery kind that drawRoadsideObject draws for a segment and side. On even
        // segments where the curvature magnitude exceeds 5e-05, half its maximum of 1e-4, side 0
        // gets kind 5 when curvature is positive and the other side when it is negative. Otherwise
        // a hash roll chooses: below 0.32 kind 1, below 0.5 kind 2, below 0.62 kind 3, below 0.69
        // kind 4, else 0.
        @JvmStatic
        fun roadsideKind(segment: Int, side: Int): Int {
            val curvature = roadCurvature(segment * 450.0f)
            if ((segment and 1) == 0 && Math.abs(curvature) > 5e-05f &&
                (if (curvature > 0.0f) 1 else 0) == (if (side == 0) 1 else 0)
            ) {
                return 5
            }
            val roll = LifecycleScopes.hash(segment, side + 21)
            return if (!(roll < 0.32f)) {
                if (roll < 0.5f) 2 else if (roll < 0.62f) 3 else if (roll < 0.69f) 4 else 0
            } else {
                1
            }
        }

        // Paints the backdrop back to front: sky gradient down to the horizon at y 420, sun, six
        // clouds, a hill outline, a row of tree domes, then the ground gradient from 420 to 1080.
        // scroll moves the layers at different rates, clouds 0.25, hills 0.45 and trees 1.0, and
        // time drifts the clouds on its own.
        @JvmStatic
        fun drawScenery(d: HudRenderer, c: Canvas, scroll: Float, time: Float) {
            d.drawGradientRect(c, 0.0f, 0.0f, 1920.0f, 420.0f, 0.0f, -13664296, -2889483)
            d.fillCircle(c, 1480.0f, 200.0f, 120.0f, 872413132)
            d.fillCircle(c, 1480.0f, 200.0f, 72.0f, -3152)
            for (cloud in 0 until 6) {
                // Clouds wrap every 2600 px; the double modulo keeps the result non-negative when
                // scroll is negative, and the -340 shift gives x in -340..2260 so clouds enter and
                // leave fully off screen.
                val cloudX = ((0.25f * scroll + (14.0f * time + LifecycleScopes.hash(cloud, 31) * 2600.0f)) % 2600.0f + 2600.0f) %
                    2600.0f - 340.0f
                val cloudY = LifecycleScopes.hash(cloud, 32) * 140.0f + 150.0f
                val size = LifecycleScopes.hash(cloud, 33) * 0.6f + 0.7f
                d.fillRoundRect(c, cloudX - 20.0f * size, cloudY - 10.0f * size, 150.0f * size + cloudX, 36.0f * size + cloudY,
                    size * 24.0f, -656641)
                d.fillCircle(c, 30.0f * size + cloudX, cloudY - 6.0f * size, size * 40.0f, -656641)
                d.fillCircle(c, 80.0f * size + cloudX, cloudY - 26.0f * size, size * 52.0f, -656641)
                d.fillCircle(c, 125.0f * size + cloudX, cloudY, size * 34.0f, -656641)
            }
            val path = d.path
            path.reset()
            val hillShift = 0.45f * scroll
            // Peaks every 170 px from one step left of 0 to one past 2090, so the outline always
            // spans the 1920 frame. Each peak rises (0.35 + 0.65·hash)·150 above the horizon, and
            // the base at 422 overlaps the horizon by 2 px.
            var peak = Math.floor(((-170.0f - hillShift) / 170.0f).toDouble()).toFloat().toInt()
            val lastPeak = Math.ceil(((2090.0f - hillShift) / 170.0f).toDouble()).toFloat().toInt()
            path.moveTo(peak * 170.0f + hillShift, 422.0f)
            if (peak <= lastPeak) {
                while (true) {
                    path.lineTo(peak * 170.0f + hillShift, 420.0f - (LifecycleScopes.hash(peak, 41) * 0.65f + 0.35f) * 150.0f)
                    if (peak == lastPeak) {
                        break
                    }
                    peak++
                }
            }
            path.lineTo(lastPeak * 170.0f + hillShift, 422.0f)
            path.close()
            val paint = d.paint
            paint.shader = null
            paint.color = -7360568
            c.drawPath(path, paint)
            // Tree domes every 260 px across -520..2440, centred 0.62·radius below the horizon so
            // only their tops remain once the ground gradient is drawn.
            var tree = Math.floor(((-520.0f - scroll) / 260.0f).toDouble()).toFloat().toInt()
            val lastTree = Math.ceil(((2440.0f - scroll) / 260.0f).toDouble()).toFloat().toInt()
            if (tree <= lastTree) {
                while (true) {
                    val radius = LifecycleScopes.hash(tree, 42) * 110.0f + 120.0f
                    d.fillCircle(c, tree * 260.0f + scroll, 0.62f * radius + 420.0f, radius, -10576294)
                    if (tree == lastTree) {
                        break
                    }
                    tree++
                }
            }
            // Drawn last, covering the lower parts of the tree circles.
            d.drawGradientRect(c, 0.0f, 420.0f, 1920.0f, 1080.0f, 0.0f, -8408982, -13664974)
        }

        // Returns a new board with m applied; t is not changed. The origin and every captured
        // square are cleared, and the piece lands on the last path square, doubled to a king (1 to
        // 2, -1 to -2) when isPromotion holds. Promotion is decided on the original board, before
        // the origin is cleared.
        @JvmStatic
        fun applyMove(t: IntArray, m: Move): IntArray {
            val board = t.copyOf(t.size)
            val path = m.path
            val piece = board[path[0]]
            val promotes = isPromotion(t, m)
            board[path[0]] = 0
            val captured = m.captured
            for (index in captured.indices) {
                board[captured[index]] = 0
            }
            board[path[path.size - 1]] = if (promotes) piece * 2 else piece
            return board
        }

        /** Integrates the road curvature over the sampled distances. */
        @JvmStatic
        fun rebuildCurve(position: Float, shift: Float) {
            val offsets = RaceScreen.VALUE_TABLE
            // Double integration over the 80 sample distances: slope gathers curvature × step and
            // offset gathers slope × step, so each entry is the road's lateral drift at that
            // sample, starting from 0.
            var slope = 0.0f
            offsets[0] = 0.0f
            var offset = 0.0f
            for (index in 1 until 80) {
                val distances = RaceScreen.SCALE_TABLE
                val distance = distances[index]
                val step = distance - distances[index - 1]
                slope += roadCurvature(distance + position) * step
                offset += step * slope
                RaceScreen.VALUE_TABLE[index] = offset
            }
            // This read must follow the loop that fills the table and come before the subtraction
            // below. Subtracting the value at 500 m plus shift makes the offset -shift at 500 m
            // ahead, so the view follows the road there.
            val base = interpolateCurve(500.0f)
            for (index in 0 until 80) {
                RaceScreen.VALUE_TABLE[index] -= base + shift
            }
        }

        // Starts block with async on scope and returns its Deferred; block must be a suspend
        // lambda with a CoroutineScope receiver.
        @JvmStatic
        fun startAsync(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: Function2<Any?, Any?, Any?>
        ): Deferred<Any?> = scope.async(context, block = block as suspend CoroutineScope.() -> Any?)

        // Runs block with runBlocking, blocking the calling thread until it finishes, and returns
        // its result.
        @JvmStatic
        fun runBlockingTask(block: Function2<Any?, Any?, Any?>): Any? =
            runBlocking(block = block as suspend CoroutineScope.() -> Any?)

        // Builds a Dialog without showing it: a rounded, padded root layout baseWidth dp wide with
        // height -2, and the window dimmed at 0.75. Returns dialog, root and the ViewFactory2 in
        // that order, which showSelectionDialog reads back by casting first, second and third.
        @JvmStatic
        fun createDialogWithLayout(activity: Activity, baseWidth: Int): Triple {
            val th = ViewFactory2(activity, 1)
            val dialog = Dialog(activity)
            val window = dialog.window
            if (window != null) {
                UiHelpers.setWindowColor(0, window)
            }
            val dimmedWindow = dialog.window
            if (dimmedWindow != null) {
                dimmedWindow.setDimAmount(0.75f)
            }
            val raiz = UiHelpers.createLinearLayout(activity, 1)
            raiz.background = ViewFactory.roundedDrawable(th, -15657956, 26, 2, -14341578, false, 16)
            raiz.setPadding(th.dp(56), th.dp(48), th.dp(56), th.dp(44))
            dialog.setContentView(raiz, ViewGroup.LayoutParams(th.dp(baseWidth), -2))
            return Triple(dialog, raiz, th)
        }

        /** Recursively collects the longest capture chains from [square]. */
        @JvmStatic
        fun searchCaptures(
            board: IntArray,
            square: Int,
            king: Boolean,
            side: Int,
            path: IntArray,
            pathLength: Int,
            captured: IntArray,
            capturedCount: Int,
            jumped: BooleanArray,
            list: ArrayList<Move>
        ) {
            // Captured pieces stay on the board during the chain, so they still block scans and
            // landings; jumped only stops the same piece being taken twice.
            val row = square / 8
            val col = square % 8
            var extended = false
            for (dir in 0 until 4) {
                val rowSteps = ROW_STEPS
                var scanRow = rowSteps[dir] + row
                val colSteps = COL_STEPS
                var scanCol = colSteps[dir] + col
                // A king first slides over empty squares to the first occupied one; a man checks
                // only the adjacent square.
                if (king) {
                    while (scanRow >= 0 && scanRow < 8 && scanCol >= 0 && scanCol < 8 && board[scanRow * 8 + scanCol] == 0) {
                        scanRow += rowSteps[dir]
                        scanCol += colSteps[dir]
                    }
                }
                if (scanRow >= 0 && scanRow < 8 && scanCol >= 0 && scanCol < 8) {
                    val victim = scanRow * 8 + scanCol
                    // A victim must be an opposing piece not already taken in this chain.
                    if (board[victim] * side < 0 && !jumped[victim]) {
                        var landRow = scanRow + rowSteps[dir]
                        var landCol = scanCol + colSteps[dir]
                        // Each empty square beyond the victim is a landing; a man may use only the
                        // first, a king any of them, and each landing starts a recursive search
                        // that extends path and captured.
                        while (landRow >= 0 && landRow < 8 && landCol >= 0 && landCol < 8) {
                            val landing = landRow * 8 + landCol
                            if (board[landing] != 0) {
                                break
                            }
                            // jumped is set before recursing and cleared after, so one array
                            // serves every branch.
                            jumped[victim] = true
                            path[pathLength] = landing
                            captured[capturedCount] = victim
                            searchCaptures(board, landing, king, side, path, pathLength + 1, captured, capturedCount + 1,
                                jumped, list)
                            jumped[victim] = false
                            if (!king) {
                                extended = true
                                break
                            }
                            landRow += rowSteps[dir]
                            landCol += colSteps[dir]
                            extended = true
                        }
                    }
                }
            }
            // A chain is recorded only at a square from which no further capture exists, so each
            // returned move is a complete chain; a starting square with nothing captured records
            // nothing.
            if (!extended && capturedCount > 0) {
                val pathCopy = path.copyOf(pathLength)
                val capturedCopy = captured.copyOf(capturedCount)
                list.add(Move(pathCopy, capturedCopy))
            }
        }

        // Builds a focusable card of width × height dp for a RecyclerView, with a 10 dp end
        // margin. Children stack in add order: the centre-cropped image, a centred placeholder
        // text above it, then a 46 dp overlay with a gradient and a caption. Clipping to the
        // rounded background outline rounds the image corners too.
        @JvmStatic
        fun newPosterCard(a: BaseActivity, p: ViewFactory2, width: Int = 84, height: Int = 118): FrameLayout {
            val layout = FrameLayout(a)
            layout.isFocusable = true
            layout.isClickable = true
            layout.background = ViewFactory.roundedDrawable(p, -14933722, 4, 0, 0, false, 28)
            layout.outlineProvider = ViewOutlineProvider.BACKGROUND
            layout.clipToOutline = true
            layout.foreground = p.focusFrameDrawable()
            val image = ImageView(a)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val match = p.matchParent
            layout.addView(image, FrameLayout.LayoutParams(match, match))
            val placeholder = p.centeredText("", 10.0f, -1381654, false, 4)
            placeholder.gravity = 17
            placeholder.setPadding(p.dp(6), 0, p.dp(6), 0)
            layout.addView(placeholder, FrameLayout.LayoutParams(match, match))
            val overlay = FrameLayout(a)
            overlay.background = ViewFactory.createLinearGradient(GradientDrawable.Orientation.BOTTOM_TOP, -233761769,
                -871295977, 1119255)
            val caption = p.label("", 8.0f, -1, false, 2)
            caption.setPadding(p.dp(5), 0, p.dp(5), p.dp(6))
            overlay.addView(caption, FrameLayout.LayoutParams(match, p.wrapContent, 80))
            layout.addView(overlay, FrameLayout.LayoutParams(match, p.dp(46), 80))
            val params: ViewGroup.MarginLayoutParams = RecyclerView.LayoutParams(p.dp(width), p.dp(height))
            params.marginEnd = p.dp(10)
            layout.layoutParams = params
            layout.onFocusChangeListener = FocusDispatcher2(p, 18)
            return layout
        }

        // Throws IllegalArgumentException when the number of arguments differs from the callable's
        // parameter count; argument types are not checked.
        @JvmStatic
        fun checkArgumentCount(jfInterface: Invocable, arguments: Array<out Any?>) {
            val expectedSize = jfInterface.parameters.size
            val actualSize = arguments.size
            if (expectedSize != actualSize) {
                throw IllegalArgumentException(
                    "Callable expects $expectedSize arguments, but $actualSize were provided."
                )
            }
        }

        // Derives a resolver context for a nested declaration. Default type qualifiers are
        // recomputed lazily from the declaration's annotations on first use, without
        // synchronisation. When t is given, its type parameters get a new resolver starting at
        // index 0; otherwise the parent's resolver is reused.
        @JvmStatic
        fun childContext(
            resolveContext: LazyJavaResolverContext,
            containingDeclaration: DeclarationDescriptor,
            t: JavaTypeParameterListOwner? = null
        ): LazyJavaResolverContext {
            val qualifiers = lazy(LazyThreadSafetyMode.NONE) { ContextKt.computeNewDefaultTypeQualifiers(resolveContext, containingDeclaration.annotations) }
            val lookup: TypeParameterResolver = if (t != null) {
                LazyJavaTypeParameterResolver(resolveContext, containingDeclaration, t, 0)
            } else {
                resolveContext.typeParameterResolver
            }
            return LazyJavaResolverContext(resolveContext.components, lookup, qualifiers)
        }

        // Formats a packed ARGB colour as a CSS rgba() string with alpha scaled to 0..1 at three
        // decimals; Locale.US keeps the decimal separator a dot. 0x80FF0000 gives
        // rgba(255,0,0,0.502).
        @JvmStatic
        fun toCssRgba(color: Int): String {
            val args = arrayOf<Any>(Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0)
            return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", *args)
        }

        // Resets findNalUnit's three partial-match flags; the array must hold at least three
        // entries.
        @JvmStatic
        fun clearPrefixFlags(flags: BooleanArray) {
            flags[0] = false
            flags[1] = false
            flags[2] = false
        }

        // Fills a four-sided shape whose top edge is centred on topX at topY and bottom edge on
        // bottomX at bottomY, each with its own half width.
        @JvmStatic
        fun fillTrapezoid(
            ky: HudRenderer,
            canvas: Canvas,
            topX: Float,
            topY: Float,
            topHalfWidth: Float,
            bottomX: Float,
            bottomY: Float,
            bottomHalfWidth: Float,
            color: Int
        ) {
            // Shares the HudRenderer's path and paint, so no other shape may be built on them while
            // this one is drawn.
            val path = ky.path
            path.reset()
            path.moveTo(topX - topHalfWidth, topY)
            path.lineTo(topX + topHalfWidth, topY)
            path.lineTo(bottomX + bottomHalfWidth, bottomY)
            path.lineTo(bottomX - bottomHalfWidth, bottomY)
            path.close()
            val paint = ky.paint
            paint.shader = null
            paint.color = color
            canvas.drawPath(path, paint)
        }

        // Returns an immutable empty list for no elements and an immutable one-element list for
        // one; otherwise the same ArrayList, trimmed to its size, so later changes to list show
        // through the result.
        @JvmStatic
        fun <T> compact(list: ArrayList<T>): List<T> {
            var result: List<T> = list
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    list.trimToSize()
                } else {
                    result = listOf(list.first())
                }
            } else {
                result = emptyList()
            }
            return result
        }

        // Draws a car with its base centre at (x, y), in units multiplied by scale. style 1 is a
        // tall box body that returns early; style 2 is wider (52 against 48), 12% lower, with
        // extra trim and two exhausts that show flame when flame > 0; any other style uses the
        // default body. Every colour is hazed by haze.
        @JvmStatic
        fun drawCar(
            d: HudRenderer,
            c: Canvas,
            x: Float,
            y: Float,
            scale: Float,
            bodyColor: Int,
            style: Int,
            tilt: Float,
            braking: Boolean,
            haze: Float,
            wheelPhase: Float,
            flame: Float
        ) {
            // Every exit, including the early return for style 1, must call restore to balance
            // this save.
            c.save()
            c.translate(x, y)
            c.scale(scale, scale)
            if (tilt != 0.0f) {
                c.rotate(tilt, 0.0f, -30.0f)
            }
            val lean = tilt * 0.9f
            val body = fadeToHaze(bodyColor, haze)
            val trim = fadeToHaze(LifecycleScopes.blend(0.35f, bodyColor, -16777216), haze)
            val tire = fadeToHaze(-15656921, haze)
            val glass = fadeToHaze(-14800581, haze)
            val halfWidth: Float
            if (style == 2) {
                halfWidth = 52.0f
            } else {
                halfWidth = 48.0f
            }
            val left = -halfWidth
            val shadowLeft = left - 8.0f
            val shadowRight = halfWidth + 8.0f
            var heightScale = 1.0f
            d.fillRoundRect(c, shadowLeft, -6.0f, shadowRight, 8.0f, 8.0f, LifecycleScopes.withAlpha(1426063360, 1.0f - haze))
            for (wheel in 0 until 2) {
                val wheelX: Float
                if (wheel == 0) {
                    wheelX = left
                } else {
                    wheelX = halfWidth - 20.0f
                }
                d.fillRoundRect(c, wheelX, -26.0f, wheelX + 20.0f, 0.0f, 6.0f, tire)
                // Tread lines animate with wheelPhase: three lines a third apart wrap through 22
                // units; they are skipped when scale is 0.7 or less.
                if (scale > 0.7f) {
                    for (tread in 0 until 3) {
                        val treadY = (tread / 3.0f + wheelPhase) % 1.0f * 22.0f + -24.0f
                        d.strokeLine(c, wheelX + 4.0f, treadY, wheelX + 16.0f, treadY, 2.5f, fadeToHaze(-11840157, haze))
                    }
                }
            }
            // Lights switch colour when braking, and the glow circles further down are added only
            // then.
            val lights = fadeToHaze(if (braking) -53971 else -4645860, haze)
            if (style == 1) {
                d.fillRoundRect(c, -50.0f, -122.0f, 50.0f, -14.0f, 8.0f, body)
                d.fillRoundRect(c, -50.0f, -122.0f, 50.0f, -112.0f, 6.0f, trim)
                d.strokeLine(c, 0.0f, -108.0f, 0.0f, -24.0f, 3.0f, trim)
                d.fillRoundRect(c, -44.0f, -40.0f, -32.0f, -26.0f, 3.0f, lights)
                d.fillRoundRect(c, 32.0f, -40.0f, 44.0f, -26.0f, 3.0f, lights)
                d.fillRoundRect(c, -50.0f, -18.0f, 50.0f, -8.0f, 5.0f, fadeToHaze(-14735049, haze))
                d.fillRoundRect(c, -11.0f, -30.0f, 11.0f, -20.0f, 2.0f, fadeToHaze(-920071, haze))
                c.restore()
                return
            }
            if (style == 2) {
                heightScale = 0.88f
            }
            val roofShift = lean * 0.4f
            // Roof and window are drawn with fillTrapezoid; the lower edge shifts by 0.4·lean and
            // the upper edge by the full lean, 0.9·tilt, so the cabin leans with the turn.
            fillTrapezoid(d, c, roofShift, heightScale * -50.0f, halfWidth - 8.0f, lean, heightScale * -82.0f,
                halfWidth - 20.0f, body)
            fillTrapezoid(d, c, roofShift, heightScale * -53.0f, halfWidth - 14.0f, lean, heightScale * -77.0f,
                halfWidth - 25.0f, glass)
            d.strokeLine(c, roofShift - 20.0f, heightScale * -57.0f, lean - 8.0f, heightScale * -74.0f, 4.0f,
                fadeToHaze(1442840575, haze))
            val bodyTop = heightScale * -54.0f
            d.fillRoundRect(c, left, bodyTop, halfWidth, -14.0f, 12.0f, body)
            d.fillRoundRect(c, left, -30.0f, halfWidth, -14.0f, 8.0f, trim)
            val lightTop = heightScale * -48.0f
            val lightBottom = heightScale * -38.0f
            d.fillRoundRect(c, left + 4.0f, lightTop, left + 22.0f, lightBottom, 4.0f, lights)
            d.fillRoundRect(c, halfWidth - 22.0f, lightTop, halfWidth - 4.0f, lightBottom, 4.0f, lights)
            if (braking) {
                val glowY = heightScale * -43.0f
                d.fillCircle(c, left + 13.0f, glowY, 16.0f, 1442786605)
                d.fillCircle(c, halfWidth - 13.0f, glowY, 16.0f, 1442786605)
            }
            d.fillRoundRect(c, -13.0f, -32.0f, 13.0f, -21.0f, 3.0f, fadeToHaze(-920071, haze))
            d.fillRoundRect(c, left - 2.0f, -18.0f, halfWidth + 2.0f, -8.0f, 5.0f, fadeToHaze(-14735049, haze))
            if (style == 2) {
                d.fillRoundRect(c, -11.0f, bodyTop, -5.0f, -33.0f, 0.0f, -419430401)
                d.fillRoundRect(c, 5.0f, bodyTop, 11.0f, -33.0f, 0.0f, -419430401)
                d.fillRoundRect(c, -36.0f, -66.0f, -30.0f, -50.0f, 2.0f, trim)
                d.fillRoundRect(c, 30.0f, -66.0f, 36.0f, -50.0f, 2.0f, trim)
                d.fillRoundRect(c, -58.0f, -72.0f, 58.0f, -63.0f, 4.0f, trim)
                d.fillRoundRect(c, -11.0f, -71.0f, -5.0f, -64.0f, 0.0f, -419430401)
                d.fillRoundRect(c, 5.0f, -71.0f, 11.0f, -64.0f, 0.0f, -419430401)
                val sides = floatArrayOf(-1.0f, 1.0f)
                for (pipe in 0 until 2) {
                    val pipeX = sides[pipe] * 24.0f
                    d.fillCircle(c, pipeX, -12.0f, 6.0f, -9735552)
                    d.fillCircle(c, pipeX, -12.0f, 3.5f, -15656921)
                    if (flame > 0.0f) {
                        d.fillCircle(c, pipeX, -8.0f, 12.0f * flame, -419720644)
                        d.fillCircle(c, pipeX, -9.0f, 6.0f * flame, -137590)
                    }
                }
            }
            c.restore()
        }

        // Reads the count stored in the ContextFunctionTypeParams annotation, or 0 without it;
        // getValue throws when the annotation lacks the count argument, and the cast expects an
        // IntValue.
        @JvmStatic
        fun contextReceiverCount(x: KotlinType): Int {
            val annotation = x.annotations.findAnnotation(StandardNames.FqNames.contextFunctionTypeParams) ?: return 0
            val value = annotation.allValueArguments.getValue(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME)
            return ((value as IntValue).value as Number).toInt()
        }

        // Returns the first X509TrustManager a default-algorithm TrustManagerFactory produces for
        // store; a null store makes the factory use its default key store. Throws
        // NoSuchElementException when no X509 manager is produced.
        @JvmStatic
        @Throws(KeyStoreException::class, NoSuchAlgorithmException::class)
        fun trustManagerFor(store: KeyStore?): X509TrustManager {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(store)
            val trustManagers = factory.trustManagers
            val list = ArrayList<TrustManager>()
            for (manager in trustManagers) {
                if (manager is X509TrustManager) {
                    list.add(manager)
                }
            }
            return list.first() as X509TrustManager
        }

        // Returns resolveContext itself when there are no added annotations; otherwise a context
        // with the same components and type parameter resolver whose default qualifiers are
        // recomputed lazily from the added annotations.
        @JvmStatic
        fun copyWithAdditionalAnnotations(resolveContext: LazyJavaResolverContext, additionalAnnotations: Annotations): LazyJavaResolverContext {
            var result = resolveContext
            if (!additionalAnnotations.isEmpty()) {
                val qualifiers = lazy(LazyThreadSafetyMode.NONE) { ContextKt.computeNewDefaultTypeQualifiers(resolveContext, additionalAnnotations) }
                val components = resolveContext.components
                val lookup = resolveContext.typeParameterResolver
                result = LazyJavaResolverContext(components, lookup, qualifiers)
            }
            return result
        }

        /** Removes emulation prevention bytes (00 00 03) in place and returns the new length. */
        @JvmStatic
        fun unescapeStream(data: ByteArray, limit: Int): Int {
            // The whole pass holds scratchLock because the shared position array is written and
            // then read back.
            val unescapedLength = synchronized(scratchLock) {
                var position = 0
                var escapeCount = 0
                while (position < limit) {
                    while (true) {
                        // A match needs three bytes, so scanning stops at limit - 2; past that,
                        // position jumps to limit and the scan ends.
                        if (position < limit - 2) {
                            if (data[position].toInt() != 0 || data[position + 1].toInt() != 0 ||
                                data[position + 2].toInt() != 3
                            ) {
                                position++
                                continue
                            }
                        } else {
                            position = limit
                        }
                        if (position < limit) {
                            val positions = scratchEscapePositions
                            if (positions.size <= escapeCount) {
                                scratchEscapePositions = positions.copyOf(positions.size * 2)
                            }
                            scratchEscapePositions[escapeCount] = position
                            // Skipping all three bytes lets 00 00 03 00 00 03 yield two escapes,
                            // at 0 and 3.
                            position += 3
                            escapeCount++
                        }
                        break
                    }
                }
                val length = limit - escapeCount
                var outputPosition = 0
                var inputPosition = 0
                // Compacts in place: copy the bytes before each escape, write its two zeros, drop
                // the 03. Example: A 00 00 03 01 B with limit 6 has one escape at 1, giving A 00
                // 00 01 B and length 5; bytes from the new length up to limit keep stale values.
                for (index in 0 until escapeCount) {
                    val copyLength = scratchEscapePositions[index] - inputPosition
                    System.arraycopy(data, inputPosition, data, outputPosition, copyLength)
                    val next = outputPosition + copyLength
                    data[next] = 0
                    outputPosition = next + 2
                    data[next + 1] = 0
                    inputPosition += copyLength + 3
                }
                System.arraycopy(data, inputPosition, data, outputPosition, length - outputPosition)
                length
            }
            return unescapedLength
        }

        // Only men (value ±1) promote: side 1 on reaching row 0, side -1 on row 7; kings never
        // match.
        @JvmStatic
        fun isPromotion(t: IntArray, m: Move): Boolean {
            val path = m.path
            val piece = t[path[0]]
            val row = path[path.size - 1] / 8
            return piece == 1 && row == 0 || piece == -1 && row == 7
        }

        // Suspends while block runs under context through withContext, and returns its result.
        @JvmStatic
        suspend fun runWithContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
            withContext(context, block as suspend CoroutineScope.() -> Any?)

        // Builds a non-null FunctionN or SuspendFunctionN type. Arguments are laid out as context
        // receivers, receiver, parameters, return type, the order that receiverTypeOf,
        // valueParameterTypesOf and contextReceiverTypesOf read back. N counts every argument
        // except the return type: context(A) B.(C) -> D gives [A, B, C, D] and Function3.
        @JvmStatic
        fun createFunctionType(
            builtIns: KotlinBuiltIns,
            annotations: Annotations,
            receiverType: KotlinType?,
            contextReceiverTypes: List<KotlinType>,
            parameterTypes: ArrayList<KotlinType>,
            returnType: KotlinType,
            suspendFunction: Boolean
        ): SimpleType {
            val size = parameterTypes.size
            val total = contextReceiverTypes.size + size
            val receiverCount = if (receiverType != null) 1 else 0
            val arguments = ArrayList<TypeProjection>(total + receiverCount + 1)
            arguments.addAll(contextReceiverTypes.map { TypeUtilsKt.asTypeProjection(it) })
            addIfNotNull(arguments, receiverType?.let { TypeUtilsKt.asTypeProjection(it) })
            val empty: Annotations = AnnotationsImpl(emptyList())
            for (type in parameterTypes) {
                arguments.add(TypeUtilsKt.asTypeProjection(type))
            }
            arguments.add(TypeUtilsKt.asTypeProjection(returnType))
            val parameterCount = parameterTypes.size + contextReceiverTypes.size + (if (receiverType == null) 0 else 1)
            val functionClass: ClassDescriptor
            if (suspendFunction) {
                functionClass = builtIns.getSuspendFunction(parameterCount)
            } else {
                functionClass = builtIns.getFunction(parameterCount)
            }
            var typeAnnotations = annotations
            // A receiver adds the ExtensionFunctionType annotation, and context receivers add
            // ContextFunctionTypeParams carrying their count; neither is added when already
            // present, so an existing count is kept.
            if (receiverType != null) {
                val name = StandardNames.FqNames.extensionFunctionType
                if (!typeAnnotations.hasAnnotation(name)) {
                    val merged = typeAnnotations.plus(BuiltInAnnotationDescriptor(builtIns, name, emptyMap(), false))
                    if (merged.isEmpty()) {
                        typeAnnotations = empty
                    } else {
                        typeAnnotations = AnnotationsImpl(merged)
                    }
                }
            }
            if (!contextReceiverTypes.isEmpty()) {
                val count = contextReceiverTypes.size
                val name = StandardNames.FqNames.contextFunctionTypeParams
                if (!typeAnnotations.hasAnnotation(name)) {
                    val countValue = IntValue(count)
                    val values = mapOf(StandardNames.CONTEXT_FUNCTION_TYPE_PARAMETER_COUNT_NAME to countValue)
                    val merged = typeAnnotations.plus(BuiltInAnnotationDescriptor(builtIns, name, values, false))
                    typeAnnotations = if (!merged.isEmpty()) AnnotationsImpl(merged) else empty
                }
            }
            return KotlinTypeFactory.simpleNotNullType(TypeAttributesKt.toDefaultAttributes(typeAnnotations), functionClass, arguments)
        }

        /** Curvature of the road at [distance], zero on straight stretches. */
        @JvmStatic
        fun roadCurvature(distance: Float): Float {
            // The two waves sum to at most 1.15 in magnitude; within ±0.35 the road is straight,
            // and beyond it (|wave| - 0.35) / 0.8 reaches exactly 1 at 1.15. Example: wave 0.75
            // gives 0.5, returned as 5e-05.
            val slowWave = Math.sin((distance / 6100.0f).toDouble()).toFloat() * 0.7f
            val wave = Math.sin((distance / 2300.0f + 1.3f).toDouble()).toFloat() * 0.45f + slowWave
            val normalized: Float
            if (wave > 0.35f) {
                val excess = wave - 0.35f
                normalized = excess / 0.8f
            } else if (!(wave < -0.35f)) {
                normalized = 0.0f
            } else {
                val excess = wave + 0.35f
                normalized = excess / 0.8f
            }
            return normalized.coerceIn(-1.0f, 1.0f) * 0.0001f
        }

        // Deletes everything under directory, recursing into subdirectories, but not directory
        // itself. A missing directory returns quietly; each child's failure is caught so the rest
        // are still deleted, and the first IOException is thrown at the end.
        @JvmStatic
        @Throws(IOException::class)
        fun deleteContents(fileSystem: okio.FileSystem, directory: okio.Path) {
            val children = try {
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            var failure: IOException? = null
            for (child in children) {
                try {
                    if (fileSystem.metadata(child).isDirectory) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (failure == null) {
                        failure = e
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        // Shows a dialog with a title and a scrollable list of opciones; clicking row i hands
        // parts, onSelected and i to ChoiceClickListener. Focus goes to the first row only after
        // show(), once the views are attached; an empty list requests no focus.
        @JvmStatic
        fun showSelectionDialog(activity: Activity, titulo: String, opciones: List<String>, onSelected: (Int) -> Unit) {
            val parts = createDialogWithLayout(activity, 640)
            val th = parts.third as ViewFactory2
            val title = th.label(titulo, 36, -526085, true, 2)
            val raiz: ViewGroup = parts.second as LinearLayout
            raiz.addView(title)
            val lista = LinearLayout(activity)
            lista.orientation = 1
            val views = ArrayList<TextView>(opciones.size)
            val height = th.wrapContent
            val width = th.matchParent
            opciones.forEachIndexed { i, label ->
                val item = th.label(label, 28, -526085, false, 1)
                item.setPadding(th.dp(26), th.dp(20), th.dp(26), th.dp(20))
                val drawable: StateListDrawable = ViewFactory.createStateDrawable(
                    ViewFactory.roundedDrawable(th, -15262939, 14, 4, -15150912, false, 16), null, null
                )
                item.background = drawable
                item.isFocusable = true
                item.isClickable = true
                item.setOnClickListener(ChoiceClickListener(parts, onSelected, i))
                val params = LinearLayout.LayoutParams(width, height)
                params.topMargin = th.dp(8)
                lista.addView(item, params)
                views.add(item)
            }
            val scroll = ScrollView(activity)
            scroll.isVerticalScrollBarEnabled = false
            scroll.addView(lista)
            val params = LinearLayout.LayoutParams(width, height)
            params.topMargin = th.dp(20)
            raiz.addView(scroll, params)
            (parts.first as Dialog).show()
            val firstItem: View? = views.firstOrNull()
            if (firstItem != null) {
                firstItem.requestFocus()
            }
        }

        // Focuses the item at position now when possible, else posts a FocusRequestRunnable
        // carrying position, attempts and 6; negative positions are ignored. While adapter updates
        // are pending or layout is running, holder positions are not reliable, so it goes straight
        // to the posted retry. A holder that is found but not shown, or that refuses focus, also
        // leads to the retry.
        @JvmStatic
        fun scrollToPositionAndFocus(recyclerView: RecyclerView, position: Int, attempts: Int) {
            if (position < 0) return
            if (!recyclerView.hasPendingAdapterUpdates() && !recyclerView.isComputingLayout) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                val view: View?
                if (holder != null) {
                    view = holder.itemView
                } else {
                    view = null
                }
                if (view != null && view.isShown && view.requestFocus()) return
            }
            recyclerView.post(FocusRequestRunnable(recyclerView, position, attempts, 6))
        }

        // Reads the name from the ParameterName annotation; null when the annotation is absent,
        // has other than one argument, holds something other than a string, or the string is not a
        // valid identifier.
        @JvmStatic
        fun parameterNameOf(x: KotlinType): Name? {
            val annotation = x.annotations.findAnnotation(StandardNames.FqNames.parameterName) ?: return null
            val value = annotation.allValueArguments.values.singleOrNull()
            val constant: ConstantValue<*>?
            if (value is StringValue) {
                constant = value
            } else {
                constant = null
            }
            if (constant != null) {
                var name = constant.value as String?
                if (name != null) {
                    if (!Name.isValidIdentifier(name)) {
                        name = null
                    }
                    if (name != null) {
                        return Name.identifier(name)
                    }
                }
            }
            return null
        }

        /** Finds the next NAL start code; [prefixFlags] carries partial matches across calls. */
        @JvmStatic
        fun findNalUnit(data: ByteArray, startOffset: Int, endOffset: Int, prefixFlags: BooleanArray): Int {
            // Returns the index of the first byte of a 00 00 01 code, or endOffset if none ends in
            // the range; the result may lie before startOffset when the code began in the previous
            // call's data.
            val length = endOffset - startOffset
            androidx.media3.common.util.Assertions.checkArgument(length >= 0)
            if (length == 0) {
                return endOffset
            }
            // Flag 0: the previous range ended with 00 00 01, so the code starts 3 bytes back.
            // Flag 1: it ended with 00 00, so a leading 01 completes it. Flag 2: it ended with 00,
            // so a leading 00 01 does.
            if (prefixFlags[0]) {
                clearPrefixFlags(prefixFlags)
                return startOffset - 3
            }
            if (length > 1 && prefixFlags[1] && data[startOffset].toInt() == 1) {
                clearPrefixFlags(prefixFlags)
                return startOffset - 2
            }
            if (length > 2 && prefixFlags[2] && data[startOffset].toInt() == 0 && data[startOffset + 1].toInt() == 1) {
                clearPrefixFlags(prefixFlags)
                return startOffset - 1
            }
            val last = endOffset - 1
            var index = startOffset + 2
            // index marks the candidate last byte of a code. A byte other than 0 or 1 cannot be
            // part of any code, so the next candidate is 3 bytes on; a 0 or 1 that does not
            // complete a code steps back 2, a net step of 1.
            while (index < last) {
                val value = data[index]
                if ((value.toInt() and 0xfe) == 0) {
                    val start = index - 2
                    if (data[start].toInt() == 0 && data[index - 1].toInt() == 0 && value.toInt() == 1) {
                        clearPrefixFlags(prefixFlags)
                        return start
                    }
                    index -= 2
                }
                index += 3
            }
            // Records how the range ends for the next call; ranges shorter than three bytes
            // combine their bytes with the older flags.
            prefixFlags[0] = if (length > 2) {
                data[endOffset - 3].toInt() == 0 && data[endOffset - 2].toInt() == 0 && data[last].toInt() == 1
            } else if (length == 2) {
                prefixFlags[2] && data[endOffset - 2].toInt() == 0 && data[last].toInt() == 1
            } else {
                prefixFlags[1] && data[last].toInt() == 1
            }
            prefixFlags[1] = if (length > 1) {
                data[endOffset - 2].toInt() == 0 && data[last].toInt() == 0
            } else {
                prefixFlags[2] && data[last].toInt() == 0
            }
            prefixFlags[2] = data[last].toInt() == 0
            return endOffset
        }

        // Fills the road strip between lateral offsets left and right across all 80 curve samples:
        // out along the left edge from sample 0 to 79, then back along the right. Each point is
        // (curve offset + edge) × the sample's inverse scale + 960 at the sample's screen depth,
        // so rebuildCurve must have filled the curve table first.
        @JvmStatic
        fun fillRoadBand(ky: HudRenderer, canvas: Canvas, left: Float, right: Float, color: Int) {
            val path = ky.path
            path.reset()
            path.moveTo((RaceScreen.VALUE_TABLE[0] + left) * RaceScreen.INV_SCALE_TABLE[0] + 960.0f,
                RaceScreen.DEPTH_TABLE[0])
            for (index in 1 until 80) {
                path.lineTo((RaceScreen.VALUE_TABLE[index] + left) * RaceScreen.INV_SCALE_TABLE[index] + 960.0f,
                    RaceScreen.DEPTH_TABLE[index])
            }
            for (index in 79 downTo 0) {
                path.lineTo((RaceScreen.VALUE_TABLE[index] + right) * RaceScreen.INV_SCALE_TABLE[index] + 960.0f,
                    RaceScreen.DEPTH_TABLE[index])
            }
            path.close()
            val paint = ky.paint
            paint.shader = null
            paint.color = color
            canvas.drawPath(path, paint)
        }

        @JvmStatic
        fun colorStateListOf(context: Context, resId: Int): ColorStateList? =
            ResourcesCompat.getColorStateList(context.resources, resId, context.theme)

        // The first count arguments are the context receivers, in the order createFunctionType
        // lays out; without the annotation the list is empty.
        @JvmStatic
        fun contextReceiverTypesOf(x: KotlinType): List<KotlinType> {
            isFunctionType(x)
            val count = contextReceiverCount(x)
            val result: List<KotlinType>
            if (count == 0) {
                result = emptyList()
            } else {
                val arguments = x.arguments.subList(0, count)
                result = arguments.map { it.type }
            }
            return result
        }

        @JvmStatic
        fun drawableOf(context: Context, resId: Int): Drawable? {
            return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, resId)
        }
    }
}
