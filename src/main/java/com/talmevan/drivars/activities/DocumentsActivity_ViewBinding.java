/*
 * Binds the toolbar and four document ImageViews of DocumentsActivity by id, and sends clicks on
 * any of the four images to its onClick with the tapped view. Each image view is also kept in its
 * own field so unbind can remove its listener. unbind clears the fields and listeners and throws
 * if it is called twice.
 */
package com.talmevan.drivars.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmevan.drivars.R;

public class DocumentsActivity_ViewBinding implements Unbinder {
  private DocumentsActivity target;

  /**
   * One field per clickable image, in binding order: driving, police, front, back. unbind needs
   * them to detach the listeners.
   */
  private View view7f0900a7;

  private View view7f0900a9;

  private View view7f0900a3;

  private View view7f0900a2;

  @UiThread
  public DocumentsActivity_ViewBinding(DocumentsActivity target) {
    // Uses the decor view as the source, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentsActivity_ViewBinding(final DocumentsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each lookup fails with an exception naming the field and method when the id is missing, so
    // the layout must keep all four images.
    view = Utils.findRequiredView(source, R.id.ivDriving, "field 'ivDriving' and method 'onClick'");
    target.ivDriving = Utils.castView(view, R.id.ivDriving, "field 'ivDriving'", ImageView.class);
    view7f0900a7 = view;
    // The clicked view p0 is passed on so onClick can tell the four images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPolice, "field 'ivPolice' and method 'onClick'");
    target.ivPolice = Utils.castView(view, R.id.ivPolice, "field 'ivPolice'", ImageView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdharFront, "field 'ivAdharFront' and method 'onClick'");
    target.ivAdharFront = Utils.castView(view, R.id.ivAdharFront, "field 'ivAdharFront'", ImageView.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAdharBack, "field 'ivAdharBack' and method 'onClick'");
    target.ivAdharBack = Utils.castView(view, R.id.ivAdharBack, "field 'ivAdharBack'", ImageView.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentsActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivDriving = null;
    target.ivPolice = null;
    target.ivAdharFront = null;
    target.ivAdharBack = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
  }
}
