// Ad SDK stand-in (serves no ad): a wrapped object handed to the SDK.
package e.b.b.a.d;

public class b {
    public b(Object a) {
    }
}
