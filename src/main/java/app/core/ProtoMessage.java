/*
 * Message with one repeated length-delimited field, number 1, whose entries are byte strings, plus
 * other fields kept as unknown bytes. The stream constructor reads tags until it gets a 0 tag or
 * one that q does not accept. It collects field 1 entries and passes other tags to q with the
 * writer k, whose bytes become unknownFields. serializedSize caches its result in memoizedSize.
 * writeTo emits each entry with field 1 and wire type 2, then the unknown bytes.
 */
package app.core;

import java.io.IOException;

import app.core.io;
import app.core.r7;

public final class ProtoMessage extends MessageBase {
    public static final ProtoMessage DEFAULT_INSTANCE;
    public static final ParserFactory PARSER = new ParserFactory(20);
    /**
     * -1 means not computed yet; isInitialized stores 1 the first time it runs.
     */
    public byte memoizedInit;
    /**
     * -1 means not computed; serializedSize fills it once and returns the cached value afterwards.
     */
    public int memoizedSize;
    public ObservableList elements;
    public ByteStringValue unknownFields;

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // The default instance holds the shared empty list as its elements.
        protoMessage.elements = EntryList.EMPTY;
    }

    public ProtoMessage() {
        this.memoizedInit = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = ByteStringValue.EMPTY;
    }

    public ProtoMessage(io codedInputStream) {
        this.memoizedInit = (byte) -1;
        this.memoizedSize = -1;
        try {
            this.elements = EntryList.EMPTY;
            ByteStringOutput output = new ByteStringOutput();
            r7 k = r7.k(output, 1);
            boolean done = false;
            // elements starts as the shared EMPTY list and is swapped for a new EntryList only
            // when the first field 1 entry arrives, so a message without entries keeps EMPTY.
            boolean mutable = false;
            while (!done) {
                try {
                    try {
                        int tag = codedInputStream.n();
                        if (tag != 0) {
                            // Field 1, length-delimited.
                            if (tag == 10) {
                                ByteStringInput entry = codedInputStream.e();
                                if (!mutable) {
                                    this.elements = new EntryList();
                                    mutable = true;
                                }
                                this.elements.addEntry(entry);
                                continue;
                            }
                            // Any other nonzero tag goes to q with k; when q returns false, the
                            // loop ends just as it does on tag 0.
                            if (codedInputStream.q(tag, k)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolException e) {
                        e.partialMessage = this;
                        throw e;
                    } catch (IOException e2) {
                        InvalidProtocolException invalidProtocolException = new InvalidProtocolException(e2.getMessage());
                        invalidProtocolException.partialMessage = this;
                        throw invalidProtocolException;
                    }
                } catch (Throwable th) {
                    // On failure, the same finishing steps run as on success: the list is frozen
                    // and unknownFields is set from what was written so far, before the error is
                    // rethrown.
                    if (mutable) {
                        this.elements = this.elements.toUnmodifiable();
                    }
                    try {
                        // An IOException from k.j() is ignored, but the finally block still
                        // records unknownFields.
                        k.j();
                    } catch (IOException unused) {
                    } finally {
                        this.unknownFields = output.toByteString();
                    }
                    throw th;
                }
            }
            if (mutable) {
                this.elements = this.elements.toUnmodifiable();
            }
            try {
                k.j();
            } catch (IOException unused2) {
            } finally {
                this.unknownFields = output.toByteString();
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public ProtoMessage(MessageBuilder messageBuilder) {
        this.memoizedInit = (byte) -1;
        this.memoizedSize = -1;
        this.unknownFields = messageBuilder.state;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override // app.core.MessageBase
    public final int serializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.elements.size(); i3++) {
            ByteStringValue byteStringValue = this.elements.getEntry(i3);
            i2 += r7.g(byteStringValue.size()) + byteStringValue.size();
        }
        // Adds one byte per entry on top of each entry's g(size) plus size, so three entries add
        // 3. Unknown field bytes are counted at their full size.
        int size = this.elements.size() + i2 + this.unknownFields.size();
        this.memoizedSize = size;
        return size;
    }

    @Override // app.core.MessageBase
    public final boolean isInitialized() {
        byte b = this.memoizedInit;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // Nothing is checked here, so the first call caches 1 and returns true.
        this.memoizedInit = (byte) 1;
        return true;
    }

    @Override // app.core.MessageBase
    public final MessageBuilder newBuilder() {
        EntriesBuilder builder = new EntriesBuilder(3);
        builder.entries = EntryList.EMPTY;
        return builder;
    }

    @Override // app.core.MessageBase
    public final MessageBuilder toBuilder() {
        EntriesBuilder builder = new EntriesBuilder(3);
        builder.entries = EntryList.EMPTY;
        // The builder starts from EMPTY and then takes this message's contents through merge.
        builder.merge(this);
        return builder;
    }

    @Override // app.core.MessageBase
    public final void writeTo(r7 codedOutputStream) {
        // Fills memoizedSize before the entries are written.
        serializedSize();
        for (int i = 0; i < this.elements.size(); i++) {
            ByteStringValue byteStringValue = this.elements.getEntry(i);
            codedOutputStream.z(1, 2);
            codedOutputStream.x(byteStringValue.size());
            codedOutputStream.t(byteStringValue);
        }
        codedOutputStream.t(this.unknownFields);
    }
}
