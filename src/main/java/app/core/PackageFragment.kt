/*
 * Package fragment for a module under a qualified name. Its string form is built once at
 * construction, n() narrows the inherited result to ModuleDescriptor, and k0 passes the fragment
 * to the visitor's B0.
 */
package app.core

import app.core.Kg0
import app.core.KK
import app.core.Ks
import app.core.Xx0
import app.core.hc
import app.core.y1

abstract class PackageFragment(
    module: ModuleDescriptor,
    val fqName: KK,
) : Ks(module, hc.s, fqName.g(), Xx0.a), Kg0 {
    val debugString: String = "package $fqName of $module"

    override fun e(): Xx0 = Xx0.a

    final override fun n(): ModuleDescriptor = super.n() as ModuleDescriptor

    final override fun k0(visitor: y1, data: Any?): Any? = visitor.B0(this, data)

    override fun toString(): String = debugString
}
