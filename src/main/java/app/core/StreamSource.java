/*
 * Adds no members of its own beyond those it inherits from CT.
 */
package app.core;

import app.core.CT;

public interface StreamSource extends CT {
}
