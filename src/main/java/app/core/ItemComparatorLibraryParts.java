package app.core;

/*
 * Library code that R8 merged into ItemComparator: constraintlayout-core's solver-variable order
 * (SolverVariable by ascending id, used by its PriorityGoalRow). The build leaves this file out:
 * constraintlayout-core runs this itself. Only SimplexSolver, a copy of that library class that the
 * build also leaves out, used ItemComparator with kind 10.
 */
final class ItemComparatorLibraryParts {
    // from ItemComparator.java, line 69 of the last commit (kind 10 of compare())
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 10:
                // Solver variables by ascending id (constraintlayout's goal-row order).
                return ((androidx.constraintlayout.core.SolverVariable) a).id - ((androidx.constraintlayout.core.SolverVariable) b).id;
        }
    }
}
