package app.core;

/*
 * Library code that R8 merged into SelectorFunction: kotlin-reflect internals (special built-in
 * member and signature checks, callable/function/property member selectors, type-parameter owner
 * test). The build leaves this file out: kotlin-reflect serves this code and its internals aren't
 * public. Nothing in the app uses SelectorFunction with these kinds (KIND_26 only from
 * SequenceSource's ItemCollection constructor, which nothing calls).
 */
final class SelectorFunctionLibraryParts {
    // from SelectorFunction.java, line 62 of the last commit (kind 0 of invoke())
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            return value instanceof SpecialType;
    // from SelectorFunction.java, line 76 of the last commit (kind 7 of invoke())
         case 7:
            return ValueChecks.isPresent(MemberUtils.resolveSpecial((MemberDeclaration) value));
    // from SelectorFunction.java, line 78 of the last commit (kind 8 of invoke())
         case 8: {
            int registrySize = PrimaryRegistry.count;
            FunctionMember function = (FunctionMember) value;
            return MemberChecks.isCandidate(function)
                  && MemberUtils.firstMatching(function, new MemberFilter(function, 8)) != null;
         }
    // from SelectorFunction.java, line 84 of the last commit (kind 9 of invoke())
         case 9: {
            MemberDeclaration member = (MemberDeclaration) value;
            if (MemberChecks.isCandidate(member)) {
               int registrySize = SecondaryRegistry.count;
               MemberName name = member.getName();
               if (SpecialSignatures.names.contains(name)) {
                  MemberDeclaration matched = MemberUtils.firstMatching(member, MemberPredicates.MATCH_FILTER);
                  if (matched != null) {
                     String signature = SignatureUtils.computeSignature(matched);
                     if (signature != null) {
                        if (!SpecialSignatures.ignoredSignatures.contains(signature)) {
                           // throws when the signature has no entry in the map
                           SignatureKind signatureKind = (SignatureKind) MapsKt.getValue(SpecialSignatures.signatureMap, signature);
                        }
                        // count becomes 1 for any non-null signature, ignored or not. The map
                        // lookup is made only for signatures that are not ignored.
                        count = 1;
                     }
                  }
               }
            }
            return count != 0;
         }
    // from SelectorFunction.java, line 192 of the last commit (kind 23 of invoke())
         case 23:
            return (CallableMember) value;
    // from SelectorFunction.java, line 194 of the last commit (kind 24 of invoke())
         case 24:
            return (FunctionMember) value;
    // from SelectorFunction.java, line 196 of the last commit (kind 25 of invoke())
         case 25:
            return (PropertyMember) value;
    // from SelectorFunction.java, line 198 of the last commit (kind 26 of invoke())
         case 26:
            return value instanceof CallableMember;
    // from SelectorFunction.java, line 200 of the last commit (kind 27 of invoke())
         case 27:
            return !(value instanceof TypeDeclaration);
    // from SelectorFunction.java, line 202 of the last commit (kind 28 of invoke())
         case 28:
            return CollectionsKt.firstOrNull(((CallableMember) value).getTypeParameters());
    // from SelectorFunction.java, line 205 of the last commit (default branch of invoke(), kind 29)
         default: {
            // True only when the type's classifier is a type parameter whose owner is an
            // OwnerDeclaration.
            TypeModel type = (ResolvedType) value;
            Classifier classifier = type.getConstructor().getClassifier();
            return classifier instanceof TypeParameter
                  && ((TypeParameter) classifier).getOwner() instanceof OwnerDeclaration;
         }
    // from SelectorFunction.java, line 179 of the last commit (kind 19 of invoke(); moved by L3: KIND_19 is used nowhere)
         case 19: {
            TaggedItem item = (TaggedItem) value;
            List entries = TagRegistry.entries;
            return CollectionsKt.joinToString(TagUtils.collectLabels(item), " | ", "", "", -1, "...", LabelFormatters.DEFAULT);
         }
    // from SelectorFunction.java, line 187 of the last commit (kind 21 of invoke(); moved by L3: KIND_21 is used nowhere)
         case 21:
            // This is 1 when the entry holds null and 0 otherwise, since count is still 0.
            return ((OptionalEntry) value).value == null ? 1 : count;
      }
   }
}
