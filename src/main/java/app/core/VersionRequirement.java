/*
 * Holds one version requirement as a protocol-buffer-style message. It has three version numbers,
 * a full version value, a severity and a kind, plus raw bytes for fields it does not recognise.
 * presenceBits records which fields were set, and only those are sized and written, in
 * field-number order, followed by the unknown bytes. The stream constructor fills the message by
 * reading tags until input ends. getSerializedSize caches its result, so fields should not change
 * once the size has been asked for.
 */
package app.core;

import java.io.IOException;

public final class VersionRequirement extends Message {
    public static final MessageParser PARSER = new MessageParser(27);
    /**
     * Shared default message. The static block gives it ERROR severity and the LANGUAGE_VERSION
     * kind, with every number 0.
     */
    public static final VersionRequirement DEFAULT_INSTANCE = new VersionRequirement();

    public int major;

    public int minor;
    /**
     * -1 means not yet checked. isInitialized stores 1 on its first call and answers true from
     * then on.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means the size has not been computed. Any other value is returned as is.
     */
    public int memoizedSize = -1;
    public int patchLevel;
    /**
     * Uses one bit per field: 1 major, 2 minor, 4 severity, 8 versionFull, 16 patchLevel and 32
     * versionKind. A field whose bit is clear is neither counted nor written, whatever its value.
     */
    public int presenceBits;
    public Severity severity;
    public int versionFull;
    public VersionType versionKind;
    public final ByteStringValue unknownFields;

    static {
        VersionRequirement versionRequirement = DEFAULT_INSTANCE;
        versionRequirement.major = 0;
        versionRequirement.minor = 0;
        versionRequirement.severity = Severity.ERROR;
        versionRequirement.versionFull = 0;
        versionRequirement.patchLevel = 0;
        versionRequirement.versionKind = VersionType.LANGUAGE_VERSION;
    }

    public VersionRequirement() {
        this.unknownFields = ByteStringValue.EMPTY;
    }

