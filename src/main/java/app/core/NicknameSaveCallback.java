package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Outcome of saving the games nickname (NicknameScreen): the profile's executor hands it a
 * SaveResult once the records server answered, and the screen shows it.
 */
public final class NicknameSaveCallback implements Function1<Object, Object> {
    public final NicknameScreen screen;
    public final int kind;
    public final String nick;

    public NicknameSaveCallback(NicknameScreen screen, int kind, String nick) {
        this.screen = screen;
        this.kind = kind;
        this.nick = nick;
    }

    @Override
    public final Object invoke(Object result) {
        NicknameScreen screen = this.screen;
        switch ((SaveResult) result) {
            case LISTO:
                NicknameScreen.showDone(screen, "¡Listo, " + this.nick + "!", "Tu apodo ya aparece en las clasificaciones", 3.0f);
                break;
            case SIN_INTERNET:
                // The nickname stays in the profile; it is sent when there is a connection.
                NicknameScreen.showDone(screen, "Apodo guardado", "Sin internet: se enviará más tarde", 3.0f);
                break;
            case APODO_MALO:
                // Back to typing, with the same message the check while typing gives.
                screen.step = SaveStatus.APODO;
                screen.message = "Ese apodo no se puede usar. Prueba otro";
                screen.messageTimer = 3.5f;
                break;
            default:
                NicknameScreen.showDone(screen, "No se pudo guardar", "Inténtalo más tarde", 3.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
