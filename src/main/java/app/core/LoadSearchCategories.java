package app.core;

import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.ziontv.tv.R;

import java.util.ArrayList;

import app.core.ZL0;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.vL;
import app.core.wA0;

/**
 * Adds the film and series sections to the caller's $base list, which is changed in place.
 */
public final class LoadSearchCategories extends wA0 implements vL {
    public final BuscarWtActivity activity;
    public final ChannelSource $src;
    public final ArrayList $base;

    public LoadSearchCategories(BuscarWtActivity buscarWtActivity, ChannelSource channelSource, ArrayList arrayList, ar continuation) {
        super(2, continuation);
        this.activity = buscarWtActivity;
        this.$src = channelSource;
        this.$base = arrayList;
    }

    @Override
    public final ar create(Object obj, ar continuation) {
        ChannelSource channelSource = this.$src;
        ArrayList arrayList = this.$base;
        return new LoadSearchCategories(this.activity, channelSource, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadSearchCategories loadSearchCategories = (LoadSearchCategories) create((sr) obj, (ar) obj2);
        ZL0 unit = ZL0.a;
        // The result is dropped; invoke always returns the unit value.
        loadSearchCategories.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        tr coroutineSingletons = tr.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        String string = this.activity.getString(R.string.wt_peliculas);
        NullChecks.checkValue(string, "getString(...)");
        // Films are added first with index 0, series second with index 1, so this order fixes the
        // section order.
        BuscarWtActivity.addSection(this.$base, string, StreamCatalog2.INSTANCE.getUniqueStreams("pelis", this.$src), this.$src, 0);
        String string2 = this.activity.getString(R.string.wt_series);
        NullChecks.checkValue(string2, "getString(...)");
        BuscarWtActivity.addSection(this.$base, string2, StreamCatalog2.INSTANCE.getUniqueStreams("series", this.$src), this.$src, 1);
        return ZL0.a;
    }
}
