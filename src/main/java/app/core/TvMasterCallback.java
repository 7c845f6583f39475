package app.core;

import com.lantatix.canales.temas.master.TvMasterActivity;

public final class TvMasterCallback extends LambdaBase implements ValueMapper {
    public final int caseId;
    public final TvMasterActivity activity;

    public TvMasterCallback(TvMasterActivity tvMasterActivity, int i) {
        super(1);
        this.caseId = i;
        this.activity = tvMasterActivity;
    }

    @Override // app.core.ValueMapper
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0: {
                // This returns true when the index is out of range or the row has no channel, so
                // missing rows count as empty.
                ChannelRow channelRow = (ChannelRow) ListUtils2.getOrNull(((Number) obj).intValue(), this.activity.rows);
                return Boolean.valueOf((channelRow != null ? channelRow.channel : null) == null);
            }
            // Any other caseId treats the argument as text for the block message.
            default:
                TvMasterActivity.setBlockMessage(this.activity, (String) obj);
                return Unit.INSTANCE;
        }
    }
}
