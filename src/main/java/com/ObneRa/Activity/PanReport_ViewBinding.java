/*
 * ButterKnife binder for PanReport. The constructor looks up the toolbar, app bar, list and
 * no-record views and assigns them to the activity's fields, and unbind clears them again, so each
 * binder is bound once and unbound once.
 */
package com.ObneRa.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ObneRa.R;
import com.google.android.material.appbar.AppBarLayout;

public class PanReport_ViewBinding implements Unbinder {
  private PanReport target;

  /**
   * Searches for the views starting from the window's decor view.
   */
  public PanReport_ViewBinding(PanReport target) {
    this(target, target.getWindow().getDecorView());
  }

  public PanReport_ViewBinding(PanReport target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and names the field
    // in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.listSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'listSearch'", ListView.class);
    target.norecord = Utils.findRequiredViewAsType(source, R.id.norecord, "field 'norecord'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PanReport target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.listSearch = null;
    target.norecord = null;
  }
}
