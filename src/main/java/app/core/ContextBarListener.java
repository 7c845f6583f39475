/*
 * On begin, clears field t of the held ActionBarContextView and passes the view with
 * mTitleTabBarInternalId to ActionBarContextView.b, unless end has set mTabSizeListener. Cancel
 * calls ActionBarContextView.a on the view and clears the flag, so a later begin acts again.
 */
package app.core;

import androidx.appcompat.widget.ActionBarContextView;

public final class ContextBarListener implements Callbacks{
	public Object contextBar;
	public boolean mTabSizeListener;
	public int mTitleTabBarInternalId;
	public ContextBarListener() {
		
	}
	public ContextBarListener(ActionModeView contextBar, int mTitleTabBarInternalId, boolean mTabSizeListener) {
		super();
		this.contextBar = contextBar;
		this.mTitleTabBarInternalId = mTitleTabBarInternalId;
		this.mTabSizeListener = mTabSizeListener;
	}

	@Override
	public void begin() {
		if (mTabSizeListener) return;
		ActionBarContextView actionBar = (ActionBarContextView) contextBar;
		actionBar.t = null;
		ActionBarContextView.b(actionBar, mTitleTabBarInternalId);
	}
	@Override
	public void end() {
		mTabSizeListener = true;
	}
	@Override
	public void cancel() {
		ActionBarContextView.a((ActionBarContextView) contextBar);
		mTabSizeListener = false;
	}
	
}
