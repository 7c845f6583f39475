package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

/** A member that can be called by reflection: its parameter types, its member and its return type. */
public interface Invocable {
    List getParameters();

    Member getMember();

    Type getReturnType();
}
