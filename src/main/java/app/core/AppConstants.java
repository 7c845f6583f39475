package app.core;

/**
 * Holds a single instance and the default host.
 */
public final class AppConstants {
   public static final AppConstants INSTANCE;
   public static final String DEFAULT_HOST = "";

   static {
      AppConstants instance = new AppConstants();
      INSTANCE = instance;
   }
}
