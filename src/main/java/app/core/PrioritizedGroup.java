/*
 * Solver variable that keeps a priority for ordering and a list of LinearEquationRow references
 * that use it, each reference listed once. addEntry and removeEntry maintain that list.
 * updateFromSolver pushes a solved value and substituteVariable a replacing row to every listed
 * row, and both then empty it. reset returns the object to a blank, reusable state.
 */
package app.core;

import java.util.Arrays;

public final class PrioritizedGroup implements Comparable {
    public boolean initialized;
    public int priority;
    /**
     * -1 means no pivot is set; updateFromSolver and reset restore this value.
     */
    public int pivotIndex = -1;
    public int flags = 0;
    public float strength;
    public final float[] coefficients;
    /**
     * Only the first count slots are in use; the array starts at 16 and doubles when full.
     */
    public LinearEquationRow[] entries;
    public boolean processed;
    public int count;
    public final float[] tempCoefficients;
    public int generation;
    public int capacity;

    public PrioritizedGroup(int capacity) {
        this.capacity = capacity;
        this.priority = -1;
        this.processed = false;
        this.coefficients = new float[9];
        this.tempCoefficients = new float[9];
        this.entries = new LinearEquationRow[16];
        this.count = 0;
        this.generation = 0;
    }

    /**
     * Appends row unless the same reference is already listed, so each row appears at most once;
     * with 16 rows already stored, the array grows to 32 before the append.
     */
    public final void addEntry(LinearEquationRow row) {
        int i = 0;
        while (true) {
            int i2 = this.count;
            if (i < i2) {
                if (this.entries[i] != row) {
                    i++;
                } else {
                    return;
                }
            } else {
                LinearEquationRow[] linearEquationRowArr = this.entries;
                if (i2 >= linearEquationRowArr.length) {
                    this.entries = (LinearEquationRow[]) Arrays.copyOf(linearEquationRowArr, linearEquationRowArr.length * 2);
                }
                LinearEquationRow[] linearEquationRowArr2 = this.entries;
                int i3 = this.count;
                linearEquationRowArr2[i3] = row;
                this.count = i3 + 1;
                return;
            }
        }
    }

    /**
     * Removes the first identical reference and shifts later rows left by one, keeping their
     * order; a row that is not listed leaves everything unchanged.
     */
    public final void removeEntry(LinearEquationRow row) {
        int i;
        int i3 = this.count;
        int i2 = 0;
        while (i2 < i3 && this.entries[i2] != row) {
            i2++;
        }
        if (i2 >= i3) {
            return;
        }
        while (true) {
            i = i3 - 1;
            if (i2 < i) {
                LinearEquationRow[] linearEquationRowArr = this.entries;
                linearEquationRowArr[i2] = linearEquationRowArr[i2 + 1];
                i2++;
            } else {
                this.count = i;
                return;
            }
        }
    }

    /**
     * Sets capacity to 5 whatever the constructor received, and nulls the used slots so released
     * rows are no longer referenced from here.
     */
    public final void reset() {
        this.capacity = 5;
        this.flags = 0;
        this.priority = -1;
        this.pivotIndex = -1;
        this.strength = 0.0f;
        this.processed = false;
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            this.entries[i2] = null;
        }
        this.count = 0;
        this.generation = 0;
        this.initialized = false;
        Arrays.fill(this.tempCoefficients, 0.0f);
    }

    @Override
    public final int compareTo(Object obj) {
        // Orders by ascending priority; equal priorities compare as 0.
        return this.priority - ((PrioritizedGroup) obj).priority;
    }

    /**
     * Records the solved value, lets every listed row update itself from this variable, then
     * empties the list.
     */
    public final void updateFromSolver(SolverSystem system, float s) {
        this.strength = s;
        this.processed = true;
        int i = this.count;
        this.pivotIndex = -1;
        for (int i2 = 0; i2 < i; i2++) {
            this.entries[i2].updateFromVariable(system, this, false);
        }
        this.count = 0;
    }

    /**
     * Hands row to each listed row for substitution and then empties the list; count is read once,
     * before the loop.
     */
    public final void substituteVariable(SolverSystem system, LinearEquationRow row) {
        int i = this.count;
        for (int i2 = 0; i2 < i; i2++) {
            this.entries[i2].updateFromRow(system, row, false);
        }
        this.count = 0;
    }

    @Override
    public final String toString() {
        return "" + this.priority;
    }
}
