package app.core;

import kotlin.collections.CollectionsKt;

/*
 * Library code that R8 merged into DialogClickListener: kotlin-reflect lambdas (an annotation
 * instance's toString, and merging a scope's default type qualifiers with its annotations). The
 * build leaves this file out: kotlin-reflect serves it and its internals aren't public. Nothing in
 * the app builds DialogClickListener with these kinds.
 */
final class DialogClickListenerLibraryParts {
    // from DialogClickListener.java, line 190 of the last commit (kind 5)
    public final Object invoke() {
        switch (this.kind) {
            case 5: {
                // Produces "@" + canonical class name + "(" + entries joined by ", " + ")". A
                // class with no canonical name appends "null".
                StringBuilder sb = new StringBuilder();
                sb.append('@');
                sb.append(((Class) this.first).getCanonicalName());
                CollectionsKt.joinTo(((Map) this.second).entrySet(), sb, ", ", "(", ")", DefaultCallbacks.ENTRY_FORMAT, 48);
                String string = sb.toString();
                Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
                return string;
            }
            // Cases 6 to 19 close the dialog first, then run the supplier, so the action runs with
            // the dialog already dismissed.
    // from DialogClickListener.java, line 349 of the last commit (the default, kinds 29 and up)
            // Every kind above 28 lands here and merges the lazily loaded default qualifiers with
            // the source's annotations.
            default: {
                Annotations annotations = ((ContentSource2) this.second).getAnnotations();
                ResolverContext context = (ResolverContext) this.first;
                Intrinsics.checkNotNullParameter(context, "<this>");
                Intrinsics.checkNotNullParameter(annotations, "additionalAnnotations");
                return ((ProjectionComputer) context.components).qualifierResolver.mergeQualifiers((QualifierDefaults) ((Lazy) context.defaultQualifiers).getValue(), annotations);
            }
        }
    }
}