    @Override
    public final int getSerializedSize() {
        int iSizeInt;
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Adds what CodedOutputStream.c or .b returns for each present field and its field number,
        // then the unknown-field byte count. The sum is cached.
        if ((this.presenceBits & 1) == 1) {
            iSizeInt = CodedOutputStream.c(1, this.major);
        } else {
            iSizeInt = 0;
        }
        if ((this.presenceBits & 2) == 2) {
            iSizeInt += CodedOutputStream.c(2, this.minor);
        }
        if ((this.presenceBits & 4) == 4) {
            iSizeInt += CodedOutputStream.b(3, this.severity.value);
        }
        if ((this.presenceBits & 8) == 8) {
            iSizeInt += CodedOutputStream.c(4, this.versionFull);
        }
        if ((this.presenceBits & 16) == 16) {
            iSizeInt += CodedOutputStream.c(5, this.patchLevel);
        }
        if ((this.presenceBits & 32) == 32) {
            iSizeInt += CodedOutputStream.b(6, this.versionKind.value);
        }
        int size = this.unknownFields.size() + iSizeInt;
        this.memoizedSize = size;
        return size;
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
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public final MessageBuilder newBuilderForType() {
        return Builder.create();
    }

    @Override
    public final MessageBuilder toBuilder() {
        Builder builderCreate = Builder.create();
        builderCreate.mergeFrom(this);
        return builderCreate;
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) {
        // The size is computed and cached before any field is written.
        getSerializedSize();
        if ((this.presenceBits & 1) == 1) {
            codedOutputStream.o(1, this.major);
        }
        if ((this.presenceBits & 2) == 2) {
            codedOutputStream.o(2, this.minor);
        }
        if ((this.presenceBits & 4) == 4) {
            codedOutputStream.n(3, this.severity.value);
        }
        if ((this.presenceBits & 8) == 8) {
            codedOutputStream.o(4, this.versionFull);
        }
        if ((this.presenceBits & 16) == 16) {
            codedOutputStream.o(5, this.patchLevel);
        }
        if ((this.presenceBits & 32) == 32) {
            codedOutputStream.n(6, this.versionKind.value);
        }
        // Unknown bytes go last, after all known fields.
        codedOutputStream.t(this.unknownFields);
    }

    /**
     * Starts from the same defaults as DEFAULT_INSTANCE and overwrites each field whose tag
     * appears. A repeated tag keeps the last value read.
     */
    public VersionRequirement(CodedInputStream input) {
        try {
            boolean done = false;
            this.major = 0;
            this.minor = 0;
            Severity errorSeverity = this.severity = Severity.ERROR;
            this.versionFull = 0;
            this.patchLevel = 0;
            VersionType languageKind = this.versionKind = VersionType.LANGUAGE_VERSION;
            // Unrecognised fields and out-of-range enum values collect here. They become
            // unknownFields once reading stops, whether it stops normally or through an exception.
            ByteStringOutput unknownFieldsOutput = new ByteStringOutput();
            CodedOutputStream unknownFieldsWriter = CodedOutputStream.newInstance(unknownFieldsOutput, 1);
            while (!done) {
                try {
                    try {
                        if (false) {
                            throw (InvalidProtocolException) null;
                        }
                        int tag = input.n();
                        // A tag of 0 stops the loop. Each known tag is its field number times 8,
                        // matching the numbers used in writeTo: 8 is field 1, 24 is field 3 and 48
                        // is field 6.
                        if (tag != 0) {
                            if (tag == 8) {
                                this.presenceBits |= 1;
                                this.major = input.k();
                                continue;
                            }
                            if (tag == 16) {
                                this.presenceBits |= 2;
                                this.minor = input.k();
                                continue;
                            }
                            // Severity accepts raw values 0 to 2 only: 0 is WARNING, 1 is ERROR
                            // and 2 is HIDDEN. Any other value leaves severity and its presence
                            // bit untouched.
                            if (tag == 24) {
                                int rawValue = input.k();
                                Severity severityValue = null;
                                if (rawValue == 0) {
                                    severityValue = Severity.WARNING;
                                } else if (rawValue == 1) {
                                    severityValue = errorSeverity;
                                } else if (rawValue == 2) {
                                    severityValue = Severity.HIDDEN;
                                }
                                if (severityValue == null) {
                                    // unknown enum values are kept as unknown fields
                                    unknownFieldsWriter.x(tag);
                                    unknownFieldsWriter.x(rawValue);
                                    continue;
                                }
                                this.presenceBits |= 4;
                                this.severity = severityValue;
                                continue;
                            }
                            if (tag == 32) {
                                this.presenceBits |= 8;
                                this.versionFull = input.k();
                                continue;
                            }
                            if (tag == 40) {
                                this.presenceBits |= 16;
                                this.patchLevel = input.k();
                                continue;
                            }
                            // The kind maps 0 to LANGUAGE_VERSION, 1 to COMPILER_VERSION and 2 to
                            // API_VERSION. Other values are kept as unknown data, the same way as
                            // for severity.
                            if (tag == 48) {
                                int rawValue = input.k();
                                VersionType kindValue = null;
                                if (rawValue == 0) {
                                    kindValue = languageKind;
                                } else if (rawValue == 1) {
                                    kindValue = VersionType.COMPILER_VERSION;
                                } else if (rawValue == 2) {
                                    kindValue = VersionType.API_VERSION;
                                }
                                if (kindValue == null) {
                                    unknownFieldsWriter.x(tag);
                                    unknownFieldsWriter.x(rawValue);
                                    continue;
                                }
                                this.presenceBits |= 32;
                                this.versionKind = kindValue;
                                continue;
                            }
                            // Any other tag goes to skipField together with the unknown-field
                            // writer. A false result ends parsing as if input were exhausted.
                            if (input.skipField(tag, unknownFieldsWriter)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolException e) {
                        e.unfinishedMessage = this;
                        throw e;
                    } catch (IOException e) {
                        InvalidProtocolException exception = new InvalidProtocolException(e.getMessage());
                        exception.unfinishedMessage = this;
                        throw exception;
                    }
                } catch (Throwable e) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        unknownFieldsWriter.j();
                    } catch (IOException ignored) {
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteString();
                    }
                    throw e;
                }
            }
            // Normal end: the same j() call and save as on the failure path.
            try {
                if (false) {
                    throw (IOException) null;
                }
                unknownFieldsWriter.j();
            } catch (IOException ignored) {
            } finally {
                this.unknownFields = unknownFieldsOutput.toByteString();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes only the unknown bytes from builder.state. In this constructor every other field keeps
     * its Java default, presenceBits included.
     */
    public VersionRequirement(MessageBuilder builder) {
        this.unknownFields = builder.state;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
