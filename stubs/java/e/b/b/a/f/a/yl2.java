// Ad SDK stand-in (serves no ad): the native ad loader builder.
package e.b.b.a.f.a;

public class yl2 {
    public void B1(g5 listener) {
    }

    public void Z2(l2 options) {
    }

    public void g2(jk2 listener) {
    }

    public Object M3() {
        return this;
    }
}
