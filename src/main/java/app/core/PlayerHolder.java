package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class PlayerHolder {
    public static final a5 releaseTask = new a5(5);
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static bE player;
    public static long playerToken = -1L;

    public static bE takePlayer(long token) {
        bE current = player;
        if (current == null) {
            return null;
        }
        // Any scheduled releaseTask is cancelled before deciding.
        handler.removeCallbacks(releaseTask);
        // Reused only for the same token, with no player error and a state other than 1.
        boolean reusable = token > 0L && playerToken == token
                && ((mE) current).z1() == null && ((mE) current).y1() != 1;
        // The holder is emptied whether or not the player is reused.
        player = null;
        playerToken = -1L;
        if (reusable) {
            return current;
        }
        ((mE) current).H1();
        return null;
    }

    public static mE createPlayer(Context context) {
        Context applicationContext = context.getApplicationContext();
        Xt appInfo = new Xt(0);
        appInfo.q = true;
        appInfo.s = "StreamBox";
        yu renderers = new yu(applicationContext);
        renderers.c = 2;
        aE builder = new aE(applicationContext, renderers);
        builder.d(new tu(appInfo));
        builder.c(new yg(1500, 5000, 15000, 30000, 3000));
        builder.e();
        builder.b(new e9(3));
        return builder.a();
    }
}
