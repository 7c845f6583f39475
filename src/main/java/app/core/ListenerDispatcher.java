/*
 * One ValueCallback2 shared by four listener kinds, with kind choosing how the incoming value is
 * cast. Kind 0 takes a Configuration, kind 1 an Integer, kind 2 an AdStatus and any other kind a
 * FlagHolder. Each kind passes every entry of the player state's registry to TextFormat.consume,
 * except that kind 1 does so only when the value equals 80. The cast comes first, so a value of
 * the wrong type throws ClassCastException before the registry is touched.
 */
package app.core;

import android.content.res.Configuration;

import java.util.Iterator;

public final class ListenerDispatcher implements ValueCallback2 {
    public final int kind;
    public final PlayerState playerState;

    public ListenerDispatcher(PlayerState playerState, int kind) {
        this.kind = kind;
        this.playerState = playerState;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                Configuration configuration = (Configuration) obj;
                PlayerState playerState = this.playerState;
                for (Object obj2 : playerState.registry.getAll()) {
                    TextFormat.consume(obj2);
                }
                return;
            }
            case 1: {
                Integer num = (Integer) obj;
                PlayerState playerState2 = this.playerState;
                // getClass throws NullPointerException when playerState is null; its result is
                // discarded.
                playerState2.getClass();
                // Any other integer returns without touching the registry.
                if (num.intValue() == 80) {
                    for (Object obj3 : playerState2.registry.getAll()) {
                        TextFormat.consume(obj3);
                    }
                    return;
                }
                return;
            }
            case 2: {
                AdStatus adStatus = (AdStatus) obj;
                PlayerState playerState3 = this.playerState;
                playerState3.getClass();
                boolean enabled = adStatus.enabled;
                for (Object obj4 : playerState3.registry.getAll()) {
                    TextFormat.consume(obj4);
                }
                return;
            }
            default: {
                FlagHolder flagHolder = (FlagHolder) obj;
                PlayerState playerState4 = this.playerState;
                playerState4.getClass();
                boolean enabled = flagHolder.enabled;
                Iterator it2 = playerState4.registry.getAll().iterator();
                while (it2.hasNext()) {
                    TextFormat.consume(it2.next());
                }
                return;
            }
        }
    }
}
