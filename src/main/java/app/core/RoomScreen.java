/*
 * Runs the play-with-other-TVs room screen as a small state machine on phase. MENU chooses create
 * or join, TECLEAR edits a four-digit room number, and ESPERA shows the room number, the live
 * player list and the host's option. handleInput builds JSON bodies and posts them through a
 * SalaSocketSession from createSession. update polls that session every frame, either falling back
 * to MENU or TECLEAR on a fatal error or switching to PlayScreen when a newer game starts with
 * this player in a playing slot. draw reads the same session, phase, message and messageTimer, so
 * all three methods share that state.
 */
package app.core;

import android.graphics.Canvas;
import android.os.SystemClock;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;

// ---------------------------------------------------------------------------
// RoomScreen — jugar con otras TVs.
// - Flujo: [MENU] crear/entrar -> [TECLEAR] número de sala -> [ESPERA] número
//   y jugadores en vivo -> (host: "empezar") -> al empezar la partida, update
//   lanza PlayScreen.
// - Sin ranking: mensaje para activar el "Récord de todos".
// ---------------------------------------------------------------------------
public final class RoomScreen extends GameScreen
{
	/**
	 * Per-slot colours for the player circles; draw indexes them with slot % 8, so slots past the
	 * eighth reuse colours.
	 */
	public static final int[] colors = {-10929, -11549705, -30107, -8271996, -4560696, -1023342, -11684180, -6190977};

	/**
	 * Selects which sub-screen draw and handleInput run; the constructor starts in ESPERA when it
	 * is given an existing session, otherwise in MENU.
	 */
	public RoomPhase phase;
	public final int gameId;
	public final int maxPlayers;
	public final CardDetails gameInfo;
	public final DialogHolderB config;
	public SalaSocketSession session;        //null = sin sala
	/**
	 * Set to MENU on create and TECLEAR on join; update uses it to pick where a failed open falls
	 * back, and draw uses it to choose between the "Abriendo" and "Entrando" wording.
	 */
	public RoomPhase returnPhase;            //si falla la apertura
	public int menuChoice; //0 crear, 1 entrar
	/**
	 * Each cell stays in 0..9 because handleInput changes it modulo 10 or writes a single key
	 * digit.
	 */
	public final int[] digits; //4 cifras
	public int digitCursor;
	public int selectedIndex; //opción del host
	/**
	 * Host time of the last accepted input; starting at -10 lets the first repeated key pass the
	 * 0.18 s throttle in isInputAllowed.
	 */
	public float lastInputTime;
	public float elapsedTime;
	/**
	 * Only a session roomVersion greater than this value counts as a new game, in both update and
	 * draw.
	 */
	public final int recordScore; //para lanzar a tiempo
	public String message;
	/**
	 * Seconds left before update clears message; 0 means the message stays until something
	 * replaces it.
	 */
	public float messageTimer;

	public RoomScreen(GameHost host0, int gameId0, int maxPlayers0, SalaSocketSession session0, int recordScore0)
	{
		super(host0);

		gameId = gameId0;
		maxPlayers = maxPlayers0;
		recordScore = recordScore0;
		gameInfo = GameCatalog.all().get(gameId);
		config = gameInfo.actionInfo;
		session = session0;
		phase = (session != null ? RoomPhase.ESPERA : RoomPhase.MENU);
		returnPhase = RoomPhase.MENU;
		digits = new int[4];
		message = "";
		// Starts from the session's "x" option when joining an existing session, then clamps it to
		// the selector's index range, or to 0 when there is no selector; for example, option 5
		// with three choices becomes 2.
		selectedIndex = (session != null ? session.getIntOption(0, "x") : 0);
		selectedIndex = RangesKt.coerceIn(selectedIndex, 0, (config.selector != null && config.selector.second != null ? config.selector.second.length - 1 : 0));
		lastInputTime = -10f;
	}

