package app.core;

import java.io.File;

/**
 * Hands out the wrapped {@link File} once.
 *
 * <p>{@link #getDirectory} returns null after the first call.</p>
 */
public final class OneShotFile extends FileBase {

    /**
     * Public and writable, so setting it back to false makes the file available again.
     */
    public boolean isConsumed;

    public OneShotFile(File directory) {
        super(directory);
    }

    @Override
    public final File getDirectory() {
        if (isConsumed) {
            return null;
        }

        isConsumed = true;
        return root;
    }
}
