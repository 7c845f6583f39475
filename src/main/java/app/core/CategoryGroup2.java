/*
 * Holds a category with two lists, one of recent items and one grouped. The constructor keeps the
 * passed lists themselves, not copies.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class CategoryGroup2 {
    public final ChannelGroup16 categoria;
    public final List recientes;
    public final List agrupados;

    public CategoryGroup2(ChannelGroup16 categoria, List recientes, ArrayList agrupados) {
        this.categoria = categoria;
        this.recientes = recientes;
        this.agrupados = agrupados;
    }
}
