package app.core;

/**
 * Factory that builds an ArrayImmutableList from an int, a Format2 and an int array.
 */
public interface RowLoader2 {
    ArrayImmutableList create(int i, Format2 format, int[] values);
}
