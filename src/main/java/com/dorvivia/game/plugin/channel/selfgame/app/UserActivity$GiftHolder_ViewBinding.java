/*
 * Fills the five view fields of a UserActivity.GiftHolder from its item view, and clears them
 * again on unbind. The constructor resolves each id by its resource name in the view's context and
 * casts the found view to TextView or Button. The quoted field text is passed along to describe
 * that field.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.Utils;

public class UserActivity$GiftHolder_ViewBinding implements Unbinder {
  private UserActivity.GiftHolder target;

  public UserActivity$GiftHolder_ViewBinding(UserActivity.GiftHolder target, View source) {
    this.target = target;

    target.giftName = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftname"), "field 'giftName'", TextView.class);
    target.giftContent = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftcontent"), "field 'giftContent'", TextView.class);
    target.giftdraw = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftdraw"), "field 'giftdraw'", Button.class);
    target.giftcode = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftcode"), "field 'giftcode'", TextView.class);
    target.giftcodecopy = Utils.findRequiredViewAsType(source, Utils.id(source.getContext(), "R.id.giftcodecopy"), "field 'giftcodecopy'", Button.class);
  }

  @Override
  public void unbind() {
    UserActivity.GiftHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind() finds it null and
    // throws here; each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.giftName = null;
    target.giftContent = null;
    target.giftdraw = null;
    target.giftcode = null;
    target.giftcodecopy = null;
  }
}
