/*
 * Holds seven untyped slots whose meaning depends on the constructor used, and each instance
 * method casts them for one role only. Built from initialization data, it decodes bitmap subtitle
 * segments in writeBytes. Page, region, CLUT, object and display segments go into a
 * SparseArrayHolder keyed by a main and an ancillary page id; then every region of the current
 * page is painted into one shared bitmap with renderPixelData and cut into bitmap cues for the
 * callback. reset clears that state, and bindMatch fills a match card row built by the ViewFactory
 * constructor; the other constructors only keep views, tooltip window settings or plain strings
 * and lists.
 */
package app.core;

import com.google.common.collect.ImmutableList;
import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.List;
import androidx.media3.common.util.Util;
import kotlin.jvm.internal.Intrinsics;

public final class DvbSubtitleDecoder implements ByteStreamChannel {

    /**
     * Default map from 2-bit pixel codes to 4-bit color indices, used by renderPixelData in 4-bit
     * regions until a 0x20 code in the same data supplies its own map.
     */
    public static final byte[] LEVELS_2BIT = {0, 7, 8, 15};
    /**
     * Default 2-bit to 8-bit index map for 8-bit regions, replaced within one renderPixelData call
     * by a 0x21 map; entries are read with & 0xFF, so negative bytes index entries 128 to 255.
     */
    public static final byte[] LEVELS_2BIT_ALT = {0, 119, -120, -1};
    /**
     * Default 4-bit to 8-bit index map for 8-bit regions, replaced within one renderPixelData call
     * by a 16-entry 0x22 map.
     */
    public static final byte[] LEVELS_4BIT = {0, 17, 34, 51, 68, 85, 102, 119, -120, -103, -86, -69, -52, -35, -18, -1};

    /**
     * The slots are typed Object because each constructor stores something different in them; in
     * the subtitle role container is the fallback display definition, used when no display segment
     * has been parsed.
     */
    public final Object container;
    /**
     * Subtitle role: the default CLUT, last in the lookup order after the main and ancillary page
     * CLUTs. Match card role: the away team badge.
     */
    public final Object detailView;
    /**
     * Subtitle role: the SparseArrayHolder with all parsed segment state, which reset and
     * writeBytes cast to that type. Match card role: the title TextView.
     */
    public final Object titleView;
    /**
     * The only non-final slot: in the subtitle role it starts null and holds the render Bitmap,
     * reallocated when the display size changes; in the match card role it caches the id of the
     * last bound match.
     */
    public Object bitmap;
    /**
     * Subtitle role: the object Paint with SRC transfer mode, so each drawn run replaces the
     * destination pixels including alpha. Match card role: the label that starts the header text.
     */
    public final Object paint;
    /**
     * Subtitle role: the region fill Paint with DST_OVER mode, drawn after the objects so the fill
     * shows only where objects left transparent pixels. Match card role: the outer row layout.
     */
    public final Object canvasPaint;
    /**
     * Subtitle role: the Canvas bound to the bitmap slot. Match card role: the header TextView.
     */
    public final Object canvas;

    /**
     * Stores a track row binding; inflate calls it only after all six child views were found.
     */
    public DvbSubtitleDecoder(LinearLayout root, TextView artistView, TextView statusView, ImageView logoView,
                              TextView miniView, TextView numberView, TextView titleTextView) {
        this.paint = root;
        this.canvas = artistView;
        this.canvasPaint = statusView;
        this.container = logoView;
        this.detailView = miniView;
        this.titleView = numberView;
        this.bitmap = titleTextView;
    }

