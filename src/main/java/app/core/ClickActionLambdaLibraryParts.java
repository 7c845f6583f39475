package app.core;

/*
 * Library code that R8 merged into ClickActionLambda: kotlin-reflect type-checker internals
 * (argument matching of a type against its owner's supertype). The build leaves this file out:
 * kotlin-reflect serves this code and its internals aren't public. Nothing in the app constructs
 * ClickActionLambda with this kind.
 */
final class ClickActionLambdaLibraryParts {
    // from ClickActionLambda.java (kind 0 of invoke())
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                Marker3 findOwner = ((ModelStore) source).findOwner((CardContract) item);
                CardContract component = (CardContract) extra;
                return DialogFactory.argumentsMatch((MatchState) target, findOwner, component);
        }
    }
}
