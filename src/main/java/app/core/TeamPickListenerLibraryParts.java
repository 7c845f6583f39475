package app.core;

/*
 * Library code that R8 merged into TeamPickListener: kotlinx-coroutines internals (the
 * undelivered-element handler of a channel: callUndeliveredElementCatchingException and
 * handleCoroutineException, with its constructor) and coil's ViewSizeResolver pre-draw listener
 * removal on cancellation. The build leaves this file out: the libraries serve this code and its
 * internals aren't public. Nothing in the app constructs TeamPickListener with these kinds.
 */
final class TeamPickListenerLibraryParts {
    // from TeamPickListener.java, line 173 of the last commit (kind 5 of invoke())
    public final Object invoke(Object component1) {
        switch (this.kind) {
            case 5:
                Throwable th = (Throwable) component1;
                // Passes target to the mapper in context. Any error result goes to the handler
                // along with the payload context.
                ErrorResult errorResult = MathUtils.callUndeliveredCatching((Function1) this.context, this.target, null);
                if (errorResult != null) {
                    RecyclerFactory.handleException((Context2) this.payload, errorResult);
                }
                return Unit.INSTANCE;
    // from TeamPickListener.java, line 244 of the last commit (kind 9 of invoke())
            case 9:
                Throwable th2 = (Throwable) component1;
                ViewTreeObserver viewTreeObserver = (ViewTreeObserver) this.context;
                // Removing a listener from a dead observer throws, so the view's current observer
                // is used instead.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.removeOnPreDrawListener((PreDrawListener) this.payload);
                } else {
                    ((ViewAnchor) this.target).view.getViewTreeObserver().removeOnPreDrawListener((PreDrawListener) this.payload);
                }
                return Unit.INSTANCE;
        }
    }
    // from TeamPickListener.java, line 66 of the last commit (the constructor of kind 5)
    public final class TeamPickListener extends Lambda implements Function1 {
    /**
     * Always kind 5. Context is the mapper, target is the value passed to it, and payload is the
     * context given to the error handler.
     */
    public TeamPickListener(Function1 valueMapper, Object obj, Context2 context2) {
        super(1);
        this.kind = 5;
        this.context = valueMapper;
        this.target = obj;
        this.payload = context2;
    }
    }
}
