/*
 * Binds PrivacyActivity's refuse and agree TextViews. No click listeners are attached here,
 * because the activity sets its own listeners in onCreate, so unbind only nulls the two fields.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.btnRefusePrivacy = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.btnRefusePrivacy"), "field 'btnRefusePrivacy'", TextView.class);
    target.btnAgreePrivacy = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.btnAgreePrivacy"), "field 'btnAgreePrivacy'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRefusePrivacy = null;
    target.btnAgreePrivacy = null;
  }
}
