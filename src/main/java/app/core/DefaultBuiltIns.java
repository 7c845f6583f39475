/*
 * Builds one shared instance when the class loads, from a DataSource named DefaultBuiltIns, calls
 * initialize(false) on it, and only then publishes it in DEFAULT_INSTANCE.
 */
package app.core;

public final class DefaultBuiltIns extends Constants {
    public final static DefaultBuiltIns DEFAULT_INSTANCE;

    static {
        DefaultBuiltIns defaultBuiltIns = new DefaultBuiltIns(new DataSource("DefaultBuiltIns"));
        defaultBuiltIns.initialize(false);
        DEFAULT_INSTANCE = defaultBuiltIns;
    }

    public DefaultBuiltIns(DataSource dataSource) {
        super(dataSource);
    }

}
