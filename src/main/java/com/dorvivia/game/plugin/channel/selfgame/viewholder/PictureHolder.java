/*
 * Row holder for a list item that shows one image. The constructor binds imageView through
 * ButterKnife. A click on that image opens PictureActivity and passes it the string stored in the
 * image's tag as the "url" extra.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dorvivia.game.Constants;
import com.dorvivia.game.app.Dctivity;
import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.ButterKnife;
import com.dorvivia.game.butterknife.OnClick;
import com.dorvivia.game.plugin.channel.selfgame.app.PictureActivity;
import com.dorvivia.game.rv.RecyclerView;

public class PictureHolder extends RecyclerView.ViewHolder {
    @BindView("R.id.imageView")
    public ImageView imageView;

    public PictureHolder(View view) {
        super(view);
        // Binding runs in the constructor, so imageView and its click handler are set before any
        // caller reads the field.
        ButterKnife.bind(this, view);
    }

    @OnClick("R.id.imageView")
    void showLargeImageClicked(View view) {
        // Only a String tag is used as the URL. A tag of any other type, or no tag, makes the
        // click do nothing.
        Object object = imageView.getTag();
        if (object != null && object instanceof String) {
            try {
                Context context = Constants.getApplication();
                Intent intent = Dctivity.dynamicIntent(context, PictureActivity.class);
                intent.putExtra("url", (String) object);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
                // Activity, such as the application context obtained here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
