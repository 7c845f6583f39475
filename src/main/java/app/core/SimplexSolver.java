/*
 * Holds a goal row as a count-bounded array of variables, each with nine tempCoefficients that are
 * compared from index 8 down. getPivotCandidate picks an entry from that array, and updateFromRow
 * substitutes another row into the goal. addVariable and removeVariable keep the array and each
 * variable's initialized flag in step. rowCursor is shared and its variable is overwritten by
 * every method that walks the entries.
 */
package app.core;

import java.util.Arrays;

/**
 * An optimized representation of a goal variable, to use during simplex pivot.
 */
public final class SimplexSolver extends LinearEquationRow {
    /**
     * Number of live entries; slots from count onward are not part of the row.
     */
    public int count;
    public Variable[] basis;
    public CacheState rowCursor;
    /**
     * Buffer used by addVariable to sort the live entries before copying them back.
     */
    public Variable[] sortScratch;

    public SimplexSolver(DialogHolder c) {
        super(c);
    }

    @Override
    public final boolean isEmpty() {
        return count == 0;
    }

    @Override
    public final Variable getPivotCandidate(boolean[] avoid) {
        int pivotEntry = -1;
        for (int i = 0; i < count; i++) {
            Variable basisEntry = basis[i];

            // Entries whose priority is flagged in avoid are never returned.
            if (avoid[basisEntry.priority]) {
                continue;
            }

            rowCursor.variable = basisEntry;

            if (pivotEntry == -1) {
                // the highest non-zero coefficient decides: negative makes it a candidate
                for (int j = 8; j >= 0; j--) {
                    final float candidate = ((Variable) rowCursor.variable).tempCoefficients[j];
                    if (candidate > 0) {
                        break;
                    }

                    if (candidate < 0) {
                        pivotEntry = i;
                        break;
                    }
                }
            } else {

                Variable entry = basis[pivotEntry];
                // Compares from index 8 down, so the first differing slot decides: with the
                // current pick at -1 and this entry at -3 in slot 8, this entry wins.
                int ITERATIONS = 9;
                boolean found = false;
                for (int j = ITERATIONS - 1; j >= 0; j--) {
                    float pivotCur = entry.tempCoefficients[j];
                    float entryCur = ((Variable) rowCursor.variable).tempCoefficients[j];

                    if (entryCur != pivotCur) {
                        found = (entryCur < pivotCur);
                        break;
                    }
                }

                if (found) {
                    pivotEntry = i;
                }
            }
        }

        // Returns null when no entry has a negative coefficient at its highest non-zero slot.
        if (pivotEntry == -1) {
            return null;
        }

        return basis[pivotEntry];
    }

    @Override
    public final void updateFromRow(SolverSystem linearSystem,
                       LinearEquationRow row, boolean flip) {

        Variable goalVar = row.variable;
        if (goalVar == null) {
            // A row without a variable leaves the goal unchanged.
            return;
        }

        SparseRow fromRow = row.cache;

        int fromRowSize = fromRow.getSize();
        for (int i = 0; i < fromRowSize; ++i) {
            Variable slackVar = fromRow.getVariable(i);
            float value = fromRow.getWeightAt(i);
            rowCursor.variable = slackVar;
            final float[] ts = goalVar.tempCoefficients;

            // a variable already in the goal accumulates the scaled coefficients, a new one receives them
            if (slackVar.initialized) {

                float interpolationValue = value;
                boolean itIsNumb = true;
                for (int j = 0; j < 9; j++) {
                    final float cur = ((Variable) (rowCursor.variable)).tempCoefficients[j];
                    ((Variable) (rowCursor.variable)).tempCoefficients[j] = ts[j] * interpolationValue + cur;
                    if (Math.abs(((Variable) (rowCursor.variable)).tempCoefficients[j]) < 0.0001F) {
                        ((Variable) (rowCursor.variable)).tempCoefficients[j] = 0;
                    } else {
                        itIsNumb = false;
                    }
                }

                // Once all nine slots reach zero, the variable drops out of the row.
                if (itIsNumb) {
                    ((SimplexSolver) rowCursor.row).removeVariable((Variable) rowCursor.variable);
                }

            } else {

                float v = value;
                for (int j = 0; j < 9; j++) {

                    if (ts[j] != 0) {
                        float product = ts[j] * v;
                        if (Math.abs(product) < 0.0001F) {
                            product = 0;
                        }
                        ((Variable) (rowCursor.variable)).tempCoefficients[j] = product;
                    } else {

                        ((Variable) (rowCursor.variable)).tempCoefficients[j] = 0;
                    }
                }

                // The new variable is added only after its coefficients are set.
                addVariable(slackVar);
            }

            // The constant gains weight times the row's constant, once per entry.
            constant += (value * row.constant);
        }

        // The substituted variable is removed once all of its row's entries are folded in.
        removeVariable(goalVar);
    }

    public final void addVariable(Variable v) {

        // When full, the capacity doubles, so adding stays amortised constant time.
        if (count + 1 > basis.length) {
            basis = Arrays.copyOf(basis, basis.length * 2);

            sortScratch = Arrays.copyOf(basis, basis.length * 2);
        }

        basis[count] = v;

        count++;

        // Sorts only when the new entry's priority is lower than the previous last entry's, so
        // additions in ascending priority order skip the sort.
        if (count > 1 && basis[count - 2].priority > v.priority) {
            for (int i = 0; i < count; i++) {
                sortScratch[i] = basis[i];
            }

            Arrays.sort(sortScratch, 0, count, new ItemComparator(10));

            for (int i = 0; i < count; i++) {

                basis[i] = sortScratch[i];
            }
        }
        v.initialized = true;

        // Sets initialized and registers this row on the variable, which updateFromRow relies on
        // to tell existing entries from new ones.
        v.addEntry(this);

    }

    public final void removeVariable(Variable v) {

        // Linear search; the first match is removed by shifting later entries left, and a variable
        // not present leaves everything unchanged.
        for (int i = 0; i < count; i++) {
            if (basis[i] == v) {
                for (int j = i; j < count - 1; j++) {
                    basis[j] = basis[j + 1];
                }
                count--;
                v.initialized = false;
                return;
            }
        }
    }

    @Override
    public final String toString() {
        String result = " goal -> (" + constant + ") : ";
        for (int i = 0; i < count; i++) {
            Variable v = basis[i];
            rowCursor.variable = v;
            result += rowCursor + " ";
        }

        return result;
    }
}
