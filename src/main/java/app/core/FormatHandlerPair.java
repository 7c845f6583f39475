/*
 * Holds a Format3 and a FormatHandler together as one immutable pair.
 */
package app.core;

public final class FormatHandlerPair {
  public final Format3 format;

  public final FormatHandler handler;

  public FormatHandlerPair(Format3 format, FormatHandler handler) {
    this.format = format;
    this.handler = handler;
  }
}
