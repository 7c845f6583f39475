/*
 * Coroutine body that asks PackageManager for the package name recorded in an APK file on disk.
 * invokeSuspend runs synchronously without suspending: it passes the file path and flags 0 to
 * getPackageArchiveInfo and returns the parsed packageName. It returns null when the archive
 * cannot be parsed or any exception is thrown.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

// Reads the package name of an APK file; null when it cannot be read.
public final class PackageNameFromApk extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public final File apkFile;

    public PackageNameFromApk(Context context, final File apkFile, Continuation cont) {

        super(2, cont);
        this.context = context;
        this.apkFile = apkFile;
    }


    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PackageNameFromApk) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets a new instance holding the same context and file.
        return new PackageNameFromApk(context, apkFile, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        String packageName = null;


        try {
            PackageManager packageManager = this.context.getPackageManager();
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(apkFile.getPath(), 0);
            if (packageArchiveInfo != null) {
            packageName = packageArchiveInfo.packageName;
        }
        } catch (Exception unused) {


        }


        // Null here means either getPackageArchiveInfo returned null or an exception was thrown;
        // callers cannot tell the two apart.
        return packageName;
    }


}
