package app.core;

public abstract class AbstractRequestHandler extends RequestKey {

    public static final CardHelper defaultFactory = new CardHelper();

    /**
     * Subclasses only map the context's descriptor to a request.
     */
    @Override
    public final ImageRequest2 handle(RequestContext context) {
        return resolve(context.getDescriptor());
    }

    public abstract ImageRequest2 resolve(CallableDescriptor2 descriptor);
}
