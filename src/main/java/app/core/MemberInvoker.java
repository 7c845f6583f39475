package app.core;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class MemberInvoker implements Invocable {


    /**
     * Crea un invocador para un miembro que puede ser un método o un
     * constructor.
     * @param returnType El tipo que se espera recibir como respuesta al llamar al método.
     * @param rawType    Si no es null, se añade como primer tipo de parámetro.
     */
    public MemberInvoker(
            final Member     member,
            final Type       returnType,
            final Class<?>  rawType,
            final Type[] parameterTypes )
    {
        this.member        = member;
        this.returnType    = returnType;
        this.rawType       = rawType;
        // Con rawType, la lista de tipos empieza por él.
        final List types;
        // With a raw type, the list starts with it: raw type Foo with parameters (int, String)
        // gives [Foo, int, String].
        if (rawType != null) {
            final ArgList argList = new ArgList(2);
            argList.add(rawType);
            argList.addAll(parameterTypes);
            final ArrayList items = argList.items;
            types = CollectionsKt.listOf(items.toArray(new Type[items.size()]));
        } else {
            types = ArraysKt.toList(parameterTypes);
        }
        this.parameterTypes= types;
    }

    public final  Class<?> rawType;


    public final Member    member;

    /** El tipo de valor que se espera recibir al llamar al método. */
    public final Type returnType;

    /** Los tipos de argumentos, con rawType delante cuando no es null. */
    public final       List<Type>        parameterTypes;

    /** Comprueba los argumentos recibidos. */
    public  void   invoke(final Object[] args) {
        // Only the argument count is checked here, against parameterTypes, which includes the raw
        // type when present.
        CommonUtils.checkArgumentCount(this,args);
    }

    /** Verifica que el receptor no sea null y sea instancia de la clase que declara el miembro. */
    public final void checkReceiver(final Object receiver) {
        // A null receiver and one of the wrong class both give the same IllegalArgumentException.
        if(receiver==null||!this.member.getDeclaringClass().isInstance(receiver))
            throw new IllegalArgumentException("An object member requires the object instance passed as the first argument.");
    }

    @Override   public final Type  getReturnType   () {  return returnType;                     }
    @Override   public final List<Type>    getParameters   () {  return this.parameterTypes;                     }
    @Override   public final Member        getMember       () {  return member;                                  }
}
