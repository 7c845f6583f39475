/*
 * Represents one row of a linear system: an optional subject variable, a float constant and
 * weighted variables held in the X7 cache. Rows are filled by addError or the two createRow
 * methods. setPivot turns a row around a variable that pickPivot or getPivotCandidate chose.
 * updateFromVariable and updateFromRow reduce the row. When a reduction leaves cache.f() at 0, the
 * row is marked solved and the UY system's flag a is raised. toString prints the row as an
 * equation.
 */
package app.core;

import java.util.ArrayList;

public class LinearEquationRow {
    public final X7 cache;
    public float constant;
    public boolean solved;
    public final ArrayList variableList;
    public Ox0 variable;

    public LinearEquationRow(L7 system) {
        variable = null;
        constant = 0.0f;
        variableList = new ArrayList<Object>();
        solved = false;
        cache = new X7(this, system);
    }

    /**
     * Calls solverSystem.j(strength) twice and gives the two results coefficients of +1 and -1.
     */
    public final void addError(UY solverSystem, int strength) {
        cache.j(solverSystem.j(strength), 1.0f);
        cache.j(solverSystem.j(strength), -1.0f);
    }

    /**
     * A negative value is negated into a positive constant, and every coefficient flips sign. A
     * zero value leaves the constant untouched. Example: value -5 sets the constant to 5 and the
     * coefficients to +1, -1 and -1.
     */
    public final void createRowGreaterThan(Ox0 prioritizedGroup, Ox0 prioritizedGroup2, Ox0 prioritizedGroup3, int value) {
        boolean negative = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                negative = true;
            }
            constant = (float) value;
        }
        if (!negative) {
            cache.j(prioritizedGroup, -1.0f);
            cache.j(prioritizedGroup2, 1.0f);
            cache.j(prioritizedGroup3, 1.0f);
        } else {
            cache.j(prioritizedGroup, 1.0f);
            cache.j(prioritizedGroup2, -1.0f);
            cache.j(prioritizedGroup3, -1.0f);
        }
    }

    /**
     * Matches createRowGreaterThan except for the third coefficient: -1 instead of +1 for a
     * non-negative value, and +1 for a negative one.
     */
    public final void createRowLowerThan(Ox0 prioritizedGroup, Ox0 prioritizedGroup2, Ox0 prioritizedGroup3, int value) {
        boolean negative = false;
        if (value != 0) {
            if (value < 0) {
                value = value * -1;
                negative = true;
            }
            constant = (float) value;
        }
        if (!negative) {
            cache.j(prioritizedGroup, -1.0f);
            cache.j(prioritizedGroup2, 1.0f);
            cache.j(prioritizedGroup3, -1.0f);
        } else {
            cache.j(prioritizedGroup, 1.0f);
            cache.j(prioritizedGroup2, -1.0f);
            cache.j(prioritizedGroup3, 1.0f);
        }
    }

    public Ox0 getPivotCandidate(boolean[] excluded) {
        return pickPivot(excluded, null);
    }

    /**
     * A row counts as empty only with no subject, a zero constant and cache.f() equal to 0.
     */
    public boolean isEmpty() {
        return variable == null && constant == 0.0f && cache.f() == 0;
    }

    /**
     * Among entries with a negative weight, keeps the variable with the smallest weight whose z is
     * 3 or 4, that is not excluded and that differs from strength. The comparison is strict, so
     * ties keep the earlier entry. Returns null when none qualifies.
     */
    public final Ox0 pickPivot(boolean[] excluded, Ox0 strength) {
        int capacity = cache.f();
        float minWeight = 0.0f;
        Ox0  pivot = null;

        for (int i = 0; i < capacity; i++) {
            float cacheWeight = cache.h(i);

            if (cacheWeight < 0.0f) {
                Ox0 cacheVariable = cache.g(i);

                // A null array excludes nothing. Otherwise each candidate's p must be a valid
                // index into the array.
                boolean isExcluded = excluded != null && excluded[cacheVariable.p];
                if (!isExcluded && cacheVariable != strength
                        && (cacheVariable.z == 3 || cacheVariable.z == 4)
                        && cacheWeight < minWeight) {

                    minWeight = cacheWeight;
                    pivot = cacheVariable;
                }
            }
        }

        return pivot;
    }

    /**
     * Any previous subject first goes back into the cache with -1 and has its q reset to -1. The
     * new variable's entry is then removed, and the row is divided through by the negated removed
     * weight.
     */
    public final void setPivot(Ox0 strength) {
        Ox0  variable = this.variable;
        if (variable != null) {
            cache.j(variable, -1.0f);
            this.variable.q = -1;
            this.variable = null;
        }
        // Example: if cache.k returns -2, removedValue is 2 and a constant of 6 becomes 3. A
        // return of -1 gives 1, and the division is skipped.
        float removedValue = cache.k(strength, true) * -1.0f;
        this.variable = strength;
        if (removedValue != 1.0f) {
            constant /= removedValue;
            cache.d(removedValue);
        }
    }

    public final void updateFromVariable(UY solverSystem, Ox0  variable, boolean z) {
        // Does nothing unless the variable is non-null and its t flag is set.
        if (variable != null && variable.t) {
            float weight = cache.e(variable);
            // Example: s of 4, a weight of 0.5 and a constant of 1 give a new constant of 3.
            constant = (variable.s * weight) + constant;
            cache.k(variable, z);
            if (z) {
                variable.b(this);
            }
            if (cache.f() == 0) {
                solved = true;
                solverSystem.a = true;
            }
        }
    }

    public void updateFromRow(UY solverSystem, LinearEquationRow arrayRow, boolean z) {
        float substituteRow = cache.l(arrayRow, z);
        constant = (arrayRow.constant * substituteRow) + constant;
        if (z) {
            arrayRow.variable.b(this);
        }
        // Unlike updateFromVariable, this marks the row solved only when it has a subject
        // variable.
        if (variable != null && cache.f() == 0) {
            solved = true;
            solverSystem.a = true;
        }
    }

    @Override
    public String toString() {
        // A row without a subject prints "0" on the left side.
        String str = variable == null ? "0" : "" + variable;
        String str2 = StringUtils3.concat(str, " = ");
        boolean z = false;
        if (constant != 0.0f) {
            str2 = StringUtils3.newBuilder(str2).append(constant).toString();
            z = true;

        }
        int size = cache.f();
        for (int i = 0; i < size; i++) {
            Ox0 variable = cache.g(i);
            if (variable != null) {
                float cacheWeight = cache.h(i);
                if (cacheWeight != 0.0f) {
                    String string = variable.toString();
                    // Before any term has been written, a negative weight gets "- " with no
                    // leading space. Later terms get " + " or " - ". The weight is made positive
                    // for printing, and a weight of 1 prints the name alone.
                    if (!z) {
                        if (cacheWeight < 0.0f) {
                            str2 = StringUtils3.concat(str2, "- ");
                            cacheWeight *= -1.0f;
                        }
                    } else if (cacheWeight > 0.0f) {
                        str2 = StringUtils3.concat(str2, " + ");
                    } else {
                        str2 = StringUtils3.concat(str2, " - ");
                        cacheWeight *= -1.0f;
                    }
                    if (cacheWeight == 1.0f) {
                        str2 = StringUtils3.concat(str2, string);
                    } else {
                        str2 = str2 + cacheWeight + " " + string;
                    }
                    z = true;
                }
            }
        }
        // When neither a constant nor any nonzero term was written, the text ends in "0.0".
        return !z ? StringUtils3.concat(str2, "0.0") : str2;
    }
}
