package app.core;

/**
 * Entrada con tipo, nombre, valor y un dato extra (-1 si no se indica).
 */
public final class CategoryInfo {
    public final String name;
    public final int type;
    public final int value;
    public final int extra;

    /**
     * extra is -1 here. The other constructor takes name last and value before extra, so check the
     * argument order.
     */
    public CategoryInfo(int type, String name, int value) {
        this.name = name;
        this.type = type;
        this.value = value;
        extra = -1;
    }

    public CategoryInfo(int type, int value, int extra, String name) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.extra = extra;
    }
}
