/*
 * A Function0 that redeclares invoke as a no-argument call returning any object.
 */
package app.core;

public interface ResultSupplier extends kotlin.jvm.functions.Function0 {

    Object invoke();

}
