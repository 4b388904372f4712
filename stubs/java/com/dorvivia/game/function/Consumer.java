// Stand-in for the host SDK (com.dorvivia.game): the callback type the host hands to its channel plug-ins.
package com.dorvivia.game.function;

public interface Consumer<T> {
    void accept(T t);
}
