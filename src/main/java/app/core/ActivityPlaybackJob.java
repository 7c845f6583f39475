package app.core;

import com.lantatix.canales.temas.appletv.TvAppleActivity;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ActivityPlaybackJob extends ContinuationImpl {
    public int label;
    public final TvAppleActivity owner;
    public Object result;
    public int index;
    public boolean loading;
    public ArrayList queue;
    public List items;
    public CategoryBuilder loader;
    public StreamIndex state;
    public List sections;
    public TvAppleActivity activity;
    public Object value;

    public ActivityPlaybackJob(TvAppleActivity screen, Continuation continuation) {
        super(continuation);
        this.owner = screen;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Setting the sign bit of label marks this job as a resumption for buildSections. value
        // keeps the result delivered by the last suspension.
        this.label |= Integer.MIN_VALUE;
        return TvAppleActivity.buildSections(this.owner, null, null, false, this);
    }
}