    /**
     * Reads length values of bitsPerValue bits each, keeping the low 8 bits of each;
     * renderPixelData uses it for map codes 0x20 to 0x22, which read 4 values of 4 bits, 4 of 8
     * and 16 of 8.
     */
    public static byte[] readClutMap(int length, int bitsPerValue, BitReader2 reader) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) reader.readBits(bitsPerValue);
        }
        return bytes;
    }

    /**
     * Builds the default 16-entry 4-bit table: entry 0 is 0, entries 1 to 7 take full 255 channels
     * from index bits 0, 1 and 2 for red, green and blue, and entries 8 to 15 use 127 instead. For
     * example index 5 gives argb(255, 255, 0, 255) and index 9 gives argb(255, 127, 0, 0).
     */
    public static int[] buildColorTable16() {
        int[] colorTable16 = new int[16];
        colorTable16[0] = 0;
        for (int i = 1; i < 16; i++) {
            if (i < 8) {
                colorTable16[i] = argb(255, (i & 0x1) != 0 ? 255 : 0,
                        (i & 0x2) != 0 ? 255 : 0, (i & 0x4) != 0 ? 255 : 0);
            } else {
                colorTable16[i] = argb(255, (i & 0x1) != 0 ? 127 : 0,
                        (i & 0x2) != 0 ? 127 : 0, (i & 0x4) != 0 ? 127 : 0);
            }
        }
        return colorTable16;
    }

    /**
     * Builds the default 256-entry 8-bit table; indices below 8 get alpha 63 with full channels
     * chosen by bits 0 to 2, e.g. index 3 gives argb(63, 255, 255, 0).
     */
    public static int[] buildColorTable256() {
        int[] colorTable256 = new int[256];
        colorTable256[0] = 0;
        for (int i = 0; i < 256; i++) {
            if (i < 8) {
                colorTable256[i] = argb(63, (i & 0x1) != 0 ? 255 : 0,
                        (i & 0x2) != 0 ? 255 : 0, (i & 0x4) != 0 ? 255 : 0);
            } else {
                // Bits 0x80 and 0x08 pick one of four schemes, while bits 0 to 2 add a low step
                // and bits 4 to 6 a high step to red, green and blue. Example: 0x13 masks to 0x00,
                // so red is 85+170=255, green 85, blue 0, alpha 255.
                switch (i & 0x88) {
                    case 0x00: {
                        colorTable256[i] = argb(255,
                                ((i & 0x1) != 0 ? 85 : 0) + ((i & 0x10) != 0 ? 170 : 0),
                                ((i & 0x2) != 0 ? 85 : 0) + ((i & 0x20) != 0 ? 170 : 0),
                                ((i & 0x4) != 0 ? 85 : 0) + ((i & 0x40) != 0 ? 170 : 0));
                        break;
                    }
                    // Light scheme: each channel starts at 127 and may add 43 and 85, e.g. 0x81
                    // gives red 170 with green and blue 127.
                    case 0x80: {
                        colorTable256[i] = argb(255,
                                ((i & 0x1) != 0 ? 43 : 0) + 127 + ((i & 0x10) != 0 ? 85 : 0),
                                ((i & 0x2) != 0 ? 43 : 0) + 127 + ((i & 0x20) != 0 ? 85 : 0),
                                ((i & 0x4) != 0 ? 43 : 0) + 127 + ((i & 0x40) != 0 ? 85 : 0));
                        break;
                    }
                    // Same steps as case 0x00 but with alpha 127; 0x29 gives red 85, green 170,
                    // blue 0.
                    case 0x08: {
                        colorTable256[i] = argb(127,
                                ((i & 0x1) != 0 ? 85 : 0) + ((i & 0x10) != 0 ? 170 : 0),
                                ((i & 0x2) != 0 ? 85 : 0) + ((i & 0x20) != 0 ? 170 : 0),
                                ((i & 0x4) != 0 ? 85 : 0) + ((i & 0x40) != 0 ? 170 : 0));
                        break;
                    }
                    // Dark scheme with steps of 43 and 85 and no base, e.g. 0x99 gives red 128
                    // with green and blue 0.
                    case 0x88: {
                        colorTable256[i] = argb(255,
                                ((i & 0x1) != 0 ? 43 : 0) + ((i & 0x10) != 0 ? 85 : 0),
                                ((i & 0x2) != 0 ? 43 : 0) + ((i & 0x20) != 0 ? 85 : 0),
                                ((i & 0x4) != 0 ? 43 : 0) + ((i & 0x40) != 0 ? 85 : 0));
                        break;
                    }
                }
            }
        }
        return colorTable256;
    }

    /**
     * Packs four channels into one int with alpha in the top byte; each of r, g and b must be 0 to
     * 255 or it spills into the next channel, e.g. argb(255, 255, 0, 0) is 0xFFFF0000. A negative
     * alpha from a byte cast still packs correctly, since its sign bits shift out past bit 31.
     */
    public static int argb(int a, int r, int g, int b) {
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Inflates the track row layout and binds its six children; id is updated before each lookup
     * so the exception names the first view that was not found.
     */
    public static DvbSubtitleDecoder inflate(LayoutInflater inflater, ViewGroup group) {
        View root = inflater.inflate(R.layout.item_musica_media, group, false);
        int id = R.id.pistaArtista;
        TextView artistView = (TextView) ViewBindings.findChildViewById(root, R.id.pistaArtista);
        if (artistView != null) {
            id = R.id.pistaEstado;
            TextView statusView = (TextView) ViewBindings.findChildViewById(root, R.id.pistaEstado);
            if (statusView != null) {
                id = R.id.pistaLogo;
                ImageView logoView = (ImageView) ViewBindings.findChildViewById(root, R.id.pistaLogo);
                if (logoView != null) {
                    id = R.id.pistaMini;
                    TextView miniView = (TextView) ViewBindings.findChildViewById(root, R.id.pistaMini);
                    if (miniView != null) {
                        id = R.id.pistaNum;
                        TextView numberView = (TextView) ViewBindings.findChildViewById(root, R.id.pistaNum);
                        if (numberView != null) {
                            id = R.id.pistaTitulo;
                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(root, R.id.pistaTitulo);
                            if (titleTextView != null) {
                                return new DvbSubtitleDecoder((LinearLayout) root, artistView, statusView, logoView,
                                        miniView, numberView, titleTextView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns that id into a
        // readable name for the NullPointerException message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Decodes one field of run-length pixel data and draws each run as a one-pixel-high rectangle
     * from (x, y). Codes are read 8 bits at a time: 0x10, 0x11 and 0x12 start 2-, 4- and 8-bit
     * pixel strings, 0x20 to 0x22 load index maps, 0xf0 ends a line, and any other code is passed
     * over as one byte. bitsPerPixel is the region depth, where 2 means a 4-bit and 3 an 8-bit
     * region.
     */
    public static void renderPixelData(byte[] data, int[] colors, int bitsPerPixel,
                                       int x, int y, Paint paint, Canvas canvas) {
        BitReader2 reader = new BitReader2(data, data.length);
        // Kept so each end-of-line code can return x to the object's left edge.
        int xInit = x;
        byte[] defaultMap2To8 = null;
        byte[] defaultMap4To8 = null;
        byte[] defaultMap2To4 = null;
        byte[] map;
        // Runs until every bit is consumed, so any trailing bytes after the last pixel string are
        // still read as codes.
        while (reader.bitsLeft() != 0) {
            switch (reader.readBits(8)) {
                case 0x10: {
                    // In an 8-bit region 2-bit codes go through a 2-to-8 map, in a 4-bit region
                    // through a 2-to-4 map; otherwise map is null and the code indexes colors
                    // directly.
                    if (bitsPerPixel == 3) {
                        map = defaultMap2To8 != null ? defaultMap2To8 : LEVELS_2BIT_ALT;
                    } else if (bitsPerPixel == 2) {
                        map = defaultMap2To4 != null ? defaultMap2To4 : LEVELS_2BIT;
                    } else {
                        map = null;
                    }
                    boolean endOfPixelCodeString = false;
                    do {
                        int runLength;
                        // A non-zero 2-bit code is one pixel of that color; after a zero code,
                        // flag 1 gives 3 to 10 pixels of the following color, e.g. bits 00 1 010
                        // 11 give 5 pixels of color 3.
                        int pixelColor = reader.readBits(2);
                        if (pixelColor != 0) {
                            runLength = 1;
                        } else if (reader.readFlag()) {
                            runLength = 3 + reader.readBits(3);
                            pixelColor = reader.readBits(2);
                        } else if (!reader.readFlag()) {
                            switch (reader.readBits(2)) {
                                case 0:
                                    pixelColor = 0;
                                    runLength = 0;
                                    endOfPixelCodeString = true;
                                    break;
                                case 1:
                                    pixelColor = 0;
                                    runLength = 2;
                                    break;
                                case 2:
                                    runLength = 12 + reader.readBits(4);
                                    pixelColor = reader.readBits(2);
                                    break;
                                case 3:
                                    runLength = 29 + reader.readBits(8);
                                    pixelColor = reader.readBits(2);
                                    break;
                                default:
                                    pixelColor = 0;
                                    runLength = 0;
                                    break;
                            }
                        } else {
                            pixelColor = 0;
                            runLength = 1;
                        }
                        // A null paint marks a non-modifying object: nothing is drawn, but x still
                        // advances so later runs keep their place.
                        if (runLength != 0 && paint != null) {
                            // The & 0xFF turns the signed map byte into an index of 0 to 255.
                            paint.setColor(colors[map == null ? pixelColor : map[pixelColor] & 0xFF]);
                            canvas.drawRect((float) x, (float) y, (float) (x + runLength), (float) (y + 1), paint);
                        }
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    // 2-bit and 4-bit strings can end inside a byte, so the reader moves to the
                    // next byte boundary before reading the next code.
                    reader.byteAlign();
                    break;
                }
                case 0x11: {
                    // 4-bit codes are mapped only in 8-bit regions; in other regions they index
                    // colors directly.
                    if (bitsPerPixel == 3) {
                        map = defaultMap4To8 != null ? defaultMap4To8 : LEVELS_4BIT;
                    } else {
                        map = null;
                    }
                    boolean endOfPixelCodeString = false;
                    do {
                        int runLength;
                        // A non-zero 4-bit code is one pixel; a zero code then flag 0 reads 3
                        // bits, where 0 ends the string and 1 to 7 give 3 to 9 pixels of color 0.
                        int pixelColor = reader.readBits(4);
                        if (pixelColor != 0) {
                            runLength = 1;
                        } else if (reader.readFlag()) {
                            // Zero, flag 1, flag 1 reads 2 bits: 0 and 1 give one or two pixels of
                            // color 0, 2 gives 9 to 24 and 3 gives 25 to 280 pixels of a following
                            // 4-bit color.
                            if (reader.readFlag()) {
                                switch (reader.readBits(2)) {
                                    case 0:
                                        pixelColor = 0;
                                        runLength = 1;
                                        break;
                                    case 1:
                                        pixelColor = 0;
                                        runLength = 2;
                                        break;
                                    case 2:
                                        runLength = 9 + reader.readBits(4);
                                        pixelColor = reader.readBits(4);
                                        break;
                                    case 3:
                                        runLength = 25 + reader.readBits(8);
                                        pixelColor = reader.readBits(4);
                                        break;
                                    default:
                                        pixelColor = 0;
                                        runLength = 0;
                                        break;
                                }
                            } else {
                                // Zero, flag 1, flag 0 gives 4 to 7 pixels of the following color,
                                // e.g. run bits 10 give 6 pixels.
                                runLength = 4 + reader.readBits(2);
                                pixelColor = reader.readBits(4);
                            }
                        } else {
                            runLength = reader.readBits(3);
                            if (runLength != 0) {
                                runLength += 2;
                                pixelColor = 0;
                            } else {
                                pixelColor = 0;
                                runLength = 0;
                                endOfPixelCodeString = true;
                            }
                        }
                        if (runLength != 0 && paint != null) {
                            paint.setColor(colors[map == null ? pixelColor : map[pixelColor] & 0xFF]);
                            canvas.drawRect((float) x, (float) y, (float) (x + runLength), (float) (y + 1), paint);
                        }
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    reader.byteAlign();
                    break;
                }
                case 0x12: {
                    // Every 8-bit run takes 8, 16 or 24 bits, so this string always ends on a byte
                    // boundary and needs no byteAlign.
                    boolean endOfPixelCodeString = false;
                    do {
                        int runLength;
                        // A non-zero code is one pixel; zero then flag 0 reads 7 bits, where 0
                        // ends the string and 1 to 127 give that many pixels of color 0; zero then
                        // flag 1 gives up to 127 pixels of a following 8-bit color.
                        int pixelColor = reader.readBits(8);
                        if (pixelColor != 0) {
                            runLength = 1;
                        } else if (!reader.readFlag()) {
                            runLength = reader.readBits(7);
                            if (runLength != 0) {
                                pixelColor = 0;
                            } else {
                                pixelColor = 0;
                                runLength = 0;
                                endOfPixelCodeString = true;
                            }
                        } else {
                            runLength = reader.readBits(7);
                            pixelColor = reader.readBits(8);
                        }
                        if (runLength != 0 && paint != null) {
                            // 8-bit codes index colors with no map, so values up to 255 are looked
                            // up directly in the table passed in.
                            paint.setColor(colors[pixelColor]);
                            canvas.drawRect((float) x, (float) y, (float) (x + runLength), (float) (y + 1), paint);
                        }
                        x += runLength;
                    } while (!endOfPixelCodeString);
                    break;
                }
                case 0x20:
                    // The maps are local variables, so a map loaded here affects only later pixel
                    // strings in this same data array.
                    defaultMap2To4 = readClutMap(4, 4, reader);
                    break;
                case 0x21:
                    defaultMap2To8 = readClutMap(4, 8, reader);
                    break;
                case 0x22:
                    defaultMap4To8 = readClutMap(16, 8, reader);
                    break;
                case 0xf0:
                    // End of object line: continue two lines down (interlaced fields).
                    y += 2;
                    x = xInit;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses one CLUT segment into fresh 2-, 4- and 8-bit tables seeded with the defaults, then
     * overwrites the entries the segment lists. The byte after the CLUT id is skipped, and
     * remainingLength starts at segmentLength - 2 to account for those two bytes.
     */
    public static ClutDefinition parseClut(BitReader2 reader, int segmentLength) {
        int clutId = reader.readBits(8);
        reader.skipBits(8);
        int remainingLength = segmentLength - 2;

        // Same four values as the 2-bit table of the default CLUT built in the List constructor.
        int[] colors2 = {0, -1, -16777216, -8421505};
        int[] colors4 = buildColorTable16();
        int[] colors8 = buildColorTable256();

        while (remainingLength > 0) {
            int id = reader.readBits(8);
            int flags = reader.readBits(8);
            // Flag 0x80 selects the 2-bit table, else 0x40 the 4-bit table, else the 8-bit table;
            // each entry updates only one table.
            int[] colors = (flags & 0x80) != 0 ? colors2 : (flags & 0x40) != 0 ? colors4 : colors8;
            int y, cr, cb, alpha;
            // Flag bit 0 marks a full-range entry of four whole bytes, so with id and flags the
            // entry takes 6 bytes.
            if ((flags & 1) != 0) {
                y = reader.readBits(8);
                cr = reader.readBits(8);
                cb = reader.readBits(8);
                alpha = reader.readBits(8);
                remainingLength -= 6;
            } else {
                // A reduced entry packs 6+4+4+2 bits into two bytes; the left shifts scale each
                // value to 8 bits, e.g. a 6-bit Y of 63 becomes 252.
                y = reader.readBits(6) << 2;
                cr = reader.readBits(4) << 4;
                cb = reader.readBits(4) << 4;
                alpha = reader.readBits(2) << 6;
                remainingLength -= 4;
            }
            // A Y of 0 forces a fully transparent entry, since a transparency of 255 turns into
            // alpha 0 below.
            if (y == 0) {
                cr = 0;
                cb = 0;
                alpha = 255;
            }
            // Converts luma and centered chroma to RGB; e.g. Y 100, Cr 200, Cb 128 gives cr 72 and
            // cb 0, so r is 200, g 48 and b 100 after truncation.
            cr -= 128;
            cb -= 128;
            double r = (y + 1.40200 * cr);
            double g = (y - 0.34414 * cb - 0.71414 * cr);
            double b = (y + 1.77200 * cb);
            // The segment stores transparency, so alpha is its complement, e.g. 64 becomes 191.
            alpha = 255 - (alpha & 0xff);
            // Entry ids past the end of the chosen table are ignored, e.g. id 20 for the 16-entry
            // table.
            if (id < colors.length) {
                colors[id] = argb(
                        (byte) alpha,
                        Util2.clamp((int) r, 0, 255),
                        Util2.clamp((int) g, 0, 255),
                        Util2.clamp((int) b, 0, 255));
            }
        }

        return new ClutDefinition(clutId, colors2, colors4, colors8);
    }

    /**
     * Reads an object header and, for coding method 0, its two fields of pixel data; method 1
     * skips its codes, and any other method leaves both fields as empty arrays, which
     * renderPixelData draws as nothing.
     */
    public static ObjectData parseObjectData(BitReader2 reader) {
        int id = reader.readBits(16);
        reader.skipBits(4); // objectVersionNumber
        int codingMethod = reader.readBits(2);
        boolean nonModifyingColor = reader.readFlag();
        reader.skipBits(1); // reserved

        byte[] topFieldData = Util.EMPTY_BYTE_ARRAY;
        byte[] bottomFieldData = Util.EMPTY_BYTE_ARRAY;
        if (codingMethod == 1) {
            // The 8-bit count is in 16-bit units, so a count of 3 skips 48 bits.
            reader.skipBits(reader.readBits(8) * 16);
        } else if (codingMethod == 0) {
            int topFieldDataLength = reader.readBits(16);
            int bottomFieldDataLength = reader.readBits(16);
            if (topFieldDataLength > 0) {
                topFieldData = new byte[topFieldDataLength];
                reader.readBytesInto(topFieldData, topFieldDataLength);
            }
            if (bottomFieldDataLength > 0) {
                bottomFieldData = new byte[bottomFieldDataLength];
                reader.readBytesInto(bottomFieldData, bottomFieldDataLength);
            } else {
                // With no bottom field data both fields share the top array, so the same lines are
                // drawn on both interleaved rows.
                bottomFieldData = topFieldData;
            }
        }

        return new ObjectData(id, nonModifyingColor, topFieldData, bottomFieldData);
    }

    @Override
    public ProgramSchedule readBytes(byte[] array, int off, int len) {
        return DecoderSupport.parse(this, array, len);
    }

    @Override
    public void decodeAll(byte[] array, TimestampFlag metadata, ResultSink sink) {
        DecoderSupport.parseInto(this, array, metadata, sink);
    }

    @Override
    public void reset() {
        // Drops every parsed page, region, CLUT, object and display definition. With callback
        // null, writeBytes sends an empty cue list until a page segment with a non-zero state
        // arrives. Needs an instance from the List constructor.
        SparseArrayHolder service = (SparseArrayHolder) this.titleView;
        service.pending.clear();
        service.attached.clear();
        service.dirty.clear();
        service.removed.clear();
        service.measured.clear();
        service.listener = null;
        service.callback = null;
    }

    /**
     * Fills the match card: a null match hides the row; otherwise the title and away badge
     * visibility are rewritten only when the match id differs from the cached one, while both
     * badges and the header text are rebound on every call.
     */
    public void bindMatch(Match match) {
        View root = (LinearLayout) this.canvasPaint;
        int gone = 8;
        if (match == null) {
            // 8 and 0 are View.GONE and View.VISIBLE.
            root.setVisibility(8);
            return;
        }
        root.setVisibility(0);
        String lastKey = (String) this.bitmap;
        MatchDetails details = match.details;
        // Intrinsics.areEqual treats two nulls as equal, so with no cached id a match whose id is
        // null leaves the title untouched.
        boolean sameMatch = Intrinsics.areEqual(lastKey, details.getId());
        TeamBadge awayBadge = (TeamBadge) this.detailView;
        Team home = match.home;
        Team away = match.away;
        if (!sameMatch) {
            // Caching the id here makes later binds of the same match keep the title. With
            // compactNames set, a 30-character home name against a 10-character away name yields
            // the home shortName, " vs ", then the full away name.
            this.bitmap = details.getId();
            // Long team names fall back to their short form when the match allows it.
            ((TextView) titleView)
                    .setText(away.name.length() == 0 ? home.name
                    : StringJoins.join3(home.name.length() > 24 && match.details.compactNames != null ? home.shortName : home.name, " vs ",
                    away.name.length() > 24 && match.details.compactNames != null ? away.shortName : away.name));
            // An empty away name means the title is only the home name and the away badge is
            // hidden.
            awayBadge.root.setVisibility(away.name.length() != 0 ? 0 : gone);
        }
        ((TeamBadge) container).bind(home, match.homeBadge);
        awayBadge.bind(away, match.awayBadge);
        TextView header = (TextView) this.canvas;
        String status = match.status;
        // Status "in" with a scoreline puts both scores after the live marker; otherwise a live
        // match gets only the marker, and any status other than "canal" adds statusText after a
        // middle dot. A "canal" status that is not live shows the bare label.
        boolean inPlay = Intrinsics.areEqual(status, "in");
        String text = (String) this.paint;
        if (inPlay && match.getScoreline() != null) {
            text = ScoreFormat.join5(text, " \u00b7 EN VIVO ", home.score, "\u2013", away.score);
        } else if (match.isLive()) {
            text = StringJoins.join2(text, " \u00b7 EN VIVO");
        } else if (!Intrinsics.areEqual(status, "canal")) {
            text = DecoderSupport.builderOf(text, " \u00b7 ").append(match.statusText).toString();
        }
        header.setText(text);
    }

    @Override
    public int getReplacementBehavior() {
        return 2;
    }

    // Segment types: 0x10 page, 0x11 region, 0x12 CLUT, 0x13 object, 0x14 display definition.
    @Override
    public void writeBytes(byte[] array, int offset, int length, TimestampFlag metadata,
                           ResultCallback callback) {
        // The reader spans offset + length bytes and is then positioned at offset, so parsing
        // starts at offset.
        BitReader2 dataBitArray = new BitReader2(array, offset + length);
        dataBitArray.setBytePosition(offset);
        SparseArrayHolder service;
        while (true) {
            int bitsLeft = dataBitArray.bitsLeft();
            service = (SparseArrayHolder) this.titleView;
            // A segment header takes 6 bytes: sync byte, type, 16-bit page id and 16-bit length;
            // fewer bits left, or a sync byte other than 0x0F, ends parsing of this buffer.
            if (bitsLeft < 6 * 8 || dataBitArray.readBits(8) != 0x0F) {
                break;
            }
            int segmentType = dataBitArray.readBits(8);
            int pageId = dataBitArray.readBits(16);
            int segmentLength = dataBitArray.readBits(16);
            // Recorded before the payload is read so the skip at the end of the loop lands on the
            // next header however much of the payload a handler consumed.
            int segmentDataEnd = dataBitArray.getBytePosition() + segmentLength;

            // An overlong length skips all remaining bits, so the next pass fails the 6-byte check
            // and the rest of the buffer is dropped.
            if (segmentLength * 8 > dataBitArray.bitsLeft()) {
                MediaUtils.logWarn("Data field length exceeds limit");
                dataBitArray.skipBits(dataBitArray.bitsLeft());
                continue;
            }

            switch (segmentType) {
                case 0x10:
                    // Only the main page id carries page compositions; the first payload byte is
                    // read and discarded.
                    if (pageId == service.firstKey) {
                        PageComposition current = service.callback;
                        dataBitArray.readBits(8);
                        int version = dataBitArray.readBits(4);
                        int state = dataBitArray.readBits(2);
                        dataBitArray.skipBits(2);
                        // Two payload bytes are already read, and each region entry takes 6 bytes:
                        // id, a skipped byte and two 16-bit addresses.
                        int remainingLength = segmentLength - 2;

                        SparseArray regions = new SparseArray<>();
                        while (remainingLength > 0) {
                            int id = dataBitArray.readBits(8);
                            dataBitArray.skipBits(8);
                            int horizontalAddress = dataBitArray.readBits(16);
                            int verticalAddress = dataBitArray.readBits(16);
                            remainingLength -= 6;
                            regions.put(id, new Size2D(horizontalAddress, verticalAddress));
                        }

                        PageComposition pageComposition = new PageComposition(version, state, regions);
                        // Any non-zero state starts a fresh page: the new composition becomes
                        // current and the main page regions, CLUTs and objects are cleared, while
                        // the ancillary CLUTs and objects in removed and measured stay.
                        if (state != 0) {
                            service.callback = pageComposition;
                            service.pending.clear();
                            service.attached.clear();
                            service.dirty.clear();
                            break;
                        }
                        // State 0 only replaces an existing page whose version changed; with no
                        // current page it is dropped, so nothing renders until a non-zero state
                        // arrives.
                        if (current != null && current.version != version) {
                            service.callback = pageComposition;
                        }
                    }
                    break;
                case 0x11: {
                    PageComposition page = service.callback;
                    // Regions are stored only once a page exists; otherwise the payload is passed
                    // over by the skip at the end of the loop.
                    if (pageId == service.firstKey && page != null) {
                        int regionId = dataBitArray.readBits(8);
                        dataBitArray.skipBits(4);
                        boolean fillFlag = dataBitArray.readFlag();
                        dataBitArray.skipBits(3);
                        int width = dataBitArray.readBits(16);
                        int height = dataBitArray.readBits(16);
                        dataBitArray.readBits(3);
                        int depth = dataBitArray.readBits(3);
                        dataBitArray.skipBits(2);
                        int clutId = dataBitArray.readBits(8);
                        int pixel8 = dataBitArray.readBits(8);
                        int pixel4 = dataBitArray.readBits(4);
                        int pixel2 = dataBitArray.readBits(2);
                        dataBitArray.skipBits(2);
                        // The fixed region header is 10 bytes; each object entry takes 6 bytes,
                        // plus 2 for types 1 and 2.
                        int remainingSegmentLength = segmentLength - 10;

                        SparseArray regionObjects = new SparseArray<>();
                        while (remainingSegmentLength > 0) {
                            int objectId = dataBitArray.readBits(16);
                            int objectType = dataBitArray.readBits(2);
                            dataBitArray.readBits(2);
                            int horizontalPosition = dataBitArray.readBits(12);
                            dataBitArray.skipBits(4);
                            int verticalPosition = dataBitArray.readBits(12);
                            remainingSegmentLength -= 6;

                            // Object types 1 and 2 carry two extra bytes that are read and
                            // discarded.
                            if (objectType == 1 || objectType == 2) {
                                dataBitArray.readBits(8);
                                dataBitArray.readBits(8);
                                remainingSegmentLength -= 2;
                            }

                            regionObjects.put(objectId, new Dimensions(horizontalPosition, verticalPosition));
                        }

                        RegionComposition region = new RegionComposition(regionId, fillFlag, width, height, depth,
                                clutId, pixel8, pixel4, pixel2, regionObjects);
                        SparseArray regions = service.pending;
                        // For a state-0 page the new region also takes the objects of the stored
                        // region with the same id; they are copied after the new entries, so for
                        // an id in both the stored position wins, e.g. new (10, 0) and stored (20,
                        // 0) leave (20, 0).
                        if (page.state == 0) {
                            // Normal case: keep the objects of the previous version of this region.
                            RegionComposition previous = (RegionComposition) regions.get(regionId);
                            if (previous != null) {
                                for (int index = 0; index < previous.objects.size(); ++index) {
                                    int key = previous.objects.keyAt(index);
                                    Dimensions value = (Dimensions) previous.objects.valueAt(index);
                                    region.objects.put(key, value);
                                }
                            }
                        }
                        // Replaces any stored region with this id.
                        regions.put(region.regionId, region);
                    }
                    break;
                }
                case 0x12:
                    // Main page CLUTs go to attached and ancillary page CLUTs to removed; if both
                    // page ids are equal, only attached is filled.
                    if (pageId == service.firstKey) {
                        ClutDefinition clutDefinition = parseClut(dataBitArray, segmentLength);
                        service.attached.put(clutDefinition.id, clutDefinition);
                        break;
                    }
                    if (pageId == service.secondKey) {
                        ClutDefinition clutDefinition = parseClut(dataBitArray, segmentLength);
                        service.removed.put(clutDefinition.id, clutDefinition);
                    }
                    break;
                case 0x13:
                    // Objects likewise go to dirty for the main page and measured for the
                    // ancillary page; rendering looks in dirty first.
                    if (pageId == service.firstKey) {
                        ObjectData objectData = parseObjectData(dataBitArray);
                        service.dirty.put(objectData.id, objectData);
                        break;
                    }
                    if (pageId == service.secondKey) {
                        ObjectData objectData = parseObjectData(dataBitArray);
                        service.measured.put(objectData.id, objectData);
                    }
                    break;
                case 0x14:
                    if (pageId == service.firstKey) {
                        dataBitArray.skipBits(4); // reserved
                        // Without the window flag the window spans the whole display, from 0 to
                        // width and from 0 to height.
                        boolean displayWindowFlag = dataBitArray.readFlag();
                        dataBitArray.skipBits(3); // reserved
                        int width = dataBitArray.readBits(16);
                        int height = dataBitArray.readBits(16);
                        int horizontalPositionMinimum;
                        int horizontalPositionMaximum;
                        int verticalPositionMinimum;
                        int verticalPositionMaximum;
                        if (displayWindowFlag) {
                            horizontalPositionMinimum = dataBitArray.readBits(16);
                            horizontalPositionMaximum = dataBitArray.readBits(16);
                            verticalPositionMinimum = dataBitArray.readBits(16);
                            verticalPositionMaximum = dataBitArray.readBits(16);
                        } else {
                            horizontalPositionMaximum = width;
                            verticalPositionMaximum = height;
                            horizontalPositionMinimum = 0;
                            verticalPositionMinimum = 0;
                        }
                        // Stored as listener, which takes precedence over the container default at
                        // render time.
                        service.listener = new DisplayDefinition(width, height,
                                horizontalPositionMinimum, horizontalPositionMaximum,
                                verticalPositionMinimum, verticalPositionMaximum);
                    }
                    break;
                default:
                    break;
            }

            dataBitArray.skipBytes(segmentDataEnd - dataBitArray.getBytePosition());
        }

        // Rendering happens once per call, after all segments are parsed, and only when a page
        // composition exists.
        PageComposition pageComposition = service.callback;
        Event cue;
        if (pageComposition != null) {
            DisplayDefinition display = service.listener;
            if (display == null) {
                // Fallback display from the List constructor, 719 by 575, which gives a 720 by 576
                // bitmap below.
                display = (DisplayDefinition) container;
            }
            Bitmap bitmap = (Bitmap) this.bitmap;
            Canvas canvas = (Canvas) this.canvas;
            // The bitmap is one pixel wider and taller than the display values and is reallocated
            // only on a size change, so successive calls reuse it.
            if (bitmap == null || display.width + 1 != bitmap.getWidth()
                    || display.height + 1 != ((Bitmap) this.bitmap).getHeight()) {
                Bitmap newBitmap = Bitmap.createBitmap(display.width + 1, display.height + 1, Bitmap.Config.ARGB_8888);
                this.bitmap = newBitmap;
                canvas.setBitmap(newBitmap);
            }
            ArrayList cues = new ArrayList<>();
            // Each page region is drawn into the shared bitmap, cropped into a cue and then
            // cleared.
            for (int i = 0; i < ((SparseArray) pageComposition.regions).size(); ++i) {
                SparseArray sparseArray = (SparseArray) pageComposition.regions;
                canvas.save();
                Size2D size2D = (Size2D) sparseArray.valueAt(i);
                int regionId = sparseArray.keyAt(i);
                // The region layout comes from pending, so the region segment must have been
                // stored for this page.
                RegionComposition regionComposition = (RegionComposition) service.pending.get(regionId);
                // Region position is the page address plus the display window offset; the clip is
                // capped at the window maximums, e.g. a 200-wide region at x 600 in the default
                // display clips at 719.
                int x = size2D.minX + display.minX;
                int y = size2D.height + display.minY;
                int clipHorizontally = Math.min(regionComposition.width + x, display.maxX);
                int regionHeight = regionComposition.height;
                int bottom = y + regionHeight;
                canvas.clipRect(x, y, clipHorizontally, Math.min(bottom, display.maxY));
                int clutId = regionComposition.clutId;
                // CLUT lookup order is main page, then ancillary page, then the default built in
                // the constructor.
                ClutDefinition clutDefinition = (ClutDefinition) service.attached.get(clutId);
                if (clutDefinition == null) {
                    clutDefinition = (ClutDefinition) service.removed.get(clutId);
                    if (clutDefinition == null) {
                        clutDefinition = (ClutDefinition) this.detailView;
                    }
                }
                for (int j = 0; j < regionComposition.objects.size(); ++j) {
                    int objectId = regionComposition.objects.keyAt(j);
                    Dimensions dimensions = (Dimensions) regionComposition.objects.valueAt(j);
                    ObjectData objectData = (ObjectData) service.dirty.get(objectId);
                    if (objectData == null) {
                        objectData = (ObjectData) service.measured.get(objectId);
                    }
                    if (objectData != null) {
                        // Non-modifying objects get a null paint, which makes renderPixelData skip
                        // drawing their runs.
                        Paint paint = objectData.nonModifyingColor ? null : (Paint) this.paint;
                        int objectX = dimensions.width + x;
                        int objectY = dimensions.height + y;
                        int depth = regionComposition.depth;
                        // Depth 3 uses the 8-bit table, 2 the 4-bit table and any other value the
                        // 2-bit table; the same depth tells renderPixelData which index map
                        // applies.
                        int[] colors = depth == 3 ? clutDefinition.colors8Bit
                                : depth == 2 ? clutDefinition.colors4Bit : clutDefinition.colors2Bit;
                        // The top field draws rows objectY, +2, +4 and the bottom field rows
                        // objectY+1, +3, so the two fields interleave.
                        renderPixelData(objectData.topFieldData, colors, depth, objectX, objectY, paint, canvas);
                        renderPixelData(objectData.bottomFieldData, colors, depth, objectX, objectY + 1, paint, canvas);
                    }
                }
                boolean drawBitmap = regionComposition.fillFlag;
                int regionWidth = regionComposition.width;
                // The fill runs after the objects and inside the clip; with the DST_OVER paint it
                // only shows through pixels the objects left transparent.
                if (drawBitmap) {
                    int depth = regionComposition.depth;
                    // The fill color index is the region entry for the current depth, e.g. depth 2
                    // uses pixel4 in the 4-bit table.
                    int fillColor = depth == 3 ? clutDefinition.colors8Bit[regionComposition.pixel8]
                            : depth == 2 ? clutDefinition.colors4Bit[regionComposition.pixel4]
                            : clutDefinition.colors2Bit[regionComposition.pixel2];
                    Paint fillPaint = (Paint) this.canvasPaint;
                    fillPaint.setColor(fillColor);
                    canvas.drawRect(x, y, x + regionWidth, bottom, fillPaint);
                }
                // Copies the region out of the shared bitmap so the cue keeps its pixels after the
                // area is cleared.
                Bitmap bitmap2 = Bitmap.createBitmap((Bitmap) this.bitmap, x, y, regionWidth, regionHeight);
                float displayWidth = display.width;
                float displayHeight = display.height;
                cues.add(new SubtitleCue(null, null, null, bitmap2, y / displayHeight, 0, 0, x / displayWidth, 0,
                        Integer.MIN_VALUE, -3.4028235E38F, regionWidth / displayWidth, regionHeight / displayHeight,
                        false, -16777216, Integer.MIN_VALUE, 0.0F));
                // CLEAR is limited by the clip, so this wipes only the region area before restore
                // lifts the clip for the next region.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.restore();
            }
            cue = new Event(cues, -9223372036854775807L, -9223372036854775807L);
        } else {
            // Without a page an empty cue list is sent.
            SequenceIterator emptyIterator = ImmutableSequence.EMPTY_ITERATOR;
            ImmutableList empty = ImmutableList.of();
            cue = new Event(empty, -9223372036854775807L, -9223372036854775807L);
        }
        // The callback gets exactly one event per writeBytes call, even when no segment was
        // parsed.
        callback.accept(cue);
    }

    /**
     * Tooltip role: builds window layout params titled with this class's simple name and the app's
     * package, with width and height set to wrap content, and inflates the tooltip layout whose
     * message TextView goes in canvas. A Rect and two int[2] arrays fill detailView, titleView and
     * bitmap.
     */
    public DvbSubtitleDecoder(Context context) {
        container = new WindowManager.LayoutParams();
        detailView = new Rect();
        titleView = new int[2];
        bitmap = new int[2];
        this.paint = context;
        canvasPaint = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        canvas = (TextView) ((View) canvasPaint).findViewById(R.id.message);
        ((WindowManager.LayoutParams) container).setTitle(DvbSubtitleDecoder.class.getSimpleName());
        ((WindowManager.LayoutParams) container).packageName = context.getPackageName();
        ((WindowManager.LayoutParams) container).type = 1002;
        ((WindowManager.LayoutParams) container).width = -2;
        ((WindowManager.LayoutParams) container).height = -2;
        ((WindowManager.LayoutParams) container).format = -3;
        ((WindowManager.LayoutParams) container).windowAnimations = R.style.Animation_AppCompat_Tooltip;
        ((WindowManager.LayoutParams) container).flags = 24;
    }

    /**
     * Subtitle role: the first initialization data element holds the main page id and then the
     * ancillary page id as unsigned 16-bit values. Sets up both paints, a Canvas with no bitmap,
     * the default display and the default CLUT; the bitmap slot stays null so the first render
     * allocates it.
     */
    public DvbSubtitleDecoder(List initializationData) {
        ByteReader reader = new ByteReader((byte[]) initializationData.get(0));
        int pageId = reader.readUnsignedShort();
        int ancillaryId = reader.readUnsignedShort();
        paint = new Paint();
        ((Paint) paint).setStyle(Paint.Style.FILL_AND_STROKE);
        ((Paint) paint).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        ((Paint) paint).setPathEffect(null);
        canvasPaint = new Paint();
        ((Paint) canvasPaint).setStyle(Paint.Style.FILL);
        ((Paint) canvasPaint).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        ((Paint) canvasPaint).setPathEffect(null);
        canvas = new Canvas();
        container = new DisplayDefinition(719, 575, 0, 719, 0, 575);
        detailView = new ClutDefinition(0, new int[]{0, -1, -16777216, -8421505}, buildColorTable16(), buildColorTable256());
        titleView = new SparseArrayHolder(pageId, ancillaryId);
    }

    /**
     * Form binding role: stores two inputs, an overlay, an icon and two include bindings as given.
     */
    public DvbSubtitleDecoder(FrameLayout root, EditText primaryInput, EditText secondaryInput, FrameLayout overlay,
                              ImageView icon, IncludeBinding firstInclude, IncludeBinding secondInclude) {
        this.canvasPaint = root;
        this.paint = primaryInput;
        this.canvas = secondaryInput;
        this.container = overlay;
        this.detailView = icon;
        this.titleView = firstInclude;
        this.bitmap = secondInclude;
    }

    /**
     * Each set bit in defaultsMask replaces the matching list with EmptyItems.INSTANCE whatever
     * was passed: 4 data, 8 buttons, 0x10 choices, 0x20 switches, 0x40 deletions; e.g. mask 0x0C
     * empties data and buttons. The five lists are then checked for null, while title and subtitle
     * are not.
     */
    public DvbSubtitleDecoder(String title, String subtitle, List data, List buttons, List choices,
                              ArrayList switches, List deletions, int defaultsMask) {
        Object switchList = switches;
        EmptyItems empty = EmptyItems.INSTANCE;
        if ((defaultsMask & 4) != 0) {
            data = empty;
        }
        if ((defaultsMask & 8) != 0) {
            buttons = empty;
        }
        if ((defaultsMask & 0x10) != 0) {
            choices = empty;
        }
        if ((defaultsMask & 0x20) != 0) {
            switchList = empty;
        }
        if ((defaultsMask & 0x40) != 0) {
            deletions = empty;
        }
        Intrinsics.checkNotNullParameter(data, "datos");
        Intrinsics.checkNotNullParameter(buttons, "botones");
        Intrinsics.checkNotNullParameter(choices, "elecciones");
        Intrinsics.checkNotNullParameter(switchList, "interruptores");
        Intrinsics.checkNotNullParameter(deletions, "borrar");
        this.paint = title;
        this.canvasPaint = subtitle;
        this.canvas = data;
        this.container = buttons;
        this.detailView = choices;
        titleView = switchList;
        this.bitmap = deletions;
    }

    public DvbSubtitleDecoder(String first, String second, String third, String fourth, String fifth,
                              String sixth, String seventh) {
        this.paint = first;
        this.canvasPaint = second;
        this.canvas = third;
        this.container = fourth;
        this.detailView = fifth;
        this.titleView = sixth;
        this.bitmap = seventh;
    }

    /**
     * Match card role: builds a horizontal, vertically centered row on a rounded card background
     * and adds, left to right, the badge text, the home TeamBadge, a column with header and title,
     * and the away TeamBadge. bitmap stays null until bindMatch caches a match id.
     */
    public DvbSubtitleDecoder(ViewFactory factory, String badgeText, String label) {
        this.paint = label;
        LinearLayout layout = new LinearLayout(factory.context);
        layout.setOrientation(0);
        layout.setGravity(16);
        layout.setPadding(factory.dp(12), factory.dp(12), factory.dp(22), factory.dp(12));
        UiTheme theme = factory.theme;
        int cardColor = theme.cardColor;
        float density = factory.density;
        layout.setBackground(ViewFactory.roundedBackground(16.0F * density, cardColor, factory.dp(2), theme.borderColor));
        canvasPaint = layout;
        container = new TeamBadge(factory, 44);
        this.detailView = new TeamBadge(factory, 44);
        Typeface typeface = Typeface.DEFAULT_BOLD;
        Intrinsics.checkNotNullExpressionValue(typeface, "DEFAULT_BOLD");
        TextView headerView = factory.textView("", 16.0F, factory.secondaryTextColor, typeface);
        headerView.setLetterSpacing(0.1F);
        canvas = headerView;
        int accentColor = factory.accentColor;
        TextView titleTextView = factory.textView("", 25.0F, accentColor, typeface);
        titleTextView.setSingleLine();
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        // The title is one line, ellipsized at the end and capped at 520 dp, so long names
        // truncate instead of widening the row.
        titleTextView.setMaxWidth(factory.dp(520));
        titleView = titleTextView;
        TextView badgeView = factory.textView(badgeText, 24.0F, -15658735, typeface);
        badgeView.setGravity(17);
        badgeView.setBackground(ViewFactory.roundedBackground(12.0F * density, accentColor, 0, 0));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(factory.dp(50), factory.dp(50));
        params.rightMargin = factory.dp(14);
        ((ViewGroup) canvasPaint).addView(badgeView, params);
        FrameLayout homeBadgeView = ((TeamBadge) container).root;
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(factory.dp(44), factory.dp(44));
        params1.rightMargin = factory.dp(14);
        ((ViewGroup) canvasPaint).addView(homeBadgeView, params1);
        LinearLayout textColumn = new LinearLayout(factory.context);
        textColumn.setOrientation(1);
        textColumn.addView((View) canvas);
        textColumn.addView((View) titleView);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.rightMargin = factory.dp(14);
        ((ViewGroup) canvasPaint).addView(textColumn, params2);
        ((ViewGroup) canvasPaint).addView(((TeamBadge) this.detailView).root,
                new LinearLayout.LayoutParams(factory.dp(44), factory.dp(44)));
    }
}
