/*
 * Base for framed TV screens. onCreate sends users without stored credentials to
 * ActivationActivity. Otherwise it copies any stored host into HostCache, builds a ContentBinder
 * frame and lets the subclass attach and set up its content. Key events get no special handling
 * until setup finishes. After that, back and escape close the screen on release, and other keys go
 * first to the subclass's handleKey. The lifecycle helper made in onCreate is told to release on
 * start and reset on stop.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lantatix.canales.ActivationActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Base activity for framed TV screens: it checks the activation, builds the
 * frame around the content and handles the back key.
 */
public abstract class BaseTvActivity extends BaseActivity {

    /**
     * The screen's frame.
     */
    public ContentBinder frame;

    public ViewFactory2 settings;

    /**
     * Application preferences
     */
    public SettingsStore prefs;

    /**
     * Started and stopped along with the activity.
     */
    public EventDispatcher6 lifecycleHelper;

    /**
     * Whether the screen has been set up in onCreate.
     */
    public boolean ready;

    /**
     * Si fue presionado el boton 'back'
     */
    public boolean backPressed;

    /**
     * Throws instead of returning null when read before onCreate assigns the factory.
     */
    public final ViewFactory2 getSettings() {
        ViewFactory2 viewFactory2Var = this.settings;
        if (viewFactory2Var != null) {
            return viewFactory2Var;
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

    public boolean hasHeader() {
        return false;
    }

    public boolean hasSideMenu() {
        return false;
    }

    public boolean shouldConfirmExit() {
        return false;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Until onCreate finishes, which includes screens that left for activation, events take
        // the default path untouched.
        if (!this.ready) {
            return super.dispatchKeyEvent(e);
        }
        if (e.getKeyCode() != KeyEvent.KEYCODE_BACK && e.getKeyCode() != KeyEvent.KEYCODE_ESCAPE) {
            if (handleKey(e)) {
                return true;
            }
            return super.dispatchKeyEvent(e);
        }
        // Only the first, non-repeated press arms the flag, and only a release with the flag armed
        // acts, so a release whose press went elsewhere does nothing. Every back or escape event
        // is consumed here.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            if (e.getRepeatCount() == 0) {
                backPressed = true;
            }
        } else if (e.getAction() == KeyEvent.ACTION_UP && this.backPressed) {
            this.backPressed = false;
            if (!shouldConfirmExit()) {
                finish();
            }
        }
        return true;
    }

    /**
     * Subclasses may override this to supply another helper; it is called once per onCreate, after
     * the content is attached.
     */
    public EventDispatcher6 createLifecycleHelper() {
        return new EventDispatcher6(this, null, null, 6);
    }

    public abstract void setupContent();

    /**
     * Content specific key handling.
     *
     * Overriden method must return `true` if the key event was consumed.
     */
    public abstract boolean handleKey(KeyEvent event);

    /**
     * Name of the screen, passed to the frame.
     */
    public abstract String getScreenName();

    public abstract void attachContent(FrameLayout frameLayout);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.settings = new ViewFactory2(this, 5);
        this.prefs = new SettingsStore(this);
        // Without credentials the screen returns before setting ready, frame or lifecycleHelper,
        // which is why onStart and onStop check the helper for null.
        if (!getPrefs().hasCredentials()) {
            startActivity(new Intent(this, ActivationActivity.class));
            finish();
            return;
        }
        if (!StringsKt.isBlank(getPrefs().getHost())) {
            String str = HostCache.host;
            HostCache.setHost(getPrefs().getHost());
        }
        ContentBinder frameVar = new ContentBinder(this, getScreenName(), hasHeader(), hasSideMenu());
        this.frame = frameVar;
        FrameLayout contentLayoutVar = (FrameLayout) frameVar.second;
        attachContent(contentLayoutVar);
        FrameLayout frameLayout = (FrameLayout) frameVar.first;
        setContentView(frameLayout);
        this.lifecycleHelper = createLifecycleHelper();
        // ready is set before setupContent, so key events raised during setup already reach
        // handleKey.
        this.ready = true;
        setupContent();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventDispatcher6 helper = this.lifecycleHelper;
        if (helper != null) {
            helper.requestRelease();
        }
    }

    @Override
    public void onStop() {
        EventDispatcher6 helper = this.lifecycleHelper;
        if (helper != null) {
            helper.reset();
        }
        super.onStop();
    }
}
