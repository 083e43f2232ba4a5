/*
 * Binds the five widgets of AddressDetailFragment's address form to views found by id in a source,
 * and clears those bindings again in reset.
 */
package com.obrevo.guogege.ui.profile.building;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrevo.guogege.R;
import com.obrevo.guogege.sdk.view.ClearEditText;

public class AddressDetailFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout lacking one of these ids fails here, with the quoted
   * field name in the error; a view of another type fails its cast.
   */
  public static void inject(ButterKnife.Finder finder, final AddressDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.etPhoneNum, "field 'etPhoneNum'");
    target.etPhoneNum = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
    target.etDetail = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea'");
    target.tvArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvSave, "field 'tvSave'");
    target.tvSave = (TextView) view;
  }

  /**
   * Afterwards etName is null, so AddressDetailFragment.init leaves the form unfilled.
   */
  public static void reset(AddressDetailFragment target) {
    target.etName = null;
    target.etPhoneNum = null;
    target.etDetail = null;
    target.tvArea = null;
    target.tvSave = null;
  }
}
