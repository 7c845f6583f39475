/*
 * Bundles many unrelated one-argument functions into one Lambda subclass. Each instance stores a
 * ruleId, and invoke switches on it, casting its Any? argument to the type that rule expects. The
 * companion holds one shared instance per rule, so callers pass these constants wherever a (Any?)
 * -> Any? is wanted. Some rules label or project catalog entries. Others check compiler
 * descriptors and return null on success or an error message otherwise. A wrong argument type
 * fails with ClassCastException, and any ruleId without its own branch falls to the last branch,
 * which expects a LiveStream.
 */
package app.core

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitClassReceiver
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import android.content.Context
import com.lantatix.canales.model.LiveStream
import kotlin.jvm.internal.Lambda
import java.lang.reflect.ParameterizedType
import java.util.Locale
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.util.OperatorNameConventions

/** One function object per rule; [ruleId] picks the rule that [invoke] applies. */
class VisibleCatalogRules(arity: Int, @JvmField val ruleId: Int) :
    Lambda<Any?>(arity), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(channel: Any?): Any? = when (ruleId) {
        // Only forces the cast and the conversion. The value is dropped and Unit is returned, so a
        // non-Number argument throws.
        0 -> {
            (channel as Number).toLong()
            Unit
        }
        1 -> (channel as VodItem).position.toInt()
        // True when nombre has any non-whitespace character; rule 3 computes the same test.
        2 -> (channel as FavoriteItem).nombre.isBlank().not()
        3 -> (channel as FavoriteItem).nombre.isBlank().not()
        // Passes (null) only if there is a last parameter, it neither declares nor inherits a
        // default, and it is not a vararg. A function with no parameters gets the message.
        4 -> {
            val valueParameters = (channel as FunctionDescriptor).valueParameters
            val lastValueParameter = valueParameters.lastOrNull() as ValueParameterDescriptor?
            if (lastValueParameter != null && !DescriptorUtilsKt.declaresOrInheritsDefaultValue(lastValueParameter) && lastValueParameter.varargElementType == null) null
            else "last parameter should not have a default value or be a vararg"
        }
        // Null means the function is acceptable. The message is returned only after both
        // exemptions fail, and the value-class hint is appended when the owner is a value class.
        5 -> {
            val function = channel as FunctionDescriptor
            // Anything declared in, or overriding a member of, Any passes at once.
            if (function.containingDeclaration.let { it is ClassDescriptor && KotlinBuiltIns.isAny(it) } ||
                function.overriddenDescriptors.any { overridden ->
                    overridden.containingDeclaration.let { it is ClassDescriptor && KotlinBuiltIns.isAny(it) }
                }
            ) null
            else if (
                (function.containingDeclaration as? ClassDescriptor)
                    ?.takeIf(InlineClassesUtilsKt::isValueClass)
                    ?.defaultType
                    ?.let(TypeUtilsKt::replaceArgumentsWithStarProjections)
                    ?.let { ownerType ->
                        function.returnType?.takeIf {
                            // A value-class equals passes when it returns Boolean or Nothing and
                            // takes exactly one parameter of the owner's type, with no context or
                            // extension receiver. Both types are star-projected, so in value class
                            // Box<T> a parameter of type Box<Int> becomes Box<*> and matches.
                            function.name == OperatorNameConventions.EQUALS &&
                                (KotlinBuiltIns.isBoolean(it) || KotlinBuiltIns.isNothing(it)) &&
                                function.valueParameters.size == 1 &&
                                TypeUtilsKt.replaceArgumentsWithStarProjections(function.valueParameters[0].type) == ownerType &&
                                function.contextReceiverParameters.isEmpty() && function.extensionReceiverParameter == null
                        }
                    } != null
            ) null
            else {
                "must override ''equals()'' in Any" +
                    (if (InlineClassesUtilsKt.isValueClass(function.containingDeclaration))
                        " or define ''equals(other: " + DescriptorRenderer.SHORT_NAMES_IN_TYPES.renderType(TypeUtilsKt.replaceArgumentsWithStarProjections((function.containingDeclaration as ClassDescriptor).defaultType)) + "): Boolean''"
                    else "")
            }
        }
        6 -> {
            val function = channel as FunctionDescriptor
            // The receiver is the dispatch receiver, else the extension receiver. With neither, the check fails immediately.
            val dispatchReceiver = function.dispatchReceiverParameter ?: function.extensionReceiverParameter
            // Passes when the return type is a subtype of the receiver type. Failing that, an
            // implicit receiver of an expect class is resolved across module dependencies. If it
            // resolves to a typealias, the return type is checked against the alias's expanded
            // type.
            if (dispatchReceiver == null) "receiver must be a supertype of the return type"
            else if (function.returnType?.let { TypeUtilsKt.isSubtypeOf(it, dispatchReceiver.type) } == true) null
            else if (
                (dispatchReceiver.value as? ImplicitClassReceiver)
                    ?.classDescriptor
                    ?.takeIf { it.isExpect }
                    ?.let { descriptor ->
                        DescriptorUtilsKt.getClassId(descriptor)?.let { FindClassInModuleKt.findClassifierAcrossModuleDependencies(DescriptorUtilsKt.getModule(descriptor), it) } as? TypeAliasDescriptor
                    }
                    ?.let { alias -> function.returnType?.let { TypeUtilsKt.isSubtypeOf(it, alias.expandedType) } } == true
            ) null
            else "receiver must be a supertype of the return type"
        }
        // Labels an entry with its stream count, e.g. name News with 3 streams gives News (3).
        7 -> {
            val tree = channel as ChannelEntry4
            "${tree.name} (${tree.streams.size})"
        }
        // Joins each entry's rule-7 label after the title with a middle dot, e.g. Sports: News (3)
        // · Movies (2).
        8 -> {
            val channelInfo = channel as ChannelGroup16
            "${channelInfo.title}: ${channelInfo.entries.joinToString(" · ", transform = GROUP_LABEL as (ChannelEntry4) -> CharSequence)}"
        }
        9 -> (channel as kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor).fqName
        11 -> (channel as ChannelEntry3).title
        12 -> (channel as ChannelEntry3).id
        13 -> (channel as ChannelEntry3).group
        // Prefixes the string with (raw) and a space.
        15 -> "(raw) ${channel as String}"
        // Puts a colon between first and second; a null component prints as null.
        16 -> {
            val pair = channel as Pair2<*, *>
            "${pair.first}:${pair.second}"
        }
        // Null when there is no owner or the owner is not itself parameterized.
        17 -> (channel as ParameterizedType).ownerType as? ParameterizedType
        // Lazy sequence over the type arguments.
        18 -> (channel as ParameterizedType).actualTypeArguments.asSequence()
        // Java gives anonymous classes an empty simpleName, so this is true for them.
        19 -> (channel as Class<*>).simpleName.isEmpty()
        // Turns the simple name into an identifier Name, or null when it is not a valid
        // identifier.
        20 -> (channel as Class<*>).simpleName.takeIf(kotlin.reflect.jvm.internal.impl.name.Name::isValidIdentifier)?.let(kotlin.reflect.jvm.internal.impl.name.Name::identifier)
        // Fully qualified rendering of the parameter type; rule 22 is identical.
        21 -> DescriptorRenderer.FQ_NAMES_IN_TYPES.renderType((channel as ValueParameterDescriptor).type)
        22 -> DescriptorRenderer.FQ_NAMES_IN_TYPES.renderType((channel as ValueParameterDescriptor).type)
        // Casts the wrapped value, not the IndexedValue, to String, so a non-string value throws.
        23 -> ((channel as kotlin.collections.IndexedValue<*>).value as String).hashCode()
        24 -> ((channel as kotlin.collections.IndexedValue<*>).value as String).hashCode()
        25 -> (channel as kotlin.collections.IndexedValue<*>).index
        26 -> (channel as PartNode).id
        27 -> (channel as kotlin.text.MatchResult).value
        28 -> {
            val word = channel as String
            // Uppercases the first character and lowercases the rest with Locale.ROOT, so the
            // result does not depend on the device locale. For example, hELLO gives Hello, and an
            // empty word stays empty.
            word.take(1).uppercase(Locale.ROOT) + word.drop(1).lowercase(Locale.ROOT)
        }
        else -> (channel as LiveStream).name.let { !AdultContentFilter.containsAdultKeyword(it) }
    }

    companion object {
        /**
         * Shared instances, one per rule, each with arity 1. IS_ALLOWED_STREAM uses the final
         * branch and yields true only when AdultContentFilter finds no adult keyword in the stream
         * name.
         */
        @JvmField val IGNORE_LONG = VisibleCatalogRules(1, 0)
        @JvmField val SECTION_POSITION = VisibleCatalogRules(1, 1)
        @JvmField val HAS_ITEM_NAME = VisibleCatalogRules(1, 2)
        @JvmField val HAS_ITEM_NAME_ALT = VisibleCatalogRules(1, 3)
        @JvmField val LAST_PARAMETER_CHECK = VisibleCatalogRules(1, 4)
        @JvmField val EQUALS_CHECK = VisibleCatalogRules(1, 5)
        @JvmField val RECEIVER_CHECK = VisibleCatalogRules(1, 6)
        @JvmField val GROUP_LABEL = VisibleCatalogRules(1, 7)
        @JvmField val INFO_LABEL = VisibleCatalogRules(1, 8)
        @JvmField val FRAGMENT_LABEL = VisibleCatalogRules(1, 9)
        @JvmField val MOVE_TITLE = VisibleCatalogRules(1, 11)
        @JvmField val MOVE_ID = VisibleCatalogRules(1, 12)
        @JvmField val MOVE_GROUP = VisibleCatalogRules(1, 13)
        @JvmField val RAW_LABEL = VisibleCatalogRules(1, 15)
        @JvmField val PAIR_LABEL = VisibleCatalogRules(1, 16)
        @JvmField val OWNER_TYPE = VisibleCatalogRules(1, 17)
        @JvmField val TYPE_ARGUMENTS = VisibleCatalogRules(1, 18)
        @JvmField val IS_ANONYMOUS = VisibleCatalogRules(1, 19)
        @JvmField val SIMPLE_NAME = VisibleCatalogRules(1, 20)
        @JvmField val PARAMETER_TYPE = VisibleCatalogRules(1, 21)
        @JvmField val PARAMETER_TYPE_ALT = VisibleCatalogRules(1, 22)
        @JvmField val ENTRY_HASH = VisibleCatalogRules(1, 23)
        @JvmField val ENTRY_HASH_ALT = VisibleCatalogRules(1, 24)
        @JvmField val ENTRY_INDEX = VisibleCatalogRules(1, 25)
        @JvmField val PART_NAME = VisibleCatalogRules(1, 26)
        @JvmField val MATCH_VALUE = VisibleCatalogRules(1, 27)
        @JvmField val CAPITALIZE = VisibleCatalogRules(1, 28)
        @JvmField val IS_ALLOWED_STREAM = VisibleCatalogRules(1, 29)
    }
}
