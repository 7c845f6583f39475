/*
 * Protocol-buffer message with three optional sub-messages (fields 1 to 3), a repeated ItemMessage
 * field 4, extensions, and unknown fields kept as raw bytes. The parsing constructor reads tags
 * until the input ends. When a sub-message field appears again, it is merged into the earlier
 * value rather than replacing it. Presence of fields 1 to 3 is tracked in bitField0.
 * getSerializedSize and isInitialized cache their answers in the memoized fields, and writeTo
 * computes the size before writing anything.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;

public final class StreamInfo extends ExtensibleMessage {

    public static final ParserFactory PARSER = new ParserFactory(16);
    public ProtoBuf.Package extraInfo;
    public ProtoBuf.QualifiedNameTable extraData;
    public List<ItemMessage> items;
    /**
     * The default instance's sub-message fields and items are filled in by the static block below.
     */
    public static final StreamInfo DEFAULT_INSTANCE = new StreamInfo();
    /**
     * Presence bits: 1 for streamData, 2 for extraData, 4 for extraInfo. Items has no bit; an
     * empty list means nothing was read for field 4.
     */
    public int bitField0;
    public ProtoMessage streamData;
    public ByteStringValue unknownFields;
    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    public byte memoizedIsInitialized;
    /**
     * Cached byte size; it stays -1 until getSerializedSize first runs.
     */
    public int memoizedSerializedSize;

    static {
        StreamInfo.DEFAULT_INSTANCE.streamData = ProtoMessage.DEFAULT;
        StreamInfo.DEFAULT_INSTANCE.extraData = ProtoBuf.QualifiedNameTable.getDefaultInstance();
        StreamInfo.DEFAULT_INSTANCE.extraInfo = ProtoBuf.Package.getDefaultInstance();
        StreamInfo.DEFAULT_INSTANCE.items = Collections.emptyList();
    }

    /**
     * Builder path: unknown fields come from the merger, and both caches start unset.
     */
    public StreamInfo(ExtensionSetMerger extensionSetMerger) {
        super(extensionSetMerger);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = extensionSetMerger.unknownFields;
    }

    @Override
    public final int getSerializedSize() {
        int n = 0;
        int size = this.memoizedSerializedSize;
        // Once computed, the size is returned straight from the cache on later calls.
        if(size != -1) {
            return size;
        }
        // Each present field adds its tag and length-prefixed size, and absent fields add nothing.
        // An instance with no bits set and no items therefore measures only its extensions plus
        // its unknown bytes.
        if((this.bitField0 & 1) == 1) {
            size = 0 + CodedOutputStream.computeMessageSize(1, this.streamData);
        }
        else {
            size = 0;
        }
        if((this.bitField0 & 2) == 2) {
            size += CodedOutputStream.computeMessageSize(2, this.extraData);
        }
        if((this.bitField0 & 4) == 4) {
            size += CodedOutputStream.computeMessageSize(3, this.extraInfo);
        }
        while(n < this.items.size()) {
            size += CodedOutputStream.computeMessageSize(4, ((Body)this.items.get(n)));
            ++n;
        }
        // Extensions and raw unknown bytes are added last, and the total is stored before it is
        // returned.
        this.memoizedSerializedSize = size + this.extensionsSerializedSize() + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    @Override
    public final Body getDefaultInstanceForType() {
        return StreamInfo.DEFAULT_INSTANCE;
    }

    @Override
    public final boolean isInitialized() {
        int i = this.memoizedIsInitialized;
        if(i == 1) {
            return true;
        }
        if(i == 0) {
            return false;
        }
        // streamData (bit 1) is not checked. Only extraData, extraInfo, every item and the
        // extensions must report initialised. Any failure caches 0, so later calls return false at
        // once.
        if((this.bitField0 & 2) == 2 && !this.extraData.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if((this.bitField0 & 4) == 4 && !this.extraInfo.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        i = 0;
        while(i < this.items.size()) {
            if(!((ItemMessage)this.items.get(i)).isInitialized()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            ++i;
        }
        if(!this.extensionsAreInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message2 newBuilderForType() {
        // Returns an empty builder, whereas toBuilder below returns one prefilled from this
        // message.
        return MessageBuilder3.create();
    }

    @Override
    public final Message2 toBuilder() {
        MessageBuilder3 builder = MessageBuilder3.create();
        builder.mergeFrom(this);
        return builder;
    }

    @Override
    public final void writeTo(CodedOutputStream output) {
        // Called first so that sizes are cached before the length-prefixed fields are written.
        this.getSerializedSize();
        ExtensionFieldWriter extensionWriter = this.newExtensionWriter();
        // Fields are written in number order: 1, 2, 3, then each item as field 4, then extensions,
        // then the unknown bytes unchanged.
        if((this.bitField0 & 1) == 1) {
            output.writeMessage(1, this.streamData);
        }
        if((this.bitField0 & 2) == 2) {
            output.writeMessage(2, this.extraData);
        }
        if((this.bitField0 & 4) == 4) {
            output.writeMessage(3, this.extraInfo);
        }
        for(int i = 0; i < this.items.size(); ++i) {
            output.writeMessage(4, ((Body)this.items.get(i)));
        }
        extensionWriter.writeEntries(200, output);
        output.writeRawBytes(this.unknownFields);
    }


    public StreamInfo() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = ByteStringValue.EMPTY;
    }

    /**
     * Every field starts at its default, and unknown fields are copied into a byte buffer as they
     * are met. The loop ends on tag 0 or when parseUnknownField returns false.
     */
    public StreamInfo(ProtoInput input, ExtensionLookup extensions) throws InvalidProtocolException {
        MessageBuilder builder;
        MessageBuilder2 infoBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.streamData = ProtoMessage.DEFAULT;
        this.extraData = ProtoBuf.QualifiedNameTable.getDefaultInstance();
        this.extraInfo = ProtoBuf.Package.getDefaultInstance();
        this.items = Collections.emptyList();
        ByteStringOutput bytesOutput = new ByteStringOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(bytesOutput, 1);
        boolean done = false;
        int mutableBits = 0;
        while(!done) {
            try {
                try {
                    int tag = input.readTag();
                    if(tag != 0) {
                        // A protobuf tag is the field number shifted left by three, joined with
                        // the wire type. Tag 10 is field 1 with the length-delimited type 2 (1 <<
                        // 3 | 2), and 18, 26 and 34 are fields 2, 3 and 4 in the same way.
                        if(tag == 10) {
                            // If field 1 was already read, the new value is merged into the old
                            // one through a builder. On its first occurrence it is stored
                            // directly.
                            if((this.bitField0 & 1) == 1) {
                                ProtoMessage current = this.streamData;
                                // getClass is called for its null check: a null current throws
                                // NullPointerException here.
                                current.getClass();
                                builder = new MessageBuilder(3);
                                builder.values = StringLists.EMPTY;
                                builder.mergeFrom(current);
                            }
                            else {
                                builder = null;
                            }
                            ProtoMessage parsed = (ProtoMessage)input.readMessage(ProtoMessage.PARSER, extensions);
                            this.streamData = parsed;
                            if(builder != null) {
                                builder.mergeFrom(parsed);
                                this.streamData = builder.buildProtoMessage();
                            }
                            this.bitField0 |= 1;
                        }
                        else if(tag == 18) {
                            if((this.bitField0 & 2) == 2) {
                                ProtoBuf.QualifiedNameTable current = this.extraData;
                                current.getClass();
                                builder = new MessageBuilder(1);
                                builder.values = Collections.emptyList();
                                builder.mergeFrom(current);
                            }
                            else {
                                builder = null;
                            }
                            ProtoBuf.QualifiedNameTable parsed = (ProtoBuf.QualifiedNameTable)input.readMessage(ProtoBuf.QualifiedNameTable.PARSER, extensions);
                            this.extraData = parsed;
                            if(builder != null) {
                                builder.mergeFrom(parsed);
                                this.extraData = builder.buildExtraData();
                            }
                            this.bitField0 |= 2;
                        }
                        else if(tag == 26) {
                            if((this.bitField0 & 4) == 4) {
                                ProtoBuf.Package current = this.extraInfo;
                                current.getClass();
                                infoBuilder = MessageBuilder2.create();
                                infoBuilder.mergeFrom(current);
                            }
                            else {
                                infoBuilder = null;
                            }
                            ProtoBuf.Package parsed = (ProtoBuf.Package)input.readMessage(ProtoBuf.Package.PARSER, extensions);
                            this.extraInfo = parsed;
                            if(infoBuilder != null) {
                                infoBuilder.mergeFrom(parsed);
                                this.extraInfo = infoBuilder.buildPartial();
                            }
                            this.bitField0 |= 4;
                        }
                        else if(tag == 34) {
                            // Bit 8 of mutableBits records that items was swapped for a fresh
                            // ArrayList. That swap happens once, on the first field-4 tag, so the
                            // shared empty list is never added to.
                            if((mutableBits & 8) != 8) {
                                this.items = new ArrayList();
                                mutableBits |= 8;
                            }
                            this.items.add(((ItemMessage)input.readMessage(ItemMessage.PARSER, extensions)));
                        }
                        else if(!this.parseUnknownField(input, output, extensions, tag)) {
                            done = true;
                        }
                        continue;
                    }
                    done = true;
                }
                catch(InvalidProtocolException exception) {
                    // The partly built message is attached to the exception so the caller can see
                    // what was read before the failure.
                    exception.unfinishedMessage = this;
                    throw exception;
                }
                catch(IOException ioException) {
                    // Plain I/O errors are rethrown as InvalidProtocolException with the same
                    // message and the partial message attached.
                    InvalidProtocolException wrapped = new InvalidProtocolException(ioException.getMessage());
                    wrapped.unfinishedMessage = this;
                    throw wrapped;
                }
            }
            catch(Throwable throwable) {
                // Even on failure, items is frozen, the unknown bytes are kept and extensions are
                // made immutable before the exception propagates. The attached partial message
                // thus ends in the same state as a fully parsed one.
                if((mutableBits & 8) == 8) {
                    this.items = Collections.unmodifiableList(this.items);
                }
                try {
                    output.flush();
                }
                catch(IOException ignored) {
                }
                finally {
                    // Set in finally so that unknownFields is assigned even if flush throws.
                    this.unknownFields = bytesOutput.toByteString();
                }
                this.makeExtensionsImmutable();
                throw throwable;
            }
        }
        // Same finishing steps on success. Items is wrapped only if it was replaced, because the
        // default empty list is already unmodifiable.
        if((mutableBits & 8) == 8) {
            this.items = Collections.unmodifiableList(this.items);
        }
        try {
            output.flush();
        }
        catch(IOException ignored) {
        }
        finally {
            this.unknownFields = bytesOutput.toByteString();
        }
        this.makeExtensionsImmutable();
    }
}
