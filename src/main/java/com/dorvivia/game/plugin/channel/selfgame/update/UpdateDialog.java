/*
 * Full-screen dialog that can't be cancelled and shows an update image with a close button, built
 * in code rather than from a layout. A centering root holds a Container whose fixed size drives
 * every other measure. Both images are released from the plugin's assets to a path that Picasso
 * loads and resizes to match that size. Tapping the button is the only way to close it, since back
 * presses and outside touches are turned off.
 */
package com.dorvivia.game.plugin.channel.selfgame.update;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvivia.game.compat.AssetsCompat;
import com.squareup.picasso.Picasso;
import com.dorvivia.game.plugin.channel.selfgame.App;

public class UpdateDialog extends Dialog {

    private Context mContext;
    public UpdateDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.mContext = context;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Runs after super.onStart, when the window exists; a transparent background and a
            // match-parent layout let the root center the container across the whole screen.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires requestWindowFeature before any content is added, so this call must
        // come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //root
        LinearLayout root = new LinearLayout(mContext);
        setContentView(root);
        root.setGravity(Gravity.CENTER);

        //container
        Container container = new Container(mContext);
        root.addView(container);

        //background
        ImageView background = new ImageView(mContext);
        container.addView(background, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Context pluginContext = App.app().getPluginContext();
        String assetPath = AssetsCompat.release(pluginContext, "assets/update/", "background.png");
        // The image is decoded at exactly the container size, for example 1047 by 822.
        Picasso.with(mContext)
                .load(assetPath)
                .resize(container.getAdjustWidth(), container.getAdjustHeight())
                .config(Bitmap.Config.ARGB_8888)
                .into(background);

        //close
        ImageView button = new ImageView(mContext);
        // The button is 23% of the container width wide and 10% of it high, centered at the bottom
        // with a margin of 1.8% of the width; for a width of 1047 that gives 240 by 104 with an
        // 18-pixel margin.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams((int) (container.getAdjustWidth() * (0.230f)), (int) (container.getAdjustWidth() * 0.1F));
        rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.bottomMargin = (int) (container.getAdjustWidth() * 0.036F / 2F);
        container.addView(button, rlp);
        String photoPath = AssetsCompat.release(pluginContext, "assets/update/", "button.png");
        Picasso.with(mContext)
                .load(photoPath)
                .resize((int) (container.getAdjustWidth() * (0.230f)), (int) (container.getAdjustWidth() * 0.1F))
                .config(Bitmap.Config.ARGB_8888)
                .into(button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
