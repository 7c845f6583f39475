/*
 * Settable reflective property whose setter object is built lazily through SwitchAction(this, 22)
 * and is reused by both set and getSetter.
 */
package app.core;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class MutableProperty extends ReflectiveProperty2 implements SettableProperty {
   /**
    * In PUBLICATION mode, concurrent first calls may each run the initializer, but only one result
    * is stored and returned to every caller.
    */
   public final ValueHolder lazyCaller = AppUiUtils.createLazy(LazyThreadSafetyMode.PUBLICATION, new SwitchAction(this, 22));

   public MutableProperty(DeclarationContainer container, String name, String signature, Object boundReceiver) {
      super(container, name, signature, boundReceiver);
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(signature, "signature");
   }

   @Override
   public final void set(Object receiver, Object value) {
      ((MutablePropertySetter)this.lazyCaller.getValue()).call(receiver, value);
   }

   @Override
public final PropertySetter getSetter() {
      // Returns the same lazily built setter that set calls into.
      return (MutablePropertySetter)this.lazyCaller.getValue();
   }

   public MutableProperty(DeclarationContainer container, PropertyDescriptor descriptor) {
      super(container, descriptor);
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(descriptor, "descriptor");
   }
}
