/*
 * One class serving several unrelated roles, chosen by constructor and by what callers put in the
 * shared fields: building asynchronous MediaCodec adapters, unregistering a noisy-audio receiver
 * from a Context, matching type constructors, and writing sorted extension entries to a
 * CodedOutputStream. The ExtendableMessage constructor primes iterator and currentEntry for
 * writeEntries, which advances them across calls. The no-argument constructor leaves them null and
 * false for the caller to fill for the other roles. Each method casts the fields to the types its
 * role needs, so an instance set up for one role throws ClassCastException in another role's
 * method.
 */
package app.core;

import android.content.Context;
import android.media.MediaCodec;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class CodecFactory implements MediaCodecAdapterFactory, Matcher3 {
    // What the fields hold depends on which role the instance was created for.
    public boolean receiverRegistered;

    /**
     * For writeEntries an Iterator over the extension entries; for createAdapter a provider of the
     * adapter's HandlerThread; for unregister the Context; for matches the first descriptor.
     */
    public Object iterator;

        /**
         * The entry next to be written, null once exhausted; otherwise the enqueuer thread
         * provider, the registered receiver, or the second descriptor.
         */
        public Object currentEntry;

        @Override
        public AsynchronousMediaCodecAdapter createAdapter(CodecConfiguration chain) throws IOException {
            String codecName = chain.codecInfo.name;
            AsynchronousMediaCodecAdapter adapter = null;
            MediaCodec codec = null;
            try {
                // The trace section spans codec creation and adapter construction and is closed
                // before the configure step.
                TraceUtil.c("createCodec:" + codecName);
                codec = MediaCodec.createByCodecName(codecName);
                int flags = 0;
                MediaCodecBufferEnqueuer sink;
                // The alternate enqueuer needs receiverRegistered set, Util.a of at least 34 and
                // MimeTypes.m accepting the format's m value; that path also adds bit 4 to the
                // flags passed on to configuration.
                if (this.receiverRegistered && (Util.a >= 34) && MimeTypes.m(chain.format.m)) {
                    sink = new Dispatcher2(codec, 18);
                    flags |= 4;
                } else {
                    // Otherwise the enqueuer gets its own HandlerThread from the provider in
                    // currentEntry, separate from the adapter's thread taken from iterator.
                    sink = new AsynchronousMediaCodecBufferEnqueuer(codec, (HandlerThread) ((ValueProvider2) currentEntry).get());
                }
                AsynchronousMediaCodecAdapter res = new AsynchronousMediaCodecAdapter(codec, (HandlerThread) ((ValueProvider2) this.iterator).get(), sink);
                adapter = res;
                TraceUtil.n();
                // Configuration runs after construction, so a failure here reaches the catch with
                // adapter already set.
                AsynchronousMediaCodecAdapter.a(res, chain.mediaFormat, chain.surface, chain.crypto, flags);
                return adapter;
            } catch (Exception e) {
                // Releases the adapter if it was built, otherwise the raw codec if one was
                // created, then rethrows the original exception.
                if (adapter == null) {
                    if (codec != null) {
                        codec.release();
                    }
                } else {
                    adapter.release();
                }
                throw e;
            }
        }

    public void unregister() {
        // Clearing the flag after unregistering turns a repeated call into a no-op.
        if (this.receiverRegistered) {
            ((Context) this.iterator).unregisterReceiver((NoisyAudioReceiver) this.currentEntry);
            this.receiverRegistered = false;
        }
    }


    @Override
    public boolean matches(TypeConstructor first, TypeConstructor second) {
        CallableDescriptor a = (CallableDescriptor) this.iterator;
        Intrinsics.checkNotNullParameter(a, "$a");
        CallableDescriptor b = (CallableDescriptor) this.currentEntry;
        Intrinsics.checkNotNullParameter(b, "$b");
        Intrinsics.checkNotNullParameter(first, "c1");
        Intrinsics.checkNotNullParameter(second, "c2");
        // Equal constructors match at once; otherwise only a pair of type parameters can still
        // match, decided by DescriptorEquivalenceForOverrides.z.g with receiverRegistered and a
        // lambda built over both stored descriptors.
        if (first.equals(second)) {
            return true;
        }
        ClassifierDescriptor firstClassifier = first.c();
        ClassifierDescriptor secondClassifier = second.c();
        if (!(firstClassifier instanceof TypeParameterDescriptor) || !(secondClassifier instanceof TypeParameterDescriptor)) {
            return false;
        }
        return DescriptorEquivalenceForOverrides.z.g((TypeParameterDescriptor) firstClassifier, (TypeParameterDescriptor) secondClassifier, this.receiverRegistered, new ViewBuilderLambda(a, 2, b));
    }

    // Writes the pending extension entries whose field number is below the given one.
    public void writeEntries(int position, CodedOutputStream output) {
        // Entries come in ascending b order from the sorted map, and the loop stops at the first
        // whose b is not below position, leaving it as currentEntry for a later call; e.g. with b
        // values 5, 7 and 12 and position 10, entries 5 and 7 are written and 12 waits.
        while (true) {
            Map.Entry entry = (Map.Entry) this.currentEntry;
            if (entry == null || ((ExtensionDescriptor) entry.getKey()).b >= position) {
                return;
            }
            ExtensionDescriptor key = (ExtensionDescriptor) ((Map.Entry) this.currentEntry).getKey();
            int dataSize = 0;
            // With receiverRegistered set, a non-repeated message-typed extension goes through the
            // fixed sequence below, with its number passed to x and the message to q under 3,
            // instead of being written under its own number.
            if (this.receiverRegistered && key.p.b == JavaType.MESSAGE && !key.q) {
                MessageLite value2 = (MessageLite) ((Map.Entry) this.currentEntry).getValue();
                output.z(1, 3);
                output.z(2, 0);
                output.x(key.b);
                output.q(3, value2);
                output.z(1, 4);
            } else {
                Object value = ((Map.Entry) this.currentEntry).getValue();
                FieldSet defaultSet = FieldSet.d;
                FieldType type = key.p;
                boolean repeated = key.q;
                int number = key.b;
                if (repeated) {
                    List list = (List) value;
                    // For key.r lists the total of FieldSet.c over every element has to be written
                    // first, so the list is walked twice: once to sum sizes, then again to write
                    // each element.
                    if (key.r) {
                        output.z(number, 2);
                        for (Object element : list) {
                            dataSize += FieldSet.c(type, element);
                        }
                        output.x(dataSize);
                        for (Object element : list) {
                            FieldSet.k(output, type, element);
                        }
                    } else {
                        for (Object element : list) {
                            // Group elements are wrapped between z(number, 3) and z(number, 4)
                            // around the message's own f output; other types pass type.p to z
                            // before each element.
                            if (type == FieldType.GROUP) {
                                MessageLite message = (MessageLite) element;
                                output.z(number, 3);
                                message.f(output);
                                output.z(number, 4);
                                continue;
                            }
                            output.z(number, type.p);
                            FieldSet.k(output, type, element);
                        }
                    }
                } else if (type == FieldType.GROUP) {
                    MessageLite message = (MessageLite) value;
                    output.z(number, 3);
                    message.f(output);
                    output.z(number, 4);
                } else {
                    output.z(number, type.p);
                    FieldSet.k(output, type, value);
                }
            }
            // Advancing only after the write keeps currentEntry on the next unwritten entry; a
            // null ends this call and every later one.
            Iterator entries = (Iterator) this.iterator;
            if (entries.hasNext()) {
                this.currentEntry = (Map.Entry) entries.next();
            } else {
                this.currentEntry = null;
            }
        }
    }

    public CodecFactory(ExtendableMessage data) {
        FieldSet fields = data.b;
        boolean lazy = fields.c;
        SmallSortedMap localMap = fields.a;
        Iterator localIterator;
        // When fields.c is set, the sorted entries are wrapped in a LazyIterator fed by the same
        // underlying iterator.
        if (lazy) {
            Iterator entries = ((SortedEntrySet) localMap.entrySet()).iterator();
            LazyIterator lazyIterator = new LazyIterator();
            localIterator = lazyIterator;
            lazyIterator.p = entries;
        } else {
            localIterator = ((SortedEntrySet) localMap.entrySet()).iterator();
        }
        this.iterator = localIterator;
        // Primes currentEntry with the first entry; an empty map leaves it null, so writeEntries
        // writes nothing.
        if (localIterator.hasNext()) {
            this.currentEntry = (Map.Entry) localIterator.next();
        }
        this.receiverRegistered = false;
    }

    /**
     * Leaves every field null or false; the caller sets them for the role it needs.
     */
    public CodecFactory() {}

}
