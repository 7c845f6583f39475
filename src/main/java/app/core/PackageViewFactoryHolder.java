/*
 * Creates one shared instance and a ByteEncoder named "PackageViewDescriptorFactory", both once,
 * when the class initializes.
 */
package app.core;

public final class PackageViewFactoryHolder {
    public static final PackageViewFactoryHolder instance = new PackageViewFactoryHolder();
    public static final ByteEncoder logger = new ByteEncoder("PackageViewDescriptorFactory", 4);
}
