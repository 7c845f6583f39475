/*
 * Passes all eleven constructor arguments unchanged to ContextDescriptor and adds no state or
 * behaviour of its own.
 */
package app.core;

public final class ChannelRowHolder2 extends ContextDescriptor {
   public ChannelRowHolder2(NamedDescriptor descriptor, ChannelList channelList, int index, MergeSource mergeSource, boolean enabled, Name name, EmptyOptions options, DescriptorTwo source, int flags, boolean extra, Pair2 pair) {
      super(descriptor, channelList, index, mergeSource, enabled, name, options, source, flags, extra, pair);
   }
}
