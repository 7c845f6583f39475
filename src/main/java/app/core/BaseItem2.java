/*
 * Abstract class that declares nothing beyond what it inherits from Preconditions.
 */
package app.core;

public abstract class BaseItem2 extends Preconditions {
}
