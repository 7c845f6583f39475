package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** RecordStore's listener on a GameHost (kind 9): a changed record goes to the shared ranking. */
public final class HostCallback implements Function3 {
    private final GameHost host;

    public HostCallback(GameHost host, int kind) {
        this.host = host;
    }

    @Override
    public Object invoke(Object id, Object level, Object value) {
        RecordsManager ranking = host.ranking;
        if (ranking != null) {
            ranking.submitRecord((String) id, (Integer) level, (Integer) value);
        }
        return Unit.INSTANCE;
    }
}
