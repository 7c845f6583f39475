package app.core;

/*
 * App branches of ClickDispatcher2 kept here and left out of the build: kinds 14, 15 and the default
 * kind are clicks of an older netflix2 live screen (a channel adapter with a search mode, the
 * category/page adapters EpisodeAdapter and PageAdapter) that exist nowhere now; VivoFacilActivity
 * binds its rows through ChannelGuideAdapter. Nothing in the tree constructs ClickDispatcher2 with
 * these kinds (0, 2-6, 8-10, 12 and 13 are built).
 */
final class ClickDispatcher2LibraryParts {
    // from ClickDispatcher2.java, line 240 (kinds 14, 15 and default)
    public final void onClick(View view) {
        switch (this.kind) {
            case 14: {
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (ChannelViewHolder) this.host;
                app.core.SectionToggle dp = (app.core.SectionToggle) this.target;
                VivoFacilActivity activity = (VivoFacilActivity) this.payload;
                int position = n.getBindingAdapterPosition();
                if (position < 0) break;
                // Search mode and normal mode read different lists and save different return
                // positions.
                if (dp.searchMode) {
                    LiveStream liveStream = (LiveStream) CollectionsKt.getOrNull(activity.searchResults, position);
                    if (liveStream == null) break;
                    LiveStream playing = activity.playingStream;
                    // In search mode, tapping the playing stream reopens the player without
                    // checking playerActive. The normal branch does check it.
                    if (playing != null && liveStream.getStreamId() == playing.getStreamId()) {
                        activity.openPlayerFromSearch();
                        break;
                    }
                    activity.currentList = activity.searchResults;
                    // The return position is saved only when the search has results.
                    if (activity.searchCount > 0) {
                        Integer row = activity.searchRowIndex;
                        Integer category = activity.searchCategoryIndex;
                        activity.returnPosition = new Pair2(row, category);
                    }
                    activity.playStream(liveStream);
                    break;
                }
                LiveStream liveStream = (LiveStream) CollectionsKt.getOrNull(activity.streams, position);
                if (liveStream == null) break;
                // Reopening the player requires both playerActive and a matching stream id.
                // Otherwise the stream is played afresh.
                if (activity.playerActive) {
                    LiveStream playing = activity.playingStream;
                    if (playing != null && liveStream.getStreamId() == playing.getStreamId()) {
                        activity.openPlayer();
                        break;
                    }
                }
                // currentList and returnPosition are set before playStream is called.
                activity.currentList = activity.streams;
                Integer row = activity.rowIndex;
                Integer category = activity.categoryIndex;
                activity.returnPosition = new Pair2(row, category);
                activity.playStream(liveStream);
                break;
            }
            case 15: {
                com.lantatix.canales.temas.netflix2.VivoFacilActivity activity = (com.lantatix.canales.temas.netflix2.VivoFacilActivity) this.host;
                RowViewHolder n = (RowViewHolder) this.target;
                EpisodeAdapter str = (EpisodeAdapter) this.payload;
                // The long-press callback is cancelled so it does not fire after this click.
                activity.handler.removeCallbacks(activity.onLongPress);
                int position = n.getBindingAdapterPosition();
                ChannelEntry4 gq = (ChannelEntry4) CollectionsKt.getOrNull(str.entries, position);
                // A selected holder with an entry launches its link through resultLauncher and
                // clears hasEvents. Otherwise the click goes on to events or category selection.
                if (gq != null && n.selected) {
                    activity.hasEvents = false;
                    Intent intent = LidomActivity.buildLidomIntent(activity, gq.streams);
                    activity.resultLauncher.launch(intent);
                    break;
                }
                gq = (ChannelEntry4) CollectionsKt.getOrNull(str.entries, position);
                // An entry with the fixed events title opens the events player instead of a
                // category.
                if (Intrinsics.areEqual(gq != null ? gq.name : null, "\ud83c\udfdf\ufe0f EVENTOS DE HOY")) {
                    activity.showEventsPlayer();
                } else {
                    // The category is reselected only when the position differs from
                    // pendingChannelIndex. Scrolling happens either way.
                    if (position != activity.pendingChannelIndex) {
                        activity.selectCategory(position);
                    }
                    int index = activity.indexOfCurrentStream();
                    // A negative index scrolls to the first channel.
                    activity.scrollToChannel(index >= 0 ? index : 0);
                }
                break;
            }
            // Any kind not matched above lands here.
            default: {
                VivoFacilActivity activity = (VivoFacilActivity) this.host;
                androidx.recyclerview.widget.RecyclerView.ViewHolder n = (PageHolder) this.target;
                PageAdapter hp = (PageAdapter) this.payload;
                // hideMenuRunnable is cancelled so the menu stays visible while the click is
                // handled.
                activity.handler.removeCallbacks(activity.hideMenuRunnable);
                int position = n.getBindingAdapterPosition();
                ChannelEntry4 gq = (ChannelEntry4) CollectionsKt.getOrNull(hp.entries, position);
                if (gq != null && Intrinsics.areEqual(gq.name, "\ud83c\udfdf\ufe0f EVENTOS DE HOY")) {
                    ExoPlayer player = activity.player;
                    // Playback stops before the events screen starts.
                    if (player != null) {
                        player.stop();
                    }
                    Map map = activity.eventsByCategory;
                    Intent intent = StreamFactory.buildEventosHoyIntent(activity, gq.streams, map);
                    activity.startActivity(intent);
                    break;
                }
                // Selecting the category that is already chosen is skipped, but scrolling still
                // happens.
                if (position != activity.categoryIndex) {
                    activity.selectCategory(position);
                }
                int index = activity.indexOfPlayingStream();
                activity.scrollToChannel(index >= 0 ? index : 0);
            }
        }
    }
}
