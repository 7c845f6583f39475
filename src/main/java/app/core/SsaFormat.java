/*
 * Reads the Format line of an SSA/ASS subtitle section and records the column positions of start,
 * end, style and text, plus the column count. parse returns null when start, end or text is
 * missing. The same five ints also serve as a plain record with setters, which toEvent turns into
 * a ColorInfo.
 */
package app.core;

import android.text.TextUtils;
import androidx.media3.common.util.Assertions;

public final class SsaFormat {
  public int startIndex;
  public int endIndex;
  public int styleIndex;
  public int textIndex;
  public int fieldCount;

  /**
   * -1 marks a column that was not found, and parse checks for it after the scan.
   */
  public SsaFormat() {
    startIndex = -1;
    endIndex = -1;
    styleIndex = -1;
    textIndex = -1;
    fieldCount = -1;
  }

  /** Leaves every field at zero. */
  public SsaFormat(int unused) {}

  public static SsaFormat parse(String formatLine) {
    Assertions.checkArgument(formatLine.startsWith("Format:"));
    // Example: "Format: layer, start, end, style, text" gives start=1, end=2, style=3, text=4 and
    // fieldCount=5 after trimming. If a key repeats, its last position wins.
    String[] keys =
        TextUtils.split(formatLine.substring("Format:".length()), ",");
    SsaFormat format = new SsaFormat();
    for (int i = 0; i < keys.length; i++) {
      switch (RecyclerFactory.toLowerInvariant(keys[i].trim())) {
        case "start":
          format.startIndex = i;
          break;
        case "end":
          format.endIndex = i;
          break;
        case "style":
          format.styleIndex = i;
          break;
        case "text":
          format.textIndex = i;
          break;
        default:
          break;
      }
    }
    // Style may be missing and stays -1. A line without start, end or text returns null instead of
    // throwing.
    if (format.startIndex == -1 || format.endIndex == -1
        || format.textIndex == -1) {
      return null;
    }
    format.fieldCount = keys.length;
    return format;
  }

  /**
   * Treats startIndex as flags: each 4-bit group lists the accepted comparison results
   * (1 greater, 2 equal, 4 less) of one pair of the other fields.
   */
  public boolean matches() {
    // Example: 0x21 requires textIndex > endIndex and textIndex == styleIndex. A group of zero
    // imposes nothing, so 0 always matches, and -1 accepts every result, so it always matches too.
    int flags = startIndex;
    if ((flags & 0x7) != 0) {
      if (((textIndex > endIndex ? 1 : textIndex == endIndex ? 2 : 4) & flags) == 0) {
        return false;
      }
    }
    if ((flags & 0x70) != 0) {
      if (((textIndex > styleIndex ? 1 : textIndex == styleIndex ? 2 : 4) << 4 & flags) == 0) {
        return false;
      }
    }
    if ((flags & 0x700) != 0) {
      if (((fieldCount > endIndex ? 1 : fieldCount == endIndex ? 2 : 4) << 8 & flags) == 0) {
        return false;
      }
    }
    if ((flags & 0x7000) != 0) {
      if (((fieldCount > styleIndex ? 1 : fieldCount == styleIndex ? 2 : 4) << 12 & flags) == 0) {
        return false;
      }
    }
    return true;
  }

  /**
   * Passes the five ints in field order, followed by a null.
   */
  public ColorInfo toEvent() {
    return new ColorInfo(startIndex, endIndex, styleIndex, textIndex, fieldCount, null);
  }

  public void setFieldCount(int fieldCount) {
    this.fieldCount = fieldCount;
  }

  public void setEndIndex(int endIndex) {
    this.endIndex = endIndex;
  }

  public void setStartIndex(int startIndex) {
    this.startIndex = startIndex;
  }

  public void setStyleIndex(int styleIndex) {
    this.styleIndex = styleIndex;
  }

  public void setTextIndex(int textIndex) {
    this.textIndex = textIndex;
  }
}
