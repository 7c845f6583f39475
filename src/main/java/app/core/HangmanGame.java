package app.core;

import kotlin.random.RandomKt;
import kotlin.random.Random;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/** El ahorcado: adivina la palabra escondida adivinando letra por letra. 6 fallos y te ahorcan.
 *  Teclado A-Z de verdad; cada palabra adivinada seguida sube la racha. */
public final class HangmanGame extends HudOverlay {
	public static final CardDetails INFO = new CardDetails( "ahorcado", "Ahorcado", "Adivina la palabra", -757066, -4319139,
		new String[] { "Adivina la palabra escondida, letra por letra", "Elige la letra con las flechas y pruébala con OK", "Con ▲▼ eliges el país o tema; arriba ves de qué es", "Con 6 fallos te ahorcan", "Cada palabra seguida que adivinas sube tu racha" }, new String[] { "Fácil", "Difícil" },
		GameRecordFormatter.AHORCADO_RECORD, SceneDrawer.HANGMAN, ItemFactory.ROW_5, CategoryUtils.lifestyleCategories, null, null, null, 30720 );
	/**
	 * Static and indexed by difficulty, so streaks outlive a single game instance and easy and
	 * hard count separately.
	 */
	public static final int[] streaks = new int[ 2 ];

	public final int difficulty; 		// 0 fácil, 1 difícil
	public final String category; 		// tema de la palabra (se muestra, es el hint)
	public final String word; 			// la palabra a adivinar
	public final HashSet<Character> guessedLetters = new HashSet<>(); 	// letras acertadas (y la regalada en fácil)
	public final ArrayList<Character> wrongLetters = new ArrayList<>(); 	// las falladas, en orden
	public final float[] wrongTimes = new float[ 6 ]; 		// cuándo cayó cada parte, para animarla (-10 = aún no)
	public final float[] letterTimes; 		// cuándo acertó cada letra, para el pop (por índice de letra)
	public String message = "";
	public float messageTime = -10.0f;
	public boolean roundOver;
	public boolean won;
	public boolean newRecord;
	public float elapsed; 		// segundos desde que se resolvió, para la espera exacta
	public final ArrayList<int[]> wordLines = new ArrayList<>();
	public float wordScale = 76.0f;
	public int cursor;
	public final Random random = RandomKt.Random( System.nanoTime() );

