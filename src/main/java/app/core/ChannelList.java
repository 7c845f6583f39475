package app.core;

/**
 * Lookup by FqName; contains and isEmpty let callers test before calling get.
 */
public interface ChannelList extends Iterable, ClosableIterator {
    ProviderHolder get(FqName fqName);

    boolean contains(FqName fqName);

    boolean isEmpty();
}
