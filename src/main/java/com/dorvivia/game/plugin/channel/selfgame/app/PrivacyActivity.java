/*
 * Asks the user to accept the privacy terms. Refusing records showPrivacy as true and ends the
 * process. Agreeing records showPrivacy as false, closes this screen and then calls
 * SelfPublishSplash.onAgree, if one is set, with a null argument.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.channel.selfgame.SelfPublishSplash;
import com.dorvivia.game.preference.Preferences;

public class PrivacyActivity extends BaseActivity {

  @BindView("R.id.btnRefusePrivacy")
  TextView btnRefusePrivacy;
  @BindView("R.id.btnAgreePrivacy")
  TextView btnAgreePrivacy;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView("R.layout.act_privacy");
    btnRefusePrivacy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The preference is written before System.exit, because nothing in this activity runs
        // after the exit.
        Preferences.system().setBoolean(true, "showPrivacy");
        System.exit(0);
      }
    });
    btnAgreePrivacy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Preferences.system().setBoolean(false, "showPrivacy");
        // finish is called before the callback, so the callback runs while this activity is
        // already finishing.
        PrivacyActivity.this.finish();
        // Agreeing still works when no callback is registered; only the preference is written.
        if (SelfPublishSplash.onAgree != null) {
          SelfPublishSplash.onAgree.accept(null);
        }
      }
    });
  }
}
