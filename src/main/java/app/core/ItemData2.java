/*
 * Mutable holder of item fields with no logic; every field starts as null or zero.
 */
package app.core;

public final class ItemData2 {

    public String title;

    public String subtitle;

    public int count;

    public int position;

    public String logoUrl;

    public Object extra;

    public Object payload;
}
