/*
 * Protocol-buffer-style message with one repeated field, number 1, that holds nested messages.
 * Fields it does not know are kept as raw bytes and written back after the items. The size and the
 * initialization check are computed once and then cached, and the parsing constructor leaves the
 * item list unmodifiable.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends RequestFactory2 {
    public static final ParserFactory PARSER = new ParserFactory(10);
    public static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    /**
     * -1 means not yet checked, 0 known incomplete, 1 known complete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until the size is first computed.
     */
    public int memoizedSerializedSize = -1;
    public final ByteStringValue unknownFields;
    public List items;

    static {
        DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    public ItemListMessage() {
        this.unknownFields = ByteStringValue.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int i = this.memoizedSerializedSize;
        if (i != -1) {
            return i;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < this.items.size(); i3++) {
            // Each item is sized as field 1 of the output.
            i2 += CodedWriter.computeMessageSize(1, (Body) this.items.get(i3));
        }
        return this.memoizedSerializedSize = this.unknownFields.size() + i2;
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // The message is incomplete if any item is incomplete; the answer is cached either way.
        for (int i = 0; i < this.items.size(); i++) {
            if (!((ProtoCallSpec) this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message2 newBuilderForType() {
        ItemListBuilder builder = new ItemListBuilder(0);
        builder.items = Collections.emptyList();
        return builder;
    }

    @Override
    public final Message2 toBuilder() {
        ItemListBuilder builder = new ItemListBuilder(0);
        builder.items = Collections.emptyList();
        // Starts from an empty builder and merges this message's contents into it.
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedWriter codedWriter) {
        // Fills the size cache before the items are written.
        getSerializedSize();
        for (int i = 0; i < this.items.size(); i++) {
            codedWriter.writeMessage(1, (Body) this.items.get(i));
        }
        // Unknown fields follow the items, in the order they were read.
        codedWriter.writeRawBytes(this.unknownFields);
    }

    public ItemListMessage(CodedReader codedReader, ExtensionLookup extensionLookup) {
        try {
            // Starts as the shared empty list and is swapped for a new ArrayList only when the
            // first item arrives.
            this.items = Collections.emptyList();
            ByteStringOutput output = new ByteStringOutput();
            CodedWriter unknownFieldsWriter = CodedWriter.newInstance(output, 1);
            boolean done = false;
            boolean itemsMutable = false;
            while (!done) {
                try {
                    try {
                        int tag = codedReader.readTag();
                        if (tag != 0) {
                            // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
                            // A tag of 0 means the end of input.
                            if (tag == 10) {
                                if (!itemsMutable) {
                                    this.items = new ArrayList();
                                    itemsMutable = true;
                                }
                                this.items.add(codedReader.readMessage(ProtoCallSpec.PARSER, extensionLookup));
                                continue;
                            }
                            // Any other field is copied to the unknown-field writer; a false
                            // result also ends parsing.
                            if (codedReader.skipField(tag, unknownFieldsWriter)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolException invalidProtocolException) {
                        // The partly parsed message is attached to the exception, and the outer
                        // handler still seals the list and the unknown fields before rethrowing.
                        invalidProtocolException.unfinishedMessage = this;
                        throw invalidProtocolException;
                    } catch (IOException iOException) {
                        // Plain I/O errors are rethrown as InvalidProtocolException with the same
                        // message.
                        InvalidProtocolException invalidProtocolException2 = new InvalidProtocolException(iOException.getMessage());
                        invalidProtocolException2.unfinishedMessage = this;
                        throw invalidProtocolException2;
                    }
                } catch (Throwable th) {
                    if (itemsMutable) {
                        this.items = Collections.unmodifiableList(this.items);
                    }
                    try {
                        unknownFieldsWriter.flush();
                    } catch (IOException e) {
                    } finally {
                        // Runs in finally, so the unknown fields are kept even if flushing fails.
                        this.unknownFields = output.toByteString();
                    }
                    throw th;
                }
            }
            if (itemsMutable) {
                this.items = Collections.unmodifiableList(this.items);
            }
            try {
                unknownFieldsWriter.flush();
            } catch (IOException e2) {
            } finally {
                this.unknownFields = output.toByteString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ItemListMessage(Message2 builder) {
        // Takes only the builder's retained unknown-field bytes; this constructor does not set
        // items.
        this.unknownFields = builder.state;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
