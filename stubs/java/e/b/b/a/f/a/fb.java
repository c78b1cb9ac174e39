// Ad SDK stand-in (serves no ad): the mediation adapter creator.
package e.b.b.a.f.a;

public class fb {
}
