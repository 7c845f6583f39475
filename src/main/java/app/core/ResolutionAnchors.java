/*
 * Holds one shared ByteEncoder built with the name "ResolutionAnchorProvider" and the value 4.
 */
package app.core;

public abstract class ResolutionAnchors {
    public static final ByteEncoder ANCHOR_PROVIDER = new ByteEncoder("ResolutionAnchorProvider", 4);
}
