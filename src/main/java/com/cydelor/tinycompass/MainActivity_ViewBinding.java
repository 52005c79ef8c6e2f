/*
 * Binds MainActivity's coordinates_at_position view so that clicks call
 * target.startLocationButtonClick, and throws IllegalStateException at once when the view is
 * absent from the source hierarchy.
 */
package com.cydelor.tinycompass;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {

    View view;
    view = source.findViewById(R.id.coordinates_at_position);
    if (view == null) {
      // In edit mode the resource name lookup is skipped and a placeholder name is used in the
      // message.
      String name = source.isInEditMode() ? "<unavailable while editing>"
          : source.getContext().getResources().getResourceEntryName(R.id.coordinates_at_position);
      throw new IllegalStateException("Required view '" + name + "' with ID " + R.id.coordinates_at_position
          + " for " + "method 'startLocationButtonClick'"
          + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.");
    }
    // Butter Knife's DebouncingOnClickListener ignores repeated clicks that arrive before it
    // re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLocationButtonClick();
      }
    });


  }

  /**
   * Does nothing, so the click listener stays on the view.
   */
  @Override
  public void unbind() {

  }
}
