/*
 * Static helpers that mostly draw a four-colour board game onto a Canvas through a HudRenderer,
 * plus a few UI, navigation, text and token utilities. Board positions are computed in one
 * quadrant's frame, measured from the board centre in units of cellWidth, and then turned by
 * rotateOffset through colorIndex + seat quarter turns. drawDiceBoard is the top-level entry: it
 * sizes the cells, calls drawBoard (which uses drawSegment, computeDotOffset and
 * computeCornerOffset), then draws pieces with drawDot and dice with drawRingIndicator. The
 * geometry helpers write into ParchisScreen.TEMP_POINT_A/B/C scratch arrays, and drawing shares
 * the Paint from getPaint, so each result must be read before the next call overwrites it.
 */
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

public final class AppUtils {

    /**
     * Returns the profile's avatar colour from PerfilesActivity.avatarColors, wrapping p.color
     * into 0..5, so only the first six entries can ever be chosen.
     */
    public static int pickColor(Profile p) {
        Intrinsics.checkNotNullParameter(p, "p");
        int[] avatarColors = PerfilesActivity.avatarColors;
        // Java's % keeps the sign, so index is in -5..5. For example, color 14 gives 2, and color
        // -8 gives -2, which the correction below turns into 4.
        int index = p.color % 6;
        // floor modulo, so a negative value still lands inside the array
        return avatarColors[index + (6 & ((index ^ 6) & (-index | index)) >> 31)];
    }

    /**
     * Same wrapped lookup as pickColor. createPlayerLayoutLegacy uses it to colour its background.
     */
    public static int pickColorLegacy(Profile p) {
        Intrinsics.checkNotNullParameter(p, "p");
        int[] avatarColorsLegacy = com.lantatix.canales.temas.netflix.PerfilesActivity.avatarColors;
        int index = p.color % 6;
        return avatarColorsLegacy[index + (6 & ((index ^ 6) & (-index | index)) >> 31)];
    }

