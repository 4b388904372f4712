// Stand-in for ButterKnife's @OnCheckedChanged (text ids: "R.id.x" instead of int ids).
package com.dorvivia.game.butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface OnCheckedChanged {
    /**
     * Unlike ButterKnife's OnCheckedChanged, which defaults to View.NO_ID, this value has no
     * default, so every use must give it.
     */
    String[] value();
}
