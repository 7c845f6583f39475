/*
 * Wraps a reflected member. It reports the member, its return type and its parameter list, and
 * invokes it with an argument array, letting reflection's checked exceptions propagate.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

public interface ReflectiveCaller
{
    Member getMember();
    
    Type getReturnType();
    
    List getParameters();
    
    Object call(final Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
