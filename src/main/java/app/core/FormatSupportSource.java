/*
 * Sets the contract for checking whether a format is supported and for creating a renderer for it.
 */
package app.core;

import app.core.dp0;
import app.core.eA0;
import app.core.zK;

public interface FormatSupportSource {
    public static final dp0 DEFAULT = new dp0();

    eA0 createRenderer(zK format);

    int getFormatSupport(zK format);

    boolean supportsFormat(zK format);
}
