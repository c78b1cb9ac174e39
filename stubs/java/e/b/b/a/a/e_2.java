// Ad SDK stand-in (serves no ad): an ad request, made by its builder a.
package e.b.b.a.a;

public class e_2 {
    public static class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
