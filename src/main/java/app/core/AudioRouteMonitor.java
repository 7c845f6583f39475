/*
 * Tracks the current audio output device and, where available, the external surround sound
 * setting, and turns each change into a new AudioFormatSupport for the audio sink. The constructor
 * creates the device, audio and settings listeners according to API level and support, and binds
 * them to a Handler on the creating thread. onDeviceChanged swaps the held device and passes the
 * resolved format to onFormatChanged. That method acts only once registered is true, updates the
 * sink's capabilities on the sink's playback thread and notifies the sink's listener.
 */
package app.core;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class AudioRouteMonitor {
	/**
	 * Last format accepted; it stays null until the first accepted change, and equals(null) is
	 * false, so that first change always goes through.
	 */
	public AudioFormatSupport currentFormat;
	public AudioDeviceHolder currentDevice;
	public final Context context;
	/**
	 * Gate read by onFormatChanged; while it is false, every format change is dropped and is not
	 * stored either.
	 */
	public boolean registered;
	public final ContentChangeObserver settingsObserver;
	public final CallbackAdapter player;
	public final AudioCallback audioCallback;
	public final AudioDeviceListener deviceCallback;
	public final Handler callbackHandler;
	public ValuePair2 audioAttributes;

	public AudioRouteMonitor(Context context2, CallbackAdapter callbackAdapter, ValuePair2 valuePair2, AudioDeviceHolder audioDeviceHolder) {
		this.context = context2.getApplicationContext();
		this.player = callbackAdapter;
		this.audioAttributes = valuePair2;
		this.currentDevice = audioDeviceHolder;
		Looper looper = Looper.myLooper();
		// A thread without a looper falls back to the main looper, so the handler always has a
		// thread to run callbacks on.
		if (looper == null) {
			looper = Looper.getMainLooper();
		}

		this.callbackHandler = new Handler(looper, (Handler.Callback) null);
		int sdkInt = MathUtils.sdkInt;
		// Device callbacks exist only from API 23 and the audio callback only from API 21; on
		// older releases these fields stay null.
		this.deviceCallback = sdkInt >= 23 ? new AudioDeviceListener(this) : null;
		this.audioCallback = sdkInt >= 21 ? new AudioCallback(this, 1) : null;
		Uri surroundUri = null;
		if (AudioFormatSupport.mayUseSurroundSetting()) {
			surroundUri = Settings.Global.getUriFor("external_surround_sound_enabled");
		}

		// The observer runs on the callback handler, and it is built only when the surround
		// setting may be used and its URI was obtained; otherwise the field is null.
		this.settingsObserver = surroundUri != null
				? new ContentChangeObserver(this, this.callbackHandler, this.context.getContentResolver(), surroundUri)
				: null;
	}

	public final void onDeviceChanged(AudioDeviceInfo audioDeviceInfo) {
		AudioDeviceHolder device = this.currentDevice;
		// A missing holder counts as a null device, so a repeated report of the same device, or of
		// no device, changes nothing.
		if (!Util.areEqual(audioDeviceInfo, device == null ? null : device.deviceInfo)) {
			AudioDeviceHolder newDevice = null;
			if (audioDeviceInfo != null) {
				newDevice = new AudioDeviceHolder(audioDeviceInfo);
			}

			this.currentDevice = newDevice;
			onFormatChanged(AudioFormatSupport.resolve(this.context, this.audioAttributes, newDevice));
		}
	}

	public final void onFormatChanged(AudioFormatSupport format) {
		if (this.registered && !format.equals(this.currentFormat)) {
			this.currentFormat = format;
			AudioSinkImpl sink = (AudioSinkImpl) this.player.target;
			// Throws IllegalStateException unless this runs on the sink's playback looper, so the
			// sink fields below change only on that thread.
			Assertions.checkState(sink.playbackLooper == Looper.myLooper());
			// The listener hears only of real capability changes, and a null listener is skipped.
			if (!format.equals(sink.capabilities)) {
				sink.capabilities = format;
				SinkListener listener = sink.listener;
				if (listener != null) {
					listener.onCapabilitiesChanged();
				}

			}
		}
	}
}
