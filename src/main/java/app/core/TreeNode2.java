/*
 * Map entry that is both a tree node, with parent, left, right and height links, and a member of a
 * circular doubly linked list through next and prev. The no-argument constructor makes a header
 * whose links point to itself, with hash -1. The other constructor splices the new node between
 * the given prev and next, which must be non-null, and starts it at height 1. equals and hashCode
 * follow the Map.Entry contract on key and value.
 */
package app.core;

import java.util.Objects;

public final class TreeNode2 implements java.util.Map.Entry
{
    public final Object key;
    public Object     value;
    public TreeNode2  left;
    public TreeNode2  next;
    public TreeNode2  parent;
    public TreeNode2  prev;
    public TreeNode2  right;
    public final int  hash;
    public int        height;

    public TreeNode2()
    {
        this.hash=-1;
        this.key=null;
        this.next=this.prev=this;
    }

    public TreeNode2(TreeNode2 parent,Object key,int hash,TreeNode2 next,TreeNode2 prev)
    {
        this.parent=parent;
        this.key=key;
        this.hash=hash;
        this.height=1;
        this.next=next;
        this.prev=prev;
        this.prev.next=this;
        this.next.prev=this;
    }

    @Override
    public final boolean equals(Object o)
    {
        return o instanceof java.util.Map.Entry&&(this.key==null?((java.util.Map.Entry)o).getKey()==null:this.key.equals(((java.util.Map.Entry)o).getKey()))&&(this.value==null?((java.util.Map.Entry)o).getValue()==null:this.value.equals(((java.util.Map.Entry)o).getValue()));
    }

    @Override   public final Object getKey      ()    { return key;   }
    @Override   public final Object getValue    ()    { return value; }
    @Override   public final int    hashCode    ()    { return Objects.hashCode(key)^Objects.hashCode(value); }
    @Override   public final Object setValue    (Object newValue)    { final Object val=value; value=newValue; return val; }
    @Override   public final String toString    ()    { return key+"="+value; }
}