    /**
     * Draws a die face whose side is radius, centred on (cx, cy). It draws a shadow, then the
     * face, then an outline, then the pips listed in ParchisScreen.SEAT_OFFSETS for that face
     * value.
     */
    public static void drawRingIndicator(HudRenderer painter, Canvas c, float cx, float cy, float radius, int colorIndex) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        float half = radius / 2.0F;
        float top = cy - half;
        float bottom = cy + half;
        float left = cx - half;
        float right = cx + half;
        // The shadow is shifted down by 6% of the size, and the corners are rounded by 20%. For a
        // size of 100 that is a 6 px drop and a 20 px corner.
        float shadow = 0.06F * radius;
        float corner = radius * 0.2F;
        painter.fillRoundRect(c, left, top + shadow, right, bottom + shadow, corner, 1711276032);
        painter.fillRoundRect(c, left, top, right, bottom, corner, -1);
        painter.strokeRoundRect(c, left, top, right, bottom, corner, radius * 0.025F, 855638016);
        // The face value is clamped to 1..6 before indexing. The array holds x,y pairs in units of
        // 0.27 of the size, so the loop advances by two and needs an even length.
        float[] arr = ParchisScreen.SEAT_OFFSETS[RangesKt.coerceIn(colorIndex, 1, 6)];
        int i = 0;
        int n = arr.length;
        while (i < n) {
            // A face value of 1 gets a different pip colour from every other face.
            int color = colorIndex == 1 ? -2349530 : -14018976;
            painter.fillCircle(c, arr[i] * radius * 0.27F + cx, arr[i + 1] * radius * 0.27F + cy, radius * 0.085F, color);
            i += 2;
        }
    }

    /**
     * Builds a background that shows a white-stroked rounded shape while focused and a plain
     * rounded shape otherwise. Both use the same fill colour and a corner radius of radius dp.
     */
    public static StateListDrawable focusBackground(Context c, int color, float radius) {
        Intrinsics.checkNotNullParameter(c, "c");
        float density = c.getResources().getDisplayMetrics().density;
        StateListDrawable drawable = new StateListDrawable();
        int[] focusedState = {android.R.attr.state_focused};
        GradientDrawable focused = StringUtils3.solidDrawable(color);
        float cornerRadius = radius * density;
        focused.setCornerRadius(cornerRadius);
        // The stroke is 2 dp, truncated to whole pixels. At density 2.75 that is 5.5, which
        // becomes 5 px.
        focused.setStroke((int) (2 * density), -1);
        drawable.addState(focusedState, focused);
        // The empty state set matches every state, and a StateListDrawable uses the first matching
        // entry, so this entry must be added after the focused one.
        int[] defaultState = new int[0];
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(cornerRadius);
        drawable.addState(defaultState, normal);
        return drawable;
    }

    /**
     * Same as focusBackground, except the focus stroke width is strokeWidth dp. For example, 3 dp
     * at density 1.5 gives 4 px.
     */
    public static StateListDrawable focusBackgroundWithStroke(Context c, int color, float radius, int strokeWidth) {
        Intrinsics.checkNotNullParameter(c, "c");
        float density = c.getResources().getDisplayMetrics().density;
        StateListDrawable drawable = new StateListDrawable();
        int[] focusedState = {android.R.attr.state_focused};
        GradientDrawable focused = StringUtils3.solidDrawable(color);
        float cornerRadius = radius * density;
        focused.setCornerRadius(cornerRadius);
        focused.setStroke((int) (strokeWidth * density), -1);
        drawable.addState(focusedState, focused);
        int[] defaultState = new int[0];
        GradientDrawable normal = new GradientDrawable();
        normal.setColor(color);
        normal.setCornerRadius(cornerRadius);
        drawable.addState(defaultState, normal);
        return drawable;
    }

    /**
     * Maps "karaoke", "radio" and "videos" to their titles. Any other value, including an empty
     * string, gets the music title.
     */
    public static String getModeTitle(Context c, String modo) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(modo, "modo");
        return c.getString(modo.equals("karaoke") ? R.string.eo_karaoke : ((modo.equals("radio") ? R.string.eo_radio : (modo.equals("videos") ? R.string.eo_videos : R.string.eo_musica))));
    }

    /**
     * Turns a track square number into an offset from the board centre, written into out. Each
     * colour owns 17 consecutive squares: steps 0–7 run outward in the left column, step 8 is the
     * outer end of the middle column, and steps 9–16 run back inward in the right column. For
     * example, position 26 is colour 1, step 9, which gives side 2, depth 7.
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
     * Gives the centre of the same cell that drawSegment draws for this colour, side and depth, so
     * markers land in the middle of their squares.
     */
    public static void computeRingOffset(int colorIndex, int side, int depth, float cellWidth, int seat, float[] out) {
        float inset = 3.0F * cellWidth;
        // Sides 0, 1 and 2 put the cell at x = -2, 0 and +2 cells, and each cell is two cells
        // wide. Depth 0 starts 3 cells out from the centre, so depth 7 ends 11 cells out. With
        // cellWidth 10, side 0 and depth 0 give (-20, 35).
        float x = (float)(side - 1) * 2.0F * cellWidth;
        float y = ((float)depth + 0.5F) * cellWidth;
        rotateOffset(colorIndex + seat, x, y + inset, out);
    }

    /**
     * Gives the position of waiting slot index (0..3) around the home circle at (7, 7) cells, then
     * rotates it into this side's corner.
     */
    public static void computeCornerOffset(int side, int index, float cellWidth, int seat, float[] out) {
        Intrinsics.checkNotNullParameter(out, "out");
        float center = 7.0F * cellWidth;
        // Even indexes go left and odd indexes go right; indexes 0–1 are on the top row and 2–3 on
        // the bottom row, each 1.35 cells from the centre.
        float x = index % 2 == 0 ? -1.35F * cellWidth : 1.35F * cellWidth;
        float y = index < 2 ? -1.35F * cellWidth : 1.35F * cellWidth;
        rotateOffset(side + seat, x + center, y + center, out);
    }

    /**
     * Rotates (x0, y0) by a number of quarter turns and writes the result to out[0] and out[1].
     * Each turn maps (x, y) to (y, -x).
     */
    public static void rotateOffset(int quarterTurns, float x0, float y0, float[] out) {
        int remainder = quarterTurns % 4;

        // This maps negative turn counts into 0..3. For example, -1 % 4 is -1, and (-1 + 4) % 4 is
        // 3.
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
     * Draws a player piece in five layers: an offset shadow, a dark disc, a lighter disc at 0.8 of
     * the radius, a translucent dark ring at half the radius, and a small highlight up and to the
     * left.
     */
    public static void drawDot(HudRenderer painter, Canvas c, float cx, float cy, float radius, int colorIndex) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        painter.fillCircle(c, cx, cy + 0.18F * radius, radius, 1493172224);
        painter.fillCircle(c, cx, cy, radius, ParchisScreen.PLAYER_DARK_COLORS[colorIndex]);
        painter.fillCircle(c, cx, cy, radius * 0.8F, ParchisScreen.PLAYER_COLORS[colorIndex]);
        // The ring width is 10% of the radius but never less than 1 px, so it stays visible on
        // small boards.
        painter.strokeCircle(c, cx, cy, radius * 0.5F, Math.max(1.0F, 0.1F * radius), LifecycleScopes.withAlpha(ParchisScreen.PLAYER_DARK_COLORS[colorIndex], 0.55F));
        painter.fillCircle(c, cx - 0.28F * radius, cy - 0.3F * radius, radius * 0.22F, -2130706433);
    }

    /**
     * Encodes each byte as two lowercase hex digits, high nibble first, so n bytes give 2n
     * characters and an empty array gives "".
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // The mask undoes sign extension: byte -1 becomes 255 and is written as "ff" rather
            // than indexing with a negative value.
            int v = b & 0xFF;
            sb.append("0123456789abcdef".charAt(v >> 4));
            sb.append("0123456789abcdef".charAt(v & 0x0F));
        }
        String s = sb.toString();
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }

    /**
     * Draws the full board in layers. The order matters because later shapes cover earlier ones:
     * frame and shadow, then the four home corners with their slots, then track squares and home
     * lanes, then the centre triangles, and finally a pulsing disc and a star.
     */
    public static void drawBoard(HudRenderer painter, Canvas c, float cx, float cy, float cellWidth, int seat, boolean[] activeColors, float time) {
        Intrinsics.checkNotNullParameter(painter, "d");
        Intrinsics.checkNotNullParameter(c, "c");
        // The playing area spans 22 cells, from -11 to +11 around the centre. The frame adds half
        // a cell on each side, and the shadow drops 0.35 cells.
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
            rotateOffset(turns, homeInner, homeInner, pointA);
            float homeOuter = 10.65F * cellWidth;
            float[] pointB = ParchisScreen.TEMP_POINT_B;
            rotateOffset(turns, homeOuter, homeOuter, pointB);
            // Rotation can swap or negate the corner coordinates, so min and max rebuild an
            // ordinary left/top/right/bottom rectangle for any turn.
            float homeLeft = Math.min(pointA[0], pointB[0]) + cx;
            float homeTop = Math.min(pointA[1], pointB[1]) + cy;
            float homeRight = Math.max(pointA[0], pointB[0]) + cx;
            float homeBottom = Math.max(pointA[1], pointB[1]) + cy;
            // Colours not in play are blended with a fixed grey, using weight 0.75, for both the
            // fill and the shade.
            boolean active = activeColors[color];
            int[] baseColors = ParchisScreen.PLAYER_COLORS;
            int fillColor = active ? baseColors[color] : LifecycleScopes.blend(0.75F, baseColors[color], -7697782);
            int shadeColor = active ? ParchisScreen.PLAYER_DARK_COLORS[color] : LifecycleScopes.blend(0.75F, ParchisScreen.PLAYER_DARK_COLORS[color], -11184811);
            painter.drawGradientRect(c, homeLeft, homeTop, homeRight, homeBottom, cellWidth * 0.6F, fillColor, shadeColor);
            float homeCenter = 7.0F * cellWidth;
            // This overwrites pointA with the home-circle centre. It is read by both circle calls
            // before the slot loop reuses the same scratch array.
            rotateOffset(turns, homeCenter, homeCenter, pointA);
            float circleX = cx + pointA[0];
            float circleY = cy + pointA[1];
            float circleRadius = cellWidth * 2.9F;
            painter.fillCircle(c, circleX, circleY, circleRadius, -218103809);
            painter.strokeCircle(c, cx + pointA[0], cy + pointA[1], circleRadius, Math.max(1.5F, 0.12F * cellWidth), LifecycleScopes.withAlpha(shadeColor, 0.6F));
            for (int slot = 0; slot < 4; slot++) {
                float[] slotPoint = ParchisScreen.TEMP_POINT_A;
                computeCornerOffset(color, slot, cellWidth, seat, slotPoint);
                painter.fillCircle(c, cx + slotPoint[0], cy + slotPoint[1], cellWidth * 0.48F, 520093696);
            }
        }

        // track squares and home lanes
        for (int color = 0; color < 4; color++) {
            // Every colour draws its 17 track squares, using the same step-to-side/depth split as
            // computeDotOffset.
            for (int step = 0; step < 17; step++) {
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
                drawSegment(painter, c, cx, cy, color, side, depth, cellWidth, seat,
                        step == 13 ? LifecycleScopes.blend(0.25F, ParchisScreen.PLAYER_COLORS[color], -462366)
                        : CandidateGenerator.excludedValues.contains(Integer.valueOf(square)) ? -2239036 : -462366);
                // Marked squares also get a ring at their centre. On step 13 the ring uses the
                // owner's shade instead of the default colour.
                if (CandidateGenerator.excludedValues.contains(square)) {
                    float[] point = ParchisScreen.TEMP_POINT_A;
                    computeDotOffset(square, cellWidth, seat, point);
                    painter.strokeCircle(c, cx + point[0], cy + point[1], cellWidth * 0.3F, Math.max(1.5F, 0.07F * cellWidth),
                            step == 13 ? LifecycleScopes.withAlpha(ParchisScreen.PLAYER_DARK_COLORS[color], 0.6F) : 1426063360);
                }
            }
            // The home lane fills the middle column from depth 6 down to 0, just inside the step-8
            // square at depth 7. It is tinted more strongly when the colour is in play (0.6
            // against 0.25).
            for (int step = 0; step < 7; step++) {
                int baseColor = ParchisScreen.PLAYER_COLORS[color];
                drawSegment(painter, c, cx, cy, color, 1, 6 - step, cellWidth, seat, LifecycleScopes.blend(activeColors[color] ? 0.6F : 0.25F, baseColor, -462366));
            }
        }

        // central goal triangles
        Path path = painter.path;
        for (int color = 0; color < 4; color++) {
            path.reset();
            int turns = color + seat;
            float edge = 3.0F * cellWidth;
            float[] point = ParchisScreen.TEMP_POINT_A;
            // Each triangle joins (-3, 3) and (3, 3) cells to the centre, so the four rotated
            // copies tile the 6×6-cell middle square.
            rotateOffset(turns, -3.0F * cellWidth, edge, point);
            path.moveTo(point[0] + cx, point[1] + cy);
            rotateOffset(turns, edge, edge, point);
            path.lineTo(point[0] + cx, point[1] + cy);
            path.lineTo(cx, cy);
            path.close();
            // The Paint is shared, so its style, shader and colour are set again before each fill
            // and each outline.
            getPaint().setStyle(Paint.Style.FILL);
            getPaint().setShader(null);
            getPaint().setColor(activeColors[color] ? ParchisScreen.PLAYER_COLORS[color] : LifecycleScopes.blend(0.75F, ParchisScreen.PLAYER_COLORS[color], -7697782));
            c.drawPath(path, getPaint());
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(Math.max(1.0F, 0.05F * cellWidth));
            getPaint().setColor(1073741824);
            c.drawPath(path, getPaint());
        }

        // The centre disc's alpha follows 0.85 + 0.15·sin(3·time), so it pulses between 0.70 and
        // 1.0.
        painter.fillCircle(c, cx, cy, cellWidth * 0.9F, LifecycleScopes.withAlpha(-1, (float) Math.sin(time * 3.0F) * 0.15F + 0.85F));
        painter.drawStar(c, cx, cy, innerCorner, -10929);
    }

    /**
     * Fills and outlines one track cell: two cells wide and one cell deep in the unrotated frame,
     * turned by color + seat quarter turns.
     */
    public static void drawSegment(HudRenderer painter, Canvas canvas, float cx, float cy, int color, int side, int depth, float cellWidth, int seat, int fillColor) {
        float x = (float)(side - 1) * 2.0F * cellWidth;
        float y = ((float)depth + 0.5F) * cellWidth + 3.0F * cellWidth;
        int turns = color + seat;
        float halfCell = cellWidth / 2.0F;

        float[] pointA = ParchisScreen.TEMP_POINT_A;
        // With cellWidth 10, side 0, depth 0 and 0 turns, the corners are (-30, 30) and (-10, 40),
        // a 20×10 box. After one turn the box becomes 10×20.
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
     * Saves the profile id as the active profile before starting HomeActivity with a fixed flag
     * set, then finishes the calling activity.
     */
    public static final void openHome(BaseActivity activity, Profile profile) {
        new SettingsStore(activity).setActiveProfile(profile.id);
        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(268468224));
        activity.finish();
    }

    /**
     * Same steps as openHome.
     */
    public static final void openHomeLegacy(BaseActivity activity, Profile profile) {
        new SettingsStore(activity).setActiveProfile(profile.id);
        activity.startActivity(new Intent(activity, HomeActivity.class).addFlags(268468224));
        activity.finish();
    }

    /**
     * Returns the Paint held by ParchisScreen.LAZY_DATA. The board's triangle drawing changes its
     * style, shader, colour and stroke width on every use.
     */
    public static Paint getPaint() {
        return (Paint)ParchisScreen.LAZY_DATA.getValue();
    }

    /**
     * Draws a preview: the board from seat 0, four waiting pieces for each player chosen by
     * extraPlayersMask and, when hasActions is true, two animated dice.
     */
    public static final void drawDiceBoard(float width, float height, float now, int extraPlayersMask, Canvas canvas, HudRenderer painter, boolean hasActions) {
        int[] baseColors = ParchisScreen.PLAYER_COLORS;
        // The board needs 23 cells (22 plus the frame), so dividing by 23.5 leaves a quarter cell
        // of margin on each side. For example, a 1080×1920 area gives cells of about 45.96 px.
        float cellWidth = Math.min(width, height) / 23.5F;
        float cx = width / 2.0F;
        float cy = height / 2.0F;
        int[] pathIndexes = CandidateGenerator.BOUNDARIES;
        int[] players = IntArrays.playersForMask(extraPlayersMask);
        boolean[] activeColors = new boolean[4];
        int die = 0;
        for (int color = 0; color < 4; color++) {
            // A colour counts as active only if playersForMask returned it.
            activeColors[color] = ArraysKt.contains(players, color);
        }

        drawBoard(painter, canvas, cx, cy, cellWidth, 0, activeColors, now);

        // Pieces use the same slot positions that drawBoard marks, with seat 0 so they line up
        // with the board just drawn.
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
                // Faces cycle 1..6 and advance every 0.625 time units; the second die is offset by
                // 3. At now = 0 the faces are 1 and 4.
                int face = (die * 3 + (int) (1.6F * now)) % 6 + 1;
                float dieX = cx + (die == 0 ? -cellWidth * 2.4F : cellWidth * 2.4F);
                // The rotation of up to ±12° is wrapped in save and restore, so it affects only
                // this die.
                canvas.save();
                canvas.rotate((float) Math.sin(die * 1.7F + now * 2.0F) * 12.0F, dieX, cy);
                drawRingIndicator(painter, canvas, dieX, cy, cellWidth * 3.8F, face);
                canvas.restore();
            }
        }

    }

    /**
     * Lower-cases the text, decomposes it with NFD, then deletes whatever
     * HomeLiveSection.diacriticsPattern matches. NFD turns "canción" into "cancio" plus a separate
     * combining accent and "n", so accents become removable code points.
     */
    public static final String normalizeText(String value) {
        List tabTitles = HomeLiveSection.tabTitles;
        Regex diacriticsPattern = HomeLiveSection.diacriticsPattern;
        // Locale.ROOT keeps lower-casing the same whatever the device locale is.
        String lower = value.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");
        String normalized = Normalizer.normalize(lower, Normalizer.Form.NFD);
        Intrinsics.checkNotNullExpressionValue(normalized, "normalize(...)");
        return diacriticsPattern.replace(normalized, "");
    }

    /**
     * Draws 16 bytes from SecureRandom and returns them as 32 lowercase hex characters.
     */
    public static final String randomToken() {
        byte[] data = new byte[16];
        new SecureRandom().nextBytes(data);
        return toHex(data);
    }

    /**
     * Solid background in the given color with corners of radiusDp density-independent pixels.
     */
    public static GradientDrawable createRoundedBackground(Context c, int color, float radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // Converts dp to pixels. For example, 8 dp at density 3 gives a 24 px radius.
        background.setCornerRadius(c.getResources().getDisplayMetrics().density * radiusDp);
        return background;
    }

    /**
     * Builds an avatar tile: a FrameLayout with a 6 dp rounded background in the profile's colour
     * and an image from computeIndex(p) laid over it.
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
        int avatarStyle = 1;
        imageView.setImageDrawable(AppUtilsKt.computeIndex(p));
        // -1 for both dimensions is MATCH_PARENT, so the image fills the whole tile.
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    /**
     * Same tile as createPlayerLayout, except the colour comes from pickColorLegacy.
     */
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
        int avatarStyle = 1;
        imageView.setImageDrawable(AppUtilsKt.computeIndex(p));
        layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        return layout;
    }

    /**
     * Returns the colours of the first MusEo.genreColors entry that has any keyword occurring in
     * the mark-stripped genre. The substring test is case-sensitive. For example, with entries
     * keyed ["salsa"] and then ["rock"], the text "hard rock" gets the second entry's colours.
     */
    public static final int[] findGenreColors(int index, String genre) {
        List genreColors = MusEo.genreColors;
        String normalized = TextNormalizer.stripMarks(genre);
        Iterator iterator = MusEo.genreColors.iterator();
        Object match;
        search: while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            List keywords = (List) ((Pair2) match).first;
            // Entries with no keywords can never match, so they are skipped.
            if (keywords instanceof Collection && keywords.isEmpty()) {
                continue;
            }
            Iterator keywordIterator = keywords.iterator();
            // When the keywords run out without a hit, the labelled continue goes on to the next
            // entry. A hit exits the loop with match set to that entry.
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
        // If nothing matched, or the match has no colours, the colours come from the entry that
        // StreamHelpers.itemAtWrapped picks for index.
        colors = (int[]) ((Pair2) StreamHelpers.itemAtWrapped(index, MusEo.genreColors)).second;
        return colors;
    }

    /**
     * Builds an Intent for MusEo carrying the playlist id under "eo_mus" and the boolean under
     * "eo_fav".
     */
    public static Intent createPlayerIntent(Context c, String playlistId, String firstTrackId, boolean isRemote) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intent intent = new Intent(c, MusEo.class).putExtra("eo_mus", playlistId).putExtra("eo_fav", isRemote);
        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
        // "eo_tocar" is added only when a first track id is given. With null, the extra is left
        // out entirely.
        return firstTrackId != null ? intent.putExtra("eo_tocar", firstTrackId) : intent;
    }

}
