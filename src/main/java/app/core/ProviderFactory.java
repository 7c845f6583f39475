/*
 * Single-method factory that makes a TypeParameter from a TypeVariableAnnotations value.
 */
package app.core;

public interface ProviderFactory {
    TypeParameter create(TypeVariableAnnotations d);
}
