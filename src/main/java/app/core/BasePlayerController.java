/*
 * Abstract base holding a bandwidth meter and selector listener; subclasses implement attach and
 * start.
 */
package app.core;

public abstract class BasePlayerController {
	public BandwidthMeter handler;
	public SelectorListener session;

	public abstract void attach(ValuePair2 a1);

	public abstract void start();
}
