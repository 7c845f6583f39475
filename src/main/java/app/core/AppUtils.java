package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.TypeEnhancementKt;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations;
import coil.size.Dimension;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import okio.Buffer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.SystemClock;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.netflix.PerfilesActivity;
import com.lantatix.canales.temas.original.MusEo;
import com.ziontv.tv.R;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import okhttp3.internal.publicsuffix.PublicSuffixDatabase;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class AppUtils implements PlaybackObserver, AvailabilityCheck, Resolver3, ChunkCursor, CodecInfoSource, ChunkFilter, Matcher3, Callback6 {

    public final int version;

    public AppUtils(int version) {
        this.version = version;
    }

    /**
     * config is not read; version is always 14.
     */
    public AppUtils(Config config) {
        this.version = 14;
    }

    @Override
    public void reset() {}

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long getChunkStartTimeUs() {
        throw new NoSuchElementException();
    }

    /**
     * Version 22 ignores every result. For codes 6, 7 and 8, data must be a Throwable because it
     * is cast for the log call.
     */
    @Override
    public void onResult(int code, Serializable data) {
        switch(this.version) {
            case 22:
                break;
            default:
                String message;
                switch(code) {
                    case 1:
                        message = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        message = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        message = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        message = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        message = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        message = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 9:
                    default:
                        message = "";
                        break;
                    case 10:
                        message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                }

                // Only these failure codes are logged.
                if (code == 6 || code == 7 || code == 8) {
                    Log.e("ProfileInstaller", message, (Throwable) data);
                }
        }

    }

    private void onDiagnostic(int code, Serializable data) {}

    @Override
    public boolean matches(TypeConstructor first, TypeConstructor second) {
        // failNullArgument always throws, so the throw null after it is never reached.
        if (first == null) {
            failNullArgument(0);
            throw null;
        }
        if (second == null) {
            failNullArgument(1);
            throw null;
        }
        return first.equals(second);
    }

    @Override
    public long getChunkEndTimeUs() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean shouldFilter(ImageScale2 mediaChunk) {
        Object dimension = mediaChunk.width;
        int firstOffset = !(dimension instanceof Dimension.Pixels) ? 2147483647 : ((Dimension.Pixels) dimension).px;
        if (firstOffset > 100) {
            dimension = mediaChunk.height;
            int secondOffset = !(dimension instanceof Dimension.Pixels) ? 2147483647 : ((Dimension.Pixels) dimension).px;
            return secondOffset > 100;
        }
        return false;
    }

    @Override
    public BaseLifecycle resolve(Class modelClass) {
        return new BufferClearer();
    }

    @Override
    public BaseLifecycle resolve(Class modelClass, MutableCreationExtras extras) {
        return this.resolve(modelClass);
    }

    @Override
    public BaseLifecycle resolve(MemberInfo memberInfo, MutableCreationExtras extras) {
        return AppHelpers2.createViewModel(this, memberInfo, extras);
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int index) {
        return MediaCodecList.getCodecInfoAt(index);
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public boolean isSizeSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        // Only secure playback of video/avc is reported; every other feature gives false.
        if ("secure-playback".equals(feature)) {
            return "video/avc".equals(mimeType);
        }
        return false;
    }

    @Override
    public boolean isReady() {
        // The count, the timestamp and the cached result are shared, and they are only touched
        // under LOCK.
        synchronized (DescriptorLimit.LOCK) {
            // re-counts the open descriptors every 30 calls or every 30 seconds
            if (DescriptorLimit.checkCount++ >= 30 || SystemClock.uptimeMillis() > DescriptorLimit.lastCheckTime + 30000L) {
                DescriptorLimit.checkCount = 0;
                DescriptorLimit.lastCheckTime = SystemClock.uptimeMillis();
                // A directory that cannot be listed counts as empty, so the check then reports
                // ready.
                String[] names = DescriptorLimit.FD_DIR.list();
                if (names == null) {
                    names = new String[0];
                }
                // Between recounts this cached answer is returned.
                DescriptorLimit.belowLimit = names.length < 800;
            }
            boolean belowLimit = DescriptorLimit.belowLimit;
            return belowLimit;
        }
    }

    @Override
    public boolean isFormatSupported(String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    @Override
    public boolean isHardwareAccelerated() {
        return false;
    }

    /**
     * Always throws IllegalArgumentException. Index 1 names the parameter "b", and any other index
     * names it "a".
     */
    public static void failNullArgument(int index) {
        Object[] args = new Object[3];
        if (index != 1) {
            args[0] = "a";
        } else {
            args[0] = "b";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/resolve/OverridingUtil$1";
        args[2] = "equals";
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Maps any profile color, negatives included, to one of the first 6 avatar colors.
     */
    public static int pickColor(Profile p) {
        Intrinsics.checkNotNullParameter(p, "p");
        int[] avatarColors = PerfilesActivity.avatarColors;
        int index = p.color % 6;
        // floor modulo, so a negative value still lands inside the array
        return avatarColors[index + (6 & ((index ^ 6) & (-index | index)) >> 31)];
    }

    public static int pickColorLegacy(Profile p) {
        Intrinsics.checkNotNullParameter(p, "p");
        int[] avatarColorsLegacy = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
        int index = p.color % 6;
        // Same floor modulo as pickColor: color -1 gives 5 and 13 gives 1. The array must hold at
        // least 6 colors.
        return avatarColorsLegacy[index + (6 & ((index ^ 6) & (-index | index)) >> 31)];
    }

    /**
     * Non-raw attributes are first forced to flexibility 1. Flexibility ordinal 2 projects
     * erasedUpperBound with kind 1. For ordinals 0 and 1 the result depends on varianceKind: 2
     * gives kind 1 on the nullable Any type; 1 and 3 give kind 3 on the bound when its constructor
     * has parameters, else the erased projection. Any other ordinal or variance throws.
     */
    public static ImageRequest2 resolveDefaultType(TypeParameter typeParameter, TypeAttributes typeAttr, Dispatcher typeParameterUpperBoundEraser, KotlinType erasedUpperBound) {
        Intrinsics.checkNotNullParameter(typeAttr, "typeAttr");
        Intrinsics.checkNotNullParameter(typeParameterUpperBoundEraser, "typeParameterUpperBoundEraser");
        Intrinsics.checkNotNullParameter(erasedUpperBound, "erasedUpperBound");
        if (!(typeAttr instanceof TypeAttributes)) {
            return new ErrorResult2(3, erasedUpperBound);
        }
        if (!typeAttr.isRaw) {
            typeAttr = typeAttr.withFlexibility(1);
        }
        int flexibility = StringUtils3.ordinalOf(typeAttr.flexibility);
        ImageRequest2 projection;
        if (flexibility != 0 && flexibility != 1) {
            if (flexibility != 2) {
                throw new ErrorResult();
            }
            projection = new ErrorResult2(1, erasedUpperBound);
        } else {
            int variance = typeParameter.varianceKind();
            int usesUpperBound = 1;
            if (variance != 1) {
                if (variance != 2) {
                    if (variance != 3) {
                        throw null;
                    }
                } else {
                    usesUpperBound = 0;
                }
            }
            if (usesUpperBound == 0) {
                projection = new ErrorResult2(1, TypeParameterUtilsKt.builtInsOf(typeParameter).nullableAnyType());
            } else {
                Collection parameters = erasedUpperBound.getConstructor().getParameters();
                Intrinsics.checkNotNullExpressionValue(parameters, "erasedUpperBound.constructor.parameters");
                projection = !parameters.isEmpty() ? new ErrorResult2(3, erasedUpperBound) : TypeChecks.erasedProjection(typeParameter, typeAttr);
            }
        }
        return projection;
    }

    /**
     * Writes each protocol name as one length byte followed by its UTF-8 bytes, in list order,
     * with HTTP_1_0 left out. Example: h2 and http/1.1 give 2 'h' '2' 8 'h' 't' 't' 'p' '/' '1'
     * '.' '1'. The length byte is the char count, which equals the byte count for ASCII names.
     */
    public static byte[] encodeProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Buffer buffer = new Buffer();
        for (String protocol : (ArrayList<String>) filterProtocols(protocols)) {
            buffer.writeByte(protocol.length());
            buffer.writeUtf8(protocol);
        }
        return buffer.readByteArray();
    }

    /**
     * Draws a die face of side radius centred on (cx, cy): a shadow shifted down by 6%, the body,
     * a thin outline, then the pips. colorIndex is clamped to 1..6 only for the pip layout; the
     * pip color checks the raw value. Example: radius 40 gives a square 40 wide with corners of 8,
     * a shadow offset of 2.4 and pips of radius 3.4.
     */
    public static void drawRingIndicator(HudRenderer painter, Canvas c, float cx, float cy, float radius, int colorIndex) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        float half = radius / 2.0F;
        float top = cy - half;
        float bottom = cy + half;
        float left = cx - half;
        float right = cx + half;
        float shadow = 0.06F * radius;
        float corner = radius * 0.2F;
        painter.fillRoundRect(c, left, top + shadow, right, bottom + shadow, corner, 1711276032);
        painter.fillRoundRect(c, left, top, right, bottom, corner, -1);
        painter.strokeRoundRect(c, left, top, right, bottom, corner, radius * 0.025F, 855638016);
        // Each entry holds x, y pairs in units of 0.27 radius, so its length must be even.
        float[] arr = ParchisScreen.SEAT_OFFSETS[RangesKt.coerceIn(colorIndex, 1, 6)];
        int i = 0;
        int n = arr.length;
        while (i < n) {
            int color = colorIndex == 1 ? -2349530 : -14018976;
            painter.fillCircle(c, arr[i] * radius * 0.27F + cx, arr[i + 1] * radius * 0.27F + cy, radius * 0.085F, color);
            i += 2;
        }
    }

    /**
     * Enhances one type from the qualifier sequence. index is this type's slot in qualifiers.
     * position is 1 for a flexible lower bound, 2 for an upper bound and 3 for a plain type, as
     * enhanceType passes them. The result holds the new type (null when nothing changed), the
     * number of slots used, and a flag set only when nullability changed and keepFlag is on.
     */
    public static ContextBarListener computeEnhancedType(ActionModeView type, ActionCallback2 qualifiers, int index, int position, boolean isHeadTypeConstructor, boolean forceFlexible) {
        UiHelpers.throwNullParam(position, "<this>");
        // 0 leaves the type arguments untouched
        int enhanceArguments = forceFlexible && isHeadTypeConstructor ? 0 : 1;
        // A plain type without arguments still uses its own slot, hence a count of 1.
        if (position == 3 && type.getArguments().isEmpty()) {
            return new ContextBarListener(null, 1, false);
        }
        Classifier classifier = type.getConstructor().getClassifier();
        if (classifier == null) {
            return new ContextBarListener(null, 1, false);
        }
        // These are the qualifiers for this type itself; its arguments read the slots that follow.
        SpecPair typeQualifiers = (SpecPair) qualifiers.invoke(index);
        CompositeAnnotations nullabilityDefault = TypeEnhancementKt.enhancedNullability;
        UiHelpers.throwNullParam(position, "<this>");
        Classifier enhancedClassifier;
        mapClassifier: {
            // Read-only to mutable mapping applies only to a lower bound, and mutable to read-only
            // only to an upper bound. Plain types are never remapped.
            if (position != 3 && classifier instanceof ClassDescriptor) {
                if (typeQualifiers.mutability == Mutability.READ_ONLY && position == 1) {
                    ClassDescriptor classDescriptor = (ClassDescriptor) classifier;
                    String collectionCanonicalName = CollectionMappings.collectionCanonicalName;
                    QualifiedNameKey readOnlyName = DescriptorNames.fqNameOf(classDescriptor);
                    HashMap readOnlyToMutable = CollectionMappings.readOnlyToMutable;
                    // A read-only name that maps to null is rejected rather than left unchanged.
                    if (readOnlyToMutable.containsKey(readOnlyName)) {
                        QualifiedName mutableName = (QualifiedName) readOnlyToMutable.get(DescriptorNames.fqNameOf(classDescriptor));
                        if (mutableName == null) {
                            throw new IllegalArgumentException("Given class " + classDescriptor + " is not a mutable collection");
                        }
                        enhancedClassifier = TypeParameterUtilsKt.builtInsOf(classDescriptor).classFor(mutableName);
                        break mapClassifier;
                    }
                }
                Mutability mutable = Mutability.MUTABLE;
                if (typeQualifiers.mutability == mutable && position == 2) {
                    ClassDescriptor classDescriptor = (ClassDescriptor) classifier;
                    String collectionCanonicalName = CollectionMappings.collectionCanonicalName;
                    QualifiedNameKey mutableName = DescriptorNames.fqNameOf(classDescriptor);
                    if (CollectionMappings.mutableToReadOnly.containsKey(mutableName)) {
                        enhancedClassifier = MainDialogs.toReadOnlyCollection(classDescriptor);
                    } else {
                        enhancedClassifier = null;
                    }
                } else {
                    enhancedClassifier = null;
                }
            } else {
                enhancedClassifier = null;
            }
        }
        UiHelpers.throwNullParam(position, "<this>");
        Boolean markedNullable;
        // NULLABLE and NOT_NULL force the mark. Any other qualifier, and every plain type, keeps
        // the type's own mark.
        if (position != 3) {
            Nullability nullability = typeQualifiers.nullability;
            if (nullability == null) {
                markedNullable = null;
            } else {
                switch (nullability) {
                    case NULLABLE:
                        markedNullable = Boolean.TRUE;
                        break;
                    case NOT_NULL:
                        markedNullable = Boolean.FALSE;
                        break;
                    default:
                        markedNullable = null;
                        break;
                }
            }
        } else {
            markedNullable = null;
        }
        TypeConstructor typeConstructor;
        if (enhancedClassifier == null || (typeConstructor = enhancedClassifier.getTypeConstructor()) == null) {
            typeConstructor = type.getConstructor();
        }
        Intrinsics.checkNotNullExpressionValue(typeConstructor, "enhancedClassifier?.typeConstructor ?: constructor");
        // Arguments take slots in depth-first order. Example: for Map<String, List<Int>> at slot
        // 5, String takes 6, List 7 and Int 8, so consumed is 4.
        int nextIndex = index + 1;
        Iterable arguments = type.getArguments();
        Iterable parameters = typeConstructor.getParameters();
        Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
        Iterator argumentIterator = arguments.iterator();
        Iterator parameterIterator = parameters.iterator();
        ArrayList enhancedArguments = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(arguments, 10), CollectionsKt.collectionSizeOrDefault(parameters, 10)));
        // Arguments and parameters are paired up to the shorter of the two lists. The constructor
        // here may be the remapped one.
        while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
            Object next = argumentIterator.next();
            TypeParameter parameter = (TypeParameter) parameterIterator.next();
            ImageRequest2 argument = (ImageRequest2) next;
            ResourceStore enhanced;
            // With argument enhancement switched off, an argument uses no slot and keeps its
            // original type.
            if (enhanceArguments == 0) {
                enhanced = new ResourceStore(null, 0);
            } else if (!argument.isStarProjection()) {
                enhanced = enhanceType(argument.getType().unwrap(), qualifiers, nextIndex, forceFlexible);
            } else if (((SpecPair) qualifiers.invoke(nextIndex)).nullability == Nullability.FORCE_FLEXIBILITY) {
                NullableKindType unwrapped = argument.getType().unwrap();
                enhanced = new ResourceStore(DialogUtils.flexibleType(Checks.lowerIfFlexible(unwrapped).withNullability(false), Checks.upperIfFlexible(unwrapped).withNullability(true)), 1);
            } else {
                enhanced = new ResourceStore(null, 1);
            }
            nextIndex += enhanced.count;
            KotlinType enhancedType = (KotlinType) enhanced.store;
            ImageRequest2 enhancedArgument;
            if (enhancedType != null) {
                int projectionKind = argument.getProjectionKind();
                UiHelpers.checkEnumValue(projectionKind, "arg.projectionKind");
                enhancedArgument = TypeFactory.projection(enhancedType, projectionKind, parameter);
            } else if (enhancedClassifier != null && !argument.isStarProjection()) {
                KotlinType argumentType = argument.getType();
                Intrinsics.checkNotNullExpressionValue(argumentType, "arg.type");
                int projectionKind = argument.getProjectionKind();
                UiHelpers.checkEnumValue(projectionKind, "arg.projectionKind");
                enhancedArgument = TypeFactory.projection(argumentType, projectionKind, parameter);
            } else {
                // Unchanged star arguments are rebuilt only after remapping; otherwise null keeps
                // the original.
                enhancedArgument = enhancedClassifier != null ? TypeChecks.starProjection(parameter) : null;
            }
            enhancedArguments.add(enhancedArgument);
        }
        int consumed = nextIndex - index;
        anyEnhanced: {
            // When nothing changed, no type is returned, but the slots used are still reported so
            // the caller's index stays aligned.
            if (enhancedClassifier == null && markedNullable == null) {
                if (!enhancedArguments.isEmpty()) {
                    for (ImageRequest2 enhancedArgument : (ArrayList<ImageRequest2>) enhancedArguments) {
                        if (enhancedArgument != null) {
                            break anyEnhanced;
                        }
                    }
                }
                return new ContextBarListener(null, consumed, false);
            }
        }
        Annotations annotations = type.getAnnotations();
        CompositeAnnotations mutabilityDefault = TypeEnhancementKt.enhancedMutability;
        CompositeAnnotations mutabilityAnnotations = enhancedClassifier == null ? null : mutabilityDefault;
        CompositeAnnotations nullabilityEnhanced = TypeEnhancementKt.enhancedNullability;
        CompositeAnnotations nullabilityAnnotations = markedNullable != null ? nullabilityEnhanced : null;
        Annotations[] annotationGroups = new Annotations[3];
        boolean defaultWrapped = false;
        annotationGroups[0] = annotations;
        annotationGroups[1] = mutabilityAnnotations;
        annotationGroups[2] = nullabilityAnnotations;
        // The original annotations are combined with the mutability and nullability marks only
        // when those were applied. A single group is used directly.
        ArrayList presentAnnotations = (ArrayList) CollectionsKt.listOfNotNull(annotationGroups);
        int size = presentAnnotations.size();
        if (size == 0) {
            throw new IllegalStateException("At least one Annotations object expected".toString());
        }
        AttributeSet2 attributes = TypeFactory.toAttributes(size != 1 ? new CompositeAnnotations(1, CollectionsKt.toList(presentAnnotations)) : (Annotations) CollectionsKt.single(presentAnnotations));
        Iterable originalArguments = type.getArguments();
        Iterator enhancedIterator = enhancedArguments.iterator();
        Iterator originalIterator = originalArguments.iterator();
        ArrayList mergedArguments = new ArrayList<>(Math.min(CollectionsKt.collectionSizeOrDefault(enhancedArguments, 10), CollectionsKt.collectionSizeOrDefault(originalArguments, 10)));
        // Any null entry falls back to the original argument at the same place.
        while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
            Object next = enhancedIterator.next();
            ImageRequest2 original = (ImageRequest2) originalIterator.next();
            ImageRequest2 enhancedArgument = (ImageRequest2) next;
            if (enhancedArgument != null) {
                original = enhancedArgument;
            }
            mergedArguments.add(original);
        }
        ActionModeView simpleType = DialogUtils.simpleType(mergedArguments, attributes, typeConstructor, markedNullable != null ? markedNullable.booleanValue() : type.isMarkedNullable());
        ActionModeView result = typeQualifiers.boundsFlag ? new DefinitelyNotNullType(simpleType) : simpleType;
        boolean wrapped = markedNullable != null && typeQualifiers.keepFlag ? true : defaultWrapped;
        return new ContextBarListener(result, consumed, wrapped);
    }

    /**
     * Returns the enhanced type, or null when unchanged, with the number of qualifier slots it
     * used. Error types keep their one slot but are never changed.
     */
    public static ResourceStore enhanceType(NullableKindType type, ActionCallback2 qualifiers, int index, boolean forceFlexible) {
        boolean isError = LifecycleScopes.isError(type);
        NullableKindType result = null;
        if (isError) {
            return new ResourceStore(null, 1);
        }
        ResourceStore enhanced;
        if (type instanceof FlexibleType) {
            boolean isRaw = type instanceof RawFlexibleType;
            FlexibleType flexibleType = (FlexibleType) type;
            // Both bounds read the same slots starting at index, and the count is taken from the
            // lower bound. The two bounds are therefore assumed to have the same argument shape.
            ContextBarListener enhancedLowerType = computeEnhancedType(flexibleType.getLowerBound(), qualifiers, index, 1, isRaw, forceFlexible);
            ContextBarListener enhancedUpperType = computeEnhancedType(flexibleType.getUpperBound(), qualifiers, index, 2, isRaw, forceFlexible);
            ActionModeView enhancedUpper = (ActionModeView) enhancedUpperType.contextView;
            ActionModeView enhancedLower = (ActionModeView) enhancedLowerType.contextView;
            NullableKindType lowerResult = enhancedLower;
            if (lowerResult != null || enhancedUpper != null) {
                // When neither bound is wrapped, the flexible type is rebuilt. An unchanged bound
                // is filled from the original, and a raw type stays raw.
                if (!enhancedLowerType.dismissed && !enhancedUpperType.dismissed) {
                    ActionModeView defaultUpperBound = flexibleType.getUpperBound();
                    ActionModeView defaultLowerBound = flexibleType.getLowerBound();
                    if (isRaw) {
                        if (lowerResult == null) {
                            enhancedLower = defaultLowerBound;
                            lowerResult = enhancedLower;
                        }
                        ActionModeView upperBound = enhancedUpper == null ? defaultUpperBound : enhancedUpper;
                        result = new RawFlexibleType(enhancedLower, upperBound);
                    } else {
                        if (lowerResult == null) {
                            enhancedLower = defaultLowerBound;
                            lowerResult = enhancedLower;
                        }
                        result = DialogUtils.flexibleType(enhancedLower, enhancedUpper == null ? defaultUpperBound : enhancedUpper);
                    }
                } else {
                    // When a bound is wrapped and the upper changed, a missing lower copies the
                    // upper. If only the lower changed, it is used alone. The result then goes
                    // through replaceAbbreviation with the original type.
                    if (enhancedUpper != null) {
                        if (lowerResult == null) {
                            enhancedLower = enhancedUpper;
                            lowerResult = enhancedLower;
                        }
                        lowerResult = DialogUtils.flexibleType(enhancedLower, enhancedUpper);
                    } else {
                        Intrinsics.checkNotNull(lowerResult);
                    }
                    result = LidomUtils.replaceAbbreviation(type, lowerResult);
                }
            }
            int consumed = enhancedLowerType.visibility;
            enhanced = new ResourceStore(result, consumed);
        } else {
            if (!(type instanceof ActionModeView)) {
                throw new ErrorResult();
            }
            ContextBarListener enhancedSimple = computeEnhancedType((ActionModeView) type, qualifiers, index, 3, false, forceFlexible);
            boolean wrap = enhancedSimple.dismissed;
            NullableKindType simpleResult = (ActionModeView) enhancedSimple.contextView;
            NullableKindType enhancedType = wrap ? LidomUtils.replaceAbbreviation(type, simpleResult) : simpleResult;
            int consumed = enhancedSimple.visibility;
            enhanced = new ResourceStore(enhancedType, consumed);
        }
        return enhanced;
    }

    /**
     * radius is in dp and is scaled by density. Example: radius 8 at density 2 gives 16 px corners
     * and a 4 px focus stroke.
     */
    public static StateListDrawable focusBackground(Context c, int color, float radius) {
        Intrinsics.checkNotNullParameter(c, "c");
        float density = c.getResources().getDisplayMetrics().density;
        StateListDrawable drawable = new StateListDrawable();
        int[] focusedState = {android.R.attr.state_focused};
        GradientDrawable focused = StringUtils3.solidDrawable(color);
        float cornerRadius = radius * density;
        focused.setCornerRadius(cornerRadius);
        focused.setStroke((int) (2 * density), -1);
        // The focused state must be added before the empty state set. The empty set matches every
        // state and would otherwise always win.
        drawable.addState(focusedState, focused);
        int[] defaultState = new int[0];
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(cornerRadius);
        drawable.addState(defaultState, normal);
        return drawable;
    }

    public static StateListDrawable focusBackgroundWithStroke(Context c, int color, float radius, int strokeWidth) {
        Intrinsics.checkNotNullParameter(c, "c");
        float density = c.getResources().getDisplayMetrics().density;
        StateListDrawable drawable = new StateListDrawable();
        int[] focusedState = {android.R.attr.state_focused};
        GradientDrawable focused = StringUtils3.solidDrawable(color);
        float cornerRadius = radius * density;
        focused.setCornerRadius(cornerRadius);
        // Stroke width is in dp; the product is truncated to whole pixels.
        focused.setStroke((int) (strokeWidth * density), -1);
        drawable.addState(focusedState, focused);
        int[] defaultState = new int[0];
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(cornerRadius);
        drawable.addState(defaultState, normal);
        return drawable;
    }

    public static okio.Path toPath(String s, boolean normalize) {
        Intrinsics.checkNotNullParameter(s, "<this>");
        Buffer buffer = new Buffer();
        buffer.writeUtf8(s);
        return okio.Path.get(buffer.readUtf8(), normalize);
    }

    /**
     * The path is converted without normalization.
     */
    public static okio.Path fileToPath(File file) {
        String separator = okio.Path.DIRECTORY_SEPARATOR;
        String s = file.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return toPath(s, false);
    }

    /**
     * Matching is exact and case-sensitive. Any other mode gets the music title.
     */
    public static String getModeTitle(Context c, String modo) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(modo, "modo");
        return c.getString(modo.equals("karaoke") ? R.string.eo_karaoke : ((modo.equals("radio") ? R.string.eo_radio : (modo.equals("videos") ? R.string.eo_videos : R.string.eo_musica))));
    }

    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Decodes input[pos, limit). Bits of defaults reset parameters: 1 sets pos to 0, 2 sets limit
     * to the length, 4 sets plusIsSpace to false. Without any '%' (or any '+' under plusIsSpace)
     * the substring is returned as is.
     */
    public static String percentDecode(String currentQuery, int pos, int limit, boolean plusIsSpace, int defaults) {
        if ((defaults & 1) != 0) {
            pos = 0;
        }
        if ((defaults & 2) != 0) {
            limit = currentQuery.length();
        }
        if ((defaults & 4) != 0) {
            plusIsSpace = false;
        }
        Intrinsics.checkNotNullParameter(currentQuery, "<this>");
        int i = pos;
        String decoded;
        while (i < limit) {
            char current = currentQuery.charAt(i);
            if (current != '%' && (current != '+' || !plusIsSpace)) {
                i++;
                continue;
            }
            // Escapes are written as bytes and the result is read back as UTF-8, so "%C3%A9"
            // yields the single character 'é'.
            Buffer out = new Buffer();
            out.writeUtf8(currentQuery, pos, i);
            while (i < limit) {
                int codePoint = currentQuery.codePointAt(i);
                int lowIndex;
                // A '%' decodes only when two hex digits follow inside limit; otherwise it is kept
                // as written. Example: "100%" and "%zz" come out unchanged.
                if (codePoint == 37 && (lowIndex = i + 2) < limit) {
                    int high = HexUtils.parseHexDigit(currentQuery.charAt(i + 1));
                    int low = HexUtils.parseHexDigit(currentQuery.charAt(lowIndex));
                    if (high != -1 && low != -1) {
                        out.writeByte((high << 4) + low);
                        i = Character.charCount(codePoint) + lowIndex;
                        continue;
                    }
                } else if (codePoint == 43 && plusIsSpace) {
                    out.writeByte(32);
                    i++;
                    continue;
                }
                out.writeUtf8CodePoint(codePoint);
                i += Character.charCount(codePoint);
            }
            decoded = out.readUtf8();
            return decoded;
        }
        decoded = currentQuery.substring(pos, limit);
        Intrinsics.checkNotNullExpressionValue(decoded, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return decoded;
    }

    /**
     * True only when s[index] is '%' and the next two chars lie before limit and are both hex
     * digits.
     */
    public static boolean isEncodedTriplet(int index, String s, int limit) {

        if (index + 2 < limit && s.charAt(index) == '%') {
            int high = HexUtils.parseHexDigit(s.charAt(index + 1));
            int low = HexUtils.parseHexDigit(s.charAt(index + 2));
            return high != -1 && low != -1;
        } else {
            return false;
        }
    }

    /**
     * Each color owns 17 track squares. Steps 0..7 run outward on side 0, step 8 is the cross cell
     * on side 1 at depth 7, and steps 9..16 run back on side 2 at depth 16 - step. Example:
     * position 26 is color 1, step 9, side 2, depth 7. Positions above 67 wrap through
     * rotateOffset.
     */
    public static void computeDotOffset(int position, float cellWidth, int seat, float[] out) {
        Intrinsics.checkNotNullParameter(out, "out");
        int step = position % 17;

        if (step <= 7) {
            int colorIndex = position / 17;
            int depth = step;
            computeRingOffset(colorIndex, 0, depth, cellWidth, seat, out);
        } else if (step == 8) {
            computeRingOffset(position / 17, 1, 7, cellWidth, seat, out);
        } else {
            computeRingOffset(position / 17, 2, 16 - step, cellWidth, seat, out);
        }
    }

    /**
     * Cell centre before rotation: sides 0, 1 and 2 sit at x = -2, 0 and +2 cells, and depth 0 is
     * 3.5 cells from the centre. Example: cell 10, side 0, depth 0 gives (-20, 35), which is then
     * rotated by colorIndex + seat quarter turns.
     */
    public static void computeRingOffset(int colorIndex, int side, int depth, float cellWidth, int seat, float[] out) {
        float inset = 3.0F * cellWidth;
        float x = (float)(side - 1) * 2.0F * cellWidth;
        float y = ((float)depth + 0.5F) * cellWidth;
        rotateOffset(colorIndex + seat, x, y + inset, out);
    }

    /**
     * Slot positions in a home area: even slots on the left, slots 0 and 1 at the top, 1.35 cells
     * from a centre 7 cells out on both axes. Example: cell 10, slot 3 gives (83.5, 83.5) before
     * rotation.
     */
    public static void computeCornerOffset(int side, int index, float cellWidth, int seat, float[] out) {
        Intrinsics.checkNotNullParameter(out, "out");
        float center = 7.0F * cellWidth;
        float x = index % 2 == 0 ? -1.35F * cellWidth : 1.35F * cellWidth;
        float y = index < 2 ? -1.35F * cellWidth : 1.35F * cellWidth;
        rotateOffset(side + seat, x + center, y + center, out);
    }

    /**
     * Rotates (x0, y0) by quarter turns into out[0] and out[1], so out needs room for two values.
     * Negative turns work: -1 acts as 3.
     */
    public static void rotateOffset(int quarterTurns, float x0, float y0, float[] out) {
        int remainder = quarterTurns % 4;

        // Java's % keeps the sign, so adding 4 moves -1..-3 into 1..3. Example: (1, 2) gives (2,
        // -1) with 1 turn, (-1, -2) with 2 turns and (-2, 1) with 3 turns.
        switch(((remainder + 4) % 4)) {
            case 0:
                out[0] = x0;
                out[1] = y0;
                break;
            case 1:
                out[0] = y0;
                out[1] = -x0;
                break;
            case 2:
                out[0] = -x0;
                out[1] = -y0;
                break;
            default:
                out[0] = -y0;
                out[1] = x0;
        }

    }

    /**
     * Layers are drawn back to front: offset shadow, shade disc, base disc at 80%, ring at 50%,
     * then a highlight up and to the left. colorIndex must be valid for both SHADE_COLORS and
     * BASE_COLORS.
     */
    public static void drawDot(HudRenderer painter, Canvas c, float cx, float cy, float radius, int colorIndex) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        painter.fillCircle(c, cx, cy + 0.18F * radius, radius, 1493172224);
        painter.fillCircle(c, cx, cy, radius, ParchisScreen.SHADE_COLORS[colorIndex]);
        painter.fillCircle(c, cx, cy, radius * 0.8F, ParchisScreen.BASE_COLORS[colorIndex]);
        painter.strokeCircle(c, cx, cy, radius * 0.5F, Math.max(1.0F, 0.1F * radius), LifecycleScopes.withAlpha(ParchisScreen.SHADE_COLORS[colorIndex], 0.55F));
        painter.fillCircle(c, cx - 0.28F * radius, cy - 0.3F * radius, radius * 0.22F, -2130706433);
    }

    /**
     * Two lowercase hex chars per byte, high nibble first. Example: {0x0f, -1} gives "0fff". The
     * mask stops negative bytes from sign-extending.
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            int v = b & 0xFF;
            sb.append("0123456789abcdef".charAt(v >> 4));
            sb.append("0123456789abcdef".charAt(v & 0x0F));
        }
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    /**
     * The board is 22 cells across plus a half-cell border on each side, centred on (cx, cy). seat
     * rotates every color's quarter. activeColors needs 4 entries; inactive colors are blended
     * with a fixed color.
     */
    public static void drawBoard(HudRenderer painter, Canvas c, float cx, float cy, float cellWidth, int seat, boolean[] activeColors, float time) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        float halfBoard = 11.0F * cellWidth;
        float left = cx - halfBoard;
        float border = 0.5F * cellWidth;
        float top = cy - halfBoard;
        float outerTop = top - border;
        float shadow = 0.35F * cellWidth;
        float right = cx + halfBoard;
        float bottom = cy + halfBoard;
        float outerBottom = bottom + border;
        float outerLeft = left - border;
        float outerRight = right + border;
        float outerCorner = cellWidth * 1.1F;
        painter.fillRoundRect(c, outerLeft, outerTop + shadow, outerRight, outerBottom + shadow, outerCorner, 1711276032);
        painter.fillRoundRect(c, outerLeft, outerTop, outerRight, outerBottom, outerCorner, -10798562);
        float innerCorner = cellWidth * 0.7F;
        painter.fillRoundRect(c, left, top, right, bottom, innerCorner, -462366);

        // home areas with their four waiting slots
        for (int color = 0; color < 4; color++) {
            int turns = color + seat;
            float homeInner = 3.35F * cellWidth;
            float[] pointA = ParchisScreen.TEMP_POINT_A;
            // The corners are rotated separately, so min and max rebuild a proper rectangle for
            // any turn.
            rotateOffset(turns, homeInner, homeInner, pointA);
            float homeOuter = 10.65F * cellWidth;
            float[] pointB = ParchisScreen.TEMP_POINT_B;
            rotateOffset(turns, homeOuter, homeOuter, pointB);
            float homeLeft = Math.min(pointA[0], pointB[0]) + cx;
            float homeTop = Math.min(pointA[1], pointB[1]) + cy;
            float homeRight = Math.max(pointA[0], pointB[0]) + cx;
            float homeBottom = Math.max(pointA[1], pointB[1]) + cy;
            boolean active = activeColors[color];
            int[] baseColors = ParchisScreen.BASE_COLORS;
            int fillColor = active ? baseColors[color] : LifecycleScopes.blend(0.75F, baseColors[color], -7697782);
            int shadeColor = active ? ParchisScreen.SHADE_COLORS[color] : LifecycleScopes.blend(0.75F, ParchisScreen.SHADE_COLORS[color], -11184811);
            painter.drawGradientRect(c, homeLeft, homeTop, homeRight, homeBottom, cellWidth * 0.6F, fillColor, shadeColor);
            float homeCenter = 7.0F * cellWidth;
            rotateOffset(turns, homeCenter, homeCenter, pointA);
            float circleX = cx + pointA[0];
            float circleY = cy + pointA[1];
            float circleRadius = cellWidth * 2.9F;
            painter.fillCircle(c, circleX, circleY, circleRadius, -218103809);
            painter.strokeCircle(c, cx + pointA[0], cy + pointA[1], circleRadius, Math.max(1.5F, 0.12F * cellWidth), LifecycleScopes.withAlpha(shadeColor, 0.6F));
            // TEMP_POINT_A is shared scratch space. The circle above must read it before
            // computeCornerOffset overwrites it.
            for (int slot = 0; slot < 4; slot++) {
                float[] slotPoint = ParchisScreen.TEMP_POINT_A;
                computeCornerOffset(color, slot, cellWidth, seat, slotPoint);
                painter.fillCircle(c, cx + slotPoint[0], cy + slotPoint[1], cellWidth * 0.48F, 520093696);
            }
        }

        // track squares and home lanes
        for (int color = 0; color < 4; color++) {
            for (int step = 0; step < 17; step++) {
                // Square numbers match computeDotOffset, so the safe-square rings land on their
                // cells.
                int square = color * 17 + step;
                int depth;
                int side;
                if (step <= 7) {
                    depth = step;
                    side = 0;
                } else if (step == 8) {
                    side = 1;
                    depth = 7;
                } else {
                    depth = 16 - step;
                    side = 2;
                }
                // Step 13 is tinted with its color, and safe squares get their own fill.
                drawSegment(painter, c, cx, cy, color, side, depth, cellWidth, seat,
                        step == 13 ? LifecycleScopes.blend(0.25F, ParchisScreen.BASE_COLORS[color], -462366)
                        : BoardLayout.SAFE_SQUARES.contains(Integer.valueOf(square)) ? -2239036 : -462366);
                if (BoardLayout.SAFE_SQUARES.contains(square)) {
                    float[] point = ParchisScreen.TEMP_POINT_A;
                    computeDotOffset(square, cellWidth, seat, point);
                    painter.strokeCircle(c, cx + point[0], cy + point[1], cellWidth * 0.3F, Math.max(1.5F, 0.07F * cellWidth),
                            step == 13 ? LifecycleScopes.withAlpha(ParchisScreen.SHADE_COLORS[color], 0.6F) : 1426063360);
                }
            }
            // The home lane is 7 cells on side 1, at depths 6 down to 0.
            for (int step = 0; step < 7; step++) {
                int baseColor = ParchisScreen.BASE_COLORS[color];
                drawSegment(painter, c, cx, cy, color, 1, 6 - step, cellWidth, seat, LifecycleScopes.blend(activeColors[color] ? 0.6F : 0.25F, baseColor, -462366));
            }
        }

        // central goal triangles
        Path path = painter.path;
        // Each goal triangle runs from (-3, 3) to (3, 3) cells and then to the centre, rotated
        // with its color.
        for (int color = 0; color < 4; color++) {
            path.reset();
            int turns = color + seat;
            float edge = 3.0F * cellWidth;
            float[] point = ParchisScreen.TEMP_POINT_A;
            rotateOffset(turns, -3.0F * cellWidth, edge, point);
            path.moveTo(point[0] + cx, point[1] + cy);
            rotateOffset(turns, edge, edge, point);
            path.lineTo(point[0] + cx, point[1] + cy);
            path.lineTo(cx, cy);
            path.close();
            // The Paint is shared, so style, shader and color are set on every use.
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setShader(null);
            getPaint().setColor(activeColors[color] ? ParchisScreen.BASE_COLORS[color] : LifecycleScopes.blend(0.75F, ParchisScreen.BASE_COLORS[color], -7697782));
            c.drawPath(path, getPaint());
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(Math.max(1.0F, 0.05F * cellWidth));
            getPaint().setColor(1073741824);
            c.drawPath(path, getPaint());
        }

        // Alpha pulses between 0.7 and 1.0, as 0.85 plus 0.15 times sin(3 * time).
        painter.fillCircle(c, cx, cy, cellWidth * 0.9F, LifecycleScopes.withAlpha(-1, (float) Math.sin(time * 3.0F) * 0.15F + 0.85F));
        painter.drawStar(c, cx, cy, innerCorner, -10929);
    }

    /**
     * Uses the same cell centre as computeRingOffset, with a cell 2 wide and 1 deep, so segments
     * and dots line up. Example: cell 10, side 0, depth 0, no turns gives a rectangle from (-30,
     * 30) to (-10, 40) relative to the centre.
     */
    public static void drawSegment(HudRenderer painter, Canvas canvas, float cx, float cy, int color, int side, int depth, float cellWidth, int seat, int fillColor) {
        float x = (float)(side - 1) * 2.0F * cellWidth;
        float y = ((float)depth + 0.5F) * cellWidth + 3.0F * cellWidth;
        int turns = color + seat;
        float halfCell = cellWidth / 2.0F;

        float[] pointA = ParchisScreen.TEMP_POINT_A;
        rotateOffset(turns, x - cellWidth, y - halfCell, pointA);

        float[] pointB = ParchisScreen.TEMP_POINT_B;
        rotateOffset(turns, x + cellWidth, y + halfCell, pointB);

        float left = Math.min(pointA[0], pointB[0]) + cx;
        float top = Math.min(pointA[1], pointB[1]) + cy;
        float right = Math.max(pointA[0], pointB[0]) + cx;
        float bottom = Math.max(pointA[1], pointB[1]) + cy;
        float corner = 0.08F * cellWidth;

        painter.fillRoundRect(canvas, left, top, right, bottom, corner, fillColor);
        painter.strokeRoundRect(canvas, left, top, right, bottom, corner, Math.max(1.0F, 0.04F * cellWidth), 1073741824);
    }

    /**
     * Splits a query into a flat list of name, value, name, value. A pair without '=' gets a null
     * value, and a value keeps any later '='. Example: "a=1&b&c=x=y" gives a, 1, b, null, c, x=y.
     * An empty query gives "" with null, and a trailing '&' adds another such pair.
     */
    public static ArrayList parseQueryParams(String query) {
        ArrayList result = new ArrayList();
        int pos = 0;

        int pairEnd;
        do {
            if (pos > query.length()) {
                return result;
            }

            pairEnd = StringsKt.indexOf(query, '&', pos, false);
            if (pairEnd == -1) {
                pairEnd = query.length();
            }

            int separator = StringsKt.indexOf(query, '=', pos, false);
            // An '=' belongs to this pair only when it comes before the next '&'.
            if (separator != -1 && separator <= pairEnd) {
                String part = query.substring(pos, separator);
                Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(part);
                part = query.substring(separator + 1, pairEnd);
                Intrinsics.checkNotNullExpressionValue(part, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(part);
            } else {
                String name = query.substring(pos, pairEnd);
                Intrinsics.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                result.add(name);
                result.add((Object) null);
            }

            pos = pairEnd + 1;
        } while(true);
    }

    /**
     * Appends pairs from a flat name/value list, the reverse of parseQueryParams. The list length
     * must be even because the value after each name is read. Names and values are written as
     * given, without encoding, and a null value writes the name without '='.
     */
    public static void writeQueryPairs(StringBuilder out, List queryNamesAndValues) {
        Intrinsics.checkNotNullParameter(queryNamesAndValues, "<this>");

        IntStepRange range = RangesKt.step(RangesKt.until(0, queryNamesAndValues.size()), 2);
        int first = range.first;
        int last = range.last;
        int step = range.step;
        if (step > 0 && first <= last || step < 0 && last <= first) {
            while(true) {
                String name = (String)queryNamesAndValues.get(first);
                String value = (String)queryNamesAndValues.get(first + 1);
                // A separator goes before every pair but the first, so there is never a trailing
                // '&'.
                if (first > 0) {
                    out.append('&');
                }

                out.append(name);
                if (value != null) {
                    out.append('=');
                    out.append(value);
                }

                if (first == last) {
                    return;
                }

                first += step;
            }
        }

    }

    /**
     * The active profile is saved before HomeActivity starts, and this activity then finishes.
     */
    public static final void openHome(BaseActivity activity, Profile profile) {
        new ProfileStore(activity).setActiveProfile(profile.id);
        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(268468224));
        activity.finish();
    }

    public static final void openHomeLegacy(BaseActivity activity, Profile profile) {
        new ProfileStore(activity).setActiveProfile(profile.id);
        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(268468224));
        activity.finish();
    }

    public static Paint getPaint() {
        return (Paint)ParchisScreen.DEFAULT_LAZY.getValue();
    }

    /**
     * 23.5 cells fit the smaller side: 22 for the board, 1 for the borders and half a cell to
     * spare. Pieces are drawn in the home slots of each listed player, and seat is fixed at 0.
     */
    public static final void drawDiceBoard(float width, float height, float now, int extraPlayersMask, Canvas canvas, HudRenderer painter, boolean hasActions) {
        int[] baseColors = ParchisScreen.BASE_COLORS;
        float cellWidth = Math.min(width, height) / 23.5F;
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        int[] pathIndexes = BoardLayout.PATH_INDEXES;
        int[] players = IntArrays.playersForMask(extraPlayersMask);
        boolean[] activeColors = new boolean[4];
        int die = 0;
        for (int color = 0; color < 4; color++) {
            activeColors[color] = ArraysKt.contains(players, color);
        }

        drawBoard(painter, canvas, cx, cy, cellWidth, 0, activeColors, now);

        for (int player : players) {
            for (int slot = 0; slot < 4; slot++) {
                float[] point = ParchisScreen.TEMP_POINT_C;
                computeCornerOffset(player, slot, cellWidth, 0, point);
                drawDot(painter, canvas, cx + point[0], cy + point[1], cellWidth * 0.45F, player);
            }
        }

        if (hasActions) {
            // two tilting dice whose faces change with time
            for (; die < 2; die++) {
                // Faces step through 1..6 over time, with the second die 3 faces ahead. Example:
                // now 2 gives 3, so the faces are 4 and 1.
                int face = (die * 3 + (int) (1.6F * now)) % 6 + 1;
                float dieX = cx + (die == 0 ? -cellWidth * 2.4F : cellWidth * 2.4F);
                // save and restore keep each die's tilt of up to 12 degrees out of later drawing.
                canvas.save();
                canvas.rotate((float) Math.sin(die * 1.7F + now * 2.0F) * 12.0F, dieX, cy);
                drawRingIndicator(painter, canvas, dieX, cy, cellWidth * 3.8F, face);
                canvas.restore();
            }
        }

    }

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of the device language. NFD splits
     * accented letters into a base letter plus combining marks, so diacriticsPattern only has to
     * match the marks.
     */
    public static final String normalizeText(String value) {
        List tabTitles = HomeLiveSection.tabTitles;
        Regex diacriticsPattern = HomeLiveSection.diacriticsPattern;
        String lower = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        String normalized = Normalizer.normalize(lower, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalized, "normalize(...)");
        return diacriticsPattern.replace(normalized, "");
    }

    /**
     * 16 random bytes, returned as 32 lowercase hex chars.
     */
    public static final String randomToken() {
        byte[] data = new byte[16];
        new SecureRandom().nextBytes(data);
        return toHex(data);
    }

    /**
     * Rounded background in the profile color with 6 dp corners, and the avatar filling the frame.
     */
    public static FrameLayout createPlayerLayout(Activity a, Profile p) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(p, "p");

        FrameLayout layout = new FrameLayout(a);

        GradientDrawable pillBg = new GradientDrawable();
        int[] avatarColors = PerfilesActivity.avatarColors;
        pillBg.setColor(AppUtils.pickColor(p));
        pillBg.setCornerRadius(a.getResources().getDisplayMetrics().density * 6.0F);
        layout.setBackground(pillBg);

        ImageView imageView = new ImageView(a);
        int avatarStyle = AvatarStyle.DEFAULT;
        imageView.setImageDrawable(BuildFlags.avatarDrawable(p));
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    public static FrameLayout createPlayerLayoutLegacy(Activity a, Profile p) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(p, "p");

        FrameLayout layout = new FrameLayout(a);

        GradientDrawable pillBg = new GradientDrawable();
        int[] avatarColors = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
        pillBg.setColor(AppUtils.pickColorLegacy(p));
        pillBg.setCornerRadius(a.getResources().getDisplayMetrics().density * 6.0F);
        layout.setBackground(pillBg);

        ImageView imageView = new ImageView(a);
        int avatarStyle = AvatarStyle.DEFAULT;
        imageView.setImageDrawable(AppUtilsKt.computeIndex(p));
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    /**
     * Keeps the list order and drops only HTTP_1_0.
     */
    public static ArrayList filterProtocols(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList noProtocol = new ArrayList();
        for (Object element : protocols) {
            if ((HttpProtocol) element != HttpProtocol.HTTP_1_0) {
                noProtocol.add(element);
            }
        }
        ArrayList collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(noProtocol, 10));
        for (HttpProtocol it : (ArrayList<HttpProtocol>) noProtocol) {
            collection.add(it.protocolName);
        }
        return collection;
    }

    /**
     * Percent-encodes input[pos, limit). Bits of defaults reset parameters first: 1 pos, 2 limit,
     * 8 alreadyEncoded, 16 strict, 32 plusIsSpace, 64 unicodeAllowed, 128 charset (null means
     * UTF-8). Returns a plain substring when nothing needs encoding.
     */
    public static String percentEncode(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict, boolean plusIsSpace, boolean unicodeAllowed, Charset charset, int defaults) {
        if ((defaults & 1) != 0) {
            pos = 0;
        }
        if ((defaults & 2) != 0) {
            limit = input.length();
        }
        if ((defaults & 8) != 0) {
            alreadyEncoded = false;
        }
        if ((defaults & 16) != 0) {
            strict = false;
        }
        if ((defaults & 32) != 0) {
            plusIsSpace = false;
        }
        if ((defaults & 64) != 0) {
            unicodeAllowed = false;
        }
        Charset encoding;
        if ((defaults & 128) != 0) {
            encoding = null;
        } else {
            encoding = charset;
        }

        Intrinsics.checkNotNullParameter(input, "<this>");

        int i = pos;
        String encoded;
        while (i < limit) {
            int codePoint = input.codePointAt(i);
            // A code point stays as is when all of these hold: it is 32..126, or above that with
            // unicodeAllowed; it is not in encodeSet; it is not '%' unless the input counts as
            // already encoded (and, under strict, forms a valid escape); and it is not '+' under
            // plusIsSpace. The same test repeats below, with '+' handled first.
            if (codePoint >= 32
                    && codePoint != 127
                    && (codePoint < 128 || unicodeAllowed)
                    && !StringsKt.contains(encodeSet, (char) codePoint, false)
                    && (codePoint != 37 || alreadyEncoded && (!strict || isEncodedTriplet(i, input, limit)))
                    && (codePoint != 43 || !plusIsSpace)) {
                i += Character.charCount(codePoint);
                continue;
            }
            // The unchanged prefix is copied once. Everything from the first character that needs
            // work is rebuilt.
            Buffer out = new Buffer();
            out.writeUtf8(input, pos, i);
            Buffer encodedBytes = null;
            int current;
            for (; i < limit; i += Character.charCount(current)) {
                current = input.codePointAt(i);
                // already encoded input drops tabs, line breaks and form feeds
                if (!alreadyEncoded || current != 9 && current != 10 && current != 12 && current != 13) {
                    if (current == 43 && plusIsSpace) {
                        // Under plusIsSpace a '+' is a space marker, so in raw input it becomes
                        // "%2B" and is not read back as a space.
                        out.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    } else if (current >= 32
                            && current != 127
                            && (current < 128 || unicodeAllowed)
                            && !StringsKt.contains(encodeSet, (char) current, false)
                            && (current != 37 || alreadyEncoded && (!strict || isEncodedTriplet(i, input, limit)))) {
                        out.writeUtf8CodePoint(current);
                    } else {
                        // One buffer serves all escaped characters and is drained after each one.
                        if (encodedBytes == null) {
                            encodedBytes = new Buffer();
                        }
                        // A character is escaped as its bytes in the chosen charset, or in UTF-8
                        // when none or UTF-8 is given. Example: 'é' is two bytes in UTF-8, so it
                        // gets two '%' escapes.
                        if (encoding != null && !encoding.equals(StandardCharsets.UTF_8)) {
                            int end = Character.charCount(current) + i;
                            if (i < 0) {
                                String message = TextBuilders.prefixed(i, "beginIndex < 0: ");
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (end < i) {
                                String message = TextBuilders.joined(end, i, "endIndex < beginIndex: ", " < ");
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (end > input.length()) {
                                String message = TextBuilders.startBuilder(end, "endIndex > string.length: ", " > ").append(input.length()).toString();
                                throw new IllegalArgumentException(message.toString());
                            }
                            if (encoding.equals(KotlinCharsets.UTF_8)) {
                                encodedBytes.writeUtf8(input, i, end);
                            } else {
                                String part = input.substring(i, end);
                                Intrinsics.checkNotNullExpressionValue(part, "substring(...)");
                                byte[] bytes = part.getBytes(encoding);
                                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                encodedBytes.write(bytes, 0, bytes.length);
                            }
                        } else {
                            encodedBytes.writeUtf8CodePoint(current);
                        }
                        // Each byte becomes '%' followed by two digits from HEX_DIGITS, high
                        // nibble first. The mask keeps negative bytes in 0..255.
                        for (byte b : encodedBytes.readByteArray()) {
                            out.writeByte(37);
                            char[] hexDigits = "0123456789ABCDEF".toCharArray();
                            out.writeByte(hexDigits[(b & 0xff) >> 4 & 0xf]);
                            out.writeByte(hexDigits[b & 0xf]);
                        }
                    }
                }
            }
            encoded = out.readUtf8();
            return encoded;
        }

        encoded = input.substring(pos, limit);
        Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return encoded;
    }

    /**
     * Binary search of the sorted rule bytes in label for the domain formed by
     * exceptionLabels[labelIndex..] joined with dots. Every rule, the last one included, must end
     * with a newline byte (10), because the scan for a rule's end stops only there. Returns the
     * matching rule decoded as UTF-8, or null when no rule equals the joined labels exactly.
     */
    public static final String findPublicSuffix(byte[] label, byte[][] exceptionLabels, int labelIndex) {
        byte[] wildcardLabel = PublicSuffixDatabase.WILDCARD_LABEL;
        int high = label.length;
        int low = 0;
        // binary search over the newline separated rules
        while (low < high) {
            int mid;
            // Step back from the midpoint to the preceding newline so the comparison always starts
            // at the beginning of a rule; -1 stands for the first rule.
            for (mid = (low + high) / 2; mid > -1 && label[mid] != 10; mid--) {}
            int start = mid + 1;
            int offset = 1;
            int end;
            // A rule is at least one byte long, so the search for its end starts one byte past its
            // start.
            while (true) {
                end = start + offset;
                if (label[end] == 10) {
                    break;
                }
                offset++;
            }
            int length = end - start;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // Between labels a '.' (46) is compared instead of a label byte. labelByteIndex
                // was set to -1, so it reaches 0 at the next label's first byte.
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte value = exceptionLabels[currentLabel][labelByteIndex];
                    byte[] emptyBytes = HexUtils.EMPTY_BYTES;
                    labelByte = value & 0xff;
                }
                byte ruleByte = label[start + byteIndex];
                byte[] emptyBytes = HexUtils.EMPTY_BYTES;
                // Bytes compare as unsigned values, and the rules must be sorted in that same
                // order for the search to work.
                compareResult = labelByte - (ruleByte & 0xff);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == length) {
                    break;
                }
                if (exceptionLabels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                if (currentLabel == exceptionLabels.length - 1) {
                    break;
                }
                currentLabel++;
                expectDot = 1;
                labelByteIndex = -1;
            }
            // A positive result means the domain sorts after this rule, so the search continues
            // after its newline. A negative result falls through to high = mid and searches
            // earlier rules.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = end + 1;
                    continue;
                }
                // A shared prefix counts only when both sides run out together. More domain bytes
                // left moves the search later, fewer moves it earlier. Example: rule "co" against
                // "co.uk" leaves 3 domain bytes, so the search moves past "co".
                int ruleBytesLeft = length - byteIndex;
                int labelBytesLeft = exceptionLabels[currentLabel].length - labelByteIndex;
                int labelCount = exceptionLabels.length;
                for (int next = currentLabel + 1; next < labelCount; next++) {
                    labelBytesLeft += exceptionLabels[next].length;
                }
                if (labelBytesLeft >= ruleBytesLeft) {
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                        return new String(label, start, length, charset);
                    }
                    low = end + 1;
                    continue;
                }
            }
            high = mid;
        }
        return null;
    }

    /**
     * Returns the colors of the first entry that has a keyword found in the normalized genre;
     * entries with no keywords never match. With no match, or a match without colors, the entry
     * cyclicGet picks for index is used.
     */
    public static final int[] findGenreColors(int index, String genre) {
        List genreColors = MusEo.genreColors;
        String normalized = TextNormalizer.normalize(genre);
        Iterator iterator = MusEo.genreColors.iterator();
        Object match;
        search: while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            List keywords = (List) ((Pair2) match).first;
            if (keywords instanceof Collection && keywords.isEmpty()) {
                continue;
            }
            Iterator keywordIterator = keywords.iterator();
            do {
                if (!keywordIterator.hasNext()) {
                    continue search;
                }
            } while (!StringsKt.contains(normalized, (String) keywordIterator.next(), false));
            break;
        }
        Pair2 pair = (Pair2) match;
        int[] colors;
        if (pair != null) {
            colors = (int[]) pair.second;
            if (colors != null) {
                return colors;
            }
        }
        colors = (int[]) ((Pair2) TextBuilders.cyclicGet(index, MusEo.genreColors)).second;
        return colors;
    }

    /**
     * eo_tocar is added only when a first track is given.
     */
    public static Intent createPlayerIntent(Context c, String playlistId, String firstTrackId, boolean isRemote) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intent intent = new Intent(c, MusEo.class).putExtra("eo_mus", playlistId).putExtra("eo_fav", isRemote);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        return firstTrackId != null ? intent.putExtra("eo_tocar", firstTrackId) : intent;
    }

}
