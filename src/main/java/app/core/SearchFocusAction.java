package app.core;

import android.view.View;
import android.widget.EditText;

import com.lantatix.canales.temas.xdgo.BuscadorXdgoActivity;

import app.core.ZL0;
import app.core.ZR;

/**
 * Runs one of four search-screen actions picked by mode. Any mode other than 0, 1 or 2 takes the
 * refresh branch.
 */
public final class SearchFocusAction extends LambdaBase implements ResultSupplier {
    public final int mode;
    public final BuscadorXdgoActivity activity;

    public SearchFocusAction(BuscadorXdgoActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Mode 0 returns Boolean.TRUE, while modes 1 and 2 return ZL0.a. Callers that read the
            // result rely on this difference.
            case 0: {
                int i = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity act = this.activity;
                // The search field gets focus only when selecting the first item fails.
                if (!act.selectItem(0)) {
                    View view = act.searchField;
                    if (view == null) {
                        ZR.r0("campo");
                        // throw null raises a NullPointerException, so a missing field always
                        // fails loudly here.
                        throw null;
                    }
                    view.requestFocus();
                }
                return Boolean.TRUE;
            }
            case 1: {
                View view = this.activity.searchField;
                if (view == null) {
                    ZR.r0("campo");
                    throw null;
                }
                view.requestFocus();
                return ZL0.a;
            }
            case 2: {
                int i = BuscadorXdgoActivity.NO_FLAG;
                BuscadorXdgoActivity act = this.activity;
                if (!act.selectItem(0)) {
                    View view = act.searchField;
                    if (view == null) {
                        ZR.r0("campo");
                        throw null;
                    }
                    view.requestFocus();
                }
                return ZL0.a;
            }
            default: {
                // Both caches are cleared first. The search then reruns with whatever text the
                // field holds now.
                CatalogRepository4 catalogRepository = CatalogRepository4.INSTANCE;
                CatalogRepository4.cachedCatalog = null;
                ChannelRepository3 channelRepository = ChannelRepository3.instance;
                ChannelRepository3.cache = null;
                BuscadorXdgoActivity act = this.activity;
                EditText searchField = act.searchField;
                if (searchField == null) {
                    ZR.r0("campo");
                    throw null;
                }
                act.search(searchField.getText().toString());
                return ZL0.a;
            }
        }
    }
}
