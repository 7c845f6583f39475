/*
 * Holds a run of length characters starting at start in the text of input, tagged with a FieldType
 * mode and an index into that input's charset table. It can measure the run in encoded bytes and
 * print it for debugging. Both methods cast input.data to DialogHolderB, so the holder must be of
 * that type.
 */
package app.core;

public final class DataSegment {
  public final DialogHolder input;
  public final FieldType mode;
  public final int start;
  public final int charsetIndex;
  public final int length;
  
  public DataSegment(DialogHolder input, FieldType mode, int start, int charsetIndex, int length) {
    this.input = input;
    this.mode = mode;
    this.start = start;
    this.charsetIndex = charsetIndex;
    this.length = length;
  }
  
  /**
   * Only BYTE runs are counted in encoded bytes, using the charset chosen by charsetIndex; every
   * other mode returns the character count unchanged.
   */
  public final int byteLength() {
    if (mode == FieldType.BYTE) {
      DialogHolderB info = (DialogHolderB) input.data;
      return ((String) info.text)
          .substring(start, start + length)
          .getBytes(((CharsetTable) info.table).charsets[charsetIndex].charset())
          .length;
    } else {
      return length;
    }
  }
  
  @Override
  public final String toString() {
    StringBuilder result = new StringBuilder();
    result.append(mode);
    result.append('(');
    if (mode == FieldType.ECI) {
      result.append(
          ((CharsetTable) ((DialogHolderB) input.data).table).charsets[charsetIndex].charset().displayName());
    } else {
      String s =
          ((String) ((DialogHolderB) input.data).text).substring(start, start + length);
      StringBuilder replacedString = new StringBuilder();
      for (int i = 0; i<s.length(); i++) {
        // Printable ASCII from space to tilde is kept and any other character becomes a dot, so a
        // BYTE run "A\nB" prints as BYTE(A.B).
        if (s.charAt(i) >= 0x20 && s.charAt(i) <= 0x7e) {
          replacedString.append(s.charAt(i));
        } else {
          replacedString.append('.');
        }
      }
      result.append(replacedString.toString());
    }
    result.append(')');
    return result.toString();
  }
}
