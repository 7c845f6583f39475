package app.core;

import java.util.List;

/**
 * Named group of channels. The channel list can be replaced later.
 */
public final class ChannelGroup2 {
   public final String name;
   public List channels;

   public ChannelGroup2(String nombre, List canales) {
      super();
      NullChecks.checkParameter(nombre, "nombre");
      NullChecks.checkParameter(canales, "canales");
      this.name = nombre;
      this.channels = canales;
   }

}
