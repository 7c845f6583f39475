package app.core;

public final class CopiedExtras extends Extras {
   /**
    * Fills this instance's values with every entry of initialExtras at construction time.
    */
   public CopiedExtras(Extras initialExtras) {
      NullChecks.checkParameterNotNull(initialExtras, "initialExtras");
      this.values.putAll(initialExtras.values);
   }
}
