/*
 * Abstract store that only hands its directory to StorageDirectory's constructor.
 */
package app.core;

import java.io.File;

public abstract class AbstractFileStore extends StorageDirectory {
    public AbstractFileStore(File ruta) {
        super(ruta);
    }
}
