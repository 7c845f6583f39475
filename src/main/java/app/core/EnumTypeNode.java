/*
 * A NamedArgument that also implements EnumArgument and keeps an Enum value under its name.
 */
package app.core;

import app.core.re0;

public final class EnumTypeNode extends NamedArgument implements EnumArgument {
   public final Enum type;

   public EnumTypeNode(re0 name, Enum type) {
      super(name);
      this.type = type;
   }
}
