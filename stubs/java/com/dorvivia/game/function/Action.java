// Stand-in for the host SDK (com.dorvivia.game): a callback with no argument.
package com.dorvivia.game.function;

public interface Action {
    void run();
}
