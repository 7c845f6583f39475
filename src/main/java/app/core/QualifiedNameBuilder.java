/*
 * Builds QualifiedName messages in protocol-buffer-lite style and records which of three fields
 * are set in bitField0_: bit 1 for the parent name, bit 2 for the short name and bit 4 for the
 * kind. mergeFrom copies only the fields whose bit is set in the source and appends its unknown
 * fields. buildPartial copies all three values along with the set bits. build also rejects a
 * message that is not initialized by throwing ErrorResult(8). Stream parsing merges whatever was
 * parsed before a failure and then rethrows.
 */
package app.core;

public final class QualifiedNameBuilder extends GeneratedMessageLiteBuilder implements QualifiedNameOrBuilder {
    public int bitField0_;
    public int parentQualifiedName_;
    public int shortName_;
    public QualifiedNameKind kind_;

    /**
     * Sets parent to -1 and kind to PACKAGE without setting their bits, so built messages carry
     * these values but report both fields as unset.
     */
    public static QualifiedNameBuilder create() {
        QualifiedNameBuilder builder = new QualifiedNameBuilder();
        builder.parentQualifiedName_ = -1;
        builder.kind_ = QualifiedNameKind.PACKAGE;
        return builder;
    }

    @Override
    public final Object clone() {
        // Copies by building a partial message and merging it into a fresh builder, so only fields
        // marked as set are carried into the clone.
        QualifiedNameBuilder builder = create();
        builder.mergeFrom(buildPartial());
        return builder;
    }

    @Override
    public final MessageLite build() {
        QualifiedName message = buildPartial();
        if (!message.isInitialized()) {
            throw new ErrorResult(8);
        }
        return message;
    }

    @Override
    public final GeneratedMessageLiteBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        QualifiedName partial = null;
        QualifiedName parsed;
        try {
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // Dereferences PARSER, so a null parser fails here before parsing starts.
                QualifiedName.PARSER.getClass();
                parsed = new QualifiedName(input);
            } catch (InvalidProtocolBufferException exception) {
                partial = (QualifiedName) exception.unfinishedMessage;
                throw exception;
            }
        } catch (Throwable error) {
            // keeps whatever was parsed before the failure
            if (partial != null) {
                mergeFrom(partial);
            }
            throw error;
        }
        mergeFrom(parsed);
        return this;
    }

    @Override
    public final GeneratedMessageLiteBuilder mergeFrom(GeneratedMessageLite message) {
        mergeFrom((QualifiedName) message);
        return this;
    }

    public final QualifiedName buildPartial() {
        QualifiedName result = new QualifiedName(this);
        // Example: with bitField0_ = 5 (parent and kind set), bits starts at 1, skips 2 and gains
        // 4, so the result gets 5. A field whose bit is clear still has its value copied.
        int from = this.bitField0_;
        int bits = 1;
        if ((from & 1) != 1) {
            bits = 0;
        }
        result.parentQualifiedName_ = parentQualifiedName_;
        if ((from & 2) == 2) {
            bits |= 2;
        }
        result.shortName_ = shortName_;
        int mergedBits = (from & 4) == 4 ? bits | 4 : bits;
        result.kind_ = kind_;
        result.bitField0_ = mergedBits;
        return result;
    }

    public final void mergeFrom(QualifiedName other) {
        // Merging the default instance changes nothing, including the unknown fields.
        if (other == QualifiedName.defaultInstance) {
            return;
        }
        int flags = other.bitField0_;
        if ((flags & 1) == 1) {
            int parentQualifiedName = other.parentQualifiedName_;
            this.bitField0_ |= 1;
            this.parentQualifiedName_ = parentQualifiedName;
        }
        if ((flags & 2) == 2) {
            int shortName = other.shortName_;
            this.bitField0_ |= 2;
            this.shortName_ = shortName;
        }
        if ((flags & 4) == 4) {
            QualifiedNameKind kind = other.kind_;
            // getClass() rejects a null kind with NullPointerException before its bit is set.
            kind.getClass();
            this.bitField0_ |= 4;
            this.kind_ = kind;
        }
        // Unknown fields accumulate, because each merge appends the source's unknown fields to
        // this builder's.
        unknownFields = unknownFields.concat(other.unknownFields);
    }
}