	public HangmanGame( GameHost host, CardDetails cardinfo, int section ) {
		super( host, cardinfo, section );
		java.util.Arrays.fill( wrongTimes, -10.0f );
		this.difficulty = RangesKt.coerceIn( section, 0, 1 );
		// The tries count is clamped into the category index range, so any count maps to a valid
		// chapter.
		int chapter = RangesKt.coerceIn( host.getRecords().getTotalTries( cardinfo.title ),
			0, CategoryUtils.lifestyleCategories.length - 1 ); 				// el tema depende de los registros del juego
		ArrayList<java.lang.Integer> excluidas = host.getRecords().getVotes( cardinfo.title );

		Random rng = this.random;
		ArrayList<Trio<Integer, String, String>> candidatos = new ArrayList<>();
		for ( WordGroup g : TopicCatalog.forTopic( chapter ) ) 	{ 				// tema exacto del capítulo
			for ( String w : g.words ) {
				// Easy takes words of at most 7 letters and hard at least 7, so a 7-letter word is
				// eligible in both.
				if ( difficulty <= 0 ? CommonUtils2.countNonSpaces( w ) <= 7 : CommonUtils2.countNonSpaces( w ) >= 7 ) {
					candidatos.add( new Trio<>( g.topicId, g.category, w ) );
				}
			}
		}
		// The fallback uses the same length filter across every group, so a chapter with no
		// fitting word still yields candidates.
		if ( candidatos.isEmpty() ) { 									// nada en el capítulo: se usan todos los temas
			for ( WordGroup g : (List<WordGroup>) TopicCatalog.ALL.getValue() ) {
				for ( String w : g.words ) {
					if ( difficulty <= 0 ? CommonUtils2.countNonSpaces( w ) <= 7 : CommonUtils2.countNonSpaces( w ) >= 7 ) {
						candidatos.add( new Trio<>( g.topicId, g.category, w ) );
					}
				}
			}
		}

		Trio<Integer, String, String> pick = (Trio<Integer, String, String>) CategoryUtils.pickRandomExcluding(
			CategoryUtils.sortByIndex( candidatos, t -> t.third.hashCode(), excluidas, rng ), t -> t.third.hashCode(), t -> t.first, excluidas, rng );

		String newword = (String) pick.third;
		this.category = (String) pick.second;
		this.word = newword;
		CategoryUtils.updateRecents( 300, excluidas, CollectionsKt.listOf( word.hashCode() ) );
		host.getRecords().saveVotes( cardinfo.title, excluidas );
		this.letterTimes = new float[ newword.length() ];
		java.util.Arrays.fill( letterTimes, -10.0f );
		if ( section == 0 ) { 		// nivel fácil: te regala una letra de la palabra, al azar
			List<Character> ls = CollectionsKt.toList( CommonUtils2.accentFreeChars( word ) );
			guessedLetters.add( ls.get( random.nextInt( 0, ls.size() ) ));
		}
		// largo real de cada palabra (sin espacios) + partir las frases en varias líneas si no caben
		ArrayList<int[]> ranges = new ArrayList<>(); 	// [inicio, fin) por palabra, indices dentro de `word`
		String phrase = word;
		int start = 0;
		// Running to i == n closes the last word without a trailing space. The i > start check
		// skips empty ranges from repeated spaces. "LA CASA" gives [0,2) and [3,7).
		for ( int i = 0, n = phrase.length(); i <= n; i++ ) {
			if ( i == n || phrase.charAt( i ) == ' ' ) {	// termina una palabra
				if ( i > start )
					ranges.add( new int[] { start, i } );
				start = i + 1;
			}
		}
		float scale = 76.0f;
		float anchoUtil = 1120.0f;
		float gapW = 52.0f;
		int lineStart = 0;
		int last = -1; 		// fin de la última palabra puesta (-1 = ninguna)
		float lineW = 0;
		for ( int[] wr : ranges ) {
			float ww = (wr[ 1 ] - wr[ 0 ]) * scale;
			// The first word on a line is never wrapped, even when wider than the usable width;
			// the scale-down below handles that case. At scale 76, two 8-letter words need 608 +
			// 52 + 608 = 1268, which exceeds 1120, so they split.
			if ( last >= 0 && lineW + gapW + ww > anchoUtil ) { 	// no cabe: corta acá
				// A line is a [start, end) range into word and includes the spaces between its
				// words.
				wordLines.add( new int[] { lineStart, last } );
				lineStart = wr[ 0 ];
			} else {
				if ( last < 0 )
					lineStart = wr[ 0 ];
				if ( last >= 0 )
					ww += lineW + gapW;
			}
			lineW = ww;
			last = wr[ 1 ];
		}
		if ( last >= 0 )
			wordLines.add( new int[] { lineStart, last } );
		float widest = 0.0f;
		for ( int[] wl : wordLines )
			widest = Math.max( widest, measureWord( wl, 76.0f ) );
		// Shrinks the letter size so the widest line fits. A 16-letter line measures 1216, giving
		// 76 * 1120 / 1216 = 70.
		if ( widest > anchoUtil )
			wordScale = 76.0f * anchoUtil / widest;
		this.cursor = StringsKt.indexOf( "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ", 'A', 0, false); 	// arranca en A
	}

	@Override
	public final void update( float dt ) {
		if ( !roundOver )
			return;
		elapsed += dt;
		// Fires once, on the frame where elapsed crosses 1.8 s.
		if ( elapsed < 1.8f || elapsed - dt >= 1.8f )
			return;
		String palabra = word;
		if ( won ) {
			showMessage( "\u00a1Adivinaste!", new String[] {
				StringUtils3.concat( "La palabra era: ", palabra ),
				StringUtils3.concat( "Racha: ", LifecycleScopes.plural( streaks[ difficulty ], "palabra seguida", "palabras seguidas" ) ),
				TextFormat.withAffixes( wrongLetters.size(), "Fallos: ", " de 6" ) }, newRecord, true );
		} else {
			showMessage( "\u00a1Te ahorcaron!", new String[] {
				StringUtils3.concat( "La palabra era: ", palabra ),
				"Categor\u00eda: " + category }, false, false );
		}
	}

