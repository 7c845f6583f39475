package app.core;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import okhttp3.Interceptor;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import androidx.lifecycle.LifecycleOwner;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.media.MediaCodec;
import android.net.Uri;
import android.widget.Toast;

import com.ziontv.tv.R;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.media3.common.util.Util;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class CardHelper implements Resolver3, SourceLoader, ChunkSource, FormatSupportSource, Interceptor, ClassResolver {
  public static CardHelper instance;

  public CardHelper(StorageManager storageManager) {
    Intrinsics.checkNotNullParameter(storageManager, "storageManager");
    String name = DataSource.name;
    new ConcurrentHashMap(3, 1.0f, 2);
  }

  public static void drawSuit(HudRenderer painter, Canvas canvas, float x, float y, float size, int suit, int color) {
    Intrinsics.checkNotNullParameter(painter, "d");
    Intrinsics.checkNotNullParameter(canvas, "c");
    // The path and fill paint belong to the painter and are reused across calls. Resetting the
    // path and clearing the shader keeps an earlier shape or gradient from leaking into this suit.
    Path path = painter.path;
    path.reset();
    Paint paint = painter.paint;
    paint.setShader(null);
    paint.setColor(color);
    if (suit == 0) {
      // Suit 0 is a heart-shaped body with a triangular stem. The two cubics mirror each other
      // about x and meet at topY, so the outline closes where it started.
      float topY = (y - (size * 0.15f)) - (size * 0.85f);
      path.moveTo(x, topY);
      float spread = size * 1.6f;
      float curveY = (y - (size * 0.15f)) + (size * 0.1f);
      float inset = size * 0.9f;
      float dipY = (y - (size * 0.15f)) + (size * 1.2f);
      path.cubicTo(x - spread, curveY, x - inset, dipY, x, (y - (size * 0.15f)) + (size * 0.45f));
      path.cubicTo(x + inset, dipY, x + spread, curveY, x, topY);
      path.close();
      path.moveTo(x, y + (size * 0.1f));
      float halfBase = size * 0.36f;
      float footY = y + size;
      path.lineTo(x + halfBase, footY);
      path.lineTo(x - halfBase, footY);
      path.close();
    } else if (suit == 1) {
      // Suit 1 is one closed outline from the bottom tip through two mirrored lobes. Its height
      // runs from 1.3 × size above y to 1.0 × size below.
      float tipY = y + size;
      path.moveTo(x, tipY);
      float lobeWidth = size * 1.6f;
      float rootY = y - (size * 0.1f);
      float innerX = size * 0.9f;
      float lobeTopY = y - (size * 1.3f);
      path.cubicTo(x - lobeWidth, rootY, x - innerX, lobeTopY, x, y - (size * 0.45f));
      path.cubicTo(x + innerX, lobeTopY, x + lobeWidth, rootY, x, tipY);
      path.close();
    } else if (suit == 2) {
      // Suit 2 is a diamond, taller than it is wide. With size 10, the top and bottom points are
      // 10 from y and the side points are 7.4 from x.
      path.moveTo(x, y - size);
      float diamondHalf = 0.74f * size;
      path.lineTo(x + diamondHalf, y);
      path.lineTo(x, y + size);
      path.lineTo(x - diamondHalf, y);
      path.close();
    } else {
      // Any suit value other than 0, 1 or 2 draws this three-circle shape. The circles are painted
      // at once with the fill paint; only the trunk goes through the shared path drawn below.
      float moundRadius = 0.42f * size;
      canvas.drawCircle(x, y - (0.45f * size), moundRadius, paint);
      float moundGap = 0.48f * size;
      float moundY = y + (0.12f * size);
      canvas.drawCircle(x - moundGap, moundY, moundRadius, paint);
      canvas.drawCircle(x + moundGap, moundY, moundRadius, paint);
      path.moveTo(x, y - (0.1f * size));
      float trunkHalf = 0.32f * size;
      float trunkBottom = y + size;
      path.lineTo(x + trunkHalf, trunkBottom);
      path.lineTo(x - trunkHalf, trunkBottom);
      path.close();
    }
    canvas.drawPath(path, paint);
  }

  public static void openTrailer(Activity activity, String nombre, String url) {
    Intrinsics.checkNotNullParameter(activity, "a");
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    Uri uri;
    // A non-blank link is reduced to the text after "v=" and then after "/", and that text is
    // trimmed and used as the video id. With no link, a YouTube search for the name plus "
    // tráiler" is opened instead.
    if (url != null && !StringsKt.isBlank(url)) {
      uri = Uri.parse(new StringBuilder("https://www.youtube.com/watch?v=").append(StringsKt.trim(StringsKt.substringAfter(StringsKt.substringAfter(url, "v=", url), "/", StringsKt.substringAfter(url, "v=", url))).toString()).toString());
    } else {
      uri = Uri.parse(new StringBuilder("https://www.youtube.com/results?search_query=").append(Uri.encode(nombre.concat(" tráiler"))).toString());
    }
    // Tried in order: the YouTube TV app, the phone YouTube app, then any handler for the link.
    // The first start that does not throw wins.
    List appIntents = ArraysKt.asList(new Intent[]{new Intent("android.intent.action.VIEW", uri).setPackage("com.google.android.youtube.tv"), new Intent("android.intent.action.VIEW", uri).setPackage("com.google.android.youtube"), new Intent("android.intent.action.VIEW", uri)});
    Iterator iterator = appIntents.iterator();
    while (iterator.hasNext()) {
      Intent next = (Intent) iterator.next();
      try {
        activity.startActivity(next);
        return;
      } catch (Exception ex) {
      }
    }
    // Reached only when all three intents failed; 1 is Toast.LENGTH_LONG.
    Toast.makeText(activity, R.string.youtube_unavailable, 1).show();
  }

  public static void launchTrailer(Activity activity, String nombre, String url, String qtitle, String qyear, boolean obstacles) {
    Intrinsics.checkNotNullParameter(activity, "a");
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    LifecycleOwner candidate;
    // Only an activity with a lifecycle can host the coroutine. Any other activity opens the
    // trailer straight away, without the lookup task.
    if (activity instanceof LifecycleOwner) {
      candidate = (LifecycleOwner) activity;
    } else {
      candidate = null;
    }
    LifecycleOwner owner = candidate;
    if (owner != null) {
      Callback2 scope = LifecycleOwnerKt.getLifecycleScope(owner);
      // The shared active flag allows only one trailer task at a time. A call made while one is
      // running is ignored, and the flag is set before the task is launched.
      if (ActivityTaskRunner.active) {
        return;
      }
      ActivityTaskRunner.active = true;
      TrailerLaunchTask trailerLaunchTask = new TrailerLaunchTask(obstacles, qtitle, nombre, qyear, activity, url, null);
      CommonUtils.Companion.launchCoroutine(scope, null, 0, trailerLaunchTask, 3).invokeOnCompletion(false, true, SelectorFunction.COMPLETION_HANDLER);
      return;
    }
    openTrailer(activity, nombre, url);
  }

  public static final String releaseYear(String title, String date) {
    String year;
    // A date counts only if its first four characters after trimming are all digits. For example,
    // "2019-05-01" yields "2019", while "05/2019" and "19" fall through to the title.
    if (date != null) {
      String trimmed = StringsKt.trim(date).toString();
      if (trimmed != null) {
        year = StringsKt.take(trimmed, 4);
        // The taken characters only count as a year when there are exactly four digits.
        boolean fourDigits = year.length() == 4;
        for (int index = 0; fourDigits && index < year.length(); index++) {
          if (!Character.isDigit(year.charAt(index))) {
            fourDigits = false;
          }
        }
        if (!fourDigits) {
          year = null;
        }
        if (year != null) {
          return year;
        }
      }
    }
    // The title parser is tried first, and YearLookup only when it finds nothing. The result can
    // be null when neither yields a year.
    Integer parsed = TitleYearParser.parse(title);
    if (parsed != null) {
      year = parsed.toString();
    } else {
      YearLookup lookup = YearLookup.INSTANCE;
      year = YearLookup.fromTitle(title);
    }
    return year;
  }

  public static final boolean isNotClassFile(Path2 file) {
    Path2 root = PathConstants.ROOT_PATH;
    file.getClass();
    ByteString slash = PathSeparators.SLASH;
    ByteString name = file.path;
    // Forward slashes are searched first; backslashes are searched only when the name has none.
    int lastSlash = ByteString.lastIndexOf(name, slash);
    if (lastSlash == -1) {
      lastSlash = ByteString.lastIndexOf(name, PathSeparators.BACKSLASH);
    }
    if (lastSlash != -1) {
      name = ByteString.substring(name, lastSlash + 1, 0, 2);
    } else if (file.getParent() != null && name.size() == 2) {
      name = ByteString.EMPTY;
    }
    String fileName = name.utf8();
    // Returns true for every name that does not end in ".class", in any letter case.
    return !StringsKt.endsWith(fileName, ".class", true);
  }

  public static final SpecialGenericSignatures.Companion.NameAndSignature createPackageAndMemberKey(String internalName, String name, String parameters, String returnType) {
    ArrayList cache = DefaultValues.cache;
    Name methodName = Name.identifier(name);
    // Builds the key as internalName + "." + name + "(" + parameters + ")" + returnType. For
    // example, "java/lang/String", "length", "" and "I" give "java/lang/String.length()I".
    String jvmDescriptor = name + "(" + parameters + ")" + returnType;
    Intrinsics.checkNotNullParameter(internalName, "internalName");
    Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
    StringBuilder dot = new StringBuilder(internalName).append(".");
    String signature = dot.append(jvmDescriptor).toString();
    return new SpecialGenericSignatures.Companion.NameAndSignature(methodName, signature);
  }

  public static void drawCard(HudRenderer painter, Canvas canvas, float x, float y, int index, float scale, int dim, int flipped) {
    int[] rowOrder = SolitaireGame.rowOrder;
    // Bit 0x20 of flipped selects the default scale, bit 0x40 the default shadow colour.
    if ((flipped & 0x20) != 0) {
      scale = 1.0f;
    }
    if ((flipped & 0x40) != 0) {
      dim = 0x40000000;
    }
    Intrinsics.checkNotNullParameter(painter, "d");
    Intrinsics.checkNotNullParameter(canvas, "c");
    float w = 150.0f * scale;
    float h = 210.0f * scale;
    // Cards are indexed 0..51 in blocks of 13 per suit. For example, index 27 gives suit 2 and
    // rank 2, and index 12 gives suit 0 and rank 13 (K).
    int suit = index / 13;
    // Suits 1 and 2 share one colour; suits 0, 3 and any larger value get the other.
    int color = (suit == 1 || suit == 2) ? -2937041 : -14735049;
    int rank = (index % 13) + 1;
    float r = 16.0f * scale;
    float shadowOffX = 3.0f * scale;
    float shadowOffY = 6.0f * scale;
    // The shadow is the same rounded rectangle shifted by (3, 6) × scale and filled with the dim
    // colour. It is drawn first so the card face covers all of it except the offset edge.
    painter.fillRoundRect(canvas, x + shadowOffX, y + shadowOffY, x + w + shadowOffX, y + h + shadowOffY, r, dim);
    painter.fillRoundRect(canvas, x, y, x + w, y + h, r, -131589);
    painter.strokeRoundRect(canvas, x, y, x + w, y + h, r, 2.0f * scale, -3418655);
    String rankStr = (rank == 1 ? "A" : rank == 11 ? "J" : rank == 12 ? "Q" : rank == 13 ? "K" : String.valueOf(rank));
    float textX = 12.0f * scale;
    float textY = 26.0f * scale;
    HudRenderer.drawTextWith(painter, canvas, rankStr, x + textX, y + textY, 38.0f * scale, color, -1, true, 0.0f, false, 768);
    // The small corner suit sits 20 × scale to the right of the rank text. The text is measured at
    // the same 38 × scale size it was drawn with, so the gap stays constant for both "10" and "A".
    float measuredWidth = painter.measureText(rankStr, 38.0f * scale, true);
    float suitX = (20.0f * scale) + x + measuredWidth;
    float suitY = y + textY;
    drawSuit(painter, canvas, suitX, suitY, 15.0f * scale, suit, color);
    drawSuit(painter, canvas, (x + w) - (26.0f * scale), (y + h) - (28.0f * scale), 16.0f * scale, suit, color);
    // Ranks 11–13 (J, Q, K) get an inner frame and a large centred letter instead of a large suit,
    // and the method returns early.
    if (rank >= 11) {
      float insetX = 22.0f * scale;
      float insetY = 54.0f * scale;
      painter.strokeRoundRect(canvas, x + insetX, y + insetY, (x + w) - insetX, (y + h) - insetY, 10.0f * scale, 3.0f * scale, LifecycleScopes.withAlpha(color, 0.45f));
      float bigSuitX = (w / 2.0f) + x;
      float bigSuitY = (y + (76.0f * scale));
      drawSuit(painter, canvas, bigSuitX, bigSuitY, 15.0f * scale, suit, color);
      HudRenderer.drawTextWith(painter, canvas, rankStr, bigSuitX, (124.0f * scale) + y, 70.0f * scale, color, 0, true, 0.0f, false, 768);
      return;
    }
    // An ace (rank 1) gets a larger centre suit, 48 versus 38 before scaling.
    float bigSuitSize = (rank == 1 ? 48.0f : 38.0f);
    drawSuit(painter, canvas, (w / 2.0f) + x, (h / 2.0f) + y + (12.0f * scale), bigSuitSize * scale, suit, color);
  }

  public static MediaCodec createCodec(LogBuilder configuration) throws IOException {
    configuration.codecInfo.getClass();
    String name = configuration.codecInfo.name;
    // The trace section covers only codec creation, so its label carries the codec name.
    Clock.beginSection("createCodec:" + name);
    MediaCodec codec = MediaCodec.createByCodecName(name);
    Clock.endSection();
    return codec;
  }

  public static void drawCardBack(HudRenderer painter, Canvas canvas, float x, float y, float scale) {
    Intrinsics.checkNotNullParameter(painter, "d");
    Intrinsics.checkNotNullParameter(canvas, "c");
    float w = 150.0f * scale;
    float h = 210.0f * scale;
    float r = 16.0f * scale;
    // Uses the same card size, corner radius and shadow offset as drawCard, so face-down and
    // face-up cards line up exactly.
    painter.fillRoundRect(canvas, x + (3.0f * scale), y + (6.0f * scale), x + w + (3.0f * scale), y + h + (6.0f * scale), r, 0x40000000);
    painter.drawGradientRect(canvas, x, y, x + w, y + h, r, -14326805, -14796150);
    painter.strokeRoundRect(canvas, x, y, x + w, y + h, r, 2.0f * scale, -1906448);
    float f = 10.0f * scale;
    painter.strokeRoundRect(canvas, x + f, y + f, (x + w) - f, (y + h) - f, 10.0f * scale, 3.0f * scale, 0x88FFFFFF);
    float cx = (w / 2.0f) + x;
    float cy = (h / 2.0f) + y;
    // Suit 2 (the diamond) is drawn in translucent white as the back's emblem. The star on top
    // uses the corner radius r as its size.
    drawSuit(painter, canvas, cx, cy, 30.0f * scale, 2, 0x55FFFFFF);
    painter.drawStar(canvas, cx, cy, r, LifecycleScopes.withAlpha(-10929, 0.85f));
  }

  public static String errorMessage(String e, String codigo) {
    Intrinsics.checkNotNullParameter(codigo, "codigo");
    if (e != null) {
      // A null code yields an empty string. Codes not listed below are shown raw, for example "x"
      // becomes "Algo falló (x)".
      switch (e) {
        case "apodo":
        case "registro":
          return "No se pudo registrar esta TV: revisa tu apodo";
        case "muchas":
          return "La partida ya es demasiado larga";
        case "sin_internet":
          return "No hay conexión con el servidor de juegos";
        case "manda":
          return "Solo puede empezar el que manda en la sala";
        case "lleno":
          return "El servidor está lleno: prueba más tarde";
        case "llena":
          return "Esa sala ya está llena";
        case "solo":
          return "Hace falta otra TV en la sala para empezar";
        case "empezada":
          return "Esa partida ya empezó: espera a la próxima";
        case "no_existe":
          // With an empty room number the generic message is used; otherwise the number is
          // appended.
          if (codigo.length() == 0) {
          } else {
            return "No hay ninguna sala con el número ".concat(codigo);
          }
          return "Esa sala ya no existe";
        case "jugando":
          return "Espera: las otras TVs todavía están terminando la partida";
        case "miron":
        case "asiento":
          return "Esa jugada no te toca";
        case "version":
          return "Las TVs tienen distinta versión de los juegos: actualicen la app";
        case "limite":
          return "Demasiados intentos seguidos: espera un rato";
        case "cerrada":
          return "La sala se cerró";
        default:
          return TextFormat.concat("Algo falló (", e, ")");
      }
    }
    return "";
  }

  /**
   * The entry must be a FontEntry, or the cast throws.
   */
  public boolean isFlagged(Object entry) {
    return ((FontEntry) entry).flagged;
  }

  public boolean matches(CharSequence charSequence) {
    return false;
  }

  public long unknownTimeUs(long durationUs) {
    return -1L;
  }

  @Override
  public ByteStreamChannel createRenderer(Format3 format) {
    throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
  }

  public ActionModeView expandArguments(ActionModeView typeAlias, Dispatcher substitutor, int recursionDepth) {
    CallableDescriptor2 constructor = typeAlias.getConstructor();
    Iterable arguments = typeAlias.getArguments();
    ArrayList expandedArguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
    int index = 0;
    for (Object item : arguments) {
      // Each argument is expanded against the constructor parameter at the same position, one
      // level deeper. The index must stay non-negative; an overflow throws.
      int nextIndex = index + 1;
      if (index >= 0) {
        ImageRequest2 argument = (ImageRequest2) item;
        ImageRequest2 substitutedArgument = expandTypeProjection(argument, substitutor, (TypeParameter) constructor.getParameters().get(index), recursionDepth + 1);
        // A non-star argument keeps the nullability mark of the original argument.
        if (!substitutedArgument.isStarProjection()) {
          substitutedArgument = new ErrorResult2(substitutedArgument.getProjectionKind(), TypeChecks.makeNullable(substitutedArgument.getType(), argument.getType().isMarkedNullable()));
        }
        expandedArguments.add(substitutedArgument);
        index = nextIndex;
      } else {
        CollectionsKt.throwIndexOverflow();
        throw null;
      }
    }
    return CommonUtils2.replace(typeAlias, expandedArguments, null, 2);
  }

  @Override
  public ChunkSource2 intercept(LogBuilder configuration) throws IOException {
    MediaCodec codec = null;
    try {
      // If configure or start throws, the codec that was already created is released before the
      // exception is rethrown. When creation itself fails, codec is still null and nothing is
      // released.
      codec = createCodec(configuration);
      Clock.beginSection("configureCodec");
      codec.configure(configuration.format, configuration.surface, configuration.crypto, 0);
      Clock.endSection();
      Clock.beginSection("startCodec");
      codec.start();
      Clock.endSection();
      ResultList videoCodec = new ResultList();
      videoCodec.host = codec;
      // Below SDK 21 the input and output buffer arrays are fetched once here and stored with the
      // codec.
      if (Util.SDK_INT < 21) {
        videoCodec.source = codec.getInputBuffers();
        videoCodec.data = codec.getOutputBuffers();
      }
      return videoCodec;
    } catch (IOException | RuntimeException e) {
      if (codec != null) {
        codec.release();
      }
      throw e;
    }
  }

  @Override
  public void syncClock() throws IOException {
    // SYNC_LOCK lets only one caller take the time. The flag is read and written under FLAG_LOCK,
    // so after the first successful sync every later call returns without reading the clock again.
    synchronized (Preconditions.SYNC_LOCK) {
      Object flagLock = Preconditions.FLAG_LOCK;
      synchronized (flagLock) {
        if (Preconditions.synced) {
          return;
        }
      }
      long nowUs = Preconditions.nowUs();
      synchronized (flagLock) {
        Preconditions.syncedAtUs = nowUs;
        Preconditions.synced = true;
      }
    }
  }

  @Override
  public SeekableSource open() {
    return new UnseekableSeekMap(-9223372036854775807L);
  }

  @Override
  public long read(ExtractorInput2 input) {
    return -1L;
  }

  @Override
  public BaseLifecycle create(TypeInfo modelClass, MutableCreationExtras extras) {
    return AppHelpers2.createViewModel(this, modelClass, extras);
  }

  @Override
  public void onReset() {
  }

  @Override
  public void skip(long offset) {
  }

  public void collectKeys(Annotations selector, Annotations other) {
    HashSet names = new HashSet();
    Iterator selSubtypeValidator = selector.iterator();
    while (selSubtypeValidator.hasNext()) {
      ProviderHolder selValidator = (ProviderHolder) selSubtypeValidator.next();
      names.add(selValidator.getPolicy());
    }
    Iterator otherValidators = other.iterator();
    while (otherValidators.hasNext()) {
      ProviderHolder otherValidator = (ProviderHolder) otherValidators.next();
      names.contains(otherValidator.getPolicy());
    }
  }

  @Override
  public int getFormatSupport(Format3 format) {
    return 1;
  }

  public int getIndex(Object entry) {
    return ((FontEntry) entry).index;
  }

  public RequestKey buildExpandedType(CallableDescriptor2 typeConstructor, List arguments) {
    Intrinsics.checkNotNullParameter(typeConstructor, "typeConstructor");
    Intrinsics.checkNotNullParameter(arguments, "arguments");
    List parameters = typeConstructor.getParameters();
    Intrinsics.checkNotNullExpressionValue(parameters, "typeConstructor.parameters");
    TypeParameter firstParameter = (TypeParameter) CollectionsKt.firstOrNull(parameters);
    // When the first parameter is invariant, parameters are paired with arguments through a map
    // keyed by their projections. Otherwise both are passed as positional arrays.
    if (firstParameter != null && firstParameter.isInvariant()) {
      List parameters2 = typeConstructor.getParameters();
      Intrinsics.checkNotNullExpressionValue(parameters2, "typeConstructor.parameters");
      ArrayList projections = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters2, 10));
      Iterator iterator = parameters2.iterator();
      while (iterator.hasNext()) {
        TypeParameter parameter = (TypeParameter) iterator.next();
        projections.add(parameter.toTypeProjection());
      }
      Map map = MapsKt.toMap(CollectionsKt.zip(projections, arguments));
      return new MapCondition(map, false);
    }
    TypeParameter[] typeParameterArr = (TypeParameter[]) parameters.toArray(new TypeParameter[0]);
    return new SubstitutedType(typeParameterArr, (ImageRequest2[]) arguments.toArray(new ImageRequest2[0]), false);
  }

  @Override
  public BaseLifecycle resolveWith(Class cls, MutableCreationExtras extras) {
    return new MembershipKey();
  }

  public ActionModeView expandTypeAlias(Dispatcher substitutor, AttributeSet2 outerType, boolean isNullable, int recursionDepth, boolean combineWithAlias) {
    AliasDescriptor typeAlias = (AliasDescriptor) substitutor.third;
    ImageRequest2 substitution = expandTypeProjection(new ErrorResult2(1, typeAlias.getDefaultType()), substitutor, null, recursionDepth);
    KotlinType unwrappedType = substitution.getType();
    Intrinsics.checkNotNullExpressionValue(unwrappedType, "expandedProjection.type");
    ActionModeView expandedType = CommonUtils2.asSimpleType(unwrappedType);
    if (LifecycleScopes.isError(expandedType)) {
      return expandedType;
    }
    substitution.getProjectionKind();
    Annotations selAnn = expandedType.getAnnotations();
    Annotations outerAnn = AttributeAnnotations.get(outerType);
    // The result of collectKeys is not used here; only the attribute merge below changes the type.
    collectKeys(selAnn, outerAnn);
    if (!LifecycleScopes.isError(expandedType)) {
      AttributeSet2 attr;
      if (LifecycleScopes.isError(expandedType)) {
        attr = expandedType.getAttributes();
      } else {
        AttributeArrayOwner other = expandedType.getAttributes();
        Intrinsics.checkNotNullParameter(other, "other");
        // When both attribute sets are empty, the outer set is reused as it is.
        if (outerType.isEmpty() && other.isEmpty()) {
          attr = outerType;
        } else {
          ArrayList merged = new ArrayList();
          // Walks every registered attribute id. An id present on only one side is kept unchanged;
          // one present on both gets the two annotation lists merged, outer side first. Ids
          // present on neither side add nothing.
          Collection ids = ((ConcurrentHashMap) AttributeSet2.registry.idPerType).values();
          Intrinsics.checkNotNullExpressionValue(ids, "idPerType.values");
          for (Number number : (Collection<Number>) ids) {
            int id = number.intValue();
            AnnotationsAttribute own = (AnnotationsAttribute) outerType.arrayMap.get(id);
            AnnotationsAttribute theirs = (AnnotationsAttribute) other.arrayMap.get(id);
            if (own == null) {
              if (theirs != null) {
                if (own != null) {
                  theirs = new AnnotationsAttribute(Preconditions.mergeAnnotations(theirs.annotations, own.annotations));
                }
              } else {
                theirs = null;
              }
            } else {
              if (theirs != null) {
                own = new AnnotationsAttribute(Preconditions.mergeAnnotations(own.annotations, theirs.annotations));
              }
              theirs = own;
            }
            CommonUtils.addIfNotNull(merged, theirs);
          }
          attr = AttributeSets.of(merged);
        }
      }
      expandedType = CommonUtils2.replace(expandedType, null, attr, 1);
    }
    ActionModeView expandedType2 = TypeChecks.makeNullableIfNeeded(expandedType, isNullable);
    Intrinsics.checkNotNullExpressionValue(expandedType2, "expandedType.combineAttr\u2026fNeeded(it, isNullable) }");
    // Only when combineWithAlias is set are the alias's own annotations, built from the
    // substitution arguments, combined into the result.
    if (combineWithAlias) {
      DeclaredTypeConstructor typeConstructor = typeAlias.typeConstructor;
      Intrinsics.checkNotNullExpressionValue(typeConstructor, "descriptor.typeConstructor");
      List substitutionArguments = (List) substitutor.first;
      Annotations empty = Annotations.Companion.getEMPTY();
      expandedType2 = IntArrays.combine(expandedType2, DialogUtils.buildAnnotations(substitutionArguments, empty, outerType, typeConstructor, isNullable));
    }
    return expandedType2;
  }

  @Override
  public BaseLifecycle resolve(Class cls) {
    throw new UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
  }

  @Override
  public boolean supportsFormat(Format3 format) {
    return false;
  }

  public boolean isDefaultMethod(Method method) {
    return false;
  }

  public String parameterName(Method method, int i) {
    // Parameter numbers are 1-based, so i = 0 gives "parameter #1".
    return "parameter #" + (i + 1);
  }

  public Object invokeProxy(Object proxy, Method method, Object[] args) throws Throwable {
    throw new AssertionError();
  }

  public ImageRequest2 expandTypeProjection(ImageRequest2 projection, Dispatcher substitutor, TypeParameter parameter, int recursionDepth) {
    AliasDescriptor typeAlias = (AliasDescriptor) substitutor.third;
    // Expansion deeper than 100 levels stops with an AssertionError naming the alias, so an alias
    // that keeps expanding cannot recurse without end.
    if (recursionDepth > 100) {
      throw new AssertionError("Too deep recursion while expanding type alias " + ((NamedDeclaration) typeAlias).getName());
    }
    // A star projection needs the matching parameter, so a caller passing null here fails the
    // check.
    if (projection.isStarProjection()) {
      Intrinsics.checkNotNull(parameter);
      return TypeChecks.starProjection(parameter);
    }
    KotlinType unsubstitutedArgument = projection.getType();
    Intrinsics.checkNotNullExpressionValue(unsubstitutedArgument, "underlyingProjection.type");
    CallableDescriptor2 constructor = unsubstitutedArgument.getConstructor();
    Intrinsics.checkNotNullParameter(constructor, "constructor");
    Declaration declaration = constructor.getReturnType();
    ImageRequest2 substitution;
    // Only a type whose constructor declares a type parameter is looked up in the substitution
    // map. Every other type is expanded in place below.
    if (declaration instanceof TypeParameter) {
      substitution = (ImageRequest2) ((Map) substitutor.second).get((TypeParameter) declaration);
    } else {
      substitution = null;
    }
    if (substitution == null) {
      ActionModeView expandedType = CommonUtils2.asSimpleType(projection.getType().unwrap());
      ImageRequest2 result;
      if (!LifecycleScopes.isError(expandedType) && TypeChecks.matchesAnnotation(expandedType, ItemSelectorFunction.TYPE_PREDICATE, null)) {
        CallableDescriptor2 constructor2 = expandedType.getConstructor();
        Declaration declaration2 = constructor2.getReturnType();
        constructor2.getParameters().size();
        expandedType.getArguments().size();
        if (declaration2 instanceof TypeParameter) {
          result = projection;
        } else if (declaration2 instanceof AliasDescriptor) {
          AliasDescriptor typeDescriptor = (AliasDescriptor) declaration2;
          // An alias that is already being expanded higher up the chain becomes a recursive-alias
          // error type instead of being expanded again.
          if (substitutor.containsDescriptor(typeDescriptor)) {
            ErrorCode errorKind = ErrorCode.RECURSIVE_TYPE_ALIAS;
            String[] nameArgs = new String[1];
            nameArgs[0] = ((NamedDeclaration) typeDescriptor).getName().index;
            Intrinsics.checkNotNullExpressionValue(nameArgs[0], "typeDescriptor.name.toString()");
            ErrorType errorType = ErrorUtils.createErrorTypeForKind(errorKind, nameArgs);
            result = new ErrorResult2(1, errorType);
          } else {
            Iterable arguments = expandedType.getArguments();
            ArrayList expandedArguments = new ArrayList(CollectionsKt.collectionSizeOrDefault(arguments, 10));
            int index = 0;
            for (Object item : arguments) {
              int nextIndex = index + 1;
              if (index >= 0) {
                ImageRequest2 arg = expandTypeProjection((ImageRequest2) item, substitutor, (TypeParameter) constructor2.getParameters().get(index), recursionDepth + 1);
                expandedArguments.add(arg);
                index = nextIndex;
              } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
              }
            }
            Iterable typeParameters = typeDescriptor.typeConstructor.getParameters();
            ArrayList rawProjections = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeParameters, 10));
            for (TypeParameter typeParameter : (Iterable<TypeParameter>) typeParameters) {
              rawProjections.add(typeParameter.getRaw());
            }
            // Maps the nested alias's raw parameters to the expanded arguments by position, then
            // expands the alias with that map at the next depth.
            Map substitutorMap = MapsKt.toMap(CollectionsKt.zip(rawProjections, expandedArguments));
            ActionModeView expandedTypeAlias = expandTypeAlias(new Dispatcher(substitutor, typeDescriptor, expandedArguments, substitutorMap, 21), expandedType.getAttributes(), expandedType.isMarkedNullable(), recursionDepth + 1, false);
            ActionModeView expandedExpandedType = IntArrays.combine(expandedTypeAlias, expandArguments(expandedType, substitutor, recursionDepth));
            int projectionKind = projection.getProjectionKind();
            result = new ErrorResult2(projectionKind, expandedExpandedType);
          }
        } else {
          ActionModeView expandedDeclaration = expandArguments(expandedType, substitutor, recursionDepth);
          TypeArgumentChecks.validate(expandedDeclaration);
          int index = 0;
          for (Object item : expandedDeclaration.getArguments()) {
            int nextIndex = index + 1;
            if (index >= 0) {
              ImageRequest2 substitutedArgument = (ImageRequest2) item;
              if (!substitutedArgument.isStarProjection()) {
                KotlinType type = substitutedArgument.getType();
                Intrinsics.checkNotNullExpressionValue(type, "substitutedArgument.type");
                if (!TypeChecks.matchesAnnotation(type, SelectorFunction.ARGUMENT_PREDICATE, null)) {
                  ImageRequest2 originalArgument = (ImageRequest2) expandedType.getArguments().get(index);
                  TypeParameter typeParameter = (TypeParameter) expandedType.getConstructor().getParameters().get(index);
                }
              }
              index = nextIndex;
            } else {
              CollectionsKt.throwIndexOverflow();
              throw null;
            }
          }
          int projectionKind = projection.getProjectionKind();
          result = new ErrorResult2(projectionKind, expandedDeclaration);
        }
      } else {
        result = projection;
      }
      return result;
    }
    // Like an unsubstituted star projection, a star substitution needs a non-null parameter.
    if (substitution.isStarProjection()) {
      Intrinsics.checkNotNull(parameter);
      return TypeChecks.starProjection(parameter);
    }
    KotlinType argumentType = substitution.getType().unwrap();
    int effectiveKind = substitution.getProjectionKind();
    UiHelpers.throwNullMessage(effectiveKind, "argument.projectionKind");
    int unsubstitutedArgumentKind = projection.getProjectionKind();
    UiHelpers.throwNullMessage(unsubstitutedArgumentKind, "underlyingProjection.projectionKind");
    // When the two projection kinds differ and the underlying one is not kind 1, a substituted
    // kind 1 takes the underlying kind. Other mismatches keep the substituted kind.
    if (unsubstitutedArgumentKind != effectiveKind && unsubstitutedArgumentKind != 1) {
      if (effectiveKind == 1) {
        effectiveKind = unsubstitutedArgumentKind;
      } else {
        Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
      }
    }
    int parameterVariance;
    // A missing parameter, or variance 0, is treated as variance 1.
    if (parameter == null || (parameterVariance = parameter.getVariance()) == 0) {
      parameterVariance = 1;
    }
    if (parameterVariance != effectiveKind && parameterVariance != 1) {
      if (effectiveKind == 1) {
        effectiveKind = 1;
      } else {
        Intrinsics.checkNotNullParameter(typeAlias, "typeAlias");
      }
    }
    Annotations newAnnotations = unsubstitutedArgument.getAnnotations();
    Annotations annotationsFromArgument = argumentType.getAnnotations();
    collectKeys(newAnnotations, annotationsFromArgument);
    // The substituted type inherits the nullability mark of the argument it replaces.
    ActionModeView expandedType2 = TypeChecks.makeNullableIfNeeded(CommonUtils2.asSimpleType(argumentType), unsubstitutedArgument.isMarkedNullable());
    Intrinsics.checkNotNullExpressionValue(expandedType2, "makeNullableIfNeeded(thi…romType.isMarkedNullable)");
    AttributeSet2 attributes = unsubstitutedArgument.getAttributes();
    if (!LifecycleScopes.isError(expandedType2)) {
      if (LifecycleScopes.isError(expandedType2)) {
        attributes = expandedType2.getAttributes();
      } else {
        AttributeArrayOwner other = expandedType2.getAttributes();
        attributes.getClass();
        Intrinsics.checkNotNullParameter(other, "other");
        // Attributes are merged the same way as in expandTypeAlias: each id is kept from whichever
        // side has it, and merged with this argument's side first when both do.
        if (!attributes.isEmpty() || !other.isEmpty()) {
          ArrayList merged = new ArrayList();
          Collection ids = ((ConcurrentHashMap) AttributeSet2.registry.idPerType).values();
          Intrinsics.checkNotNullExpressionValue(ids, "idPerType.values");
          for (Number number : (Collection<Number>) ids) {
            int id = number.intValue();
            AnnotationsAttribute own = (AnnotationsAttribute) attributes.arrayMap.get(id);
            AnnotationsAttribute theirs = (AnnotationsAttribute) other.arrayMap.get(id);
            if (own == null) {
              if (theirs != null) {
                if (own != null) {
                  Annotations mergedAnnotations = Preconditions.mergeAnnotations(theirs.annotations, own.annotations);
                  theirs = new AnnotationsAttribute(mergedAnnotations);
                }
              } else {
                theirs = null;
              }
            } else {
              if (theirs != null) {
                Annotations mergedAnnotations = Preconditions.mergeAnnotations(own.annotations, theirs.annotations);
                own = new AnnotationsAttribute(mergedAnnotations);
              }
              theirs = own;
            }
            CommonUtils.addIfNotNull(merged, theirs);
          }
          attributes = AttributeSets.of(merged);
        }
      }
      expandedType2 = CommonUtils2.replace(expandedType2, null, attributes, 1);
    }
    return new ErrorResult2(effectiveKind, expandedType2);
  }

  public CardHelper() {
  }
}
