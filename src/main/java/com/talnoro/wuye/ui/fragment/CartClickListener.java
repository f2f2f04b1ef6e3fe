package com.talnoro.wuye.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talnoro.wuye.ui.activity.ShoppingCarActivity;

/**
 * Cart button handler; an empty cart shows a toast instead of opening the cart screen.
 */
final class CartClickListener implements View.OnClickListener {
   final FragmentCleanVegetables fragment;

   CartClickListener(FragmentCleanVegetables fr) {
      this.fragment = fr;
   }

   @Override
   public final void onClick(View view) {
      // A count of zero or less shows a toast instead of opening the cart.
      if(this.fragment.cartCount <= 0) {
         Toast.makeText(this.fragment.getActivity(), "亲，您还没选购商品哦", Toast.LENGTH_LONG).show();
      } else {
         this.fragment.getActivity().startActivity(new Intent(this.fragment.getActivity(), ShoppingCarActivity.class));
      }

   }
}
