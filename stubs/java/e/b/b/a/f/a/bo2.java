// Ad SDK stand-in (serves no ad): the status reported when start-up is unavailable.
package e.b.b.a.f.a;

public class bo2 {
    public bo2(ao2 a) {
    }
}
