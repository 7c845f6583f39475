/*
 * Provides a fixed style configuration through AppFeatures, using one shared INSTANCE. Most
 * getters return literals or constants set once in the static block, so repeated calls give the
 * same results. The home screen is a new LiveTvFragment for the given HomeActivity. The ad slot
 * and banner hooks hand setup to AppFeaturesDefaults and return null. getClassFor maps each
 * DetailKind to the activity class used for it in this style.
 */
package app.core;

import android.app.Activity;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.temas.flujo.BuscadorFlujoActivity;
import com.lantatix.canales.temas.flujo.CatalogoFlujoActivity;
import com.lantatix.canales.temas.flujo.FichaPeliFlujo;
import com.lantatix.canales.temas.flujo.FichaSerieFlujo;
import com.lantatix.canales.temas.flujo.SeriesFlujoActivity;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import com.ziontv.tv.R;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class FlujoThemeStyle implements AppFeatures {
	public static final FlujoThemeStyle INSTANCE;
	public static final Set supportedTypes;
	public static final int themeRes;
	public static final int primaryColor;
	public static final int secondaryColor;
	public static final boolean usesGradient;
	public static final boolean usesBlur;

	static {
		FlujoThemeStyle instance = new FlujoThemeStyle();
		INSTANCE = instance;
		// A one-element set holding only Category2.TV; getPermissions returns this same set.
		supportedTypes = MediaHelpers.singletonSet(Category2.TV);
		themeRes = R.style.T_rojo_cristal;
		primaryColor = -2340864;
		secondaryColor = -38374;
		usesGradient = true;
		usesBlur = true;
	}

	@Override
	public final BaseScreen createHomeScreen(HomeActivity home) {
		// Throws a Kotlin null-parameter exception naming "home" if no activity is given.
		Intrinsics.checkNotNullParameter(home, "home");
		return new LiveTvFragment(home);
	}

	@Override
	public final boolean isTablet() {
		// Returns the usesBlur constant, which the static block sets to true.
		return usesBlur;
	}

	@Override
	public final boolean isLoggedIn() {
		return false;
	}

	@Override
	public final boolean isProfileEnabled() {
		return false;
	}

	@Override
	public final ThemedActivationViews createAdSlot(BaseActivity activity) {
		// The defaults do the setup, and no slot view is returned, so callers always get null.
		AppFeaturesDefaults.prepareAdSlot(activity);
		return null;
	}

	@Override
	public final String getChannelId() {
		return "Estilo Flujo";
	}

	@Override
	public final ColorPalette2 getSettings() {
		// Settings are built by the shared defaults from this instance and are not held here.
		return AppFeaturesDefaults.getSettings(this);
	}

	@Override
	public final int getMinSdk() {
		return secondaryColor;
	}

	@Override
	public final boolean isParental() {
		return false;
	}

	@Override
	public final Set getPermissions() {
		return supportedTypes;
	}

	@Override
	public final SourceType getConfig() {
		return SourceType.PROPIO;
	}

	@Override
	public final boolean isAdultsEnabled() {
		return false;
	}

	@Override
	public final int getCount() {
		// Returns themeRes, the R.style resource chosen in the static block.
		return themeRes;
	}

	@Override
	public final boolean isSupported() {
		return false;
	}

	@Override
	public final boolean isDebug() {
		return false;
	}

	@Override
	public final ThemeSettings createBanner(Activity activity) {
		AppFeaturesDefaults.prepareBanner(activity);
		return null;
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final String getVersionName() {
		return "estilo-flujo";
	}

	@Override
	public final boolean isPremium() {
		// Returns usesGradient, which the static block sets to true.
		return usesGradient;
	}

	@Override
	public final int getPriority() {
		return primaryColor;
	}

	@Override
	public final void initialize(Activity activity) {
		AppFeaturesDefaults.initialize(activity);
	}

	@Override
	public final void requestPermission(Activity activity, ActionTask taskFallback) {
		AppFeaturesDefaults.requestPermission(activity, taskFallback);
	}

	@Override
	public final Class getClassFor(DetailKind detailKind) {
		// Chooses by position in DetailKind: 0 TvFlujoActivity, 1 CatalogoFlujoActivity, 2
		// SeriesFlujoActivity, 3 FichaPeliFlujo, 4 FichaSerieFlujo, 5 BuscadorFlujoActivity; for
		// example, ordinal 3 returns FichaPeliFlujo.class. Any later constant returns null, and a
		// null argument throws NullPointerException here.
		int ordinal = detailKind.ordinal();
		Object activityClass;
		if (ordinal != 0) {
			if (ordinal != 1) {
				if (ordinal != 2) {
					if (ordinal != 3) {
						if (ordinal != 4) {
							if (ordinal != 5) {
								activityClass = null;
							} else {
								activityClass = BuscadorFlujoActivity.class;
							}
						} else {
							activityClass = FichaSerieFlujo.class;
						}
					} else {
						activityClass = FichaPeliFlujo.class;
					}
				} else {
					activityClass = SeriesFlujoActivity.class;
				}
			} else {
				activityClass = CatalogoFlujoActivity.class;
			}
		} else {
			activityClass = TvFlujoActivity.class;
		}

		return (Class) activityClass;
	}
}
