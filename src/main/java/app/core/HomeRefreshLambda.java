package app.core;

import com.lantatix.canales.HomeActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Callback de la pantalla de Inicio: {@code kind} 0 abre el elemento en la actividad,
 * el resto lo vuelve a programar a través de {@code resetAndRun}.
 */
public final class HomeRefreshLambda extends Lambda implements ResultSupplier {
    public final int kind;
    public final SectionHomeScreen host;
    public final CardDetails state;

    public HomeRefreshLambda(SectionHomeScreen host, CardDetails state, int kind) {
        super(0);
        this.kind = kind;
        this.host = host;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CardDetails cardDetails = this.state;
        SectionHomeScreen host = this.host;
        switch (kind) {
            case 0:
                ApiRepository apiRepository = ApiRepository.INSTANCE;
                // host.activity must be a HomeActivity, or the cast throws ClassCastException.
                ApiRepository.openGames((HomeActivity) host.activity, cardDetails.title);
                return unit;
            default:
                // Passes a kind-0 copy with the same host and card, so the open step is what
                // resetAndRun receives. The card never loops back into a reschedule.
                host.resetAndRun(new HomeRefreshLambda(host, cardDetails, 0));
                return unit;
        }
    }
}
