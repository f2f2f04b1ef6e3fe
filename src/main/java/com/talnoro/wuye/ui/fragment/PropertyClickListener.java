/*
 * Dispatches taps on the FragmentProperty home tiles. Most tiles go through the fragment's
 * openTarget with their layout, a target activity and a type. The message strip instead opens the
 * current notice directly. The meals tile plays a scale-down animation and sends a broadcast
 * rather than starting an activity.
 */
package com.talnoro.wuye.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;
import com.talnoro.wuye.ui.activity.BulletinDetailActivity;
import com.talnoro.wuye.ui.activity.BulletinListActivity;
import com.talnoro.wuye.ui.activity.ContactPropertyActivity;
import com.talnoro.wuye.ui.activity.RepairCleanWaterActivity;
import com.talnoro.wuye.ui.activity.VisitorActivity;
import com.talnoro.wuye.ui.activity.WashCarActivity;

final class PropertyClickListener implements View.OnClickListener {
   final FragmentProperty fragment;

   PropertyClickListener(FragmentProperty fr) {
      this.fragment = fr;
   }

   @Override
   public final void onClick(View view) {
      switch (view.getId()) {
         case R.id.rl_notice:
            // Notice, visitor, wash-car and contact tiles pass the fragment's selectedIndex as the
            // type. The three tiles that open RepairCleanWaterActivity pass the fixed values 25, 1
            // and 2 instead.
            fragment.openTarget(fragment.noticeLayout, BulletinListActivity.class, fragment.selectedIndex);
            return;
         case R.id.rl_visitor:
            fragment.openTarget(fragment.visitorLayout, VisitorActivity.class, fragment.selectedIndex);
            return;
         case R.id.rl_wash_car:
            fragment.openTarget(fragment.washCarLayout, WashCarActivity.class, fragment.selectedIndex);
            return;
         case R.id.rl_clear:
            fragment.openTarget(fragment.clearLayout, RepairCleanWaterActivity.class, 25);
            return;
         case R.id.rl_maintenance:
            fragment.openTarget(fragment.maintenanceLayout, RepairCleanWaterActivity.class, 1);
            return;
         case R.id.rl_send_water:
            fragment.openTarget(fragment.sendWaterLayout, RepairCleanWaterActivity.class, 2);
            return;
         case R.id.ll_message: {
            Intent intent = new Intent(fragment.getActivity(), BulletinDetailActivity.class);
            // Reads noticeId from the fragment's notice, so notice must be set before this strip
            // is tapped.
            intent.putExtra("iNoticeId", this.fragment.notice.noticeId);
            fragment.startActivity(intent);
            return;
         }
         case R.id.rl_meals: {
            // Clearing first drops any earlier animation on the tile before the new one is set.
            this.fragment.mealsLayout.clearAnimation();
            this.fragment.mealsLayout.setAnimation(AnimationUtils.loadAnimation(this.fragment.getActivity(), R.anim.window_scale_down));
            Intent intent = new Intent("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE");
            // The broadcast goes out through the fragment's host activity.
            fragment.getActivity().sendBroadcast(intent);
            return;
         }
         case R.id.rl_contact_property:
            fragment.openTarget(fragment.contactPropertyLayout, ContactPropertyActivity.class, fragment.selectedIndex);
            return;
         default:
            // Taps on ids not listed here are ignored.
            return;
      }
   }
}
