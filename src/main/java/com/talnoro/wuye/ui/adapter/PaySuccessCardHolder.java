/*
 * Caches the views of one payment-success card so that PaySuccessCardAdapter can rebind a recycled
 * card without looking them up again.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class PaySuccessCardHolder  {
  TextView salesName;
  LinearLayout goodsContainer;
  TextView priceText;
  TextView codeText;
  TextView addressText;
  TextView timeText;
  final PaySuccessCardAdapter adapter;

  PaySuccessCardHolder(PaySuccessCardAdapter adapter)
  {
    this.adapter = adapter;
  }
}
