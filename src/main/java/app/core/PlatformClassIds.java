package app.core;

/**
 * Holds the name kotlin.internal.PlatformDependent as a shared FqName constant.
 */
public abstract class PlatformClassIds {
    public static final FqName PLATFORM_DEPENDENT = new FqName("kotlin.internal.PlatformDependent");
}
