package app.core;

import com.google.common.collect.ImmutableList;
/**
 * Factory that builds an ImmutableList from an int, a Format2 and an int array.
 */
public interface RowLoader2 {
    ImmutableList create(int i, Format2 format, int[] values);
}
