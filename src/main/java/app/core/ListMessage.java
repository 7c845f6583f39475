/*
 * Protocol-buffer message with one repeated field 1 of nested messages, plus any unrecognised
 * bytes kept as unknown fields. The stream constructor parses input into items and unknownFields.
 * writeTo first fills the size cache and then emits the items in order, followed by the unknown
 * bytes.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMessage extends RequestFactory2 {

    /**
     * Shared empty message whose items list is the immutable empty list set in the static block.
     */
    public static final ListMessage DEFAULT_INSTANCE;
    public static final ParserFactory PARSER = new ParserFactory(28);
    public List items;
    public final ByteStringValue unknownFields;
    /**
     * A value of -1 means not computed yet. isInitialized stores 1 or 0 here, and
     * getSerializedSize stores the byte count.
     */
    public byte memoizedIsInitialized = -1;
    public int memoizedSize = -1;

    static {
        ListMessage defaultInstance = new ListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.items = Collections.emptyList();
    }

    public ListMessage() {
        unknownFields = ByteStringValue.EMPTY;
    }

    public ListMessage(Message2 builder) {
        unknownFields = builder.state;
    }

    @Override
    public final void writeTo(final CodedOutputStream output) {
        // Fills the size cache before writing. The returned value is not used here.
        this.getSerializedSize();
        for (int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(1, (Body) this.items.get(i));
        }
        output.writeRawBytes(this.unknownFields);
    }

    @Override
    public final int getSerializedSize() {
        final int memoizedSize = this.memoizedSize;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int n = 0;
        for (int i = 0; i < this.items.size(); ++i) {
            n += CodedOutputStream.computeMessageSize(1, (Body) this.items.get(i));
        }
        // Each item costs its tag, length prefix and body, and the unknown bytes are added as they
        // are.
        return this.memoizedSize = this.unknownFields.size() + n;
    }

    @Override
    public final Message2 newBuilderForType() {
        final ListMessageBuilder listMessageBuilder = new ListMessageBuilder(2);
        listMessageBuilder.items = Collections.emptyList();
        return (Message2) listMessageBuilder;
    }

    @Override
    public final Message2 toBuilder() {
        final ListMessageBuilder listMessageBuilder = new ListMessageBuilder(2);
        listMessageBuilder.items = Collections.emptyList();
        listMessageBuilder.mergeFrom(this);
        return (Message2) listMessageBuilder;
    }

    @Override
    public final boolean isInitialized() {
        // No field can fail the check here, so the first call caches 1 and returns true.
        final boolean b = true;
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return b;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return b;
    }

    public ListMessage(final CodedInputStream input, final ExtensionRegistry extensionRegistry) {
        try {
            this.items = Collections.emptyList();
            // n records whether a mutable list has replaced the shared empty one. The list is
            // created once, on the first item, and sealed only if it was created.
            int n = 0;
            final ByteStringOutput byteStringOutput = new ByteStringOutput();
            // Unrecognised fields are copied into this buffer while parsing and become
            // unknownFields at the end.
            final CodedOutputStream instance = CodedOutputStream.newInstance(byteStringOutput, 1);
            int n2 = 0;
            try {
                while (n2 == 0) {
                    final int tag = input.readTag();
                    switch (tag) {
                        default: {
                            // skipField copies the unrecognised field into the buffer. A false
                            // result ends the loop.
                            if (!input.skipField(tag, instance)) {
                                n2 = 1;
                                continue;
                            }
                            continue;
                        }
                        case 0: {
                            n2 = 1;
                            continue;
                        }
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2), and
                        // each occurrence appends one nested message.
                        case 10: {
                            if (n != 1) {
                                this.items = new ArrayList();
                                n = 1;
                            }
                            this.items.add(input.readMessage(VersionRequirement.PARSER, extensionRegistry));
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolException unfinishedMessage) {
                // Parse errors carry the partly filled message, so callers can see what was read.
                unfinishedMessage.unfinishedMessage = this;
                throw unfinishedMessage;
            }
            catch (IOException ex) {
                final InvalidProtocolException ex2 = new InvalidProtocolException(ex.getMessage());
                ex2.unfinishedMessage = this;
                throw ex2;
            }
            finally {
                // Runs on both success and failure, so a created list is sealed and unknownFields
                // captures whatever was buffered.
                if (n == 1) {
                    this.items = Collections.unmodifiableList((List) this.items);
                }
                try {
                    instance.flush();
                }
                catch (IOException ex) {}
                finally {
                    this.unknownFields = byteStringOutput.toByteString();
                }
            }
        }
        catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not, through the generic cast
            // in sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
