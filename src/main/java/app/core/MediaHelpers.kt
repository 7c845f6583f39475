/*
 * Gathers static helpers for several separate jobs. They read Kotlin reflection types and
 * annotations, apply solitaire move rules to integer-coded cards, and check UTF-8 byte ranges.
 * They also set up list UI (fonts, RecyclerView, image loading, scroll focus), start detail
 * activities, and build URLs and stream specs. Helpers call each other in chains: getOwnerName
 * into computeSignature, starProjectionType into buildProjection, and withAnnotations into
 * mergeAnnotations. loadAnnotationArguments recurses and uses toJavaClassId, countValidUtf8 falls
 * back to decodeUtf8Char and packUtf8Pair, canPlaceOnAnyStack builds on hasStackWithSequence and
 * canAppendToSequence, and buildFileUrl starts from parseUrl. The only shared mutable state is the
 * two typeface caches, which the font getters fill lazily.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lantatix.canales.temas.netflix.MovieDetailActivity
import com.lantatix.canales.SeriesDetailActivity
import com.lantatix.canales.temas.miarea.VivoMiareaActivity
import com.lantatix.canales.temas.xciptv.ListaFirme
import com.lantatix.canales.temas.xuper.TvXuperActivity
import com.ziontv.tv.R

import java.util.Collections
import coil.request.ImageRequest
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureBuildingUtilsKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt

/**
 * Abstract base whose subclasses must implement bind; getItemType is optional and throws unless
 * overridden, and all other members are static companion helpers.
 */
abstract class MediaHelpers {
    abstract fun bind(context: Writer2, value: Any)

    // Only the signature subclass (ConstructorDescriptor) has an item type; the request parameter
    // handlers (bind) have none.
    open fun getItemType(): String = throw UnsupportedOperationException(javaClass.name)

