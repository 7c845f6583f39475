package app.core;

import java.io.File;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Kind 2 leaves a room (salir); kind 3 writes the game sounds to a folder and loads them into the pool;
 * kind 10 runs the posted follow-up (arg); kind 11 sizes the ibo live screen's player slot (target: its params).
 */
public final class DispatchRunnable3 implements Runnable {
    public final Object target;
    public final int kind;
    public final Object arg;

    public DispatchRunnable3(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                try {
                    ((SalaSocketSession) arg).callApi("salir", new JSONObject().put("codigo", (String) target), 8000);
                } catch (Exception e) {
                    // Leaving is best effort: the server drops idle rooms by itself.
                }
                return;
            case 3:
                loadSounds((SoundEffects) target, (File) arg);
                return;
            case 10:
                ((kotlin.jvm.functions.Function0) arg).invoke();
                return;
            case 11: {
                // Once laid out, the player slot takes a 16:9 height of its width.
                android.widget.FrameLayout slot = ((com.lantatix.canales.temas.ibo.VivoIboActivity) arg).playerSlot;
                ((android.view.ViewGroup.LayoutParams) target).height = slot.getWidth() * 9 / 16;
                slot.setLayoutParams((android.view.ViewGroup.LayoutParams) target);
                return;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static void loadSounds(SoundEffects bank, File dir) {
        dir.mkdirs();
        for (SoundEffect effect : SoundEffect.values()) {
            try {
                File file = new File(dir, effect.name().toLowerCase(Locale.ROOT) + ".wav");
                if (!file.isFile() || file.length() == 0) {
                    SoundEffects.writeWavFile(file, SoundEffects.synthesizeSamples(effect));
                }
                // The pool may have been released meanwhile by the activity closing.
                synchronized (bank.lock) {
                    if (!bank.ready) {
                        return;
                    }
                    bank.streamIds.set(effect.ordinal(), bank.soundPool.load(file.getPath(), 1));
                }
            } catch (Exception e) {
                // An effect that cannot be written stays silent.
            }
        }
    }
}
