/*
 * Base screen for TV activities: onCreate applies the theme, builds the helpers and the frame
 * layout, and sends the user to ActivationActivity when stored credentials are missing. Subclasses
 * fill the frame through setupLayout and initViews, and they receive non-back keys through
 * handleKeyPress. Back and Escape close the screen unless isBackHandled says otherwise. The ready
 * flag gates the custom key handling and is set only when onCreate completes its normal path. The
 * lifecycleHelper is released on start and reset on stop.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lantatix.canales.ActivationActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseTvActivity2 extends BaseActivity {
    public ViewFactory2 themeHelper;
    /**
     * Set on a first press of Back or Escape and cleared on its release, so a release whose press
     * was delivered elsewhere does not finish the screen.
     */
    public boolean backPressed;
    public ContentBinder frameHolder;
    public SettingsStore prefs;
    public EventDispatcher6 lifecycleHelper;
    /**
     * False until the last steps of onCreate; while false, dispatchKeyEvent passes every key to
     * the framework.
     */
    public boolean ready;
    public final boolean headerEnabled = true;
    public final boolean drawerEnabled = true;


    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        if (!this.ready) {
            return super.dispatchKeyEvent(e);
        }
        // Back and Escape are always consumed once
        // ready.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK || e.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
            // Back is consumed here; it acts on release of a fresh press.
            if (e.getAction() == KeyEvent.ACTION_DOWN) {
                // Repeats from holding the key leave the flag as it is, but they are still
                // swallowed by the return below.
                if (e.getRepeatCount() == 0) {
                    this.backPressed = true;
                }
                return true;
            }
            // A release without a fresh press seen here does nothing;
            // subclasses return true from isBackHandled to stay open.
            if (e.getAction() == KeyEvent.ACTION_UP) {
                if (this.backPressed) {
                    this.backPressed = false;
                    if (!isBackHandled()) {
                        finish();
                    }
                }
            }
            return true;
        } else if (handleKeyPress(e)) {
            return true;
        }
        return super.dispatchKeyEvent(e);
    }

    public boolean isBackHandled() {
        return false;
    }

    public EventDispatcher6 createLifecycleHelper() {
        return new EventDispatcher6(this, null, null, 6);
    }

    public boolean hasHeader() {
        return this.headerEnabled;
    }

    public boolean hasDrawer() {
        return this.drawerEnabled;
    }

    public final ViewFactory2 getThemeHelper() {
        ViewFactory2 p = this.themeHelper;
        if (p != null) {
            return p;
        }
        Intrinsics.throwUninitializedPropertyAccessException("p");
        throw null;
    }

    public final SettingsStore getPrefs() {
        SettingsStore settingsStore = this.prefs;
        if (settingsStore != null) {
            return settingsStore;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, ahead of any view creation.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.themeHelper = new ViewFactory2(this, 0);
        this.prefs = new SettingsStore(this);
        // Without credentials the activity finishes here, leaving ready false and lifecycleHelper
        // null; the null checks in onStart and onStop cover this case.
        if (!getPrefs().hasCredentials()) {
            startActivity(new Intent(this, ActivationActivity.class));
            finish();
            return;
        }
        // An empty stored host leaves HostCache unchanged.
        if (!(getPrefs().getHost().length() == 0)) {
            String str = HostCache.host;
            HostCache.setHost(getPrefs().getHost());
        }

        // getScreenName, hasDrawer and hasHeader are called on the subclass before initViews, so
        // they must not depend on state set up in initViews. setupLayout gets the inner frame
        // (second), while the outer frame (first) becomes the content view.
        this.frameHolder = new ContentBinder(this, getScreenName(), hasDrawer(), hasHeader());
        setupLayout((FrameLayout) this.frameHolder.second);
        ContentBinder dialogHolder = this.frameHolder;
        if (dialogHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("marco");
            throw null;
        }

        setContentView((FrameLayout) dialogHolder.first);

        // Only after the layout is in place does ready become true and initViews run, so key
        // events before this point bypass handleKeyPress.
        this.lifecycleHelper = createLifecycleHelper();
        this.ready = true;
        initViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventDispatcher6 lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            lifecycleHelper.requestRelease();
        }
    }

    @Override
    public void onStop() {

        EventDispatcher6 lifecycleHelper = this.lifecycleHelper;
        if (lifecycleHelper != null) {
            // reset runs before super.onStop.
            lifecycleHelper.reset();
        }
        super.onStop();
    }

    public abstract void setupLayout(FrameLayout frameLayout);

    public abstract void initViews();

    public abstract boolean handleKeyPress(KeyEvent keyEvent);

    public abstract String getScreenName();

}
