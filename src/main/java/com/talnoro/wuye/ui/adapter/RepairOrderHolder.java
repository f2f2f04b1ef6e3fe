/*
 * Caches the views of one repair order row so that RepairOrderAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RepairOrderHolder  {
  ImageView typeIcon;
  ImageView reminderIcon;
  TextView typeName;
  TextView timeText;
  TextView addressText;
  TextView stateText;
  TextView detailText;
  final RepairOrderAdapter adapter;

  RepairOrderHolder(RepairOrderAdapter adapter)
  {
    this.adapter = adapter;
  }
}
