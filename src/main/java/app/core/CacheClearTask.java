/*
 * Deletes image caches from the holder activity's cache directory: each top-level entry whose name
 * starts with image or coil, ignoring case, is deleted recursively. create makes a fresh instance
 * bound to the same holder for each launch. invoke builds one and runs invokeSuspend with Unit, so
 * the work finishes in one step and never returns the suspended marker. Failures while listing or
 * deleting are swallowed and show only in the return value.
 */
package app.core;

import com.lantatix.canales.HomeActivity;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.Continuation;

public final class CacheClearTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity field of this holder must be a HomeActivity. Any other type fails the cast
     * inside the try, and the task just returns Unit.
     */
    public final HomeScreen2 holder;

    public CacheClearTask(HomeScreen2 homeScreen2, Continuation continuation) {
        super(2, continuation);
        this.holder = homeScreen2;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new CacheClearTask(this.holder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheClearTask) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        try {
            File[] listFiles = ((HomeActivity) this.holder.activity).getCacheDir().listFiles();
            if (listFiles != null) {
                // drop cached image files and folders
                for (File file : listFiles) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // The name checks ignore case. For example, image_cache and CoilDisk both
                    // match, while cached_image does not because only the start of the name is
                    // checked.
                    if (StringsKt.startsWith(name, "image", true) || StringsKt.startsWith(file.getName(), "coil", true)) {
                        kotlin.io.FilesKt.deleteRecursively(file);
                    }
                }
                return Unit.INSTANCE;
            }
            // Returns null rather than Unit when listFiles gives nothing, which happens when the
            // cache directory is missing or cannot be read.
            return null;
        } catch (Exception e) {
            // Any exception ends the task with Unit as if it had finished, for example a failed
            // cast or a SecurityException while listing or deleting.
            return Unit.INSTANCE;
        }
    }
}
