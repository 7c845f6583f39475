/*
 * Zero-argument action that opens HoyEo for a Topic. Case 0 starts the activity directly, using
 * the host's HomeActivity as context. Any other caseIndex builds a new case-0 action with the same
 * host and topic and passes it to host.resetAndRun, so that launch goes through the host.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.original.HoyEo;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenGameAction extends Lambda implements ResultSupplier {
    public final int caseIndex;
    public final SectionHomeScreen host;
    public final Topic data;

    public OpenGameAction(SectionHomeScreen sectionHomeScreen, Topic topic, int i) {
        super(0);
        this.caseIndex = i;
        this.host = sectionHomeScreen;
        this.data = topic;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Context context = (HomeActivity) ((SectionHomeScreen) this.host).activity;
                String clave = this.data.key();
                // The partido extra is null when the topic has no cachedInfo, while the key must
                // be non-null or the check below throws.
                String partido = this.data.cachedInfo != null ? this.data.cachedInfo.id : null;
                Intrinsics.checkNotNullParameter(context, "ctx");
                Intrinsics.checkNotNullParameter(clave, "clave");
                Intent intent = new Intent(context, HoyEo.class).putExtra("eo_hoy_juego", clave)
                        .putExtra("eo_hoy_partido", partido);
                Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                context.startActivity(intent);
                return Unit.INSTANCE;
            }
            default: {
                this.host.resetAndRun(new OpenGameAction(this.host, this.data, 0));
                return Unit.INSTANCE;
            }
        }
    }
}
