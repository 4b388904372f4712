/*
 * Generic presenter and view interfaces: a presenter is typed to a kind of View, bound through
 * attach and released through detach.
 */
package com.dorvivia.game.plugin.channel.selfgame.component;

public interface Contract {

    interface Presenter<V extends View> {

        void attach(V v);

        V view();

        void detach();
    }

    interface View {

    }
}