	@Override
	public final void update(float delta)
	{
        // The countdown only runs while the timer is positive, and the message is cleared only if
        // it expires in ESPERA; at 4 s and 0.016 s per frame it clears after about 250 frames.
        if (messageTimer > 0f && (messageTimer -= delta) <= 0f && phase == RoomPhase.ESPERA)
        {
            message = "";
        }

		SalaSocketSession currentSession = session;

		// MENU and TECLEAR without a session have nothing to poll.
		if (currentSession == null) return;

        currentSession.lastUpdate = SystemClock.elapsedRealtime();
		elapsedTime += delta;

		//fallos
		String error = currentSession.errorState;

		// Errors are handled only when no request is pending, so a reply still in flight is not
		// cut short.
		if (error != null && !currentSession.pendingSend)
		{
			// Fatal case: the room was closed or never got an id. The session is closed and
			// dropped, and phase goes to MENU, or back to TECLEAR after a failed join so the typed
			// digits stay for a retry. A timer of 0 keeps the message shown.
			if (error.equals("cerrada") || currentSession.sessionId.length() == 0)
			{
				currentSession.close();
				session = null;
				phase = (error.equals("cerrada") || returnPhase == RoomPhase.MENU ? RoomPhase.MENU : RoomPhase.TECLEAR);
				message = CardHelper.errorMessage(error, ArraysKt.joinToString(digits, "", "", "", -1, "...", null));
				messageTimer = 0f;
				host.playSound(SoundEffect.NO, 1f);
				return;
			}

			// Non-fatal error: shown for 4 seconds, and errorState is cleared so the same error is
			// not handled again next frame.
			message = CardHelper.errorMessage(error, "");
			messageTimer = 4f;
			currentSession.errorState = null;
		}

		//juego en curso y yo dentro y partida nueva -> lanzar a tiempo
		boolean launch = "jugando".equals(currentSession.errorMessage) && currentSession.roomVersion > recordScore;

		// Launches only if this player holds a playing slot; with maxPlayers 4 and myPosition 5
		// nothing happens here, and draw shows "entras en la próxima" instead.
		if (launch && currentSession.myPosition >= 0 && currentSession.myPosition < currentSession.maxPlayers)
		{
			host.playSound(SoundEffect.OK, 1f);
			// The same session is handed to PlayScreen, so the room connection carries over into
			// the game.
			host.setScreen(new PlayScreen(host, gameInfo, currentSession.getLimit(), currentSession));
		}
	}

	@Override
	public final void draw(Canvas canvas)
	{
		host.getD().drawBackground(canvas, LifecycleScopes.blend(0.45f, gameInfo.count, -15594957), -15594957);
		host.getD().drawText(canvas, StringUtils3.concat(gameInfo.subtitle, " con otras TVs"), 960f, 110f, 76f, -1, 0, true, 1700f, true);

		switch (phase)
		{
			case MENU:
			{
				HudRenderer.drawTextWith(host.getD(), canvas, "Cada uno juega desde su casa, con su TV.", 960f, 220f, 42f, -637534209, 0, false, 1600f, false, 512);
				HudRenderer.drawTextWith(host.getD(), canvas, "Una TV crea la sala y le sale un número; las otras entran con ese número.", 960f, 280f, 42f, -637534209, 0, false, 1600f, false, 512);
				host.getD().drawCard(canvas, 560f, 400f, 1360f, 510f, "Crear una sala", menuChoice == 0, 52f);
                host.getD().drawCard(canvas, 560f, 560f, 1360f, 670f, "Entrar con un número", menuChoice == 1, 52f);
                HudRenderer.drawTextWith(host.getD(), canvas, config.label, 960f, 760f, 38f, -10929, 0, false, 1600f, false, 512);

				if (message.length() > 0)
				{
					HudRenderer.drawTextWith(host.getD(), canvas, message, 960f, 860f, 42f, -30080, 0, true, 1600f, false, 512);
				}
				HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.ARR_ABA, KeyHint.OK, KeyHint.ATRAS}, new String[]{"elegir", "entrar", "volver"}, 0, 48);
			}
			break;

