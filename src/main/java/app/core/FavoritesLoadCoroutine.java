package app.core;

import com.lantatix.canales.temas.master.CatalogoMasterActivity;

import java.util.List;
import java.util.Set;

import app.core.GT;
import app.core.ZL0;
import app.core.ZR;
import app.core.ar;
import app.core.so;
import app.core.sr;
import app.core.tr;
import app.core.vL;
import app.core.wA0;

// Construir las secciones en segundo plano.
public final class FavoritesLoadCoroutine extends wA0 implements vL {

    public final CatalogoMasterActivity activity;
    public final CatalogResult repository;
    public final ContentOptions resolver;
    public final List movies;
    public final List series;

    /**
     * Reads both saved id lists, then builds the sections. prefs is checked at each read, and a
     * null one throws.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        tr suspended = tr.COROUTINE_SUSPENDED;
        GT.I(result);
        CatalogBuilder2 catalogBuilder2 = CatalogBuilder2.INSTANCE;
        CatalogoMasterActivity catalogoMasterActivity = this.activity;
        String masterUrl = catalogoMasterActivity.masterUrl;
        SettingsStore settingsStore = catalogoMasterActivity.prefs;
        if (settingsStore == null) {
            ZR.r0("prefs");
            throw null;
        }
        // Ids from mylist_movies and mylist_series are passed as separate sets.
        Set set = so.p1(settingsStore.getIdList("mylist_movies"));
        SettingsStore settingsStore2 = catalogoMasterActivity.prefs;
        if (settingsStore2 != null) {
            return CatalogBuilder2.buildSections(masterUrl, repository, resolver, movies, series, set, so.p1(settingsStore2.getIdList("mylist_series")));
        }
        ZR.r0("prefs");
        throw null;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs a fresh copy made by create with the same captured inputs.
        return ((FavoritesLoadCoroutine) create((sr) scope, (ar) continuation)).invokeSuspend(ZL0.a);
    }

    @Override
    public final ar create(Object value, ar continuation) {
        CatalogoMasterActivity catalogoMasterActivity = this.activity;
        CatalogResult catalogResult = this.repository;
        ContentOptions contentOptions = this.resolver;
        List list = this.movies;
        List list2 = this.series;
        return new FavoritesLoadCoroutine(catalogoMasterActivity, catalogResult, contentOptions, list, list2, continuation);
    }

    public FavoritesLoadCoroutine(CatalogoMasterActivity catalogoMasterActivity, CatalogResult repository, ContentOptions contentOptions, List list, List list2, ar continuation) {
        super(2, continuation);
        this.activity = catalogoMasterActivity;
        this.repository = repository;
        this.resolver = contentOptions;
        this.movies = list;
        this.series = list2;
    }
}
