/*
 * Continuation state for the suspending MusEo.loadOtherSongs. On resumption it stores the
 * delivered result, sets the high bit of label so the callee can tell a resumption from a fresh
 * call, and calls loadOtherSongs again with itself so the call continues from its saved label.
 */
package app.core;

import com.lantatix.canales.MusicGenre;
import com.lantatix.canales.temas.original.MusEo;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MusEoSuspendCont extends ContinuationImpl {

    public MusEo tempOwner;
    public GenreSection tempFirst, tempSecond;

    public MusEoSuspendCont(MusEo owner, Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MusEo.loadOtherSongs(this.outer, null, this);
    }

    public MusicGenre genre;
    public final MusEo outer;

    public Object result;
    public int label;
}
