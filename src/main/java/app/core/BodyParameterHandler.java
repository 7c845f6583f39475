/*
 * Binds one method argument as the request body by converting it through converter into an OkHttp
 * RequestBody and storing that on the builder.
 */
package app.core;

import okhttp3.RequestBody;
import java.io.IOException;
import java.lang.reflect.Method;

public final class BodyParameterHandler extends MediaHelpers {
   public final Method method;
   public final int parameterIndex;
   public final ResponseDecoder converter;

   public BodyParameterHandler(Method method, int parameterIndex, ResponseDecoder converter) {
      this.method = method;
      this.parameterIndex = parameterIndex;
      this.converter = converter;
   }

   @Override
   public final void bind(Writer2 builder, Object value) {
      // A null value fails with an error naming the method and parameter index, and the builder is
      // left unchanged.
      if (value == null) {
         throw Ac3Util.parameterError(method, parameterIndex, "Body parameter value must not be null.");
      } else {
         RequestBody body;
         try {
            body = (RequestBody)this.converter.convert(value);
         } catch (IOException e) {
            // An IOException from the converter is wrapped, with the value named in the message.
            throw Ac3Util.parameterErrorWithCause(method, e, parameterIndex, "Unable to convert " + value + " to RequestBody");
         }

         builder.body = body;
      }
   }
}
