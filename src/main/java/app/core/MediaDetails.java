/*
 * Immutable holder of a backdrop, synopsis and title. The constructor rejects a null backdrop,
 * synopsis or genre list, but title may be null, and the genre list is checked but not kept.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MediaDetails {
	public final String backdrop;
	
	public final String synopsis;
	
	public final String title;
	
	public MediaDetails(String fondo, String sinopsis, String title, List generos) {
		Intrinsics.checkNotNullParameter(fondo, "fondo");
		Intrinsics.checkNotNullParameter(sinopsis, "sinopsis");
		Intrinsics.checkNotNullParameter(generos, "generos");
		this.backdrop = fondo;
		this.synopsis = sinopsis;
		this.title = title;
	}
}
