/*
 * Implements the c_2 callback with an a(b?) that ignores its argument.
 */
package said.benomar.hg

import e.b.b.a.a.x.b
import e.b.b.a.a.x.c_2

object InitStatusListener: c_2 {
    override fun a(status: b?) {
    }
}
