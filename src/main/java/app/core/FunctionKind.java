/*
 * Four kinds of function type, each pairing a package name with a class-name prefix.
 */
package app.core;

public enum FunctionKind {
    Function(BuiltInPackages.FUNCTION_PACKAGE, "Function"),
    SuspendFunction(BuiltInPackages.SUSPEND_FUNCTION_PACKAGE, "SuspendFunction"),
    KFunction(BuiltInPackages.REFLECT_FUNCTION_PACKAGE, "KFunction"),
    KSuspendFunction(BuiltInPackages.REFLECT_FUNCTION_PACKAGE, "KSuspendFunction");

    public static final StreamFactory DEFAULT_ARITY = new StreamFactory(26);

    public final FqName packageFqName;

    public final String classNamePrefix;

    FunctionKind(FqName fqName, String str) {
        this.packageFqName = fqName;
        this.classNamePrefix = str;
    }

    /**
     * Appends the arity to the prefix, so KSuspendFunction with arity 2 gives "KSuspendFunction2"
     * and Function with arity 0 gives "Function0".
     */
    public final Name numberedClassName(int arity) {
        return Name.identifier(this.classNamePrefix + arity);
    }
}
