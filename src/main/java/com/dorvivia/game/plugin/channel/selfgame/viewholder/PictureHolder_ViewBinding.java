/*
 * Connects PictureHolder to its layout. The constructor looks up the view named R.id.imageView,
 * stores it in target.imageView and routes its clicks to showLargeImageClicked. unbind undoes
 * both.
 */
package com.dorvivia.game.plugin.channel.selfgame.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class PictureHolder_ViewBinding implements Unbinder {
    private PictureHolder target;

    /**
     * Held apart from target.imageView so that unbind can still remove the listener after that
     * field is cleared.
     */
    private View imageClickView;

    public PictureHolder_ViewBinding(final PictureHolder target, View view) {
        this.target = target;

        // The id is resolved from its resource name at run time. The description names the field
        // and the method that depend on the view, for the error when the view is absent.
        View imageView = Utils.findRequiredView(view, Utils.id(view.getContext(), "R.id.imageView"), "field 'imageView' and method 'showLargeImageClicked'");
        target.imageView = (ImageView) imageView;
        imageClickView = imageView;
        // Clicks reach the holder through doClick of DebouncingOnClickListener, not through
        // onClick directly.
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showLargeImageClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PictureHolder target = this.target;
        // Unbinding works once only: target is nulled first, so a second call throws instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;

        imageClickView.setOnClickListener(null);
        imageClickView = null;
    }
}
