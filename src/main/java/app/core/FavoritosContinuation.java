/*
 * Coroutine continuation for FavoritosEl.query that carries its locals across suspension points.
 * On resume, invokeSuspend saves the incoming result, sets the sign bit of labelBits, and calls
 * query again with this same continuation.
 */
package app.core;

import com.lantatix.canales.temas.elite.FavoritosEl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FavoritosContinuation extends ContinuationImpl {
    
    public final FavoritosEl owner;
    
    public Object result;
    
    public int labelBits;
    
    public FavoritosEl favoritos;
    
    public FavoritosEl pendingFavoritos;
    
    public ChannelCatalog state;
    
    public SettingsStore pendingState;
    
    public Object lastResult;

    public FavoritosContinuation(FavoritosEl favoritosEl, Continuation continuation) {
        super(continuation);
        owner = favoritosEl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        labelBits |= 0x80000000;
        return owner.query(this); 
    }
}
