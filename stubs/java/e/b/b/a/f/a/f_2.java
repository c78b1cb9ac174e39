// Ad SDK stand-in (serves no ad): a request configuration parcel.
package e.b.b.a.f.a;

public class f_2 {
    public f_2(ao2.RequestConfiguration a) {
    }
}
