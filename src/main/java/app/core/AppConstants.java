package app.core;

/**
 * Holds a single instance and a shared default CacheState built from DefaultValues.EMPTY.
 */
public final class AppConstants {
   public static final AppConstants INSTANCE;
   public static final CacheState DEFAULT_STATE;
   public static final String DEFAULT_HOST = "";

   static {
      AppConstants instance = new AppConstants();
      INSTANCE = instance;
      CacheState state = new CacheState(DefaultValues.EMPTY);
      DEFAULT_STATE = state;
   }
}
