package app.core;

public abstract class ImplLoader {
    public static final AdapterRegistry instance;

    static {
        AdapterRegistry adapterRegistry;
        try {
            // Needs a public no-argument constructor.
            adapterRegistry = (AdapterRegistry) AdapterRegistryImpl.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException unused) {
            // An exception thrown by the constructor itself is not caught and fails class
            // initialization.
            adapterRegistry = null;
        }
        // Fall back to the base registry when the implementation cannot be created
        if (adapterRegistry == null) {
            adapterRegistry = new AdapterRegistry();
        }
        instance = adapterRegistry;
    }
}
