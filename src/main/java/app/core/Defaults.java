package app.core;

public abstract class Defaults {
   /**
    * Shared default dispatcher flag, created once when the class loads.
    */
   public static final BitFlag defaultDispatcher = ArityBase.create();

}
