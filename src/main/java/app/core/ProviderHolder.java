/*
 * Declares four getters for a type, source, config and a map of extras.
 */
package app.core;

import java.util.Map;

public interface ProviderHolder {
    TypeInfo getType();

    ClassSource getSource();

    EmptyOptions getConfig();

    Map getExtras();
}
