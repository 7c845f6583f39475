/*
 * Static helpers for a card-game HUD and for opening film trailers. drawCard and drawCardBack draw
 * a 150 by 210 card, multiplied by a scale, with HudRenderer's rounded-rect and text calls, and
 * use drawSuit for every suit glyph. drawSuit builds each glyph in the painter's shared Path and
 * Paint. launchTrailer runs a TrailerLaunchTask in the activity's lifecycle scope, guarded by the
 * static ActivityTaskRunner.active flag; otherwise it calls openTrailer, which tries three YouTube
 * intents in order. releaseYear takes a year from a date or a title, and errorMessage maps server
 * error codes to Spanish messages.
 */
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
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

public class CardHelper {
  public static CardHelper instance;

  /**
   * Draws suit 0 as an inverted lobed shape over a triangular stem, 1 as a lobed shape with its
   * tip at the bottom, and 2 as a diamond; any other value gets three circles over a stem. x and y
   * are roughly the glyph centre and size is about its half-height.
   */
  public static void drawSuit(HudRenderer painter, Canvas canvas, float x, float y, float size, int suit, int color) {
    Intrinsics.checkNotNullParameter(painter, "d");
    Intrinsics.checkNotNullParameter(canvas, "c");
    Path path = painter.path;
    // The Path belongs to the painter and is reused between calls, so without reset earlier glyphs
    // would be drawn again.
    path.reset();
    Paint paint = painter.paint;
    // A shader left on the shared Paint would override the flat colour that is set next.
    paint.setShader(null);
    paint.setColor(color);
    if (suit == 0) {
      // Example with y = 100 and size = 10: topY = 100 − 1.5 − 8.5 = 90, the two curves meet at
      // 98.5 + 4.5 = 103, and the stem runs from 101 down to footY = 110.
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
      path.moveTo(x, y - size);
      float diamondHalf = 0.74f * size;
      path.lineTo(x + diamondHalf, y);
      path.lineTo(x, y + size);
      path.lineTo(x - diamondHalf, y);
      path.close();
    } else {
      // The three mounds are drawn at once as circles. Only the stem triangle goes into the path
      // and is drawn at the end.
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
    // A non-blank link is reduced to the text after "v=" and then after the last "/", and that text is
    // trimmed, cut at its first "&", "?" or "#" and used as the video id. With no link, a YouTube search for the name plus "
    // tráiler" is opened instead.
    if (url != null && !StringsKt.isBlank(url)) {
      uri = Uri.parse(new StringBuilder("https://www.youtube.com/watch?v=").append(StringsKt.trim(StringsKt.substringAfterLast(StringsKt.substringAfter(url, "v=", url), "/", StringsKt.substringAfter(url, "v=", url))).toString().split("[&?#]")[0]).toString());
    } else {
      uri = Uri.parse(new StringBuilder("https://www.youtube.com/results?search_query=").append(Uri.encode(nombre.concat(" tráiler"))).toString());
    }
    // Tried in order: the YouTube TV app, the YouTube mobile app, then any handler for the URI. A
    // failed startActivity is caught and the next intent is tried, and the first one that starts
    // returns at once.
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
    // Reached only when all three intents failed.
    Toast.makeText(activity, R.string.youtube_unavailable, Toast.LENGTH_LONG).show();
  }

  /**
   * A static busy flag stops a second launch while a trailer task is still running. Such a call
   * simply returns and gives no feedback.
   */
  public static void launchTrailer(Activity activity, String nombre, String url, String qtitle, String qyear, boolean obstacles) {
    Intrinsics.checkNotNullParameter(activity, "a");
    Intrinsics.checkNotNullParameter(nombre, "nombre");
    LifecycleOwner candidate;
    if (activity instanceof LifecycleOwner) {
      candidate = (LifecycleOwner) activity;
    } else {
      candidate = null;
    }
    LifecycleOwner owner = candidate;
    if (owner != null) {
      CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(owner);
      if (ActivityTaskRunner.active) {
        return;
      }
      ActivityTaskRunner.active = true;
      TrailerLaunchTask trailerLaunchTask = new TrailerLaunchTask(obstacles, qtitle, nombre, qyear, activity, url, null);
      // The completion handler clears the flag whatever the outcome, success, failure or
      // cancellation, so later calls can launch again.
      CommonUtils.Companion.launchCoroutine(scope, null, 0, trailerLaunchTask, 3).invokeOnCompletion(false, true, cause -> {
        ActivityTaskRunner.active = false;
        return Unit.INSTANCE;
      });
      return;
    }
    // An activity that is not a LifecycleOwner opens the trailer at once. It skips the busy check
    // and the TrailerLaunchTask.
    openTrailer(activity, nombre, url);
  }

  /**
   * Looks at the date first, then the two title extractors in turn. The result is null when none
   * of them finds a year.
   */
  public static final String releaseYear(String title, String date) {
    String year;
    if (date != null) {
      String trimmed = StringsKt.trim(date).toString();
      if (trimmed != null) {
        // Example: "2021-05-03" gives "2021", which is accepted. "21/05/2021" gives "21/0", which
        // fails the digit check and falls through to the title.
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
    Integer parsed = TitleCleaner3.extractYear(title);
    if (parsed != null) {
      year = parsed.toString();
    } else {
      MediaHelper lookup = MediaHelper.INSTANCE;
      year = MediaHelper.extractYear(title);
    }
    return year;
  }

  public static void drawCard(HudRenderer painter, Canvas canvas, float x, float y, int index, float scale, int dim, int flipped) {
    // Index 0–51 is split into suit = index / 13 and rank = index % 13 + 1. For example, 25 gives
    // suit 1 and rank 13, shown as "K". Suits 1 and 2 share one colour and suits 0 and 3 share the
    // other.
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
    int suit = index / 13;
    int color = (suit == 1 || suit == 2) ? -2937041 : -14735049;
    int rank = (index % 13) + 1;
    float r = 16.0f * scale;
    float shadowOffX = 3.0f * scale;
    float shadowOffY = 6.0f * scale;
    // The shadow is drawn first, offset by 3 and 6 scaled pixels and filled with dim, so the face
    // drawn next covers all of it but the offset edge.
    painter.fillRoundRect(canvas, x + shadowOffX, y + shadowOffY, x + w + shadowOffX, y + h + shadowOffY, r, dim);
    painter.fillRoundRect(canvas, x, y, x + w, y + h, r, -131589);
    painter.strokeRoundRect(canvas, x, y, x + w, y + h, r, 2.0f * scale, -3418655);
    String rankStr = (rank == 1 ? "A" : rank == 11 ? "J" : rank == 12 ? "Q" : rank == 13 ? "K" : String.valueOf(rank));
    float textX = 12.0f * scale;
    float textY = 26.0f * scale;
    HudRenderer.drawTextWith(painter, canvas, rankStr, x + textX, y + textY, 38.0f * scale, color, -1, true, 0.0f, false, 768);
    float measuredWidth = painter.measureText(rankStr, 38.0f * scale, true);
    // The small corner suit sits just after the measured rank text plus a 20-pixel scaled gap, so
    // "10" pushes it further right than "A" does.
    float suitX = (20.0f * scale) + x + measuredWidth;
    float suitY = y + textY;
    drawSuit(painter, canvas, suitX, suitY, 15.0f * scale, suit, color);
    // A second, slightly larger suit glyph marks the bottom-right corner.
    drawSuit(painter, canvas, (x + w) - (26.0f * scale), (y + h) - (28.0f * scale), 16.0f * scale, suit, color);
    // Jack, queen and king get an inner frame at 0.45 alpha, a suit glyph and a large rank letter.
    // The early return skips the centre glyph used for the other ranks.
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
    // The ace's centre glyph is drawn larger, 48 instead of 38 before scaling.
    float bigSuitSize = (rank == 1 ? 48.0f : 38.0f);
    drawSuit(painter, canvas, (w / 2.0f) + x, (h / 2.0f) + y + (12.0f * scale), bigSuitSize * scale, suit, color);
  }

  /**
   * Uses the same size, corner radius and shadow offset as drawCard, with the shadow colour fixed.
   * A translucent diamond glyph and a star sit at the centre, and the star's radius equals the
   * corner radius.
   */
  public static void drawCardBack(HudRenderer painter, Canvas canvas, float x, float y, float scale) {
    Intrinsics.checkNotNullParameter(painter, "d");
    Intrinsics.checkNotNullParameter(canvas, "c");
    float w = 150.0f * scale;
    float h = 210.0f * scale;
    float r = 16.0f * scale;
    painter.fillRoundRect(canvas, x + (3.0f * scale), y + (6.0f * scale), x + w + (3.0f * scale), y + h + (6.0f * scale), r, 0x40000000);
    painter.drawGradientRect(canvas, x, y, x + w, y + h, r, -14326805, -14796150);
    painter.strokeRoundRect(canvas, x, y, x + w, y + h, r, 2.0f * scale, -1906448);
    float f = 10.0f * scale;
    painter.strokeRoundRect(canvas, x + f, y + f, (x + w) - f, (y + h) - f, 10.0f * scale, 3.0f * scale, 0x88FFFFFF);
    float cx = (w / 2.0f) + x;
    float cy = (h / 2.0f) + y;
    drawSuit(painter, canvas, cx, cy, 30.0f * scale, 2, 0x55FFFFFF);
    painter.drawStar(canvas, cx, cy, r, LifecycleScopes.withAlpha(-10929, 0.85f));
  }

  /**
   * A null code gives an empty string, and an unknown code gives a generic message with the code
   * in parentheses. Some codes share one message.
   */
  public static String errorMessage(String e, String codigo) {
    Intrinsics.checkNotNullParameter(codigo, "codigo");
    if (e != null) {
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
          // An empty room code falls through to the generic "no longer exists" message. A
          // non-empty code is named in the message.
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

  public CardHelper() {
  }
}
