// Stand-in for the host SDK (com.dorvivia.game): where a Publisher runs its work or delivers its results.
package com.dorvivia.game.rxlite.scheduler;

public interface Scheduler {
    void execute(Runnable task);
}
