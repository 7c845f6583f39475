/*
 * Invocation handler for dynamic proxies that turns interface method calls into bound calls.
 * Methods declared by Object run on the handler itself. Default interface methods go to the
 * platform helper. Every other method is bound through the resolver and invoked with a CallArgs
 * built from the binding's parts, the proxy and the arguments.
 */
package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ProxyHandler implements InvocationHandler {
    public final MethodResolver resolver;
    public final Object[] emptyArgs;

    public ProxyHandler(MethodResolver resolver) {
        this.resolver = resolver;
        this.emptyArgs = new Object[0];
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            // Object methods such as equals and hashCode run against the handler, not the proxy,
            // so they do not pass back through invoke.
            return method.invoke(this, args);
        }
        if (args == null) {
            // No-argument methods arrive with null args, which the shared empty array replaces.
            args = this.emptyArgs;
        }
        PlatformSupport platform = PlatformHolder.platform;
        if (platform.isDefaultMethod(method)) {
            return platform.invokeDefaultMethod(proxy, method, args);
        }
        // The resolver supplies a binding per method, and its type holder, decoder and invoker are
        // packed into the call arguments.
        MethodBinding binding = this.resolver.bind(method);
        TypeHolder typeHolder = binding.typeHolder;
        ResponseDecoder decoder = binding.decoder;
        Invoker invoker = binding.invoker;
        return binding.invoke(new CallArgs(invoker, proxy, args, typeHolder, decoder), args);
    }
}
