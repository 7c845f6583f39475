/*
 * Holds five static int tables for reading style attributes. The final modifier fixes only each
 * array reference, so elements can still be overwritten by any caller. Every table lists its
 * values in ascending order. Code that reads results by position depends on this order, so
 * inserting a value shifts the index of every later entry. frameAttrs and iconAttrs begin with the
 * same value.
 */
package app.core;

public abstract class StyleAttributes {

    public static final int[] frameAttrs =
            new int[]{
                    16843173,
                    16843551,
                    16844359,
                    2130968621,
                    2130968845
            };

    public static final int[] listAttrs =
            new int[]{
                    2130968808,
                    2130968809,
                    2130968810,
                    2130968811,
                    2130968812,
                    2130968813,
                    2130968814
            };

    public static final int[] itemAttrs =
            new int[]{
                    16844082,
                    16844083,
                    16844095,
                    16844143,
                    16844144,
                    2130968806,
                    2130968815,
                    2130968816,
                    2130968817,
                    2130969169
            };

    public static final int[] textAttrs =
            new int[]{
                    16843165,
                    16843166,
                    16843169,
                    16843170,
                    16843171,
                    16843172,
                    16843265,
                    16843275,
                    16844048,
                    16844049,
                    16844050,
                    16844051
            };

    public static final int[] iconAttrs =
            new int[]{
                    16843173,
                    16844052
            };
}
