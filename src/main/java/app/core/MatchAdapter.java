/*
 * Holds the given items list as passed, without copying it, and takes the name from the solver
 * argument.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class MatchAdapter {
    public final String name;
    public final List items;

    // el primer argumento no se usa
    public MatchAdapter(String name, String solver, ArrayList items) {
        this.name = solver;
        this.items = items;
    }
}
