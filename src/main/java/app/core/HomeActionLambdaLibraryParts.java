package app.core;

/*
 * Kept here, for review (parked, not built): HomeActionLambda's app branch 7, which calls
 * HomeActivity.refreshIfVersionChanged, a member that exists nowhere in the tree. No code builds
 * HomeActionLambda with id 7 (only 9 and 22).
 */
final class HomeActionLambdaLibraryParts {
    // from HomeActionLambda.java, line 61 (working file, before the move)
            case 7:
                List list2 = HomeActivity.portadas;
                homeActivity.refreshIfVersionChanged();
                return unit;
}
