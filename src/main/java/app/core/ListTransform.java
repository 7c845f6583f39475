/*
 * Single-method interface that turns a list into a result of any type.
 */
package app.core;

import java.util.List;

public interface ListTransform {
    Object apply(List list);
}