	@Override
	public final void onFocusChanged( boolean leaving ) {
		// Only an unfinished round breaks the streak; leaving after a win keeps it.
		if ( leaving && !roundOver )
			streaks[ difficulty ] = 0;			// si salís mientras juega, se corta
	}

	@Override
	public final void draw( Canvas c ) {
		float scale = wordScale; 			// anchura por letra (igual para todas las "palabras-filas")
        GameHost p = player;
		p.getD().drawBackground( c, LifecycleScopes.blend( 0.55f, info.count, -15594957 ), -15594957 );
		p.getD().drawHeader( c, "Ahorcado", slot == 0 ? "Nivel f\u00e1cil" : "Nivel dif\u00edcil", TextFormat.withPrefix( streaks[ difficulty ], "Racha: " ) );

		// --- poste, viga y horca: estructura fija ---
		p.getD().fillRoundRect( c, 150.0f, 650.0f, 560.0f, 678.0f, 12.0f, -7192562 ); 	// base
		p.getD().fillRoundRect( c, 230.0f, 170.0f, 258.0f, 660.0f, 8.0f, -7192562 ); 	// poste
		p.getD().fillRoundRect( c, 230.0f, 168.0f, 500.0f, 196.0f, 8.0f, -7192562 ); 	// viga
		p.getD().strokeLine( c, 244.0f, 290.0f, 340.0f, 192.0f, 16.0f, -7192562 ); 	// refuerzo diagonal
		p.getD().strokeLine( c, 470.0f, 194.0f, 470.0f, 262.0f, 7.0f, -1587829 ); 	// soga

		// --- el muñeco, una parte cada fallo, dejándose caer ---
		HudRenderer d = p.getD();
		float[] timesMat = new float[ 6 ];
		for ( int i = 0; i < 6; i++ )
			timesMat[ i ] = i < wrongLetters.size() ? Math.min( 1.0f, (this.scale - wrongTimes[ i ]) / 0.30f ) : 0.0f;
		HangmanDrawing.drawFigure( d, c, 470.0f, 306.0f, 1.0f, timesMat, roundOver && !won, roundOver && won );

		// --- categoría y "palabras": guiones o letras acertadas ---
		HudRenderer.drawTextWith( p.getD(), c, "Categor\u00eda: " + category, 1250.0f, 220.0f, 50.0f, -10929, 0, true, 1120.0f, false, 512 );
		// arma las líneas: cada línea centrada bajo la categoría
		float lineH = 120.0f;
		// Centers the block of lines vertically. With two lines, startY = 400 - 60 = 340, so the
		// rows sit at 340 and 460.
		float startY = 400.0f + 0.5f * (1 - wordLines.size()) * lineH;
		int lineIdx = 0;
		for ( int[] wl : wordLines ) {
			float w1 = measureWord( wl, scale );
			float x = 1250.0f - w1 / 2.0f;
			float y = startY + lineIdx * lineH;
			for ( int i = wl[ 0 ]; i < wl[ 1 ]; i++ ) {
				char ch = word.charAt( i );
				if ( ch == ' ' ) {
					x += 52.0f * scale / 76.0f; 	// el espacio va en proporción a la letra
					continue;
				}
				float w = scale - 12.0f;
				// On a loss, every letter not guessed is revealed and marked this way.
				boolean ahorrada = roundOver && !won && !guessedLetters.contains( CommonUtils2.stripAccent( ch ) );
				boolean underline = !guessedLetters.contains( CommonUtils2.stripAccent( ch ) ) && !ahorrada;
				// guión de la casilla, atenuado si ya se acertó o si se revela
				p.getD().fillRoundRect( c, x, y + 46.0f, x + w, y + 54.0f, 4.0f, underline ? -1 : LifecycleScopes.withAlpha( -1, 0.5f ) );
				if ( guessedLetters.contains( CommonUtils2.stripAccent( ch ) ) || ahorrada ) {
					// la letra aparece creciendo con un rebote; la revelada en rojo
					if ( this.scale >= letterTimes[ i ] ) {
						float u = Math.min( 1.0f, (this.scale - letterTimes[ i ]) / 0.25f );
						// Pop curve over 0.25 s: it starts at 0.6, reaches about 1.1 at u = 0.5
						// and settles at 1.0.
						float f = (0.6f + 0.4f * u) + (float) Math.sin( u * 3.1416f ) * 0.30f;
						HudRenderer.drawTextWith( p.getD(), c, String.valueOf( ch ), x + w / 2.0f, y, f * (0.95f * scale), ahorrada ? -495247 : -1, 0, true, 0.0f, false, 768 );
					}
				}
				x += scale;
			}
			lineIdx++;
		}

		// --- fallos: vidas (una bolita roja por parte) ---
		for ( int i = 0; i < 6; i++ ) {
			if ( i < wrongLetters.size() )
				p.getD().fillCircle( c, 1125.0f + i * 50.0f, 590.0f, 17.0f, -1096636 ); 	// vida perdida
			else
				p.getD().strokeCircle( c, 1125.0f + i * 50.0f, 590.0f, 15.0f, 4.0f, -2130706433 ); 	// vida
		}

		// --- teclado A-Z de verdad: grilla de 9 columnas, el cursor se mueve libre ---
		final String LETS = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ";
		int cols = 9;
		float cellW = 110.0f;
		float cellH = 84.0f;
		float keyW = 96.0f;
		float keyH = 70.0f;
		float gridX = 472.0f;
		float gridY = 722.0f;
		float dim = keyW;
		float dimH = keyH;
		// Pulses the selection outline alpha between 0.4 and 1.0.
		float neon = (float) Math.sin( p.getTiempo() * 6.0f ) * 0.3f + 0.7f;
		for ( int i = 0; i < LETS.length(); i++ ) {
			char letter = LETS.charAt( i );
			int col = i % cols;
			int fil = i / cols;
			float x = gridX + col * cellW;
			float y = gridY + fil * cellH;
			boolean sel = i == cursor && !roundOver;
			boolean usada = guessedLetters.contains( Character.valueOf( letter ) );
			boolean fallada = wrongLetters.contains( Character.valueOf( letter ) );
			float grow = sel ? 6.0f : 0.0f;
			p.getD().fillRoundRect( c, x - grow, y - grow, x + dim + grow, y + dimH + grow, 16.0f, sel ? -1 : usada ? -14498466 : fallada ? 1073741824 : 822083583 );
			int letraCol = !sel || !usada && !fallada ? sel ? -14018976 : fallada ? 1728053247 : -1 : -6511697;
			HudRenderer.drawTextWith( p.getD(), c, String.valueOf( letter ), x + dim / 2.0f, y + dimH / 2.0f, 44.0f, letraCol, 0, true, 0.0f, false, 768 );
			if ( fallada )
				p.getD().strokeLine( c, x + 18.0f, y + dimH - 18.0f, x + dim - 18.0f, y + 18.0f, 5.0f, -1427159996 );
			if ( sel )
				p.getD().strokeRoundRect( c, x - grow, y - grow, x + dim + grow, y + dimH + grow, 18.0f, 6.0f, LifecycleScopes.withAlpha( -10929, neon ) );
		}

		// --- aviso (letra ya probada) ---
		if ( this.scale - messageTime < 1.6f && !roundOver ) {
			float half = p.getD().measureText( message, 40.0f, true ) / 2.0f + 36.0f;
			p.getD().fillRoundRect( c, 1250.0f - half, 616.0f, half + 1250.0f, 684.0f, 34.0f, -419430401 );
			HudRenderer.drawTextWith( p.getD(), c, message, 1250.0f, 650.0f, 40.0f, -14018976, 0, true, 0.0f, false, 768 );
		}

		// --- pista de controles ---
		if ( !roundOver )
			HudRenderer.drawButtonRow( p.getD(), c, 1040.0f, new KeyHint[] { KeyHint.FLECHAS, KeyHint.OK }, new String[] { "elegir letra", "probarla" }, 0, 48 );
	}

