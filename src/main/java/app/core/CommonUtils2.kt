/*
 * Gathers stateless helpers around a small abstract base for override-resolution callbacks: the
 * base class supplies no-op begin and end hooks and stores overridden members, and subclasses
 * decide how to report conflicts and inherited members. The companion functions do not depend on
 * one another, except that the index checks share one message builder, the descriptor mappers
 * build on mapToBuiltinClass, and the type-replacement helpers funnel into replaceArguments. They
 * cover building and focusing TV-style RecyclerViews, loading images with Coil, and reading a
 * font's metadata block. They also cover text normalization, bounded system properties, coroutine
 * timeouts, Kotlin reflection descriptor and protobuf type lookups, Guava-style index checks and a
 * QR matrix run penalty. Nothing is cached between calls; every result comes from the arguments
 * alone.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementKt
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedure
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.utils.SmartSet
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.FilteredAnnotations
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lantatix.canales.RejillaFirme
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.LinkedList
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.lantatix.canales.EventosActivity
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import com.google.common.base.Strings
import com.google.zxing.qrcode.encoder.ByteMatrix

/**
 * Subclasses must implement both abstract callbacks; begin and end do nothing unless overridden.
 */
abstract class CommonUtils2 : Callbacks {
    override fun begin() {}
    override fun end() {}

    abstract fun onOverrideConflict(member: CallableMemberDescriptor, overridden: CallableMemberDescriptor)

    abstract fun onInherited(member: CallableMemberDescriptor)

    /**
     * Stores [collection] as the members overridden by [member].
     */
    open fun setOverriddenMembers(member: CallableMemberDescriptor, collection: Collection<CallableMemberDescriptor>) {
        member.setOverriddenDescriptors(collection)
    }


