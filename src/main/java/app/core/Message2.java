/*
 * Abstract cloneable message base whose subclasses parse from a coded stream; its state starts as
 * ByteStringValue.EMPTY.
 */
package app.core;

public abstract class Message2 implements Cloneable, ContentSource3 {
    public ByteStringValue state;

    public abstract Message2 withExtension(RequestFactory2 messageLite);
    public abstract Message2 parseFrom(CodedInputStream codedInputStream, ExtensionRegistry extensionRegistry) throws InvalidProtocolException;
    public Message2() { state = ByteStringValue.EMPTY; }
    public abstract Body getOutput();

}
