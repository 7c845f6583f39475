package app.core;

/*
 * Library code that R8 merged into SettingsAdapter: media3-ui's PlayerControlView settings list
 * adapter (mode 2: title, subtitle and icon arrays, rows hidden by the player's available commands,
 * exo_styled_settings_list_item rows). The build leaves this file out: media3-ui serves this code
 * and the adapter is private there. Nothing in the app constructs SettingsAdapter in mode 2.
 */
final class SettingsAdapterLibraryParts {
    // from SettingsAdapter.java, line 71 of the last commit (mode 2 of onBindViewHolder)
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            default: {
                SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
                // An unsupported row is shrunk to zero size rather than removed, so positions keep
                // indexing the same slot in all three arrays.
                boolean isSupported = isSupported(position);
                View itemView = settingsViewHolder.itemView;
                if (isSupported) {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                } else {
                    itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                }
                String s = ((String[])items)[position];
                settingsViewHolder.titleView.setText(s);
                // The third constructor fills labels with nulls, so subtitles stay hidden until an
                // entry is set.
                String s2 = ((String[])labels)[position];
                TextView textView2 = settingsViewHolder.subtitleView;
                if (s2 == null) {
                    textView2.setVisibility(8);
                } else {
                    textView2.setText(s2);
                }
                // A null drawable hides the icon, so the icons array may have gaps.
                Drawable drawable = ((Drawable[])icons)[position];
                ImageView iconView = settingsViewHolder.iconView;
                if (drawable == null) {
                    iconView.setVisibility(8);
                } else {
                    iconView.setImageDrawable(drawable);
                }
                return;
            }
        }
    }
    // from SettingsAdapter.java, line 129 of the last commit (mode 2 of onCreateViewHolder)
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            default: {
                Handler2 handler = (Handler2) host;
                LayoutInflater from = LayoutInflater.from(handler.getContext());
                View itemView = from.inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new SettingsViewHolder(handler, itemView);
            }
        }
    }
    // from SettingsAdapter.java, line 206 of the last commit (isSupported, mode 2)
    /**
     * Rows 0 and 1 depend on the player's commands. Row 0 needs 13, and row 1 needs both 30 and
     * 29.
     */
    public boolean isSupported(int index) {
        Handler2 handler2 = (Handler2) host;
        AdSlot fragment = handler2.adSlot;
        boolean supported = false;
        // With no ad slot, every row is reported unsupported, including rows past 1.
        if (fragment == null) {
            return false;
        }
        switch (index) {
            case 0: {
                return ((CommandPlayer) fragment).supports(13);
            }
            case 1: {
                supported = ((CommandPlayer) fragment).supports(30);
                AdSlot fragmentStyles = handler2.adSlot;
                supported = supported && ((CommandPlayer) fragmentStyles).supports(29);
                return supported;
            }
            default:
                return true;
        }
    }

    // from SettingsAdapter.java, line 257 of the last commit (the mode 2 constructor)
    public final class SettingsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    public SettingsAdapter(Handler2 handler, String[] items, Drawable[] icons) {
        super();
        this.mode = 2;
        this.host = handler;
        this.items = items;
        // Subtitles start as all nulls, one per title.
        this.labels = new String[items.length];
        this.icons = icons;
    }
    }

}
