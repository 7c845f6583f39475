/*
 * Builds a SuspendAction from a source object and Coil request Options.
 */
package app.core;

import coil.request.Options;
public interface Factory2 {
    SuspendAction create(Object source, Options options);
}
