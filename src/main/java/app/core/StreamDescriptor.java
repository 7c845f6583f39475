/*
 * Protocol-buffer style message with five optional nested message fields numbered 1 to 5, each
 * tracked by one presenceBits flag (1, 2, 4, 8, 16). The parsing constructor reads tagged fields,
 * merges a repeated field into its earlier value and keeps unrecognized bytes in unknownFields.
 * getSerializedSize and writeTo handle only the fields whose flag is set, in field-number order,
 * and then the unknown bytes. writeTo calls getSerializedSize first, and that size is memoized in
 * serializedSize.
 */
package app.core;

import java.io.IOException;

public final class StreamDescriptor extends RequestFactory2 {
   public static final ParserFactory PARSER = new ParserFactory(2);
   public static final StreamDescriptor DEFAULT_INSTANCE = new StreamDescriptor();
   /**
    * -1 means not yet checked, 1 means initialized and 0 means not; see isInitialized.
    */
   public byte initialized = -1;
   /**
    * -1 until getSerializedSize runs; after that the cached value is reused, and nothing in this
    * class resets it.
    */
   public int serializedSize = -1;
   public final ByteStringValue unknownFields;
   public IdValue id;
   public FieldValue firstField;
   public FieldValue secondField;
   public FieldValue thirdField;
   public FieldValue fourthField;
   /**
    * Bit value 1 << (k - 1) set means field k is present; fields whose bit is clear are skipped
    * when sizing and writing.
    */
   public int presenceBits;

   static {
      // The default instance points every field at its type's default and leaves presenceBits at
      // 0, so it writes only its unknown bytes, which are empty.
      DEFAULT_INSTANCE.id = IdValue.DEFAULT_INSTANCE;
      FieldValue defaultField = FieldValue.DEFAULT_INSTANCE;
      DEFAULT_INSTANCE.firstField = defaultField;
      DEFAULT_INSTANCE.secondField = defaultField;
      DEFAULT_INSTANCE.thirdField = defaultField;
      DEFAULT_INSTANCE.fourthField = defaultField;
   }

   public StreamDescriptor() {
      this.unknownFields = ByteStringValue.EMPTY;
   }

   @Override
   public final int getSerializedSize() {
      int cached = this.serializedSize;
      if (cached != -1) {
         return cached;
      }

      int size;
      if ((this.presenceBits & 1) == 1) {
         // Each computeMessageSize call covers the field's tag, length prefix and body.
         size = CodedOutputStream.computeMessageSize(1, this.id);
      } else {
         size = 0;
      }

      if ((this.presenceBits & 2) == 2) {
         size += CodedOutputStream.computeMessageSize(2, this.firstField);
      }

      if ((this.presenceBits & 4) == 4) {
         size += CodedOutputStream.computeMessageSize(3, this.secondField);
      }

      if ((this.presenceBits & 8) == 8) {
         size += CodedOutputStream.computeMessageSize(4, this.thirdField);
      }

      int total = (this.presenceBits & 16) == 16 ? size + CodedOutputStream.computeMessageSize(5, this.fourthField) : size;
      // Unknown bytes are counted because writeTo writes them too.
      return this.serializedSize = this.unknownFields.size() + total;
   }

   @Override
   public final boolean isInitialized() {
      byte state = this.initialized;
      if (state == 1) {
         return true;
      } else if (state == 0) {
         return false;
      } else {
         // No required fields are checked, so the first call marks the message initialized and it
         // reports true from then on; false is only returned if initialized holds 0.
         this.initialized = 1;
         return true;
      }
   }

   @Override
   public final Message2 newBuilderForType() {
      return MessageBuilder.create();
   }

   @Override
   public final Message2 toBuilder() {
      MessageBuilder builder = MessageBuilder.create();
      // Starts from an empty builder and merges this message into it.
      builder.mergeFrom(this);
      return builder;
   }

   @Override
   public final void writeTo(CodedOutputStream output) {
      // Computes and caches sizes before any field is written.
      this.getSerializedSize();
      if ((this.presenceBits & 1) == 1) {
         output.writeMessage(1, this.id);
      }

      if ((this.presenceBits & 2) == 2) {
         output.writeMessage(2, this.firstField);
      }

      if ((this.presenceBits & 4) == 4) {
         output.writeMessage(3, this.secondField);
      }

      if ((this.presenceBits & 8) == 8) {
         output.writeMessage(4, this.thirdField);
      }

      if ((this.presenceBits & 16) == 16) {
         output.writeMessage(5, this.fourthField);
      }

      output.writeRawBytes(this.unknownFields);
   }

