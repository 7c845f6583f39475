/*
 * Invocable base around a java.lang.reflect.Method with a fixed parameter list; the return type is
 * read from the method once, at construction.
 */
package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReflectedMethod implements Invocable {
   public final Method method;
   public final List parameters;
   public final Class returnType;

   public ReflectedMethod(Method method, List parameters) {
      this.method = method;
      this.parameters = parameters;
      Class returnType = method.getReturnType();
      Intrinsics.checkNotNullExpressionValue(returnType, "unboxMethod.returnType");
      this.returnType = returnType;
   }

   @Override
   public final List getParameters() {
      return this.parameters;
   }

   @Override
   public final Member getMember() {
      // Reports no member, so callers get null rather than the wrapped method.
      return null;
   }

   @Override
   public final Type getReturnType() {
      return this.returnType;
   }
}
