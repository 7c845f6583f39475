package app.core;

/*
 * Library code that R8 merged into FocusColorUpdater: a kotlin-reflect lambda (the member
 * descriptors a scope includes or excludes for a lookup) and the constructor that built it. The
 * build leaves this file out: kotlin-reflect serves it and its internals aren't public. Nothing
 * in the app builds FocusColorUpdater this way.
 */
final class FocusColorUpdaterLibraryParts {
    // from FocusColorUpdater.java, line 45 of the last commit (the default kind of invoke())
    public final Object invoke() {
        switch (this.kind) {
            default: {
                var c = ((FocusGroup) this.view).lookup((Descriptor) ((FocusGroup) this.view).menu.descriptor);
                List list;
                if (c != null) {
                    if (this.focusable) {
                        list = CollectionsKt.toMutableList(((ModuleData) ((FocusGroup) this.view).menu.module).registry.include(c, (Payload) this.context));
                    } else {
                        list = CollectionsKt.toMutableList(((ModuleData) ((FocusGroup) this.view).menu.module).registry.exclude(c, (Payload) this.context));
                    }
                } else {
                    list = null;
                }
                // A failed lookup yields the shared empty list, never null.
                return list == null ? EmptyList.INSTANCE : list;
            }
        }
    }
    // from FocusColorUpdater.java, line 71 of the last commit
    public final class FocusColorUpdater extends Lambda implements ResultSupplier {
    public FocusColorUpdater(FocusGroup group, boolean focusable, Payload context) {
        super(0);
        this.kind = 1;
        this.view = group;
        this.focusable = focusable;
        this.context = context;
    }
    }
}
