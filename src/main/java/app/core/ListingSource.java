/*
 * Looks up entries by a KK key. getMembers returns a list, and findMembers returns a collection
 * narrowed by the given Function1.
 */
package app.core;

import java.util.Collection;
import java.util.List;

import app.core.KK;
import kotlin.jvm.functions.Function1;

public interface ListingSource {
    List getMembers(KK fqName);

    Collection findMembers(KK fqName, Function1 filter);
}
