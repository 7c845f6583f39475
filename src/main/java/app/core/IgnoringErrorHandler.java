package app.core;

import kotlinx.coroutines.Job;

/**
 * Estilo Android ignora los errores en el manejador de excepciones
 */
public final class IgnoringErrorHandler extends ExceptionHandlerBase {

    /**
     * Devuelve false para no hacer caso a la excepción
     */
    @Override
    public final boolean handleException(Throwable th) {
        // This always returns false, so the exception is never claimed here.
        return false;
    }

    /**
     * Inicializa con el trabajo padre
     */
    public IgnoringErrorHandler(Job parent) {
        super(parent);
    }
}
