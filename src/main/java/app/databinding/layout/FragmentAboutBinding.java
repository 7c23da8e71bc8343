/*
 * Abstract binding for the about layout, holding final references to three FrameLayout buttons and
 * three ImageViews. A subclass finds the views and passes them to the constructor, which forwards
 * the binding component, root view and local field count to ViewDataBinding before storing each
 * view.
 */
package app.databinding.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentAboutBinding extends ViewDataBinding {
  public final FrameLayout rateAppButton;

  public final FrameLayout sendEmailButton;

  public final FrameLayout shareAppButton;

  public final ImageView browseAppImage;

  public final ImageView browseBkImage;

  public final ImageView browseMkImage;

  /**
   * _localFieldCount is how many observable fields ViewDataBinding tracks;
   * FragmentAboutBindingImpl passes 0.
   */
  public FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rateAppButton, FrameLayout sendEmailButton, FrameLayout shareAppButton,
      ImageView browseAppImage, ImageView browseBkImage, ImageView browseMkImage,
      LinearLayout checkOtherAppsLayout, TextView browseAppText, TextView browseBkText,
      TextView browseMkText, TextView checkOtherAppsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateAppButton = rateAppButton;
    this.sendEmailButton = sendEmailButton;
    this.shareAppButton = shareAppButton;
    this.browseAppImage = browseAppImage;
    this.browseBkImage = browseBkImage;
    this.browseMkImage = browseMkImage;
  }
}
