/*
 * Handles taps on the property screen's tiles by switching on the tapped view's id. Most tiles go
 * through PropertyActivity.startWithAnimation with their own layout and a target activity. The
 * message row opens a bulletin detail for the latest notice. The meals tile plays a scale-down
 * animation and broadcasts an action instead of opening a screen, and ids matching no case are
 * ignored.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.talnoro.wuye.R;

/**
 * Tiles of PropertyActivity, the same entries as the property home tab.
 */
final class PropertyClickListener implements View.OnClickListener {
   /**
    * The screen whose views and fields each branch reads at tap time, so currentIndex and
    * latestNotice are the values current when the tile is tapped.
    */
   final PropertyActivity activity;

   PropertyClickListener(PropertyActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (view.getId()) {
         case R.id.rl_notice:
            PropertyActivity.startWithAnimation(activity, activity.noticeLayout, BulletinListActivity.class, activity.currentIndex);
            return;
         case R.id.rl_visitor:
            PropertyActivity.startWithAnimation(activity, activity.visitorLayout, VisitorActivity.class, activity.currentIndex);
            return;
         case R.id.rl_wash_car:
            PropertyActivity.startWithAnimation(activity, activity.washCarLayout, WashCarActivity.class, activity.currentIndex);
            return;
         case R.id.rl_clear:
            // The clear, maintenance and send-water tiles open the same activity and differ only
            // by the fixed last argument (25, 1 or 2), where the other tiles pass currentIndex.
            PropertyActivity.startWithAnimation(activity, activity.clearLayout, RepairCleanWaterActivity.class, 25);
            return;
         case R.id.rl_maintenance:
            PropertyActivity.startWithAnimation(activity, activity.maintenanceLayout, RepairCleanWaterActivity.class, 1);
            return;
         case R.id.rl_send_water:
            PropertyActivity.startWithAnimation(activity, activity.sendWaterLayout, RepairCleanWaterActivity.class, 2);
            return;
         case R.id.ll_message: {
            Intent intent = new Intent(activity, BulletinDetailActivity.class);
            // latestNotice must already be set when this row is tapped; its noticeId travels under
            // the key iNoticeId.
            intent.putExtra("iNoticeId", activity.latestNotice.noticeId);
            activity.startActivity(intent);
            return;
         }
         case R.id.rl_meals:
            activity.mealsLayout.clearAnimation();
            activity.mealsLayout.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.window_scale_down));
            // WoShiJieReceiver checks for this same action string and then checks the WoShiJie
            // radio button, so the two strings must stay equal.
            activity.sendBroadcast(new Intent("com.talnoro.wuye.PropertyActivity.action.WOSHIJIE"));
            return;
         case R.id.rl_contact_property:
            PropertyActivity.startWithAnimation(activity, activity.contactPropertyLayout, ContactPropertyActivity.class, activity.currentIndex);
            return;
         default:
            return;
      }
   }
}
