package app.core;

import com.lantatix.canales.HomeActivity;

import java.io.File;

/**
 * Coroutine body that deletes image cache entries from the home activity's cache directory.
 */
public final class CacheClearTask extends SuspendLambda implements Function22 {
    public final HomeScreen2 holder;

    public CacheClearTask(HomeScreen2 homeScreen2, Continuation continuation) {
        super(2, continuation);
        this.holder = homeScreen2;
    }

    @Override // app.core.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearTask(this.holder, continuation);
    }

    @Override // app.core.Function22
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearTask) create((CoroutineScope2) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override // app.core.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any file work starts.
        AppUiUtils.rethrowFailure(obj);
        try {
            // listFiles returns null when the path is not a readable directory. The task then
            // returns null instead of Unit.
            File[] listFiles = ((HomeActivity) this.holder.activity).getCacheDir().listFiles();
            if (listFiles != null) {
                // drop cached image files and folders
                for (File file : listFiles) {
                    String name = file.getName();
                    Intrinsics.n(name, "getName(...)");
                    // Matches names that begin with "image" or "coil", ignoring case; every other
                    // cache file is kept.
                    if (StringUtils.startsWith(name, "image", true) || StringUtils.startsWith(file.getName(), "coil", true)) {
                        FileUtils.deleteRecursively(file);
                    }
                }
                return Unit.a;
            }
            return null;
        } catch (Exception e) {
            return Unit.a;
        }
    }
}
