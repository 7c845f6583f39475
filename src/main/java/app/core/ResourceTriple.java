/*
 * Immutable holder that groups a CardMarker, a TypeMapHolder and a TypeParameter so they can be
 * passed around as one value.
 */
package app.core;

public final class ResourceTriple {
    public final CardMarker cardMarker;
    public final TypeMapHolder typeMapHolder;
    public final TypeParameter typeParameter;

    public ResourceTriple(CardMarker cardMarker, TypeMapHolder typeMapHolder, TypeParameter typeParameter) {
        this.cardMarker = cardMarker;
        this.typeMapHolder = typeMapHolder;
        this.typeParameter = typeParameter;
    }
}
