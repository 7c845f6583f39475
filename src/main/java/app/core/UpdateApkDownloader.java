package app.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.lantatix.canales.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.core.GT;
import app.core.Nf0;
import app.core.Yr0;
import app.core.ZR;
import app.core.Zr0;
import app.core.kb;
import app.core.lL0;
import app.core.sr;

public final class UpdateApkDownloader extends SuspendLambda implements Function2 {
    public final MainActivity activity;

    public UpdateApkDownloader(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateApkDownloader(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateApkDownloader) create((sr) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Downloads the update APK to the cache and returns it only when it is a complete, newer build of this app.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        GT.I(obj);
        List list = MainActivity.cachedStreams;
        Context applicationContext = this.activity;
        applicationContext.getClass();
        Yr0 response;
        try {
            Nf0 client = new Nf0();
            kb requestBuilder = new kb(5);
            requestBuilder.k((String) HostCache.updateUrl.getValue());
            response = client.c(requestBuilder.e()).g();
        } catch (Exception unused) {
            return null;
        }
        File result = null;
        try {
            Zr0 body = response.u;
            if (response.i() && body != null) {
                long expectedLength = body.a();
                File file = new File(applicationContext.getCacheDir(), "update.apk");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                long copiedLength;
                try {
                    copiedLength = ZR.w(body.i().Q(), fileOutputStream);
                } catch (Throwable th) {
                    lL0.t(fileOutputStream, th);
                    throw th;
                }
                lL0.t(fileOutputStream, null);
                long versionCode = 0L;
                if (expectedLength > 0 && copiedLength != expectedLength) {
                    file.delete();
                } else if (file.length() < 1000000) {
                    file.delete();
                } else {
                    PackageInfo packageArchiveInfo = applicationContext.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
                    PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        if (packageArchiveInfo != null) {
                            versionCode = packageArchiveInfo.getLongVersionCode();
                        }
                    } else if (packageArchiveInfo != null) {
                        versionCode = packageArchiveInfo.versionCode;
                    }
                    long installedVersionCode = sdkInt >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                    if (ZR.d(packageArchiveInfo != null ? packageArchiveInfo.packageName : null, applicationContext.getPackageName()) && versionCode > installedVersionCode) {
                        result = file;
                    } else {
                        file.delete();
                    }
                }
            }
        } catch (Throwable th) {
            try {
                lL0.t(response, th);
                throw th;
            } catch (Exception unused) {
                return null;
            }
        }
        try {
            lL0.t(response, null);
            return result;
        } catch (Exception unused) {
            return null;
        }
    }
}
