/*
 * Binds PictureActivity's image, title bar and send button, and routes clicks on the image, the
 * send button and the close button to its handlers. Each clicked view is kept here so that unbind
 * can detach its DebouncingOnClickListener, and unbind throws if it is called a second time.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.view.View;
import android.widget.ImageView;

import com.dorvivia.game.butterknife.Unbinder;
import com.dorvivia.game.butterknife.internal.DebouncingOnClickListener;
import com.dorvivia.game.butterknife.internal.Utils;

public class PictureActivity_ViewBinding implements Unbinder {
  private PictureActivity target;

  /**
   * Kept only to remove its click listener in unbind. The same view is also stored in
   * target.imageView.
   */
  private View imageViewTargetView;

  private View startSendButtonView;

  private View closeSendButtonView;

  public PictureActivity_ViewBinding(final PictureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.imageView"), "field 'imageView' and method 'onImageViewClicked'");
    target.imageView = (ImageView) view;
    imageViewTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked();
      }
    });
    // Bound as a plain View with no cast, because the target only toggles its visibility.
    target.mPictureSendTitle = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.pictureSendTitle"), "field 'mPictureSendTitle'");
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnStartSendPicture"), "field 'mBtnStartSendPicture' and method 'onSendPictureClicked'");
    // No cast is needed, since the target field is a plain View.
    target.mBtnStartSendPicture = view;
    startSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendPictureClicked();
      }
    });
    // The close button has no target field, so this private reference is the only handle unbind
    // has to its listener.
    view = Utils.findRequiredView(source, Utils.id(source.getContext(), "R.id.btnCloseSendPicture"), "method 'onClosePictureClicked'");
    closeSendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePictureClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first means a repeated unbind throws instead of dereferencing views that are
    // already cleared.
    PictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.mPictureSendTitle = null;
    target.mBtnStartSendPicture = null;

    imageViewTargetView.setOnClickListener(null);
    imageViewTargetView = null;
    startSendButtonView.setOnClickListener(null);
    startSendButtonView = null;
    closeSendButtonView.setOnClickListener(null);
    closeSendButtonView = null;
  }
}
