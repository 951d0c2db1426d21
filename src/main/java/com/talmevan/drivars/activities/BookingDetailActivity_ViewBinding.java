/*
 * Connects each BookingDetailActivity view field to the view with the matching id under a source
 * view, and routes clicks on the llCall row to the activity's call method. The one-argument
 * constructor uses the window's decor view as the source, so setContentView must already have run.
 * unbind clears every field and the click listener, and it may run only once.
 */
package com.talmevan.drivars.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.maps.MapView;
import com.talmevan.drivars.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookingDetailActivity_ViewBinding implements Unbinder {
  private BookingDetailActivity target;

  /**
   * Holds the llCall view so unbind can still remove its click listener after the activity's field
   * is cleared.
   */
  private View view7f0900bd;

  @UiThread
  public BookingDetailActivity_ViewBinding(BookingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingDetailActivity_ViewBinding(final BookingDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from
    // source or is of another type, so the layout and the fields must stay in step.
    target.enableButton = Utils.findRequiredViewAsType(source, R.id.swipe_btn, "field 'enableButton'", SwipeButton.class);
    target.llDestination = Utils.findRequiredViewAsType(source, R.id.llDestination, "field 'llDestination'", LinearLayout.class);
    // llCall is looked up once and serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.llCall, "field 'llCall' and method 'call'");
    target.llCall = Utils.castView(view, R.id.llCall, "field 'llCall'", LinearLayout.class);
    view7f0900bd = view;
    // The debouncing listener drops clicks that come in quick succession, so a rapid double tap
    // starts the call flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    target.ivUserProfile = Utils.findRequiredViewAsType(source, R.id.ivUserProfile, "field 'ivUserProfile'", CircleImageView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.ivCar, "field 'ivCar'", ImageView.class);
    target.tvTripType = Utils.findRequiredViewAsType(source, R.id.tvTripType, "field 'tvTripType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvStartPoint = Utils.findRequiredViewAsType(source, R.id.tvStartPoint, "field 'tvStartPoint'", TextView.class);
    target.tvEndPoint = Utils.findRequiredViewAsType(source, R.id.tvEndPoint, "field 'tvEndPoint'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.map_view = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'map_view'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingDetailActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enableButton = null;
    target.llDestination = null;
    target.llCall = null;
    target.ivUserProfile = null;
    target.ivCar = null;
    target.tvTripType = null;
    target.tvUserName = null;
    target.tvStartPoint = null;
    target.tvEndPoint = null;
    target.tvCarType = null;
    target.toolbar = null;
    target.map_view = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
  }
}
