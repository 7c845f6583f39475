package app.core;

import app.core.ZR;

/**
 * Every variant runs the same non-null check, so the variant never changes the result. The string
 * always goes to the mapper.
 */
public final class StringSelector extends LambdaBase implements ValueMapper {
    public final int variant;
    public final KeyResolver mapper;

    public StringSelector(KeyResolver mapper, int variant) {
        super(1);
        this.variant = variant;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object o) {
        KeyResolver mapper = this.mapper;
        switch (this.variant) {
            case 0:
                ZR.o((String) o, "it");
                break;
            case 1:
                ZR.o((String) o, "it");
                break;
            case 2:
                ZR.o((String) o, "it");
                break;
            default:
                ZR.o((String) o, "it");
                break;
        }
        return mapper.resolve((String) o);
    }
}
