/*
 * Shows one picture in portrait, either a local file that the user may send or an image from a URL
 * that can only be viewed. The SEND intent extra selects the mode, and the URL extra holds the
 * file path or the address. Picasso loads the image and passes it through FitCenterTransformation
 * to match the ImageView's width. In send mode, the send button finishes with RESULT_OK. The close
 * button finishes without setting a result, and tapping the image shows or hides the send title
 * bar.
 */
package com.dorvivia.game.plugin.channel.selfgame.app;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dorvivia.game.butterknife.BindView;
import com.dorvivia.game.butterknife.OnClick;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.io.File;

public class PictureActivity extends BaseActivity {

  public static final String URL = "url";
  public static final String SEND = "send";

  @BindView("R.id.imageView")
  ImageView imageView;
  @BindView("R.id.pictureSendTitle")
  View mPictureSendTitle;
  @BindView("R.id.btnStartSendPicture")
  View mBtnStartSendPicture;

  @OnClick("R.id.imageView")
  void onImageViewClicked() {
    // Any state other than VISIBLE, whether INVISIBLE or GONE, becomes VISIBLE, and VISIBLE
    // becomes GONE.
    mPictureSendTitle.setVisibility(mPictureSendTitle.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
  }

  @OnClick("R.id.btnStartSendPicture")
  void onSendPictureClicked() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @OnClick("R.id.btnCloseSendPicture")
  void onClosePictureClicked() {
    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    that.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setContentView("R.layout.act_picture");
    // When SEND is true, the URL extra is treated as a file path. Otherwise it goes to Picasso as
    // a string, and the send button is hidden so the screen is view-only.
    if (getIntent().getBooleanExtra(SEND, false)) {
      Picasso.with(that)
          .load(new File(getIntent().getStringExtra(URL)))
          .config(Bitmap.Config.RGB_565)
          .noFade()
          .transform(new FitCenterTransformation())
          .into(imageView);
    } else {
      Picasso.with(that)
          .load(getIntent().getStringExtra(URL))
          .config(Bitmap.Config.RGB_565)
          .noFade()
          .transform(new FitCenterTransformation())
          .into(imageView);
      mBtnStartSendPicture.setVisibility(View.GONE);
    }
  }

  class FitCenterTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
      // Scales to the ImageView's current width and keeps the aspect ratio. For example, a
      // 2000x1000 source in a 1000-wide view gives targetHeight 1000*(1000/2000) = 500. A source
      // narrower than the view is returned unscaled.
      int targetWidth = imageView.getWidth();
      if (source.getWidth() == 0 || source.getWidth() < targetWidth) {
        return source;
      }
      //如果图片小于设置的宽度，则返回原图
      int targetHeight = (int) (targetWidth * ((double) source.getHeight() / (double) source.getWidth()));
      // If the view has not been laid out yet, targetWidth and therefore targetHeight are 0, so
      // the source is returned as it is.
      if (targetHeight == 0 || targetWidth == 0) {
        return source;
      }
      // Passing false turns off bilinear filtering. The source is recycled only when a new bitmap
      // was produced, because recycling the returned bitmap would hand Picasso a dead image.
      Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
      if (result != source) {
        //如果没有缩放，那么不回收
        source.recycle();
      }
      return result;
    }

    @Override
    public String key() {
      // Picasso includes this key in the cache key of the transformed image.
      return "fitCenter-Transformation";
    }
  }
}
