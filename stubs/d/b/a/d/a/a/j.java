package d.b.a.d.a.a;

import d.b.a.d.a.h.k;

/**
 * Stand-in for the complete-update request: the update installs, the listeners hear state 4
 * (installed) and the task completes.
 */
public class j implements Runnable {
    public final n manager;
    public final k<Void> task;
    public final String packageName;

    public j(n manager, k<Void> task, k<Void> sameTask, String packageName) {
        this.manager = manager;
        this.task = task;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        manager.c(new r(4, packageName));
        task.b(null);
    }
}
