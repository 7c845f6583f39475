package app.core;

import com.lantatix.canales.temas.master.BuscadorMasterActivity;
import com.lantatix.canales.temas.master.CatalogoMasterActivity;
import com.lantatix.canales.temas.master.FichaPeliMaster;
import com.lantatix.canales.temas.master.FichaSerieMaster;
import com.lantatix.canales.temas.master.SeriesMasterActivity;
import com.lantatix.canales.temas.master.TvMasterActivity;

import com.lantatix.canales.HomeActivity;
import com.ziontv.tv.R;

/** Theme descriptors "estilo-master" and "estilo-master-2": the home PlayerController, whose cards open TvMasterActivity and the Master screens. */
public final class MasterTheme extends SimpleTheme {
    public static final MasterTheme INSTANCE = new MasterTheme("estilo-master", "Estilo Master");
    /** The same screens; TvMasterActivity lays out its rows differently under this id. */
    public static final MasterTheme INSTANCE2 = new MasterTheme("estilo-master-2", "Estilo Master 2");

    private MasterTheme(String id, String name) { super(R.style.T_dorado_clasico, -10496, id, name); }

    @Override public BaseScreen createHomeScreen(HomeActivity home) { return new PlayerController(home); }

    /** Screens by DetailKind ordinal; null sends the caller to the shared screen. */
    @Override public Class<?> getClassFor(DetailKind kind) {
        switch (kind.ordinal()) {
            case 0: return TvMasterActivity.class;
            case 1: return CatalogoMasterActivity.class;
            case 2: return SeriesMasterActivity.class;
            case 3: return FichaPeliMaster.class;
            case 4: return FichaSerieMaster.class;
            case 5: return BuscadorMasterActivity.class;
            default: return null;
        }
    }
}
