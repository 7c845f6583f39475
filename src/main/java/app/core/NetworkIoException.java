/*
 * IOException subtype that adds no state and is distinguishable only by its type.
 */
package app.core;

import java.io.IOException;

public final class NetworkIoException extends IOException {}
