// Ad SDK stand-in (serves no ad): an ad's media content.
package e.b.b.a.f.a;

public class ho2 {
    public ho2(Object a) {
    }
}
