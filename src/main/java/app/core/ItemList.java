package app.core;

import java.util.List;

/**
 * Implementors must honour both the List contract and the ClosableIterator contract.
 */
public interface ItemList extends List, ClosableIterator {
}