   public StreamDescriptor(CodedInputStream input, ExtensionRegistry extensionRegistry) {
      try {
         // Defaults are set before reading, so fields absent from the input are never null.
         this.id = IdValue.DEFAULT_INSTANCE;
         FieldValue defaultField = FieldValue.DEFAULT_INSTANCE;
         this.firstField = defaultField;
         this.secondField = defaultField;
         this.thirdField = defaultField;
         this.fourthField = defaultField;
         ByteStringOutput unknownOutput = new ByteStringOutput();
         // Skipped unknown fields are copied into this stream.
         CodedOutputStream unknownStream = CodedOutputStream.newInstance(unknownOutput, 1);
         try {
            boolean done = false;
            while (!done) {
               int tag = input.readTag();
               // Tag 0 marks the end of input.
               if (tag == 0) {
                  done = true;
               } else if (tag == 10) {
                  ProtoBuilder builder = null;
                  // A second occurrence of field 1 is merged into the first value rather than
                  // replacing it; the other four fields follow the same pattern.
                  if ((this.presenceBits & 1) == 1) {
                     builder = new ProtoBuilder(0);
                     builder.mergeFirst(this.id);
                  }

                  IdValue parsed = (IdValue)input.readMessage(IdValue.PARSER, extensionRegistry);
                  this.id = parsed;
                  if (builder != null) {
                     builder.mergeFirst(parsed);
                     this.id = builder.buildFirst();
                  }

                  this.presenceBits |= 1;
               } else if (tag == 18) {
                  ProtoBuilder builder = null;
                  if ((this.presenceBits & 2) == 2) {
                     builder = FieldValue.toBuilder(this.firstField);
                  }

                  FieldValue parsed = (FieldValue)input.readMessage(FieldValue.PARSER, extensionRegistry);
                  this.firstField = parsed;
                  if (builder != null) {
                     builder.mergeSecond(parsed);
                     this.firstField = builder.buildSecond();
                  }

                  this.presenceBits |= 2;
               } else if (tag == 26) {
                  ProtoBuilder builder = null;
                  if ((this.presenceBits & 4) == 4) {
                     builder = FieldValue.toBuilder(this.secondField);
                  }

                  FieldValue parsed = (FieldValue)input.readMessage(FieldValue.PARSER, extensionRegistry);
                  this.secondField = parsed;
                  if (builder != null) {
                     builder.mergeSecond(parsed);
                     this.secondField = builder.buildSecond();
                  }

                  this.presenceBits |= 4;
               } else if (tag == 34) {
                  ProtoBuilder builder = null;
                  if ((this.presenceBits & 8) == 8) {
                     builder = FieldValue.toBuilder(this.thirdField);
                  }

                  FieldValue parsed = (FieldValue)input.readMessage(FieldValue.PARSER, extensionRegistry);
                  this.thirdField = parsed;
                  if (builder != null) {
                     builder.mergeSecond(parsed);
                     this.thirdField = builder.buildSecond();
                  }

                  this.presenceBits |= 8;
               } else if (tag == 42) {
                  ProtoBuilder builder = null;
                  if ((this.presenceBits & 16) == 16) {
                     builder = FieldValue.toBuilder(this.fourthField);
                  }

                  FieldValue parsed = (FieldValue)input.readMessage(FieldValue.PARSER, extensionRegistry);
                  this.fourthField = parsed;
                  if (builder != null) {
                     builder.mergeSecond(parsed);
                     this.fourthField = builder.buildSecond();
                  }

                  this.presenceBits |= 16;
               } else if (!input.skipField(tag, unknownStream)) {
                  done = true;
               }
            }
         } catch (InvalidProtocolException exception) {
            // Attaches the partly read message so the caller can see what was parsed.
            exception.unfinishedMessage = this;
            throw exception;
         } catch (IOException exception) {
            // Other I/O errors become an InvalidProtocolException with the same message and the
            // partial message attached.
            InvalidProtocolException wrapped = new InvalidProtocolException(exception.getMessage());
            wrapped.unfinishedMessage = this;
            throw wrapped;
         } finally {
            try {
               unknownStream.flush();
            } catch (IOException ignored) {
            } finally {
               // Runs even on failure, so unknownFields holds whatever unknown bytes were read.
               this.unknownFields = unknownOutput.toByteString();
            }
         }
      } catch (Throwable thrown) {
         // Rethrows anything caught, unchanged, without declaring checked exceptions.
         throw sneakyThrow(thrown);
      }
   }

   public StreamDescriptor(Message2 builder) {
      // Only unknownFields is taken from the builder here; the other fields keep Java defaults and
      // presenceBits stays 0.
      this.unknownFields = builder.unknownFields;
   }

   // rethrows checked parse errors without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
