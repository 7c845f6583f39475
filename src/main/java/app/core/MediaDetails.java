package app.core;

import java.util.List;

public final class MediaDetails {
	public final String backdrop;
	
	public final String synopsis;
	
	public final String title;
	
	/**
	 * generos is checked for null but never stored. title is the only unchecked argument and may
	 * be null.
	 */
	public MediaDetails(String fondo, String sinopsis, String title, List generos) {
		NullChecks.checkNotNullParameter(fondo, "fondo");
		NullChecks.checkNotNullParameter(sinopsis, "sinopsis");
		NullChecks.checkNotNullParameter(generos, "generos");
		this.backdrop = fondo;
		this.synopsis = sinopsis;
		this.title = title;
	}
}
