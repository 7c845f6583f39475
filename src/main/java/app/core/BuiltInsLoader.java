package app.core;

public interface BuiltInsLoader {
    public static final DefaultBuiltInsLoader DEFAULT = DefaultBuiltInsLoader.INSTANCE;
}
