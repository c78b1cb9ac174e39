// Ad SDK stand-in (serves no ad): native ad options, made by builder a.
package e.b.b.a.a.u;

import e.b.b.a.a.s;

public class c_2 {
    public static class a {
        public s e;

        public c_2 a() {
            return new c_2();
        }
    }
}
