/*
 * A single-method supplier whose provide call returns a pX.
 */
package app.core;

import app.core.pX;

public interface Provider {
   pX provide();
}