    companion object {
        // Cache for the list typeface, set on the first getListTypeface call and reused after
        // that, even when it holds the Typeface.DEFAULT fallback.
        @JvmField
        var listFont: Typeface? = null

        // Cache for the bold variant, set on the first getTypeface(context, true) call and derived
        // from listFont's value.
        @JvmField
        var boldListFont: Typeface? = null

        // Annotation argument classes passed to the visitor as plain values.
        private val simpleArgumentTypes: Set<Class<*>> = setOf(
            Integer::class.java, Character::class.java, java.lang.Byte::class.java, java.lang.Long::class.java,
            java.lang.Short::class.java, java.lang.Boolean::class.java, java.lang.Double::class.java, java.lang.Float::class.java,
            IntArray::class.java, CharArray::class.java, ByteArray::class.java, LongArray::class.java,
            ShortArray::class.java, BooleanArray::class.java, DoubleArray::class.java, FloatArray::class.java,
            Class::class.java, String::class.java
        )

        @JvmStatic
        fun withAnnotations(type: KotlinType, annotations: Annotations): KotlinType {
            // Returns the same instance when neither side has annotations. Otherwise it rebuilds
            // the unwrapped type with attributes from mergeAnnotations, so the given annotations
            // replace any existing annotation attribute instead of adding to it.
            return if (type.annotations.isEmpty() && annotations.isEmpty()) type else type.unwrap().replaceAttributes(mergeAnnotations(type.attributes, annotations))
        }

        // Replaces every type argument with a star projection of its parameter, so List<String>
        // becomes List<*>. A flexible type has its lower and upper bounds processed separately and
        // then recombined. A type whose constructor has no parameters or no declaration descriptor
        // is kept as it is.
        @JvmStatic
        fun getExpandedType(type: KotlinType): UnwrappedType {
            val flexibleType: UnwrappedType
            val m: UnwrappedType = type.unwrap()
            if (m is FlexibleType) {
                val lower = m.lowerBound
                val newLower = if ((lower.constructor.parameters.isEmpty() || lower.constructor.declarationDescriptor == null)) lower else TypeSubstitutionKt.replace(lower, lower.constructor.parameters.map { StarProjectionImpl(it) }, lower.attributes)
                val upper = m.upperBound
                flexibleType = KotlinTypeFactory.flexibleType(newLower, if ((upper.constructor.parameters.isEmpty() || upper.constructor.declarationDescriptor == null)) upper else TypeSubstitutionKt.replace(upper, upper.constructor.parameters.map { StarProjectionImpl(it) }, upper.attributes))
            } else if (m !is SimpleType) {
                // Types that are neither FlexibleType nor SimpleType are rejected.
                throw NoWhenBranchMatchedException()
            } else {
                flexibleType = if ((m.constructor.parameters.isEmpty() || m.constructor.declarationDescriptor == null)) m else TypeSubstitutionKt.replace(m, m.constructor.parameters.map { StarProjectionImpl(it) }, m.attributes)
            }
            // Carries any enhancement of the original unwrapped type over to the rebuilt one, so
            // rebuilding does not drop it.
            return TypeWithEnhancementKt.inheritEnhancement(flexibleType, m)
        }

        // Collects the type constructors of every parameter its owner declares, then star-projects
        // them inside this parameter's first upper bound. For T : Comparable<T> declared on a
        // class, the result is Comparable<*>.
        @JvmStatic
        fun starProjectionType(typeParameter: TypeParameterDescriptor): KotlinType {
            val owner = typeParameter.containingDeclaration
            return if (owner is ClassifierDescriptorWithTypeParameters) {
                buildProjection(owner.typeConstructor.parameters.mapTo(ArrayList<TypeConstructor>()) { it.typeConstructor }, typeParameter.upperBounds, DescriptorUtilsKt.getBuiltIns(typeParameter))
            } else if (owner is FunctionDescriptor) {
                buildProjection(owner.typeParameters.mapTo(ArrayList<TypeConstructor>()) { it.typeConstructor }, typeParameter.upperBounds, DescriptorUtilsKt.getBuiltIns(typeParameter))
            } else {
                // Only classifier and function owners carry the type parameters a star projection is built from.
                throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
            }
        }

        // Empty upperBounds makes first() throw NoSuchElementException; only the first bound is
        // used even when several exist.
        @JvmStatic
        fun buildProjection(list: ArrayList<TypeConstructor>, upperBounds: List<KotlinType>, builtIns: KotlinBuiltIns): KotlinType {
            // When the substitution yields null, the builtIns default bound is used.
            return TypeSubstitutor.create(object : TypeConstructorSubstitution() {
                // Returning null leaves a constructor unchanged. The cast holds because callers
                // fill the list only from type-parameter constructors.
                override fun get(key: TypeConstructor): TypeProjection? =
                    if (key in list) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
            }).substitute(upperBounds.first(), Variance.OUT_VARIANCE) ?: builtIns.defaultBound
        }

        // Builds attributes that hold the new annotations in place of any previous annotation
        // attribute. Empty new annotations therefore strip the old ones.
        @JvmStatic
        fun mergeAnnotations(attributes: TypeAttributes, annotations: Annotations): TypeAttributes {
            var result = attributes
            // Reference check: when the very same Annotations object is already attached, the
            // attributes are returned untouched and nothing is allocated.
            if (AnnotationsTypeAttributeKt.getAnnotations(result) === annotations) {
                return result
            }
            val existing = AnnotationsTypeAttributeKt.getAnnotationsAttribute(result)
            if (existing != null) {
                if (!result.isEmpty()) {
                    val remaining = ArrayList<kotlin.reflect.jvm.internal.impl.types.TypeAttribute<*>>()
                    for (attribute in result) {
                        // The old annotation attribute is dropped before the new one is added, so
                        // the result holds at most one. A new TypeAttributes is built only if something was
                        // removed.
                        if (attribute != existing) {
                            remaining.add(attribute)
                        }
                    }
                    // The count comparison detects that existing was found, so result.remove runs
                    // only when the attribute is really present.
                    result = if (remaining.size != result.count()) result.remove(existing) else result
                }
            }
            // With nothing to add, the result is returned with the old annotation attribute
            // already removed.
            if (!annotations.iterator().hasNext() && annotations.isEmpty()) {
                return result
            }
            val attribute = AnnotationsTypeAttribute(annotations)
            // Adds the new attribute only when none is left. Empty attributes are built directly
            // from the annotations instead of adding to an empty set.
            if (AnnotationsTypeAttributeKt.getAnnotationsAttribute(result) == null) {
                result = if (result.isEmpty()) TypeAttributesKt.toDefaultAttributes(annotations) else result.plus(attribute)
            }
            return result
        }

        @JvmStatic
        fun toAnnotationList(e: Annotations): TypeAttributes {
            // Empty annotations give the empty attributes, others one annotation attribute.
            return TypeAttributesKt.toDefaultAttributes(e)
        }

        // For a parameter declared out T, an OUT projection becomes INVARIANT while an IN
        // projection stays IN. A null typeParameter keeps the projection kind as given.
        @JvmStatic
        fun createTypeProjection(type: KotlinType, projectionKind: Variance, typeParameter: TypeParameterDescriptor?): TypeProjectionImpl {
            // A projection kind equal to the parameter's variance becomes INVARIANT. A null parameter
            // matches nothing.
            return TypeProjectionImpl(if (typeParameter?.variance == projectionKind) Variance.INVARIANT else projectionKind, type)
        }

        // Turns a Java class into a Kotlin class literal id plus an array depth. For example,
        // int[][] gives IntArray at depth 1, void gives Unit at depth 0, and String[] gives the
        // mapped Kotlin String at depth 1.
        @JvmStatic
        fun toJavaClassId(c: Class<*>): ClassLiteralValue {
            var currentClass: Class<*> = c
            var arrayNestedness = 0
            // Strips array levels one at a time, counting them, until the innermost component
            // class is reached.
            while (currentClass.isArray) {
                arrayNestedness++
                currentClass = currentClass.componentType
            }
            return if (currentClass.isPrimitive) {
                if (currentClass == Void.TYPE) {
                    ClassLiteralValue(ClassId.topLevel(StandardNames.FqNames.unit.toSafe()), arrayNestedness)
                } else {
                    val primitiveType = JvmPrimitiveType.get(currentClass.name).primitiveType
                    // A primitive array's innermost level is absorbed into the primitive-array
                    // class, which is why one is taken off the depth here.
                    if (arrayNestedness > 0) {
                        ClassLiteralValue(ClassId.topLevel(primitiveType.arrayTypeFqName), arrayNestedness - 1)
                    } else {
                        ClassLiteralValue(ClassId.topLevel(primitiveType.typeFqName), arrayNestedness)
                    }
                }
            } else {
                val javaClassId = ReflectClassUtilKt.getClassId(currentClass)
                // A Java class id with an entry in JavaToKotlinClassMap is replaced by the mapped id, keeping the
                // array nestedness.
                val mappedClassId = JavaToKotlinClassMap.INSTANCE.mapJavaToKotlin(javaClassId.asSingleFqName())
                ClassLiteralValue(mappedClassId ?: javaClassId, arrayNestedness)
            }
        }

        // Invokes every declared method of annotationType on the annotation instance and routes
        // each value to the visitor call for its runtime class. Nested annotations and annotation
        // arrays recurse with their own visitors. visitEnd runs once per visitor, after all of its
        // methods.
        @JvmStatic
        fun loadAnnotationArguments(visitor: KotlinJvmBinaryClass.AnnotationArgumentVisitor, annotation: Annotation, annotationType: Class<*>) {
            for (method in annotationType.declaredMethods) {
                val value: Any = try {
                    // A method that cannot be accessed is skipped alone. A null result fails at
                    // !!, and any other invocation exception leaves the whole load.
                    method.invoke(annotation)!!
                } catch (e: IllegalAccessException) {
                    continue
                }
                val name = Name.identifier(method.name)
                var clazz: Class<*> = value.javaClass
                // Class values are tested before the simple set, even though Class is listed
                // there, so they pass through toJavaClassId instead of visit.
                if (clazz == Class::class.java) {
                    visitor.visitClassLiteral(name, toJavaClassId(value as Class<*>))
                } else if (simpleArgumentTypes.contains(clazz)) {
                    visitor.visit(name, value)
                } else if (Enum::class.java.isAssignableFrom(clazz)) {
                    // Enum constants with bodies are subclasses of their enum.
                    if (!clazz.isEnum) {
                        clazz = clazz.enclosingClass
                    }
                    visitor.visitEnum(name, ReflectClassUtilKt.getClassId(clazz), Name.identifier((value as Enum<*>).name))
                } else if (Annotation::class.java.isAssignableFrom(clazz)) {
                    // The annotation type is the single interface the instance's class implements;
                    // single() throws if it has none or several.
                    val annotationClass = clazz.interfaces.single() as Class<*>
                    val nested = visitor.visitAnnotation(name, ReflectClassUtilKt.getClassId(annotationClass))
                    // A null nested visitor means the caller does not want this annotation's
                    // arguments, so they are not read.
                    if (nested != null) {
                        loadAnnotationArguments(nested, value as Annotation, annotationClass)
                    }
                } else {
                    if (!clazz.isArray) {
                        // Values that are not classes, listed simpleArgumentTypes, enums, annotations or
                        // arrays stop the whole load with UnsupportedOperationException.
                        throw UnsupportedOperationException("Unsupported annotation argument value ($clazz): $value")
                    }
                    // Primitive arrays already matched simpleArgumentTypes above, so only object
                    // arrays get here. The array is then handled by component type: enums,
                    // classes, annotations, or plain values such as String.
                    val arrayVisitor = visitor.visitArray(name)
                    if (arrayVisitor != null) {
                        val componentType = clazz.componentType
                        if (componentType.isEnum) {
                            val enumClassId = ReflectClassUtilKt.getClassId(componentType)
                            for (element in value as Array<*>) {
                                arrayVisitor.visitEnum(enumClassId, Name.identifier((element as Enum<*>).name))
                            }
                        } else if (componentType == Class::class.java) {
                            for (element in value as Array<*>) {
                                arrayVisitor.visitClassLiteral(toJavaClassId(element as Class<*>))
                            }
                        } else if (Annotation::class.java.isAssignableFrom(componentType)) {
                            for (element in value as Array<*>) {
                                val nested = arrayVisitor.visitAnnotation(ReflectClassUtilKt.getClassId(componentType))
                                if (nested != null) {
                                    loadAnnotationArguments(nested, element as Annotation, componentType)
                                }
                            }
                        } else {
                            for (element in value as Array<*>) {
                                arrayVisitor.visit(element)
                            }
                        }
                        arrayVisitor.visitEnd()
                    }
                }
            }
            visitor.visitEnd()
        }

        // Cards are numbered suit * 13 + rank - 1.
        @JvmStatic
        fun rankOf(card: Int): Int = (card % 13) + 1

        // Checks a tableau move: an empty column takes only rank 13. Otherwise the card must have
        // the other colour and be one rank below the top card. Example: top 25 is suit 1, rank 13,
        // and card 11 is suit 0, rank 12; colours differ and 13 == 12 + 1, so the move is allowed.
        @JvmStatic
        fun canAlternateColor(card: Int, col: ArrayList<Int>): Boolean {
            return if (col.isEmpty()) {
                rankOf(card) == 13
            } else {
                // The last element of the column is its top card.
                val isFailure = col[col.size - 1]
                // Suits 1 and 2 share one colour, suits 0 and 3 the other.
                val z = isFailure / 13
                val z2 = (z == 1) || (z == 2)
                val z3 = card / 13
                val z4 = (z3 == 1) || (z3 == 2)
                (z2 != z4) && (rankOf(isFailure) == (rankOf(card) + 1))
            }
        }

        // Checks a foundation move: an empty base takes only rank 1. Otherwise the card must match
        // the top's suit and be one rank higher. Example: top 0 is suit 0, rank 1, and card 1 is
        // rank 2 of suit 0, so it is accepted.
        @JvmStatic
        fun canAppendToSequence(card: Int, base: ArrayList<Int>): Boolean {
            return if (base.isEmpty()) {
                rankOf(card) == 1
            } else {
                val isFailure = base[base.size - 1]
                val z = ((card / 13) == (isFailure / 13)) && ((rankOf(card) - 1) == rankOf(isFailure))
                z
            }
        }

        // Returns the foundation index 0..3 for a card, or -1 when none fits; only the first four
        // foundations are examined. Started foundations are tried first. A rank-1 card then goes
        // to the lowest empty slot. Example: card 14 with foundation 2 topped by 13 returns 2.
        @JvmStatic
        fun findEmptySlot(game: SolitaireTableau, card: Int): Int {
            val stacks = game.foundations as Array<ArrayList<Int>>
            var index = 0
            while (true) {
                if (index < 4) {
                    // Empty foundations are left out of this first pass so that any card that
                    // extends a sequence wins, and aces are placed by the lowest-empty search
                    // below.
                    if (!stacks[index].isEmpty() && canAppendToSequence(card, stacks[index])) {
                        return index
                    }
                    index++
                } else {
                    if (rankOf(card) == 1) {
                        var slot = 0
                        while (true) {
                            if (slot >= 4) {
                                break
                            }
                            if (stacks[slot].isEmpty()) {
                                return slot
                            }
                            slot++
                        }
                    }
                    return -1
                }
            }
        }

        // Unlike findEmptySlot, this counts empty foundations, so any rank-1 card is accepted
        // while one is empty, and every foundation is examined.
        @JvmStatic
        fun hasStackWithSequence(game: SolitaireTableau, card: Int): Boolean {
            for (stack in game.foundations as Array<ArrayList<Int>>) {
                if (canAppendToSequence(card, stack)) {
                    return true
                }
            }
            return false
        }

        // Looks at foundations first, then every tableau column with the alternate-colour rule,
        // and stops at the first match.
        @JvmStatic
        fun canPlaceOnAnyStack(game: SolitaireTableau, card: Int): Boolean {
            if (hasStackWithSequence(game, card)) {
                return true
            }
            for (column in game.columns as Array<ArrayList<Int>>) {
                if (canAlternateColor(card, column)) {
                    return true
                }
            }
            return false
        }

        // Bit 1 of [defaults] adds the return type, bit 2 the name.
        @JvmStatic
        fun computeSignature(descriptor: FunctionDescriptor, defaults: Int): String {
            // The output is the optional name, the parameter descriptors in parentheses, then the
            // optional return descriptor. With defaults 3, a non-null Unit function foo gives foo,
            // its parameters, then V. With defaults 0, only the parenthesised parameter list is
            // produced.
            val withReturnType = (defaults and 1) != 0
            val withName = (defaults and 2) != 0
            val stringBuilder = StringBuilder()
            if (withName) {
                // Constructors take the JVM name <init> instead of their descriptor name.
                val name = if (descriptor is ConstructorDescriptor) {
                    "<init>"
                } else {
                    descriptor.name.asString()
                }
                stringBuilder.append(name)
            }
            stringBuilder.append("(")
            // An extension receiver is written as the first parameter, ahead of the value
            // parameters.
            val receiver = descriptor.extensionReceiverParameter
            if (receiver != null) {
                stringBuilder.append(MethodSignatureMappingKt.mapToJvmType(receiver.type))
            }
            for (parameter in descriptor.valueParameters) {
                stringBuilder.append(MethodSignatureMappingKt.mapToJvmType(parameter.type))
            }
            stringBuilder.append(")")
            if (withReturnType) {
                if (descriptor !is ConstructorDescriptor) {
                    val returnType: KotlinType = descriptor.returnType!!
                    // Unit maps to V only when it is non-nullable and the descriptor is not a
                    // property getter. Nullable Unit and getter returns are mapped as ordinary
                    // types.
                    if (KotlinBuiltIns.isUnit(returnType) && !TypeUtils.isNullableType(descriptor.returnType!!) && descriptor !is PropertyGetterDescriptor) {
                        stringBuilder.append("V")
                    } else {
                        stringBuilder.append(MethodSignatureMappingKt.mapToJvmType(descriptor.returnType!!))
                    }
                } else {
                    // Constructors always end in V, whatever their declared return type.
                    stringBuilder.append("V")
                }
            }
            return stringBuilder.toString()
        }

        // Returns null for local callables, callables whose container is not a class, owners with
        // special names, and originals that are not functions. Otherwise it joins the owner with
        // computeSignature(original, 3), which includes the name and return type.
        @JvmStatic
        fun getOwnerName(callable: CallableDescriptor): String? {
            if (DescriptorUtils.isLocal(callable)) {
                return null
            }
            val owner = callable.containingDeclaration as? ClassDescriptor ?: return null
            if (owner.name.isSpecial) {
                return null
            }
            val original = callable.original as? FunctionDescriptor ?: return null
            return MethodSignatureBuildingUtilsKt.signature(SignatureBuildingComponents.INSTANCE, owner, computeSignature(original, 3))
        }

        // True when the type or any of its arguments, searched recursively, uses the given
        // constructor. Arguments beyond the declared parameter count have no parameter, so the
        // exclusion test never skips them.
        @JvmStatic
        fun containsTypeParameter(type: KotlinType, constructor: TypeConstructor, excluded: Set<TypeParameterDescriptor>?): Boolean {
            if (type.constructor == constructor) {
                return true
            }
            val parameters: List<*>? = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
            for (indexed in type.arguments.withIndex()) {
                val index = indexed.index
                val argument = indexed.value
                val typeParameter = if (parameters != null) parameters.getOrNull(index) as TypeParameterDescriptor? else null
                // Arguments for excluded parameters, or star projections, are not
                // searched.
                val contains = if ((typeParameter != null && excluded != null && excluded.contains(typeParameter)) || argument.isStarProjection) {
                    false
                } else {
                    containsTypeParameter(argument.type, constructor, excluded)
                }
                if (contains) {
                    return true
                }
            }
            return false
        }

        // Skips bounds that are not classes, such as another type parameter. For T : Runnable,
        // Number it returns Number. When every bound is an interface, it returns the first bound,
        // and it throws when there are no bounds.
        @JvmStatic
        fun getPrimaryUpperBound(typeParameter: TypeParameterDescriptor): KotlinType {
            var primary: KotlinType? = null
            for (type in typeParameter.upperBounds) {
                val descriptor = type.constructor.declarationDescriptor as? ClassDescriptor ?: continue
                // The primary bound is the first whose class descriptor is neither an interface nor an annotation class.
                // If none qualifies, it falls back to the first of all the bounds.
                if ((descriptor.kind != ClassKind.INTERFACE) && (descriptor.kind != ClassKind.ANNOTATION_CLASS)) {
                    primary = type
                    break
                }
            }
            return primary ?: (typeParameter.upperBounds.first() as KotlinType)
        }

        // Adds into result, in encounter order, every type parameter reachable through the type's
        // arguments. When the base type's own parameter is reached, its upper bounds are walked in
        // its place.
        @JvmStatic
        fun collectTypeParameters(type: KotlinType, baseType: SimpleType, result: LinkedHashSet<TypeParameterDescriptor>, excluded: Set<TypeParameterDescriptor>?) {
            val descriptor = type.constructor.declarationDescriptor
            if (descriptor is TypeParameterDescriptor) {
                // A different type parameter is collected and not walked further; only the base
                // parameter is expanded through its bounds.
                if (type.constructor != baseType.constructor) {
                    result.add(descriptor)
                } else {
                    for (upperBound in descriptor.upperBounds) {
                        collectTypeParameters(upperBound, baseType, result, excluded)
                    }
                }
                return
            }
            val parameters: List<*>? = (type.constructor.declarationDescriptor as? ClassifierDescriptorWithTypeParameters)?.declaredTypeParameters
            var index = 0
            for (argument in type.arguments) {
                val typeParameter = if (parameters != null) parameters.getOrNull(index) as TypeParameterDescriptor? else null
                // Skips excluded parameters, star projections, arguments already collected, and
                // arguments that are the base type itself. The last two keep self-referencing
                // bounds from recursing forever.
                if ((typeParameter == null || excluded == null || !excluded.contains(typeParameter)) && !argument.isStarProjection
                        && !result.contains(argument.type.constructor.declarationDescriptor) && argument.type.constructor != baseType.constructor) {
                    collectTypeParameters(argument.type, baseType, result, excluded)
                }
                index++
            }
        }

        @JvmStatic
        fun loadClassMetadata(finder: KotlinClassFinder, classId: ClassId, jvmMetadataVersion: MetadataVersion): KotlinJvmBinaryClass? {
            val result = finder.findKotlinClassOrContent(classId, jvmMetadataVersion)
            // Any result other than KotlinClass gives null, just like a missing class.
            return if (result == null) null else (result as? KotlinClassFinder.Result.KotlinClass)?.kotlinJvmBinaryClass
        }

        // The bold face is derived from the list typeface with style 1 (Typeface.BOLD). Both faces
        // are cached in the static fields, so whichever context comes first decides them for the
        // rest of the process.
        @JvmStatic
        fun getTypeface(context: Context, bold: Boolean): Typeface {
            return if (bold) {
                boldListFont ?: Typeface.create(getListTypeface(context), 1).also { boldListFont = it }
            } else {
                getListTypeface(context)
            }
        }

        @JvmStatic
        fun getListTypeface(context: Context): Typeface {
            return listFont ?: run {
                // The application context is used so the cached font is not tied to the calling
                // activity. A missing font falls back to DEFAULT, and that fallback is also
                // cached, so loading is not retried.
                val loadFont = androidx.core.content.res.ResourcesCompat.getFont(context.applicationContext, R.font.letra_lista)
                if (loadFont == null) {
                    Typeface.DEFAULT
                } else {
                    loadFont
                }.also {
                    listFont = it
                }
            }
        }

        // Bit 2 of [mask] resets [horizontal] to its default, false.
        @JvmStatic
        fun createRecyclerView(mask: Int, context: Context, horizontal: Boolean): RecyclerView {
            // Only bit 2 of mask is read. Mask 2 with horizontal true still yields a vertical
            // list, and other bits are ignored.
            val isHorizontal = if ((mask and 2) != 0) false else horizontal
            val view = RecyclerView(context, null)
            // ListaFirme receives 1 for a vertical list and 0 for a horizontal one.
            view.layoutManager = ListaFirme(context, if (!isHorizontal) 1 else 0, null)
            // Children and the padding area are not clipped, so items can draw past the list's
            // padding and their own bounds.
            view.clipToPadding = false
            view.clipChildren = false
            view.setFocusable(false)
            // The list itself does not take focus first; focus goes to its items, and the list
            // takes it only if no item does.
            view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            // With no item animator, adapter changes appear at once without animation.
            view.itemAnimator = null
            view.overScrollMode = View.OVER_SCROLL_NEVER
            return view
        }

        // Loads url into the view through Coil at the given size with FIT_CENTER and uniform
        // padding. Completion is handed to ImageLoadListener along with the callback, aspect
        // ratio, view and padding.
        @JvmStatic
        fun loadImageInto(view: ImageView, url: String?, width: Int, height: Int, padding: Int, callback: (() -> Any?)?) {
            view.scaleType = ImageView.ScaleType.FIT_CENTER
            view.setPadding(padding, padding, padding, padding)
            // A height below 1 is clamped to 1 both here and in the request size, which avoids
            // dividing by zero. For example, 300x0 gives ratio 300 and a 300x1 request.
            val aspectRatio = width.toFloat() / (if (height >= 1) height else 1)
            val imageLoader = coil.Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
            request.data(url)
            request.target(view)
            request.crossfade(false)
            request.size(width, if (height >= 1) height else 1)
            request.scale(coil.size.Scale.FILL)
            request.listener(ImageLoadListener(callback, aspectRatio, view, padding, 3))
            imageLoader.enqueue(request.build())
        }

        // Matching is exact and case-sensitive; any other id, including an empty one, gets
        // eo_ic_libre.
        @JvmStatic
        fun categoryIcon(id: String): Int = when (id) {
            "lat" -> R.drawable.eo_ic_sol
            "usa" -> R.drawable.eo_ic_estrella
            "pais" -> R.drawable.eo_ic_globo
            "eve" -> R.drawable.eo_ic_rayo
            "dep" -> R.drawable.eo_ic_balon
            "ppv" -> R.drawable.eo_ic_espada
            "mar" -> R.drawable.eo_ic_maraton
            "top" -> R.drawable.eo_ic_llama
            "todo" -> R.drawable.eo_ic_lista
            else -> R.drawable.eo_ic_libre
        }

        // Combines lead with trail shifted left 8 by XOR when both pass their range checks, and
        // returns -1 otherwise. decodeUtf8Char uses it for the one-trailing-byte case.
        @JvmStatic
        fun packUtf8Pair(lead: Int, trail: Int): Int {
            return if ((lead <= -12) && (trail <= -65)) (((trail shl 8) xor lead)) else -1
        }

        // start points just after the lead byte, and end - start is the number of trailing bytes
        // available (0, 1 or 2). The packed result becomes countValidUtf8's state for an
        // unfinished sequence, and any other count throws AssertionError.
        @JvmStatic
        fun decodeUtf8Char(bytes: ByteArray, start: Int, end: Int): Int {
            val b = bytes[start - 1].toInt()
            val size: Int = end - start

            // With no trailing bytes, the lead byte itself is the state, or -1 if it fails its
            // range check.
            if (size == 0) return if (b > -12) -1 else b
            if (size != 1) {
                if (size != 2) {
                    throw java.lang.AssertionError()
                }
                val b2 = bytes[start].toInt()
                val b3 = bytes[start + 1].toInt()
                // Two trailing bytes are packed as lead XOR second shifted 8 XOR third shifted 16,
                // or -1 if any byte fails its range check.
                return if ((b <= -12) && (b2 <= -65) && (b3 <= -65)) (b xor (b2 shl 8) xor (b3 shl 16)) else -1
            }
            return packUtf8Pair(b, bytes[start].toInt())
        }

        // Returns 0 for complete UTF-8, -1 for malformed input, else the state of a trailing incomplete sequence.
        @JvmStatic
        fun countValidUtf8(bytes: ByteArray, start: Int, end: Int): Int {
            // An empty or reversed range returns 0. The outer loop only skips leading non-negative
            // bytes. At the first negative byte, the inner loop takes over from that position and
            // the outer loop does not resume.
            if (start < end) {
                // Bulk optimization for ASCII byte strings.
                var j = start
                while (j < end) {
                    if (bytes[j] < 0) {
                        // Fall through, use slow safe path.
                        var i = j
                        while (i < end) {
                            val b = bytes[i++].toInt()
                            if (b < 0) {
                                // Switch on first byte indicating how many more bytes to validate.
                                if (b < -0x20) { // 110#-####: 2 bytes
                                    if (i == end) return b // Incomplete: the lead byte is the state.

                                    if ((b >= -0x3e) && (bytes[i++] <= -0x41)) continue // Basic validation passed.
                                } else if (b < -0x10) { // 1110-####: 3 bytes
                                    if (i >= end - 1) return decodeUtf8Char(bytes, i, end) // Incomplete: insufficient trailing data.

                                    val b2 = bytes[i++].toInt()
                                    if ((b2 <= -0x41) && ((b != -0x20) or (b2 >= -0x60)) && ((b != -0x13) or (b2 < -0x60)) && (bytes[i++] <= -0x41)
                                            ) continue // Basic validation passed.
                                } else { // 1111-0###: 4 bytes
                                    if (i >= end - 2) return decodeUtf8Char(bytes, i, end) // Incomplete: insufficient trailing data.

                                    val b2 = bytes[i++].toInt()
                                    if ((b2 <= -0x41) && ((((b shl 28) + (b2 + 0x70)) shr 30) == 0)) {
                                        if (bytes[i++] <= -0x41 && bytes[i++] <= -0x41) continue // Basic validation passed.
                                    }
                                }
                                // Fall through to malformed byte handling.
                                return -1
                            }
                        }
                        // The inner loop reached end without a malformed or unfinished sequence.
                        return 0
                    }
                    j++
                }
            }
            return 0
        }

        // Checks identity first, then equals on o1 only when it is non-null. Two nulls are equal,
        // and null against non-null is false.
        @JvmStatic
        fun objectsEqual(o1: Any?, o2: Any?): Boolean {
            return o1 === o2 || o1 != null && o1 == o2
        }

        // Returns a one-element read-only set; a null element is allowed.
        @JvmStatic
        fun singletonSet(o: Any?): Set<Any?> {
            return setOf(o)
        }

        @JvmStatic
        fun getBuiltIns(type: KotlinType): KotlinBuiltIns {
            return type.constructor.builtIns
        }

        // True when some upper bound mentions the parameter itself, as in T : Comparable<T>. With
        // a non-null constructor, only bounds built on that constructor count. A parameter with no
        // bounds gives false.
        @JvmStatic
        fun hasRecursiveBound(typeParameter: TypeParameterDescriptor, constructor: TypeConstructor?, excluded: Set<TypeParameterDescriptor>?): Boolean {
            val upperBounds: List<KotlinType> = typeParameter.upperBounds
            if (upperBounds.isEmpty()) {
                return false
            }
            for (upperBound in upperBounds) {
                if (containsTypeParameter(upperBound, typeParameter.defaultType.constructor, excluded) && ((constructor == null) || (upperBound.constructor == constructor))) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun scrollToPositionSafely(rv: RecyclerView, position: Int, attempt: Int) {
            if (position < 0) return
            // The immediate attempt is skipped while adapter updates are pending or layout is
            // running, because view holders may not match adapter positions yet.
            if (!rv.hasPendingAdapterUpdates() && !rv.isComputingLayout) {
                val vh = rv.findViewHolderForAdapterPosition(position)
                val itemView: View? = vh?.itemView
                // Done only if the item view exists, is shown and actually accepts focus; any
                // other outcome falls through to a retry.
                if (itemView != null && itemView.isShown && itemView.requestFocus()) {
                    return
                }
            }
            // Posts a ScrollFocusTask to the list's message queue with the attempt count and 29,
            // so the work runs after the current frame's work.
            rv.post(ScrollFocusTask(rv, position, attempt, 29))
        }

        @JvmStatic
        fun openLiveMiarea(activity: Activity, channelId: Long) {
            // Starts VivoMiareaActivity with the channel id under stream_id and ma_completa set to
            // true.
            activity.startActivity(Intent(activity, VivoMiareaActivity::class.java).putExtra("stream_id", channelId).putExtra("ma_completa", true))
        }

        // Chooses the screen by item.kind: 1 opens series detail, 2 opens TvXuperActivity, and any
        // other value, 0 included, opens movie detail. Each screen gets its own extra keys.
        @JvmStatic
        fun openDetail(activity: Activity, item: CatalogItem) {
            val poster = item.cover
            val itemName = item.name
            val itemId = item.id
            when (item.kind) {
                // The series screen class comes from ThemeManager.resolveActivityClass with
                // DetailKind.FICHA_SERIE and SeriesDetailActivity as the given default.
                1 -> activity.startActivity(Intent(
                        activity, ThemeManager.resolveActivityClass(
                        activity,
                        DetailKind.FICHA_SERIE,
                        SeriesDetailActivity::class.java
                )
                ).putExtra("series_id", itemId).putExtra("series_name", itemName)
                        .putExtra("series_poster", poster)
                )

                // Kind 2 starts TvXuperActivity directly, with xp_completa set to true and no
                // ThemeManager lookup.
                2 -> activity.startActivity(Intent(activity, TvXuperActivity::class.java).putExtra("stream_id", itemId).putExtra("xp_completa", true))
                else -> activity.startActivity(Intent(
                        activity, ThemeManager.resolveActivityClass(
                        activity,
                        DetailKind.FICHA_PELI,
                        MovieDetailActivity::class.java
                )
                ).putExtra("id", itemId).putExtra("name", itemName).putExtra("poster", poster).putExtra("ext", item.containerExtension)
                )
            }
        }

        // Builds a DataSpec whose URI is an rtp URI on the given port, starting at position 0 with
        // length -1 (unset in media3). It has no key, body, headers or custom data.
        @JvmStatic
        fun buildRtpStream(port: Int): androidx.media3.datasource.DataSpec = androidx.media3.datasource.DataSpec.Builder().setUri(Uri.parse("rtp://0.0.0.0:$port")).setUriPositionOffset(0L).setHttpMethod(1).setHttpBody(null).setHttpRequestHeaders(Collections.emptyMap()).setPosition(0L).setLength(-1L).setKey(null).setFlags(0).setCustomData(null).build()

        // Throws IllegalArgumentException with a message naming the value; for example, name
        // "count" with value -1 gives "count (-1) must be >= 0". Zero passes.
        @JvmStatic
        fun requireNonNegative(name: String, value: Long) {
            require(value >= 0) { "$name ($value) must be >= 0" }
        }

        // Compares the types with the default type checker, so equal but separately built types
        // match.
        @JvmStatic
        fun areTypesEqual(first: KotlinType, second: KotlinType): Boolean {
            return KotlinTypeChecker.DEFAULT.equalTypes(first, second)
        }

        // Wraps the type in an INVARIANT projection.
        @JvmStatic
        fun asStarProjection(type: KotlinType): TypeProjectionImpl = TypeProjectionImpl(Variance.INVARIANT, type)

        @JvmStatic
        fun parseUrl(host: String): okhttp3.HttpUrl {
            // Whitespace is trimmed first, and then every trailing slash is removed.
            var baseUrl = host.trim().toString().trimEnd('/')
            // Input without a scheme is treated as plain http.
            if (!baseUrl.contains("://", false)) {
                baseUrl = "http://$baseUrl"
            }
            // toHttpUrl throws IllegalArgumentException when the text cannot be parsed or the
            // scheme is not http or https.
            val httpsBaseUrl = baseUrl.toHttpUrl()
            // Throws IllegalArgumentException unless the parsed URL's username and password are both empty.
            require(httpsBaseUrl.username.length == 0 && httpsBaseUrl.password.length == 0)
            val newBuilder = httpsBaseUrl.newBuilder()
            newBuilder.query(null)
            newBuilder.fragment(null)
            // Collapses any trailing slashes of the path to one, so an empty root stays "/".
            val pathSegments = httpsBaseUrl.encodedPath.trimEnd('/') + "/"
            require(pathSegments.startsWith("/", false)) { "unexpected encodedPath: $pathSegments" }
            newBuilder.encodedPath(pathSegments)
            return newBuilder.build()
        }

        @JvmStatic
        fun buildFileUrl(host: String, firstSegment: String, secondSegment: String, thirdSegment: String, file: String): String {
            val builder = parseUrl(host).newBuilder()
            builder.addPathSegment(firstSegment)
            builder.addPathSegment(secondSegment)
            builder.addPathSegment(thirdSegment)
            builder.addPathSegment(file)
            return builder.build().toString()
        }

        // Names must match exactly, including case; any other name throws
        // IllegalArgumentException.
        @JvmStatic
        fun tlsVersionForJavaName(javaName: String): okhttp3.TlsVersion = when (javaName) {
            "TLSv1.3" -> okhttp3.TlsVersion.TLS_1_3
            "TLSv1.2" -> okhttp3.TlsVersion.TLS_1_2
            "TLSv1.1" -> okhttp3.TlsVersion.TLS_1_1
            "TLSv1" -> okhttp3.TlsVersion.TLS_1_0
            "SSLv3" -> okhttp3.TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }
    }
}
