// Stand-in for ButterKnife's Unbinder: what a hand-written X_ViewBinding hands back.
package com.dorvivia.game.butterknife;

/**
 * ButterKnife's Unbinder also has an EMPTY no-op instance, which this one does not declare.
 */
public interface Unbinder {
    void unbind();
}
