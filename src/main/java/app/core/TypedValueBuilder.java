/*
 * Mutable builder for PlainMessage in protocol-buffer lite style: bitField records which fields
 * are set, buildPartial copies values into a new message with its own presence mask, and mergeFrom
 * folds another message in field by field. clone and parseFrom both go through mergeFrom, and
 * getOutput adds the isInitialized check. The repeated list is shared between builder and built
 * messages until the builder appends, when it copies once.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.io;
import app.core.xE;

public final class TypedValueBuilder extends BuilderBase implements BuilderContract {
    /**
     * Builder bits 1 to 128 match the message's bits, 256 marks repeatedField as a private mutable
     * copy, and 512 and 1024 stand for message bits 256 and 512.
     */
    public int bitField;
    public double doubleValue;
    public int extension;
    public int fixedSignedField;
    public float floatValue;
    public List repeatedField;
    public ByteBlob nestedMessage;
    public int precisionField;
    public int scaleField;
    public int sint32Field;
    public long int64Value;
    public FieldType typeValue;

    public static TypedValueBuilder create() {
        TypedValueBuilder typedValueBuilder = new TypedValueBuilder();
        typedValueBuilder.typeValue = FieldType.BYTE;
        typedValueBuilder.nestedMessage = ByteBlob.EMPTY;
        // Starts with the immutable empty list and bit 256 clear, so the first append copies it.
        typedValueBuilder.repeatedField = Collections.emptyList();
        return typedValueBuilder;
    }

    @Override
    public final Object clone() {
        TypedValueBuilder create = create();
        // Copying through a built snapshot gives the clone its own field values; a shared list is
        // copied before any append.
        create.mergeFrom(buildPartial());
        return create;
    }

    @Override
    public final Body getOutput() {
        PlainMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        // Fails with ErrorResult(8) when required fields are missing, whereas buildPartial returns
        // such a message anyway.
        throw new ErrorResult(8);
    }

    @Override
    public final BuilderBase parseFrom(io input, xE extensionRegistry) throws InvalidProtocolException {
        PlainMessage plainMessage = null;
        try {
            try {
                PlainMessage.PARSER.getClass();
                PlainMessage plainMessage2 = new PlainMessage(input, extensionRegistry);
                mergeFrom(plainMessage2);
                return this;
            } catch (InvalidProtocolException e) {
                // The partly parsed message is merged before rethrowing, so fields read before the
                // error stay in the builder.
                plainMessage = (PlainMessage) e.unfinishedMessage;
                throw e;
            }
        } catch (Throwable th) {
            if (plainMessage != null) {
                mergeFrom(plainMessage);
            }
            throw th;
        }
    }

    @Override
    public final BuilderBase withExtension(MessageBase message) {
        // Accepts only a PlainMessage; other message types fail the cast.
        mergeFrom((PlainMessage) message);
        return this;
    }

    public final PlainMessage buildPartial() {
        PlainMessage plainMessage = new PlainMessage(this);
        int i = this.bitField;
        // Values are always copied; only the presence mask is filtered by builder bits. Example:
        // bitField 1|512 gives bitField0 1|256.
        int i2 = (i & 1) != 1 ? 0 : 1;
        plainMessage.typeValue = this.typeValue;
        if ((i & 2) == 2) {
            i2 |= 2;
        }
        plainMessage.int64Value = this.int64Value;
        if ((i & 4) == 4) {
            i2 |= 4;
        }
        plainMessage.floatValue = this.floatValue;
        if ((i & 8) == 8) {
            i2 |= 8;
        }
        plainMessage.doubleValue = this.doubleValue;
        if ((i & 16) == 16) {
            i2 |= 16;
        }
        plainMessage.uint32Field2 = this.precisionField;
        if ((i & 32) == 32) {
            i2 |= 32;
        }
        plainMessage.uint32Field = this.scaleField;
        if ((i & 64) == 64) {
            i2 |= 64;
        }
        plainMessage.fixed32Field2 = this.fixedSignedField;
        if ((i & 128) == 128) {
            i2 |= 128;
        }
        plainMessage.nestedMessage = this.nestedMessage;
        if ((i & 256) == 256) {
            // Freezing the list lets message and builder share it; clearing bit 256 makes the next
            // append copy first.
            this.repeatedField = Collections.unmodifiableList(this.repeatedField);
            this.bitField &= -257;
        }
        plainMessage.repeatedField = this.repeatedField;
        if ((i & 512) == 512) {
            i2 |= 256;
        }
        plainMessage.sint32Field = this.sint32Field;
        if ((i & 1024) == 1024) {
            i2 |= 512;
        }
        plainMessage.fixed32Field = this.extension;
        plainMessage.bitField0 = i2;
        return plainMessage;
    }

    public final void mergeFrom(PlainMessage plainMessage) {
        // The default instance holds nothing to merge, so it is skipped.
        if (plainMessage == PlainMessage.DEFAULT_INSTANCE) {
            return;
        }
        if ((plainMessage.bitField0 & 1) == 1) {
            FieldType fieldType = plainMessage.typeValue;
            // getClass() throws NullPointerException if a present type is null.
            fieldType.getClass();
            this.bitField |= 1;
            this.typeValue = fieldType;
        }
        int i = plainMessage.bitField0;
        if ((i & 2) == 2) {
            long j = plainMessage.int64Value;
            this.bitField |= 2;
            this.int64Value = j;
        }
        if ((i & 4) == 4) {
            float f = plainMessage.floatValue;
            this.bitField |= 4;
            this.floatValue = f;
        }
        if ((i & 8) == 8) {
            double d = plainMessage.doubleValue;
            this.bitField |= 8;
            this.doubleValue = d;
        }
        if ((i & 16) == 16) {
            int i2 = plainMessage.uint32Field2;
            this.bitField |= 16;
            this.precisionField = i2;
        }
        if ((i & 32) == 32) {
            int i3 = plainMessage.uint32Field;
            this.bitField |= 32;
            this.scaleField = i3;
        }
        if ((i & 64) == 64) {
            int i4 = plainMessage.fixed32Field2;
            this.bitField |= 64;
            this.fixedSignedField = i4;
        }
        if ((i & 128) == 128) {
            ByteBlob byteBlob = plainMessage.nestedMessage;
            // With no nested value yet, the incoming one replaces it; otherwise both go through a
            // BlobBuilder with the incoming fields applied last.
            if ((this.bitField & 128) != 128 || this.nestedMessage == ByteBlob.EMPTY) {
                this.nestedMessage = byteBlob;
            } else {
                BlobBuilder blobBuilder = new BlobBuilder(0);
                blobBuilder.repeatedField = Collections.emptyList();
                blobBuilder.mergeFrom(this.nestedMessage);
                blobBuilder.mergeFrom(byteBlob);
                this.nestedMessage = blobBuilder.build();
            }
            this.bitField |= 128;
        }
        // Repeated items are appended rather than replaced; an empty builder list adopts the
        // message's list without copying and clears bit 256, so a later append copies.
        if (!plainMessage.repeatedField.isEmpty()) {
            if (this.repeatedField.isEmpty()) {
                this.repeatedField = plainMessage.repeatedField;
                this.bitField &= -257;
            } else {
                // A list the builder does not own is copied into an ArrayList before addAll.
                if ((this.bitField & 256) != 256) {
                    this.repeatedField = new ArrayList(this.repeatedField);
                    this.bitField |= 256;
                }
                this.repeatedField.addAll(plainMessage.repeatedField);
            }
        }
        if ((i & 256) == 256) {
            int i5 = plainMessage.sint32Field;
            this.bitField |= 512;
            this.sint32Field = i5;
        }
        if ((i & 512) == 512) {
            int i6 = plainMessage.fixed32Field;
            this.bitField |= 1024;
            this.extension = i6;
        }
        // Unknown fields from the message are merged in as well.
        this.unknownFields = this.unknownFields.merge(plainMessage.unknownFields);
    }
}
