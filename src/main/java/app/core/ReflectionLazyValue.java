/*
 * Lazily computes one of two values for a package container, with the constructor's argument order
 * choosing which. The first form reads the package's member scope and asks the container for its
 * members. The second reads the package's Kotlin class header and loads the multifile facade class
 * it names, or yields null. Any Throwable thrown by either form is rethrown unwrapped.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ReflectionLazyValue extends Lambda implements ResultSupplier {
    public final int lambdaId;
    public final PackageImpl $descriptor;
    public final PackageData this$0;

    /**
     * The (container, data) order selects case 0, the member lookup.
     */
    public ReflectionLazyValue(PackageImpl container, PackageData data) {
        super(0);
        this.lambdaId = 0;
        this.$descriptor = container;
        this.this$0 = data;
    }

    /**
     * The (data, container) order selects the facade-class lookup.
     */
    public ReflectionLazyValue(PackageData data, PackageImpl container) {
        super(0);
        this.lambdaId = 1;
        this.this$0 = data;
        this.$descriptor = container;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.lambdaId) {
                case 0:
                    PackageData packageData = this.this$0;
                    packageData.getClass();
                    PropertyReference property = PackageData.delegatedProperties[1];
                    Object scope = packageData.scope.invoke();
                    Intrinsics.checkNotNullExpressionValue(scope, "<get-scope>(...)");
                    // The scope value is null-checked before the container lists members from it.
                    return this.$descriptor.getMembers((MemberScope) scope, 1);
                default:
                    PackageData packageData2 = this.this$0;
                    packageData2.getClass();
                    PropertyReference property2 = PackageData.delegatedProperties[0];
                    JustApplication justApplication = (JustApplication) packageData2.kotlinClass.invoke();
                    String facadeName = null;
                    if (justApplication != null) {
                        KotlinClassHeader kotlinClassHeader = justApplication.loader;
                        if (kotlinClassHeader != null) {
                            MetadataKind multifilePart = MetadataKind.MULTIFILE_CLASS_PART;
                            MetadataKind kind = (MetadataKind) kotlinClassHeader.kind;
                            String extra = (String) kotlinClassHeader.extraString;
                            // The extra string is used only for a multifile class part. Any other
                            // kind, a missing class header or an empty string gives a null result.
                            if (kind != multifilePart) {
                                extra = null;
                            }
                            facadeName = extra;
                            if (extra != null && extra.length() <= 0) {
                                facadeName = null;
                            }
                        }
                    }
                    // The slash-separated name is turned into a dotted binary name, so a/b/C
                    // becomes a.b.C, and loaded through the container class's loader.
                    return facadeName != null ? this.$descriptor.jClass.getClassLoader().loadClass(StringsKt.replace(facadeName, '/', '.', false)) : null;
            }
        } catch (Throwable thrown) {
            // A failed loadClass throws ClassNotFoundException, which reaches the caller unwrapped
            // even though invoke declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as ClassNotFoundException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