    companion object {
        @JvmStatic
        fun loadImage(iv: ImageView, url: String?, width: Int, height: Int, marginPx: Int) {
            // The form and the ratio are handed to ImageSizeListener, which receives Coil's
            // request events.
            val form = ImageLoadForm.DEFAULT
            iv.scaleType = ImageView.ScaleType.FIT_CENTER
            // The same margin is applied on all four sides, shrinking the area FIT_CENTER scales
            // into.
            iv.setPadding(marginPx, marginPx, marginPx, marginPx)
            // A height below 1 is treated as 1 to avoid dividing by zero: width 320 and height 180
            // give about 1.78, while width 320 and height 0 give 320.0.
            val ratio = width.toFloat() / if (height >= 1) height else 1

            val coil = Coil.imageLoader(iv.context)
            val requestBuilder = ImageRequest.Builder(iv.context).apply {
                data(url)
                target(iv)
                crossfade(0)
                size(width, height)
                scale(Scale.FIT)
                listener(ImageSizeListener(form, ratio, iv, 2))
            }
            // enqueue returns at once; the image is set on the view asynchronously through
            // target(iv).
            coil.enqueue(requestBuilder.build())
        }
        // Focuses the item at [index] when it is already laid out, otherwise posts a retry task.
        @JvmStatic
        fun scrollAndFocus(list: RecyclerView, index: Int, delay: Int) {
            // A negative index, such as RecyclerView.NO_POSITION, is ignored silently.
            if (index < 0) return
            // While adapter updates are pending or a layout pass is running, view holders may be
            // stale, so the attempt is deferred to a posted task instead of being made now.
            if (list.hasPendingAdapterUpdates() || list.isComputingLayout) {
                list.post(ScrollFocusTask(list, index, delay, 10))
                return
            }
            val holder = list.findViewHolderForAdapterPosition(index)
            val target = holder?.itemView
            // Focus is taken directly only when the item is bound, shown and accepts focus;
            // otherwise the same posted task retries.
            if (target?.isShown == true && target.requestFocus()) return
            list.post(ScrollFocusTask(list, index, delay, 10))
        }
        /**
         * This variant and the two below repeat scrollAndFocus step for step; they differ only in
         * the fourth argument passed to ScrollFocusTask, and this one also defaults delay to 10.
         */
        @JvmStatic
        fun scrollAndFocusDelayed(list: RecyclerView, index: Int, delay: Int = 10) {
            if (index < 0) return
            if (list.hasPendingAdapterUpdates() || list.isComputingLayout) {
                list.post(ScrollFocusTask(list, index, delay, 20))
                return
            }
            val holder = list.findViewHolderForAdapterPosition(index)
            val target = holder?.itemView
            if (target?.isShown == true && target.requestFocus()) return
            list.post(ScrollFocusTask(list, index, delay, 20))
        }
        @JvmStatic
        fun scrollAndFocusLater(list: RecyclerView, index: Int, delay: Int) {
            if (index < 0) return
            if (list.hasPendingAdapterUpdates() || list.isComputingLayout) {
                list.post(ScrollFocusTask(list, index, delay, 27))
                return
            }
            val holder = list.findViewHolderForAdapterPosition(index)
            val target = holder?.itemView
            if (target?.isShown == true && target.requestFocus()) return
            list.post(ScrollFocusTask(list, index, delay, 27))
        }
        @JvmStatic
        fun scrollAndFocusAlt(list: RecyclerView, index: Int, delay: Int) {
            if (index < 0) return
            if (list.hasPendingAdapterUpdates() || list.isComputingLayout) {
                list.post(ScrollFocusTask(list, index, delay, 17))
                return
            }
            val holder = list.findViewHolderForAdapterPosition(index)
            val target = holder?.itemView
            if (target?.isShown == true && target.requestFocus()) return
            list.post(ScrollFocusTask(list, index, delay, 17))
        }
        /**
         * Builds a grid list whose span count goes to RejillaFirme; each setting below is shared
         * with createListView.
         */
        @JvmStatic
        fun createRejillaList(ctx: Context, spanCount: Int): RecyclerView {
            return RecyclerView(ctx).apply {
                layoutManager = RejillaFirme(ctx, spanCount)
                clipToPadding = false
                // With clipping off, children drawn beyond their own or the list's bounds are not
                // cut at the padding edge.
                clipChildren = false
                isFocusable = false
                // The list is not focusable itself and, with FOCUS_AFTER_DESCENDANTS, takes focus
                // only when no item can.
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                // A null item animator disables change animations, so items do not fade when the
                // adapter updates them.
                itemAnimator = null
                overScrollMode = View.OVER_SCROLL_NEVER
                // Only this builder and createListView attach ChildFocusListener; the three
                // flag-driven builders below do not.
                addOnChildAttachStateChangeListener(ChildFocusListener(this))
            }
        }
        @JvmStatic
        fun createListView(ctx: Context, horizontal: Boolean): RecyclerView {
            return RecyclerView(ctx).apply {
                layoutManager = com.lantatix.canales.temas.ibopro.ListaFirme(ctx, if (horizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL)
                clipToPadding = false
                clipChildren = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                itemAnimator = null
                overScrollMode = View.OVER_SCROLL_NEVER
                addOnChildAttachStateChangeListener(ChildFocusListener(this))
            }
        }
        // Bit 2 of [flags] forces a vertical list.
        @JvmStatic
        fun createKaiList(flags: Int, ctx: Context, horizontal: Boolean): RecyclerView {
            // For example, flags 2 with horizontal true still gives a vertical list, while flags 0
            // uses horizontal as passed.
            val isHorizontal = if (flags and 2 != 0) false else horizontal
            return RecyclerView(ctx).apply {
                layoutManager = com.lantatix.canales.temas.kai.ListaFirme(ctx, if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, null)
                clipToPadding = false
                clipChildren = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                itemAnimator = null
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        /**
         * Same flag rule and view settings as createKaiList, but with the latino ListaFirme layout
         * manager.
         */
        @JvmStatic
        fun createListaRqtv(flags: Int, ctx: Context, horizontal: Boolean): RecyclerView {
            val isHorizontal = if (flags and 2 != 0) false else horizontal
            return RecyclerView(ctx).apply {
                layoutManager = com.lantatix.canales.temas.latino.ListaFirme(ctx, if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, null)
                clipToPadding = false
                clipChildren = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                itemAnimator = null
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        /**
         * Same flag rule and view settings as createKaiList, but with the latino ListaFirme layout
         * manager.
         */
        @JvmStatic
        fun createListaLatino(flags: Int, ctx: Context, horizontal: Boolean): RecyclerView {
            val isHorizontal = if (flags and 2 != 0) false else horizontal
            return RecyclerView(ctx).apply {
                layoutManager = com.lantatix.canales.temas.latino.ListaFirme(ctx, if (isHorizontal) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, null)
                clipToPadding = false
                clipChildren = false
                isFocusable = false
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                itemAnimator = null
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }
        /**
         * The note text view is looked up by its "nota" tag, and a missing one is skipped. The
         * layout's visibility is set whether or not that view is found.
         */
        @JvmStatic
        fun updateRatingNote(root: LinearLayout, rating: Double) {
            root.findViewWithTag<TextView>("nota")?.let { tv ->
                tv.text = if (rating > 0) String.format("%.1f", rating) else ""
            }
            root.visibility = if (rating > 0) View.VISIBLE else View.INVISIBLE
        }
        // Finds the 'meta' table of a font file and reads its 'Emji'/'emji' entry.
        @Throws(IOException::class)
        @JvmStatic
        fun readMetadata(buffer: MappedByteBuffer): androidx.emoji2.text.flatbuffer.MetadataList {
            // The duplicate has its own position and byte order, so the caller's buffer is left
            // where it was.
            val dup = buffer.duplicate()
            dup.order(ByteOrder.BIG_ENDIAN)
            (dup as Buffer).position(dup.position() + 4)
            // The table count is read as an unsigned 16-bit value; counts above 100 are rejected
            // before any table records are walked.
            val numOfTables = dup.short.toInt() and 0xffff
            if (numOfTables > 100) throw IOException("Cannot read metadata.")
            (dup as Buffer).position(dup.position() + 6)
            // The value -1 means no matching table has been found yet.
            var xmlOffset = -1L
            // Each table record takes 16 bytes: a tag, 4 skipped bytes, an unsigned 32-bit offset
            // from the file start, and 4 more skipped bytes.
            for (i in 0 until numOfTables) {
                val type = dup.int
                (dup as Buffer).position(dup.position() + 4)
                val offset = dup.int.toUInt().toLong()
                (dup as Buffer).position(dup.position() + 4)
                // The search stops at the first record whose tag equals this constant, keeping its
                // offset.
                if (1835365473 == type) {
                    xmlOffset = offset
                    break
                }
            }
            if (xmlOffset != -1L) {
                (dup as Buffer).position(dup.position() + (xmlOffset - dup.position()).toInt())
                (dup as Buffer).position(dup.position() + 12)
                // Inside the matched table, 12 header bytes are skipped and the attribute count is
                // read as unsigned.
                val numOfAttributes = dup.int.toUInt().toLong()
                for (i in 0 until numOfAttributes) {
                    // Each attribute record is 12 bytes: a tag, an offset relative to the table
                    // start, and one int that is read and discarded.
                    val attr = dup.int
                    val offset = dup.int.toUInt().toLong()
                    dup.int
                    // Either of these two tag values is accepted; the first match wins, and its
                    // data starts at the table offset plus the attribute offset.
                    if (1164798569 == attr || 1701669481 == attr) {
                        (dup as Buffer).position((xmlOffset + offset).toInt())
                        // The header fields above are big-endian; the entry data from here on is
                        // read little-endian, as a flatbuffer whose root offset is the first int
                        // (e.g. position 424 with value 12 gives the table at 436).
                        return androidx.emoji2.text.flatbuffer.MetadataList.getRootAsMetadataList(dup)
                    }
                }
            }
            // This exception is raised when no table or attribute matched, with the same message
            // used for an excessive table count.
            throw IOException("Cannot read metadata.")
        }
        /**
         * Uppercasing with Locale.ROOT keeps the result independent of the device language. The
         * padding spaces mean every result starts and ends with exactly one space, and trim stops
         * spaces from replaced edge characters from doubling the padding.
         */
        @JvmStatic
        fun normalizeName(name: String): String {
            val norm = TextNormalizer.stripMarks(name).uppercase(Locale.ROOT)
            return " ${EventosActivity.nonAlnumRegex.replace(norm, " ").trim()} "
        }
        /**
         * Only the ASCII space is excluded, so tabs and other whitespace are counted.
         */
        @JvmStatic
        fun countNonSpaces(s: String): Int {
            var cont = 0
            for (i in s) if (i != ' ') cont++
            return cont
        }
        /**
         * Spaces are dropped, then each character is uppercased and stripped of the listed accents
         * before duplicates collapse: "Ñandú él" gives the characters Ñ, A, N, D, U, E and L.
         */
        @JvmStatic
        fun accentFreeChars(s: String): Set<Char> {
            return s.filter { it != ' ' }.map { stripAccent(it) }.toSet()
        }
        /**
         * Only the vowels listed below lose their marks; any other character, such as 'Â' or 'Ñ',
         * is returned uppercased but otherwise unchanged.
         */
        @JvmStatic
        fun stripAccent(char: Char): Char = when (char.uppercaseChar()) {
            'Á','À','Ä' -> 'A'; 'É','È','Ë' -> 'E'; 'Í','Ì','Ï' -> 'I'; 'Ó','Ò','Ö' -> 'O'
            'Ú','Ù','Ü' -> 'U'; else -> char.uppercaseChar()
        }
        // Bits 4 and 8 of [mask] select the default minimum and maximum.
        @JvmStatic
        fun getSystemInt(name: String, default: Int, min: Int, max: Int, mask: Int): Int =
            getSystemLong(
                name,
                default.toLong(),
                if (mask and 4 != 0) 1L else min.toLong(),
                if (mask and 8 != 0) Int.MAX_VALUE.toLong() else max.toLong()
            ).toInt()
        /**
         * A SecurityException while reading is treated as an unset property, so the default is
         * returned. The default itself is never range-checked.
         */
        @JvmStatic
        fun getSystemLong(name: String, default: Long, min: Long, max: Long): Long {
            val value = try { System.getProperty(name) } catch (e: SecurityException) { null }
            if (value != null) {
                // A value that is not a whole number fails loudly rather than falling back to the
                // default.
                val l = value.toLongOrNull() ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
                if (l !in min..max) throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$l'")
                return l
            }
            return default
        }
        // Attaches the model's saved-state handle to the owner's registry and lifecycle once; recreation
        // is scheduled now in INITIALIZED or at least STARTED, otherwise when the lifecycle gets
        // there.
        @JvmStatic
        fun attachSavedStateHandle(model: androidx.lifecycle.ViewModel, owner: androidx.savedstate.SavedStateRegistryOwner) =
            androidx.lifecycle.SavedStateViewModelFactory(null, owner).onRequery(model)
        /**
         * Before API 23 LinearLayout has no foreground, so the drawable is layered above the
         * current background; a transparent ColorDrawable stands in when there is no background.
         */
        @JvmStatic
        fun applyForeground(layout: LinearLayout, drawable: Drawable?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) layout.foreground = drawable
            else layout.background = LayerDrawable(arrayOf(layout.background ?: ColorDrawable(0), drawable))
        }
        // Runs the block with a timeout: a timeout raised for this same block is thrown as
        // TimeoutCancellationException, and the block's own failure or result is passed on.
        @JvmStatic
        suspend fun runSuspending(timeMillis: Long, method: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.withTimeout(timeMillis, method)
        // Runs the block in a child scope of the caller; every error is rethrown after the
        // children complete.
        @JvmStatic
        suspend fun runSuspendingPair(method: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.coroutineScope(method)
        /**
         * Unlike runSuspending, a timeout here produces null instead of an exception, so a block
         * that itself returns null cannot be told apart from a timeout.
         */
        @JvmStatic
        suspend fun withTimeout(timeMillis: Long, block: suspend kotlinx.coroutines.CoroutineScope.() -> Any?): Any? = kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)
        /**
         * The name filter first rules out members whose name, or whose property's name for
         * accessors, is not special. Only then is the override chain walked, up to the first
         * member matching the category: a special builtin property for properties and accessors,
         * or a builtin function with a different JVM name for simple functions.
         */
        @JvmStatic
        fun mapToBuiltinClass(executor: CallableMemberDescriptor): CallableMemberDescriptor? {
            val signatures: SpecialGenericSignatures.Companion = SpecialGenericSignatures.Companion
            if (!signatures.getORIGINAL_SHORT_NAMES().contains(executor.name) && !BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(DescriptorUtilsKt.getPropertyIfAccessor(executor).name)) return null
            return when (executor) {
                is PropertyDescriptor, is PropertyAccessorDescriptor -> DescriptorUtilsKt.firstOverridden(executor, false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(it)) }
                is SimpleFunctionDescriptor -> DescriptorUtilsKt.firstOverridden(executor, false) { BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunctionDescriptor) }
                else -> null
            }
        }
        /**
         * Only members of builtin classes are considered. A property yields the JVM getter name
         * looked up by its fully qualified name, and a function yields the name looked up by its
         * computed JVM signature; anything else gives null.
         */
        @JvmStatic
        fun getMappedName(child: CallableMemberDescriptor): String? {
            val c = if (KotlinBuiltIns.isBuiltIn(child)) mapToBuiltinClass(child) else null
            if (c == null) return null
            val o = DescriptorUtilsKt.getPropertyIfAccessor(c)
            if (o is PropertyDescriptor) {
                KotlinBuiltIns.isBuiltIn(o)
                val i = DescriptorUtilsKt.firstOverridden(DescriptorUtilsKt.getPropertyIfAccessor(o), false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(it) }
                return i?.let { BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP()[DescriptorUtilsKt.getFqNameSafe(it)] }?.asString()
            } else if (o is SimpleFunctionDescriptor) {
                val signatures: SpecialGenericSignatures.Companion = SpecialGenericSignatures.Companion
                return MethodSignatureMappingKt.computeJvmSignature(o)?.let { signatures.getSIGNATURE_TO_JVM_REPRESENTATION_NAME()[it] }?.asString()
            }
            return null
        }
        /**
         * When no special builtin member is found, members whose name is in the erased-parameter
         * group fall back to the first overridden builtin member that has special signature info.
         */
        @JvmStatic
        fun mapToDefaultClass(child: CallableMemberDescriptor): CallableMemberDescriptor? {
            val c = mapToBuiltinClass(child)
            return c ?: if (BuiltinMethodsWithSpecialGenericSignature.INSTANCE.getSameAsBuiltinMethodWithErasedValueParameters(child.name)) DescriptorUtilsKt.firstOverridden(child, false) { KotlinBuiltIns.isBuiltIn(it) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(it) != null } else null
        }
        /**
         * Protobuf stores a type either inline or as an index into the shared type table. This
         * helper and the four below resolve it the same way.
         */
        @JvmStatic
        fun getReturnType(function: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type {
            // When both are set, the inline type takes precedence over the table id.
            return when {
                // When both forms are set, the inline type takes precedence over the table id.
                function.hasReturnType() -> function.returnType
                function.hasReturnTypeId() -> typeTable.get(function.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
            }
        }
        /**
         * A property without either form of return type is malformed, so the lookup throws.
         */
        @JvmStatic
        fun getPropertyReturnType(property: ProtoBuf.Property, typeTable: TypeTable): ProtoBuf.Type {
            return when {
                property.hasReturnType() -> property.returnType
                property.hasReturnTypeId() -> typeTable.get(property.returnTypeId)
                else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
            }
        }
        /**
         * A receiver is optional, so a missing one gives null instead of an exception.
         */
        @JvmStatic
        fun getReceiverType(fn: ProtoBuf.Function, typeTable: TypeTable): ProtoBuf.Type? {
            return when {
                fn.hasReceiverType() -> fn.receiverType
                fn.hasReceiverTypeId() -> typeTable.get(fn.receiverTypeId)
                else -> null
            }
        }
        /**
         * A missing expanded type gives null, the same as a missing receiver in getReceiverType.
         */
        @JvmStatic
        fun getExpandedType(proto: ProtoBuf.TypeAlias, typeTable: TypeTable): ProtoBuf.Type? {
            return when {
                proto.hasExpandedType() -> proto.expandedType
                proto.hasExpandedTypeId() -> typeTable.get(proto.expandedTypeId)
                else -> null
            }
        }
        /**
         * A value parameter must carry a type inline or by id; otherwise the lookup throws.
         */
        @JvmStatic
        fun getValueParameterType(vp: ProtoBuf.ValueParameter, typeTable: TypeTable): ProtoBuf.Type {
            return when {
                vp.hasType() -> vp.type
                vp.hasTypeId() -> typeTable.get(vp.typeId)
                else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
            }
        }
        // Bit 2 of [mask] keeps the current annotations.
        @JvmStatic
        fun replaceArgsAndAnnotations(k: KotlinType, newArguments: List<TypeProjection>, newAnnotations: Annotations?, mask: Int): KotlinType {
            // Without bit 2, newAnnotations must be non-null, or the !! throws.
            val annotations = if (mask and 2 != 0) k.annotations else newAnnotations!!
            var result = k
            // The && binds first. A rebuild happens when non-empty arguments are not the very same
            // list instance, or when the annotations instance differs. Equal but distinct lists
            // still trigger a rebuild.
            if (newArguments.isNotEmpty() && newArguments !== k.arguments || annotations !== k.annotations) {
                // An empty filtered annotation group is replaced by Annotations.EMPTY.
                val annotationsCompanion: Annotations.Companion = Annotations.Companion
                val c = TypeAttributesKt.replaceAnnotations(k.attributes, if (annotations is FilteredAnnotations && annotations.isEmpty()) annotationsCompanion.getEMPTY() else annotations)
                result = when (val type = k.unwrap()) {
                    is FlexibleType -> KotlinTypeFactory.flexibleType(replaceArguments(type.lowerBound, newArguments, c), replaceArguments(type.upperBound, newArguments, c))
                    is SimpleType -> replaceArguments(type, newArguments, c)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // When nothing needed replacing, the original instance is returned.
            return result
        }
        /**
         * An empty argument list means the current arguments are kept and only the attributes may
         * change. An ErrorType rebuilds itself through its own replaceArguments; every other type
         * is recreated with its constructor and nullability.
         */
        @JvmStatic
        fun replaceArguments(k: SimpleType, arguments: List<TypeProjection>, z: TypeAttributes): SimpleType {
            if (arguments.isEmpty() && z === k.attributes) return k
            if (arguments.isEmpty()) return k.replaceAttributes(z)
            return when (k) {
                is ErrorType -> k.replaceArguments(arguments)
                else -> KotlinTypeFactory.simpleType(z, k.constructor, arguments, k.isMarkedNullable)
            }
        }
        /**
         * Flexible types and any other non-simple unwrapped type throw IllegalStateException.
         */
        @JvmStatic
        fun asSimpleType(k: KotlinType) = k.unwrap() as? SimpleType ?: throw IllegalStateException("This is should be simple type: $k")
        /**
         * The selector is cast to a function from element to descriptor; a selector of another
         * type fails with ClassCastException on the cast.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun selectDistinct(original: Collection<Any?>, selector: Callback2): Collection<Any?> {
            val descriptorOf = selector as Function1<Any?, CallableDescriptor>
            val sets: SmartSet.Companion = SmartSet.Companion
            // With zero or one element there is nothing to deduplicate, so the same collection
            // instance is returned.
            if (original.size <= 1) return original
            // Working on a LinkedList copy leaves the caller's collection untouched. The loop ends
            // because each extraction removes the group it returns from this copy.
            val copy = LinkedList(original)
            val uniques = sets.create<Any?>()
            while (copy.isNotEmpty()) {
                val first = copy.first()
                val next = sets.create<Any?>()
                val current = OverridingUtil.extractMembersOverridableInBothWays(first!!, copy, descriptorOf) { next.add(it); Unit }
                // A member with no group mates and no conflicts is kept as is.
                if (current.size == 1 && next.isEmpty()) { uniques.add(current.single()); continue }
                val mostSpecific = OverridingUtil.selectMostSpecificMember(current, descriptorOf)
                val common = descriptorOf.invoke(mostSpecific)
                // Besides the most specific member, any group member that member is not more
                // specific than is also kept, together with the conflicting members gathered by
                // the callback.
                next.addAll(current.filterNot { OverridingUtil.isMoreSpecific(common, descriptorOf.invoke(it)) })
                if (next.isNotEmpty()) uniques.addAll(next)
                uniques.add(mostSpecific)
            }
            return uniques
        }
        /**
         * Entries 0 to depth-1 are read from all three arrays, which must each hold at least depth
         * entries. Codes 1 and 2 append an index and codes 3 to 5 a name; other codes add nothing.
         * For example, depth 2, stack [1,3], indices [0,…] and names [null,"id"] give "$[0].id",
         * and a null name leaves just ".".
         */
        @JvmStatic
        fun buildPath(depth: Int, stack: IntArray, names: Array<String?>, indices: IntArray): String {
            val builder = StringBuilder("\$")
            for (i in 0 until depth) {
                when (stack[i]) {
                    1, 2 -> {
                        builder.append('[')
                        builder.append(indices[i])
                        builder.append(']')
                    }
                    3, 4, 5 -> {
                        builder.append('.')
                        val name = names[i]
                        if (name != null) builder.append(name)
                    }
                }
            }
            return builder.toString()
        }
        /**
         * The walk starts at the superclass of source, not at source itself, and skips Java
         * classes. The first Kotlin superclass that has a supertype matching the member's
         * containing class decides the answer: true unless that superclass is a builtin.
         */
        @JvmStatic
        fun isSubclassOf(source: ClassDescriptor, superClass: CallableDescriptor): Boolean {
            // This cast throws if the member is not declared inside a class.
            val superClassType = (superClass.containingDeclaration as ClassDescriptor).defaultType
            var current = DescriptorUtils.getSuperClassDescriptor(source)
            while (current != null) {
                if (current !is JavaClassDescriptor) {
                    val subtypeArgument = current.defaultType
                    // Breadth-first search over the supertypes of the current class's default type
                    // (the library's findCorrespondingSupertype), with the matched supertype
                    // expressed in terms of the current class.
                    val correspondingSupertype: KotlinType? = TypeCheckingProcedure.findCorrespondingSupertype(subtypeArgument, superClassType)
                    if (correspondingSupertype != null) return !KotlinBuiltIns.isBuiltIn(current)
                }
                current = DescriptorUtils.getSuperClassDescriptor(current)
            }
            return false
        }
        // Bits 1 and 2 of [mask] keep the current arguments and attributes.
        @JvmStatic
        fun replaceArgumentsDefaults(defaultType: SimpleType, newArguments: List<TypeProjection>?, z: TypeAttributes?, mask: Int): SimpleType =
            replaceArguments(defaultType, if (mask and 1 != 0) defaultType.arguments else newArguments!!, if (mask and 2 != 0) defaultType.attributes else z!!)
        /**
         * For example, index 7, desc "index" and size 5 give "index (7) must not be greater than
         * size (5)". A negative index is reported before size is checked.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, desc: String, size: Int): String = when {
            index < 0 -> Strings.lenientFormat("%s (%s) must not be negative", desc, index)
            size < 0 -> throw IllegalArgumentException("negative size: $size")
            else -> Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
        /**
         * A position may equal size, the slot after the last element, unlike checkElementIndex.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException(badPositionIndex(index, "index", size))
        }
        /**
         * For example, start 3, end 2 and size 5 pass both range checks and give "end index (2)
         * must not be less than start index (3)".
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    when {
                        start < 0 || start > size -> badPositionIndex(start, "start index", size)
                        end < 0 || end > size -> badPositionIndex(end, "end index", size)
                        else -> Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                    }
                )
            }
        }
        /**
         * For example, index 5 and size 5 give "index (5) must be less than size (5)". A negative
         * size with a non-negative index throws IllegalArgumentException from inside the when,
         * before any IndexOutOfBoundsException is built.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    when {
                        index < 0 -> Strings.lenientFormat("%s (%s) must not be negative", "index", index)
                        size < 0 -> throw IllegalArgumentException("negative size: $size")
                        else -> Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
                    }
                )
            }
        }
        /**
         * lenientFormat puts value in place of the first %s in message.
         */
        @JvmStatic
        fun checkArgument(condition: Boolean, message: String, value: Long) {
            if (!condition) throw IllegalArgumentException(Strings.lenientFormat(message, value))
        }
        // Adds (run length - 2) for every run of five or more equal cells along rows or columns.
        @JvmStatic
        fun countRunPenalty(image: ByteMatrix, isMirror: Boolean): Int {
            var result = 0
            val outerLimit = if (isMirror) image.height else image.width
            val innerLimit = if (isMirror) image.width else image.height
            for (y in 0 until outerLimit) {
                var runLength = 0
                // Starting at -1 guarantees the first cell opens a new run, since cells hold 0, 1
                // or -1 only when unset.
                var lastBit: Byte = -1
                for (x in 0 until innerLimit) {
                    val d = image.array
                    val bit = if (isMirror) d[y][x] else d[x][y]
                    if (bit == lastBit) {
                        runLength++
                    } else {
                        if (runLength >= 5) result += runLength - 2
                        lastBit = bit
                        runLength = 1
                    }
                }
                // The last run of each line ends at the border without a value change, so it is
                // scored here.
                if (runLength >= 5) result += runLength - 2
            }
            return result
        }
    }
}
