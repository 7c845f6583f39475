/*
 * Sets up short synthesized sounds on a SoundPool with at most six streams and game sonification
 * attributes. The constructor creates the pool, a stream id slot per SoundEffect, a loaded-sound
 * map and a lock. It then registers SoundLoadListener and starts a daemon thread running
 * DispatchRunnable3 with a cache subdirectory. synthesizeSamples turns an effect into 16-bit
 * samples, and writeWavFile stores samples as a WAV file.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseBooleanArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicIntegerArray;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SoundEffects {
   public final SoundPool soundPool;
   public final AtomicIntegerArray streamIds;
   public final SparseBooleanArray loadedSounds;
   public final Object lock;
   public volatile boolean ready;
   public boolean enabled;

   public SoundEffects(Context ctx) {
      Intrinsics.checkNotNullParameter(ctx, "ctx");
      this.ready = true;
      SoundPool pool = (new SoundPool.Builder()).setMaxStreams(6).setAudioAttributes((new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
      Intrinsics.checkNotNullExpressionValue(pool, "build(...)");
      this.soundPool = pool;
      this.streamIds = new AtomicIntegerArray(SoundEffect.values().length);
      this.loadedSounds = new SparseBooleanArray();
      this.lock = new Object();
      this.enabled = true;
      this.soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
      File dir = new File(ctx.getCacheDir(), "juegos_sonidos_v1");
      Thread t = new Thread(new DispatchRunnable3(this, 3, dir), "juegos-sonidos");
      // As a daemon, the thread does not keep the process alive.
      t.setDaemon(true);
      t.start();
   }

   // Writes the samples as a 16-bit mono PCM WAV file at 22050 Hz, via a temporary file.
   public static final void writeWavFile(File file, short[] samples) throws IOException {
      // Each sample takes 2 bytes, and the header takes 44. For example, 1000 samples give a
      // 2044-byte buffer.
      int dataBytes = samples.length * 2;
      ByteBuffer buf = ByteBuffer.allocate(dataBytes + 44).order(ByteOrder.LITTLE_ENDIAN);
      byte[] bytes = "RIFF".getBytes(kotlin.text.Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
      buf.put(bytes);
      // The RIFF size counts everything after this field: 36 header bytes plus the data.
      buf.putInt(dataBytes + 36);
      bytes = "WAVE".getBytes(kotlin.text.Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
      buf.put(bytes);
      bytes = "fmt ".getBytes(kotlin.text.Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
      buf.put(bytes);
      // The fmt chunk holds: size 16, format 1 (PCM), one channel, 22050 Hz, byte rate 22050 × 2 =
      // 44100, block align 2 and 16 bits per sample.
      buf.putInt(16);
      buf.putShort((short)1);
      buf.putShort((short)1);
      buf.putInt(22050);
      buf.putInt(44100);
      buf.putShort((short)2);
      buf.putShort((short)16);
      bytes = "data".getBytes(kotlin.text.Charsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
      buf.put(bytes);
      buf.putInt(dataBytes);

      for (short s : samples) {
         buf.putShort(s);
      }

      // Writes the data to a .tmp sibling first, so the final name only ever receives a complete
      // file. If the rename fails, the temp file is deleted and the target is left as it was.
      File tempFile = new File(StringUtils3.concat(file.getPath(), ".tmp"));
      FileOutputStream fos = new FileOutputStream(tempFile);
      Throwable failure = null;

      try {
         fos.write(buf.array());
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         // closeFinally closes the stream and attaches any close failure to the write failure
         // instead of hiding it.
         CloseableKt.closeFinally(fos, failure);
      }

      if (!tempFile.renameTo(file)) {
         tempFile.delete();
      }

   }

   /**
    * Each ordinal sets fixed tone or note parameters on a Dispatcher2 whose target starts empty.
    * An ordinal with no case leaves it empty and yields a zero-length array.
    */
   public static short[] synthesizeSamples(SoundEffect effect) {
      Dispatcher2 s = new Dispatcher2(12);
      s.target =  new float[0];
      switch (effect.ordinal()) {
         case 0:
            s.synthesizeTone(0.0F, 0.035F, 1200.0F, 1200.0F, 0, 0.30F);
            break;
         case 1:
            s.synthesizeTone(0.0F, 0.06F, 700.0F, 700.0F, 2, 0.5F);
            s.synthesizeTone(0.05F, 0.1F, 1050.0F, 1050.0F, 2, 0.5F);
            break;
         case 2:
            s.synthesizeTone(0.0F, 0.09F, 400.0F, 900.0F, 2, 0.45F);
            break;
         case 3:
            s.fillSamples(new float[]{1047.0F, 1319.0F, 1568.0F}, 0.07F, 0.22F, 0.45F);
            break;
         case 4:
            s.synthesizeTone(0.0F, 0.22F, 300.0F, 200.0F, 1, 0.30F);
            break;
         case 5:
            s.synthesizeTone(0.0F, 0.09F, 500.0F, 1100.0F, 1, 0.28F);
            break;
         case 6:
            s.synthesizeTone(0.0F, 0.05F, 600.0F, 600.0F, 1, 0.25F);
            break;
         case 7:
            s.synthesizeTone(0.0F, 0.05F, 1400.0F, 1400.0F, 2, 0.4F);
            s.synthesizeTone(0.035F, 0.08F, 1900.0F, 1900.0F, 2, 0.35F);
            break;
         case 8:
            s.fillSamples(new float[]{523.0F, 440.0F, 349.0F, 262.0F}, 0.14F, 0.35F, 0.5F);
            break;
         case 9:
            s.fillSamples(new float[]{523.0F, 659.0F, 784.0F, 1047.0F}, 0.1F, 0.4F, 0.5F);
            break;
         case 10:
            s.synthesizeTone(0.0F, 0.12F, 240.0F, 90.0F, 0, 0.70F);
            break;
         case 11:
            s.fillSamples(new float[]{784.0F, 988.0F, 1175.0F, 1568.0F}, 0.08F, 0.3F, 0.45F);
      }

      float[] allSamples = (float[])s.target;
      short[] samples = new short[allSamples.length];
      int i = 0;

      for(int length = samples.length; i < length; ++i) {
         float sample = ((float[])s.target)[i];
         // Clamps each float to [-1, 1] and scales it by 30000, which stays under the 16-bit
         // maximum of 32767. For example, 0.5 becomes 15000 and 1.3 becomes 30000.
         samples[i] = (short)((int)(RangesKt.coerceIn(sample, -1.0F, 1.0F) * 30000.0F));
      }

      return samples;
   }
}
