/*
 * Pairs a name with a replaceable list of channels; the constructor rejects null for either
 * argument.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelGroup2 {
   public final String name;
   public List channels;

   public ChannelGroup2(String nombre, List canales) {
      super();
      Intrinsics.checkNotNullParameter(nombre, "nombre");
      Intrinsics.checkNotNullParameter(canales, "canales");
      this.name = nombre;
      this.channels = canales;
   }

}
