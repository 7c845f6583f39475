/*
 * Steps q forward through r.b, skipping null slots, and either stores the element it finds in p
 * with b set to lz0.Ready, or sets b to lz0.Done once q passes the end.
 */
package app.core

public class f8(public val r: g8) : B() {
    public var q: Int = -1

    // Advances to the next non-null slot of the backing array
    public override fun a() {
        var localIndex: Int
        var data: Array<Any?>
        do {
            localIndex = this.q + 1
            this.q = localIndex
            data = r.b
        } while (localIndex < data.size && data[localIndex] == null)
        if (localIndex >= data.size) {
            b = lz0.Done
        } else {
            p = data[localIndex]!!
            b = lz0.Ready
        }
    }
}
