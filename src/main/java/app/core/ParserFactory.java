/*
 * Builds protocol messages: resolve maps a type code to a message class whose constructor reads
 * from a CodedInputStream. parseDelimited reads a varint length prefix from a byte stream, limits
 * a CodedInputStream to that many bytes and parses it through resolve. It then checks that parsing
 * ended cleanly and that the message is initialized, raising InvalidProtocolException with the
 * partly built message attached when a check fails.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ParserFactory implements SuspendResolver {
   /**
    * Selects which message class resolve constructs.
    */
   public final int type;

   static {
      // Forces the registry class to be initialized
      int registryMarker = ExtensionRegistry.initMarker;
   }

   public ParserFactory(int type) {
      this.type = type;
   }

   @Override
    public final Object resolve(CodedInputStream input, ExtensionRegistry registry) {
      // Codes 0 to 27 map to fixed message classes and any other value builds a ListMessage; some
      // constructors also take the extension registry, while the rest read from the input alone.
      switch (this.type) {
         case 0:
            return new HeaderMessage(input);
         case 1:
            return new RecordMessage(input);
         case 2:
            return new SignatureMessage(input, registry);
         case 3:
            return new FieldSignatureMessage(input, registry);
         case 4:
            return new ProtoMessage2(input);
         case 5:
            return new Payload(input, registry);
         case 6:
            return new AnnotationMessage(input, registry);
         case 7:
            return new PlainMessage(input, registry);
         case 8:
            return new ArgumentMessage(input, registry);
         case 9:
            return new PackedIntMessage(input, registry);
         case 10:
            return new ItemListMessage(input, registry);
         case 11:
            return new ProtoCallSpec(input, registry);
         case 12:
            return new TypeTableMessage(input, registry);
         case 13:
            return new Message3(input, registry);
         case 14:
            return new ClassMessage(input, registry);
         case 15:
            return new ConstructorMessage(input, registry);
         case 16:
            return new StreamInfo(input, registry);
         case 17:
            return new PackageMessage(input, registry);
         case 18:
            return new PropertyMessage(input, registry);
         case 19:
            return new EffectMessage(input);
         case 20:
            return new ProtoMessage(input);
         case 21:
            return new NestedMessage(input, registry);
         case 22:
            return new MessageRecord(input, registry);
         case 23:
            return new TypeMessage(input, registry);
         case 24:
            return new TypeParameterMessage(input, registry);
         case 25:
            return new TypeAliasMessage(input, registry);
         case 26:
            return new ProtoRecord(input, registry);
         case 27:
            return new VersionRequirement(input);
         default:
            return new ListMessage(input, registry);
      }
   }

   public final Body parseDelimited(ByteArrayInputStream stream, ExtensionRegistry registry) {
      try {
         Body message;
         parse: {
            int size;
            try {
               size = stream.read();
               // An immediate end of stream means no message follows, so null is returned.
               if (size == -1) {
                  message = null;
                  break parse;
               }

               // The message is prefixed with its length as a varint
               if ((size & 0x80) != 0) {
                  // Each byte contributes 7 payload bits, lowest group first, and a set high bit
                  // means another byte follows; bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 300.
                  size &= 0x7f;
                  int shift = 7;
                  varint: while (true) {
                     // Shift reaches 35 after five bytes, and then at most five more bytes are
                     // skipped; a varint that is still continuing after ten bytes is malformed.
                     if (shift >= 32) {
                        // Bytes beyond 32 bits are read and discarded
                        for (; shift < 64; shift += 7) {
                           int next = stream.read();
                           if (next == -1) {
                              throw InvalidProtocolException.truncatedMessage();
                           }
                           if ((next & 0x80) == 0) {
                              break varint;
                           }
                        }
                        throw new InvalidProtocolException("CodedInputStream encountered a malformed varint.");
                     }

                     int next = stream.read();
                     if (next == -1) {
                        throw InvalidProtocolException.truncatedMessage();
                     }
                     size |= (next & 0x7f) << shift;
                     if ((next & 0x80) == 0) {
                        break;
                     }
                     shift += 7;
                  }
               }
            } catch (IOException e) {
               // An IOException from the underlying stream becomes an InvalidProtocolException.
               throw new InvalidProtocolException(e.getMessage());
            }

            // The parser sees only size bytes, so it cannot read into a following delimited
            // message.
            CodedInputStream input = new CodedInputStream(new LimitedInputStream2(stream, size));
            message = (Body)this.resolve(input, registry);
            try {
               // Parsing must stop at the end of the limited input rather than on an end-group
               // tag; if it does not, the exception carries the partly parsed message.
               input.checkLastTagWas(0);
            } catch (InvalidProtocolException e) {
               e.unfinishedMessage = message;
               throw e;
            }
         }

         // A parsed message that is not initialized is also rejected, again with the partial
         // message attached.
         if (message != null && !message.isInitialized()) {
            Throwable cause = new IllegalBranchException(8);
            InvalidProtocolException exception = new InvalidProtocolException(cause.getMessage());
            exception.unfinishedMessage = message;
            throw exception;
         }

         return message;
      } catch (Throwable thrown) {
         // Everything caught here is rethrown unchanged, including InvalidProtocolException.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
