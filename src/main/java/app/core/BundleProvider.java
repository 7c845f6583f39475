/*
 * Supplies an Android Bundle through a single accessor.
 */
package app.core;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
