/*
 * Connects SignUpDocumentActivity's annotated fields to the views in its layout and sends their
 * clicks to its onClick. The constructor finds each required view in the source view, casts it
 * into the target's field, keeps the view in a private field and attaches a debouncing click
 * listener. unbind undoes this: it nulls the target's fields and removes each listener. Binding
 * has to happen after the activity has set its content view, or the lookups fail.
 */
package com.talmevan.drivars.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.drivars.R;

public class SignUpDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets unbind detect a second call.
   */
  private SignUpDocumentActivity target;

  /**
   * Views kept only so that unbind can detach their click listeners.
   */
  private View view2131296610;

  private View view2131296608;

  private View view2131296607;

  private View view2131296609;

  private View view2131296611;

  private View view2131296314;

  @UiThread
  public SignUpDocumentActivity_ViewBinding(SignUpDocumentActivity target) {
    // The one-argument form searches the whole window decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpDocumentActivity_ViewBinding(final SignUpDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvUploadPicture, "field 'tvUploadPicture' and method 'onClick'");
    target.tvUploadPicture = Utils.castView(view, R.id.tvUploadPicture, "field 'tvUploadPicture'", TextView.class);
    view2131296610 = view;
    // Every bound view sends its click to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadAdharFront, "field 'tvUploadAdharFront' and method 'onClick'");
    target.tvUploadAdharFront = Utils.castView(view, R.id.tvUploadAdharFront, "field 'tvUploadAdharFront'", TextView.class);
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadAdharBack, "field 'tvUploadAdharBack' and method 'onClick'");
    target.tvUploadAdharBack = Utils.castView(view, R.id.tvUploadAdharBack, "field 'tvUploadAdharBack'", TextView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadDrive, "field 'tvUploadDrive' and method 'onClick'");
    target.tvUploadDrive = Utils.castView(view, R.id.tvUploadDrive, "field 'tvUploadDrive'", TextView.class);
    view2131296609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUploadPolice, "field 'tvUploadPolice' and method 'onClick'");
    target.tvUploadPolice = Utils.castView(view, R.id.tvUploadPolice, "field 'tvUploadPolice'", TextView.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClick'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpDocumentActivity target = this.target;
    // A second unbind throws IllegalStateException instead of running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUploadPicture = null;
    target.tvUploadAdharFront = null;
    target.tvUploadAdharBack = null;
    target.tvUploadDrive = null;
    target.tvUploadPolice = null;
    target.button2 = null;

    // Detaching the listeners leaves the views holding no reference to the activity.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
  }
}
