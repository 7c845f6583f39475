package app.core;

/*
 * Library code that R8 merged into ViewModelFactory: androidx.lifecycle's
 * ViewModelProvider.NewInstanceFactory (the shared instance and the three create overloads, here
 * resolve / resolveWith / resolveFor of the Resolver3 copy) and a kotlinx-coroutines Symbol
 * ("NULL_VALUE" marker, also the CoroutineContextKey copy it implemented). The build leaves this
 * file out: the libraries serve this code. Nothing in the app constructs ViewModelFactory; the app
 * uses only its static channel helpers.
 */
final class ViewModelFactoryLibraryParts {
    // from ViewModelFactory.java, line 20 of the last commit (static instance)
   public static ViewModelFactory INSTANCE;
    // from ViewModelFactory.java, line 21 of the last commit (typeId and constructor)
   public class ViewModelFactory implements Resolver3, CoroutineContextKey {
   public final int typeId;

   public ViewModelFactory(int typeId) {
      this.typeId = typeId;
   }
   }

    // from ViewModelFactory.java, line 207 of the last commit (resolve)
   /**
    * Needs a no-argument constructor. Reflection failures become RuntimeException; anything else
    * the constructor throws, checked or not, goes out unchanged.
    */
   @Override
   public BaseLifecycle resolve(Class modelClass) {
      try {
         try {
            Constructor constructor = modelClass.getDeclaredConstructor();
            Object instance = constructor.newInstance();
            return (BaseLifecycle)instance;
         } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
         } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
         } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }
    // from ViewModelFactory.java, line 230 of the last commit (resolveWith)
   /**
    * The extras are ignored.
    */
   @Override
   public BaseLifecycle resolveWith(Class modelClass, MutableCreationExtras extras) {
      return this.resolve(modelClass);
   }
    // from ViewModelFactory.java, line 238 of the last commit (toString)
   @Override
   public String toString() {
      switch (this.typeId) {
         case 3:
            // typeId 3 marks the null-value marker.
            return "NULL_VALUE";
         default:
            return super.toString();
      }
   }
    // from ViewModelFactory.java, line 249 of the last commit (resolveFor)
   @Override
   public BaseLifecycle resolveFor(MemberInfo modelClass, MutableCreationExtras extras) {
      return this.resolveWith(IntArrays.toJavaClass(modelClass), extras);
   }
    // from ViewModelFactory.java, line 254 of the last commit (sneakyThrow)
   // Rethrows any throwable, including undeclared checked ones, unchanged
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