	@Override
	public final void onEvent( Key key, boolean passive, boolean enter ) {
		if ( !passive || roundOver )
			return;
		int pos = cursor;	// teclado: mover es libre, de verdad
		// 27 letters in 9 columns make exactly 3 rows, so the bounds below are 27 and column 8.
		int row = pos / 9;
		int col = pos % 9;
        GameHost p = player;
		switch ( key.ordinal() ) {
			case 0:
				if ( tryTrigger( key, enter, 0.14f ) && row > 0 ) {
					cursor = pos - 9;
					p.playSound( SoundEffect.MOVER, 0.4f );
				}
				break;
			case 1:
				if ( tryTrigger( key, enter, 0.14f ) ) {
					int nxt = pos + 9;
					if ( nxt < 27 ) {
						cursor = nxt;
						p.playSound( SoundEffect.MOVER, 0.4f );
					}
				}
				break;
			case 2:
				if ( tryTrigger( key, enter, 0.12f ) && col > 0 ) {
					--cursor;
					p.playSound( SoundEffect.MOVER, 0.4f );
				}
				break;
			case 3:
				if ( tryTrigger( key, enter, 0.12f ) && col < 8 && pos + 1 < 27 ) {
					++cursor;
					p.playSound( SoundEffect.MOVER, 0.4f );
				}
				break;
			case 4:
				// Submitting acts only when enter is false.
				if ( enter )
					return;
				char letra = "ABCDEFGHIJKLMN\u00d1OPQRSTUVWXYZ".charAt( cursor );
				if ( !guessedLetters.contains( Character.valueOf( letra ) ) && !wrongLetters.contains( Character.valueOf( letra ) ) ) {
					if ( CommonUtils2.accentFreeChars( word ).contains( Character.valueOf( letra ) ) ) { 		// ¡acertó! caen y hacen pop sus casillas
						guessedLetters.add( Character.valueOf( letra ) );
						int nth = 0;
						for ( int k = 0, n = word.length(); k < n; k++ ) { 		// cada casilla con esa letra cae y hace pop, escalonado
							// Compares normalized characters, so each cell whose normalized letter
							// matches is revealed.
							if ( word.charAt( k ) != ' ' && CommonUtils2.stripAccent( word.charAt( k ) ) == letra ) {
								// Staggers the pop by 0.08 s per occurrence, so the third
								// occurrence starts at scale + 0.16.
								letterTimes[ k ] = this.scale + 0.08f * (nth++);
							}
						}
						p.playSound( SoundEffect.PAREJA, 0.8f );
						boolean completa = true;
						// The win check covers the word's letter set, including a letter given on
						// the easy level.
						for ( Character k : CommonUtils2.accentFreeChars( word ) ) {
							if ( !guessedLetters.contains( k ) ) {
								completa = false;
								break;
							}
						}
						if ( completa ) {
							roundOver = true;
							won = true;
							elapsed = 0.0f;
							// The streak is incremented before the record update, so the record
							// sees the new value.
							int rec = ++streaks[ difficulty ];
							newRecord = p.getRecords().updateRecord( difficulty, rec, info.title, true );
						}
					} else {
						wrongLetters.add( Character.valueOf( letra ) ); 		// ¡falló! cae una parte del muñeco
						// At most 6 entries are ever written here: the sixth miss ends the round,
						// and roundOver blocks further events.
						wrongTimes[ wrongLetters.size() - 1 ] = this.scale;
						if ( wrongLetters.size() >= 6 ) { 		// sexto fallo: te ahorcan
							roundOver = true;
							won = false;
							elapsed = 0.0f;
							streaks[ difficulty ] = 0;
							p.playSound( SoundEffect.PERDER, 1.0f );
							for ( int k = 0, n = word.length(); k < n; k++ ) { 		// se revelan las letras que faltaban
								if ( word.charAt( k ) != ' ' && !guessedLetters.contains( CommonUtils2.stripAccent( word.charAt( k ) ) ) ) {
									// Reveals all land together 0.3 s after the losing guess.
									letterTimes[ k ] = this.scale + 0.3f;
								}
							}
						} else {
							p.playSound( SoundEffect.NO, 0.7f );
						}
					}
				} else {
					p.playSound( SoundEffect.NO, 0.5f );
					message = "Ya probaste la " + letra;
					messageTime = this.scale;
				}
				break;
		}
	}

	/** El ancho real de una línea: cada casilla mide scale, el espacio va en proporción. */
	public final float measureWord( int[] line, float scale ) {
		float sum = 0.0f;
		for ( int i = line[ 0 ], b = line[ 1 ]; i < b; i++ )
			sum += word.charAt( i ) == ' ' ? 52.0f * scale / 76.0f : scale;
		return sum;
	}
}
