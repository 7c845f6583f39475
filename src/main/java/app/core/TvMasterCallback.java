/*
 * Runs a one-argument callback for TvMasterActivity, with the behaviour picked by caseId. Case 0
 * takes a row index and answers whether that row is missing or has no channel. Any other caseId
 * passes the argument, as a String, to setBlockMessage.
 */
package app.core;

import com.lantatix.canales.temas.master.TvMasterActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TvMasterCallback extends Lambda implements Function1 {
    public final int caseId;
    public final TvMasterActivity activity;

    public TvMasterCallback(TvMasterActivity tvMasterActivity, int i) {
        // super(1) gives the Lambda base an arity of one, matching invoke's single argument.
        super(1);
        this.caseId = i;
        this.activity = tvMasterActivity;
    }

    @Override // app.core.ValueMapper
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                // getOrNull makes an out-of-range index, e.g. -1 or rows.size(), count as missing
                // and give true instead of throwing.
                ChannelRow channelRow = (ChannelRow) CollectionsKt.getOrNull(this.activity.rows, ((Number) obj).intValue());
                return Boolean.valueOf((channelRow != null ? channelRow.channel : null) == null);
            }
            default:
                TvMasterActivity.setBlockMessage(this.activity, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
