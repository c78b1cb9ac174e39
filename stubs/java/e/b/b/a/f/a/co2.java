// Ad SDK stand-in (serves no ad): hands the start-up status to an initialization listener.
package e.b.b.a.f.a;

import e.b.b.a.a.x.c_2;

public class co2 implements Runnable {
    private final ao2 manager;
    private final c_2 listener;

    public co2(ao2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
