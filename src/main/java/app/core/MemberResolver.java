/*
 * Receiver for named members: literals, references given as a class id plus an entry name, plain
 * values, nested resolvers and arrays, with end closing it.
 */
package app.core;

public interface MemberResolver {
   ArrayCollector beginArray(SymbolName name);

   void putLiteral(SymbolName name, LiteralValue value);

   void putReference(SymbolName name, ClassIdPath classId, SymbolName entry);

   void end();

   void put(SymbolName name, Object value);

   MemberResolver beginNested(ClassIdPath classId, SymbolName name);
}