			case TECLEAR:
			{
                HudRenderer.drawTextWith(host.getD(), canvas, "Pon el número de la sala", 960f, 250f, 54f, -1, 0, true, 0f, false, 768);
				float cellWidth = 190f;
				float cellGap = 40f;
				// Centres the four cells: 4·190 + 3·40 = 880, so startX = 960 − 440 = 520, and the
				// cells start at 520, 750, 980 and 1210.
				float startX = 960f - (4 * cellWidth + 3 * cellGap) / 2f;

				for (int i = 0; i < 4; i++)
				{
					float x = startX + i * (cellWidth + cellGap);
					boolean selected = i == digitCursor;
					host.getD().fillRoundRect(canvas, x, 400f, x + cellWidth, 640f, 30f, selected ? -12899700 : 872415231);

					if (selected)
					{
						host.getD().strokeRoundRect(canvas, x, 400f, x + cellWidth, 640f, 30f, 8f, -10929);
						host.getD().drawArrow(canvas, x + cellWidth / 2f, 355f, 36f, Key.ARRIBA, -10929);
						host.getD().drawArrow(canvas, x + cellWidth / 2f, 685f, 36f, Key.ABAJO, -10929);
					}
                    HudRenderer.drawTextWith(host.getD(), canvas, String.valueOf(digits[i]), x + cellWidth / 2f, 520f, 150f, -1, 0, true, 0f, false, 768);
				}

				if (message.length() > 0)
				{
					HudRenderer.drawTextWith(host.getD(), canvas, message, 960f, 800f, 42f, -30080, 0, true, 1600f, false, 512);
				}
				HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.ARR_ABA, KeyHint.IZQ_DER, KeyHint.OK, KeyHint.ATRAS}, new String[]{"cambiar número", "otra cifra", "entrar", "volver"}, 0, 48);
			}
			break;

            case ESPERA:
            {
                SalaSocketSession currentSession = session;

                // Returning here skips the rest of draw for this frame.
                if (currentSession == null) return;

                if (currentSession.sessionId.length() == 0)
                {
                    //creando / entrando
                    int dots = (int)(elapsedTime * 2f) % 3 + 1;
                    String label = StringUtils3.concat((returnPhase == RoomPhase.MENU ? "Abriendo la sala" : "Entrando a la sala"), StringsKt.repeat(".", dots));
                    HudRenderer.drawTextWith(host.getD(), canvas, label, 960f, 520f, 60f, -1, 0, true, 0f, false, 768);
                    HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.ATRAS}, new String[]{"cancelar"}, 0, 48);
                    return;
                }

                //número y aviso para los otros
                host.getD().drawGradientRect(canvas, 120f, 200f, 800f, 600f, 44f, gameInfo.position, gameInfo.count);
                HudRenderer.drawTextWith(host.getD(), canvas, "Número de la sala", 460f, 262f, 44f, -1, 0, true, 0f, false, 768);
                host.getD().drawText(canvas, currentSession.sessionId, 460f, 430f, 210f, -1, 0, true, 640f, true);
                HudRenderer.drawTextWith(host.getD(), canvas, "Díselo a los otros: entran en", 460f, 540f, 34f, -637534209, 0, false, 640f, false, 512);
                HudRenderer.drawTextWith(host.getD(), canvas, TextFormat.format("«", gameInfo.subtitle, "» → «Con otras TVs»"), 460f, 578f, 34f, -10929, 0, true, 640f, false, 512);

                //jugadores en vivo
                int visibleItems = (currentSession.maxItems <= 4 ? currentSession.maxItems : Math.max(currentSession.items.size(), 2));
                float rowHeight = (visibleItems <= 4 ? 92f : 62f);
                HudRenderer.drawTextWith(host.getD(), canvas, "Jugadores", 900f, 190f, 44f, -10929, -1, true, 0f, false, 768);

                float y = 230f;

                for (int slot = 0; slot < visibleItems; slot++)
                {
                    // getOrNull returns null past the end of items, which renders the slot as
                    // free.
                    Player2 player = (Player2) CollectionsKt.getOrNull(currentSession.items, slot);
                    host.getD().fillRoundRect(canvas, 880f, y - rowHeight / 2f + 6f, 1800f, y + rowHeight / 2f - 6f, 22f, (slot == currentSession.myPosition ? 1090508111 : 654311423));
                    host.getD().fillCircle(canvas, 930f, y, rowHeight * 0.3f, colors[slot % 8]);
                    HudRenderer.drawTextWith(host.getD(), canvas, String.valueOf(slot + 1), 930f, y, rowHeight * 0.34f, -14018976, 0, true, 0f, false, 768);

                    if (player == null)
                    {
                        HudRenderer.drawTextWith(host.getD(), canvas, (config.tvControlled ? "Libre · lo juega la TV" : "Libre"), 975f, y, rowHeight * 0.4f, -1711276033, -1, false, 0f, false, 896);
                    }
                    else
                    {
                        String name = StringUtils3.concat(player.name, (slot == currentSession.myPosition ? "  (tú)" : ""));
                        HudRenderer.drawTextWith(host.getD(), canvas, name, 975f, y, rowHeight * 0.44f, (player.left ? -2130706433 : -1), -1, true, 420f, false, 512);
                        // The status column shows "se fue" first, then "sin conexión", then the
                        // country when the slot is within maxPlayers or no game is running;
                        // otherwise the player waits for the next game.
                        String country = (player.left ? "se fue" : (player.disconnected ? "sin conexión" : ((slot >= 0 && slot < currentSession.maxPlayers || !"jugando".equals(currentSession.errorMessage)) ? NicknameRules.countryName(player.country) : "entra en la próxima")));
                        HudRenderer.drawTextWith(host.getD(), canvas, country, 1430f, y, rowHeight * 0.34f, -637534209, -1, false, 300f, false, 512);

                        // maxPosition gets the star and is the player named in the "Esperando a
                        // que … empiece" line.
                        if (slot == currentSession.maxPosition)
                        {
                            host.getD().drawStar(canvas, 1760f, y, rowHeight * 0.24f, -10929);
                        }
                    }
                    y = y + rowHeight;
                }

                if (currentSession.maxItems > 4 && config.tvControlled)
                {
                    HudRenderer.drawTextWith(host.getD(), canvas, "Y juegan vecinos de la máquina", 1340f, y + 4f, 34f, -637534209, 0, false, 0f, false, 896);
                }

                //opción del host
                float actionY = 700f;

                if (config.selector != null)
                {
                    String pair0 = config.selector.first;
                    String pair1 = config.selector.second[RangesKt.coerceIn(selectedIndex, 0, config.selector.second.length - 1)];
                    String label = (pair0 + ": " + pair1);

                    // The synced side edits the local selectedIndex with arrows; other TVs see the
                    // session's "x" option read-only, clamped the same way.
                    if (currentSession.isSynced())
                    {
                        host.getD().drawArrow(canvas, 560f, 700f, 30f, Key.IZQ, -10929);
                        host.getD().drawArrow(canvas, 1360f, 700f, 30f, Key.DER, -10929);
                        HudRenderer.drawTextWith(host.getD(), canvas, label, 960f, 700f, 44f, -1, 0, true, 740f, false, 512);
                    }
                    else
                    {
                        HudRenderer.drawTextWith(host.getD(), canvas, pair0 + ": " + config.selector.second[RangesKt.coerceIn(currentSession.getIntOption(0, "x"), 0, config.selector.second.length - 1)], 960f, 700f, 40f, -637534209, 0, false, 1400f, false, 512);
                    }
                    actionY = 790f;
                }

                //acción según estado
                boolean inFreshGame = "jugando".equals(currentSession.errorMessage) && (currentSession.myPosition < 0 || currentSession.myPosition >= currentSession.maxPlayers) && currentSession.roomVersion > recordScore;

                if (inFreshGame)
                {
                    HudRenderer.drawTextWith(host.getD(), canvas, "Hay una partida en juego: tú entras en la próxima", 960f, actionY + 30f, 44f, -10929, 0, true, 1600f, false, 512);
                }
                else if (currentSession.isSynced())
                {
                    // The label shows "Empezando…" while the start request is pending, and
                    // handleInput ignores OK during that time.
                    host.getD().drawCard(canvas, 710f, actionY - 20f, 1210f, actionY + 80f, (currentSession.pendingSend ? "Empezando…" : "Empezar"), true, 50f);

                    if (currentSession.countVisible() < 2)
                    {
                        HudRenderer.drawTextWith(host.getD(), canvas, "Esperando a que entre otra TV", 960f, actionY + 130f, 34f, -637534209, 0, false, 0f, false, 896);
                    }
                }
                else
                {
                    HudRenderer.drawTextWith(host.getD(), canvas, TextFormat.format("Esperando a que ", currentSession.getItemName(currentSession.maxPosition), " empiece"), 960f, actionY + 30f, 44f, -1, 0, true, 1600f, false, 512);
                }

                // The connection warning takes the bottom line in place of any message.
                if (!currentSession.connected)
                {
                    HudRenderer.drawTextWith(host.getD(), canvas, "Sin conexión con el servidor… reintentando", 960f, 980f, 36f, -30080, 0, true, 0f, false, 768);
                }
                else if (message.length() > 0)
                {
                    HudRenderer.drawTextWith(host.getD(), canvas, message, 960f, 980f, 38f, -30080, 0, true, 1600f, false, 512);
                }

                if (currentSession.isSynced())
                {
                    if (config.selector != null)
                    {
                        HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.IZQ_DER, KeyHint.OK, KeyHint.ATRAS}, new String[]{"cambiar", "empezar", "salir de la sala"}, 0, 48);
                    }
                    else
                    {
                        HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.OK, KeyHint.ATRAS}, new String[]{"empezar", "salir de la sala"}, 0, 48);
                    }
                }
                else
                {
                    HudRenderer.drawButtonRow(host.getD(), canvas, 1042f, new KeyHint[]{KeyHint.ATRAS}, new String[]{"salir de la sala"}, 0, 48);
                }
            }
            break;
        }
    }

    @Override
	public final boolean consumesBack()
	{
		// True only in ESPERA, where handleInput's ATRAS closes the session before leaving.
		return phase == RoomPhase.ESPERA;
	}

	@Override
    public final void handleInput(Key key, boolean down, boolean repeat) throws JSONException
	{
        // Only key-down events act; key releases are ignored in every phase.
        if (!down) return;

		switch (phase)
		{
			case MENU:
			{
                switch (key)
				{
					case ARRIBA:
                    case ABAJO:
                    case IZQ:
                    case DER:
                        if (isInputAllowed(repeat))
                        {
                            // Any arrow key toggles between the two choices, 0 and 1.
                            menuChoice = 1 - menuChoice;
                            host.playSound(SoundEffect.MOVER, 1f);
                        }
                        break;

                    case OK:
					{
                        // Held-down OK repeats are ignored so a single press creates only one
                        // room.
                        if (repeat) return;

					    host.playSound(SoundEffect.OK, 1f);
						message = "";

						if (menuChoice == 0)
						{
							SalaSocketSession newSession = createSession();

							// Null means there is no ranking; createSession has already set the
							// message explaining why.
							if (newSession == null) return;

							session = newSession;
							returnPhase = RoomPhase.MENU;
							phase = RoomPhase.ESPERA;
							elapsedTime = 0f;
							String juego = gameInfo.link;
    						String limitKey = gameInfo.title;
							// The limit is a time limit when gameInfo.link is set and a total of
							// tries otherwise, both looked up by the game title; it is sent as "f"
							// next to the player count "n".
							int limit = (juego != null ? host.getRecords().getTimeLimit(limitKey) : host.getRecords().getTotalTries(limitKey));
    						JSONObject body = new JSONObject().put("j", newSession.roomCode).put("op", new JSONObject(MapsKt.mapOf(new Pair("n", maxPlayers), new Pair("f", limit)))).put("pv", 2);
                            newSession.postUpdate(body, "crear");
                        }
						else
						{
							phase = RoomPhase.TECLEAR;
						}
					}
					break;

					case ATRAS:
                        if (repeat) return;

					    host.playSound(SoundEffect.MOVER, 1f);
                        host.setScreen(new LevelMenuItem(host, gameId));
                        break;
                }
			}
			break;

			case TECLEAR:
			{
                switch (key)
				{
					case IZQ:
                        // Keeps the cursor within 0..3; the bounds are checked before
                        // isInputAllowed so a refused move does not stamp lastInputTime.
                        if (digitCursor > 0 && isInputAllowed(repeat))
                        {
                        	digitCursor--;
                        	host.playSound(SoundEffect.MOVER, 1f);
						}
						break;

					case DER:
                        if (digitCursor < 3 && isInputAllowed(repeat))
                        {
                        	digitCursor++;
							host.playSound(SoundEffect.MOVER, 1f);
						}
						break;

					case ARRIBA:
					case ABAJO:
					{
						if (isInputAllowed(repeat))
						{
                            // Adding 9 modulo 10 is the same as subtracting 1 with wrap-around, so
                            // ABAJO on 0 gives 9 and ARRIBA on 9 gives 0.
                            digits[digitCursor] = (digits[digitCursor] + (key == Key.ARRIBA ? 1 : 9)) % 10;
                            message = "";
                            host.playSound(SoundEffect.MOVER, 1f);
                        }
                        break;
                    }

                    case OK:
					{
                        if (repeat) return;

						// A leading zero would give a number below 1000, so it is rejected before
						// any session is opened.
						if (digits[0] == 0)
						{
							message = "Los números de sala van del 1000 al 9999";
							messageTimer = 0f;
							host.playSound(SoundEffect.NO, 1f);
							return;
						}
						host.playSound(SoundEffect.OK, 1f);
                        // Joins the digits with no separator, so {4,0,7,1} becomes "4071".
                        String number = ArraysKt.joinToString(digits, "", "", "", -1, "...", null);
                        SalaSocketSession newSession = createSession();

                        if (newSession == null) return;

                        session = newSession;
                        // If the join fails, update returns to TECLEAR with the digits kept.
                        returnPhase = RoomPhase.TECLEAR;
                        phase = RoomPhase.ESPERA;
                        elapsedTime = 0f;
                        JSONObject body = new JSONObject().put("codigo", number).put("pv", 2);
                        newSession.postUpdate(body, "entrar");
                    }
                    break;

                    case ATRAS:
                        if (repeat) return;

                        host.playSound(SoundEffect.MOVER, 1f);
						message = "";
						phase = RoomPhase.MENU;
						break;

                    default:
                        //teclas de cifra: escriben en la casilla y avanzan
                        if (key.getDigit() >= 0 && !repeat)
                        {
                            digits[digitCursor] = key.getDigit();

                            if (digitCursor < 3)
                            {
                                digitCursor++;
                            }
                            message = "";
                            host.playSound(SoundEffect.MOVER, 1f);
                        }
                        break;
                }
			}
			break;

			case ESPERA:
			{
				SalaSocketSession currentSession = session;

				if (currentSession == null) return;

				switch (key)
				{
					case IZQ:
                    case DER:
                        if (currentSession.isSynced() && config.selector != null && isInputAllowed(repeat))
                        {
                            // Adding length − 1 modulo length steps back with wrap-around; with
                            // three choices, IZQ on index 0 gives 2.
                            selectedIndex = (selectedIndex + (key == Key.DER ? 1 : config.selector.second.length - 1)) % config.selector.second.length;
                            host.playSound(SoundEffect.MOVER, 1f);
                        }
                        break;

                    case OK:
						// Only the synced side can start, and only once the room has an id and no
						// request is pending.
						if (repeat || !currentSession.isSynced() || currentSession.sessionId.length() == 0 || currentSession.pendingSend) return;

						// At least two visible players are needed; otherwise the "solo" message
						// shows for 3 seconds.
						if (currentSession.countVisible() < 2)
						{
							message = CardHelper.errorMessage("solo", "");
							messageTimer = 3f;
							host.playSound(SoundEffect.NO, 1f);
							return;
						}
						host.playSound(SoundEffect.OK, 1f);
                        // "op" carries "x" only when the game has a selector; otherwise it is an
                        // empty object.
                        JSONObject body = new JSONObject().put("codigo", currentSession.sessionId).put("op", new JSONObject(config.selector != null ? MapsKt.mapOf(new Pair("x", selectedIndex)) : Collections.emptyMap()));
                        currentSession.postUpdate(body, "empezar");
                        break;

                    case ATRAS:
                        if (repeat) return;

                        // The session is closed and cleared before the screen changes, so nothing
                        // stays open behind LevelMenuItem.
                        currentSession.close();
                        session = null;
                        host.playSound(SoundEffect.MOVER, 1f);
						host.setScreen(new LevelMenuItem(host, gameId));
                        break;
                }
            }
            break;
        }
    }

    /**
     * A fresh press always passes; repeats pass at most once per 0.18 s of host time. Each
     * accepted call stamps lastInputTime, so callers test their cheap conditions first.
     */
    public final boolean isInputAllowed(boolean repeat)
	{
		if (repeat && host.getTiempo() - lastInputTime < 0.18f)
		{
			return false;
		}
		lastInputTime = host.getTiempo();
		return true;
	}

	/**
	 * Returns null and sets a lasting message when there is no ranking. Otherwise it closes the
	 * session in SalaSocketSession.instance and replaces it, so only one is open at a time.
	 */
	public final SalaSocketSession createSession()
	{
		RecordsManager ranking = host.getRanking();
		SalaSocketSession newSession;

		if (ranking == null)
		{
			newSession = null;
		}
		else
		{
			//solo una sesión abierta a la vez
			SalaSocketSession previous = SalaSocketSession.instance;

			if (previous != null)
			{
				previous.close();
			}
			// Stores the new session both in the static instance and in the value returned to the
			// caller.
			newSession = SalaSocketSession.instance = new SalaSocketSession(ranking, gameInfo.title);
		}

		if (newSession == null)
		{
			// A timer of 0 keeps this message until a later action clears it.
			message = "Para jugar con otras TVs hace falta el «Récord de todos»";
			messageTimer = 0f;
		}
		return newSession;
	}
}
