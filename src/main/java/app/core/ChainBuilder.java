/*
 * Fluent interface in which every method but toHolder returns a ChainBuilder so calls can be
 * chained, and toHolder ends the chain by yielding a FunctionDescriptor.
 */
package app.core;

import java.util.List;

public abstract interface ChainBuilder {
abstract ChainBuilder clear();
abstract ChainBuilder reset();
abstract ChainBuilder build();
abstract ChainBuilder commit();
abstract ChainBuilder distinct();
abstract ChainBuilder first();
abstract ChainBuilder last();
abstract ChainBuilder withCallback(ChannelList l);
abstract ChainBuilder withFilter(ReceiverType p);
abstract ChainBuilder withItems(List l);
abstract ChainBuilder withLimit(int i);
abstract ChainBuilder withListener(Name n);
abstract ChainBuilder withOffset(int i);
abstract ChainBuilder withRange(KotlinType r);
abstract ChainBuilder withSort(MergeSource m);
abstract ChainBuilder withSource(NamedDescriptor s);

abstract FunctionDescriptor toHolder();
}
