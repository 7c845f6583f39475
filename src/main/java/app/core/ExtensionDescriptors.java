/*
 * Builds a fixed set of twelve extension descriptors through RequestFactory2 and hands them all to
 * an ExtensionRegistry. Each one is made from a message instance, a number, a Callback kind and a
 * value class. Most use createSimple with ExtendableMessage as the value class, while
 * intFieldExtension and plainExtension go through createWithData. Every field is assigned during
 * class initialization, so all are set before the static registerAll can read them.
 */
package app.core;

/** Extension descriptors and their registration. */
public abstract class ExtensionDescriptors {

  /**
   * Assigned by its field initializer, which runs before the static block because it comes earlier
   * in the class text.
   */
  public static final FactoryResult intFieldExtension =
      RequestFactory2.createWithData(
          FieldTypes.INSTANCE, 0, null, 151, Callback.INT32, Integer.class);
  public static final FactoryResult ownerExtension;
  public static final FactoryResult packedExtension;
  public static final FactoryResult blockExtension;
  public static final FactoryResult payloadExtension150;
  public static final FactoryResult payloadExtension152;
  public static final FactoryResult payloadExtension153;
  public static final FactoryResult plainExtension;
  public static final FactoryResult typeTableExtension;
  public static final FactoryResult recordExtension;
  public static final FactoryResult nestedExtension;
  public static final FactoryResult linkExtension;

  static {
    ownerExtension =
        RequestFactory2.createSimple(
            OwnerMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    packedExtension =
        RequestFactory2.createSimple(
            PackedIntMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    blockExtension =
        RequestFactory2.createSimple(
            BlockMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    // Payload gets three descriptors that differ only in the number passed, 150, 152 and 153, and
    // each is kept and registered separately.
    payloadExtension150 =
        RequestFactory2.createSimple(
            Payload.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    payloadExtension152 =
        RequestFactory2.createSimple(
            Payload.INSTANCE, ExtendableMessage.INSTANCE, 152, Callback.MESSAGE, ExtendableMessage.class);
    payloadExtension153 =
        RequestFactory2.createSimple(
            Payload.INSTANCE, ExtendableMessage.INSTANCE, 153, Callback.MESSAGE, ExtendableMessage.class);
    // Unlike the others, this passes PlainMessage twice together with 151 to createWithData, and
    // its value class is PlainMessage rather than ExtendableMessage.
    plainExtension =
        RequestFactory2.createWithData(
            Payload.INSTANCE,
            PlainMessage.INSTANCE,
            PlainMessage.INSTANCE,
            151,
            Callback.MESSAGE,
            PlainMessage.class);
    typeTableExtension =
        RequestFactory2.createSimple(
            TypeTableMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    recordExtension =
        RequestFactory2.createSimple(
            ProtoRecord.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    nestedExtension =
        RequestFactory2.createSimple(
            NestedMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
    linkExtension =
        RequestFactory2.createSimple(
            LinkMessage.INSTANCE, ExtendableMessage.INSTANCE, 150, Callback.MESSAGE, ExtendableMessage.class);
  }

  /**
   * Adds each of the twelve descriptors once, in declaration order; a new descriptor field has to
   * be added here as well to reach the registry.
   */
  public static void registerAll(ExtensionRegistry registry) {
    registry.add(intFieldExtension);
    registry.add(ownerExtension);
    registry.add(packedExtension);
    registry.add(blockExtension);
    registry.add(payloadExtension150);
    registry.add(payloadExtension152);
    registry.add(payloadExtension153);
    registry.add(plainExtension);
    registry.add(typeTableExtension);
    registry.add(recordExtension);
    registry.add(nestedExtension);
    registry.add(linkExtension);
  }
}
