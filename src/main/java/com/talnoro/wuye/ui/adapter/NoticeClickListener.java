package com.talnoro.wuye.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.talnoro.wuye.model.BulletinImage;
import com.talnoro.wuye.ui.activity.BulletinDetailActivity;

/**
 * Opens the bulletin detail screen for one notice.
 */
final class NoticeClickListener implements View.OnClickListener {
    final BulletinAdapter adapter;
    private final BulletinViewHolder holder;
    private final BulletinImage notice;

    NoticeClickListener(BulletinAdapter adapter, BulletinViewHolder holder, BulletinImage notice) {
        this.adapter = adapter;
        this.holder = holder;
        this.notice = notice;
    }

    @Override
    public final void onClick(View v) {
        // 跳转公告详情
        holder.unreadIcon.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(adapter.context, BulletinDetailActivity.class);
        // The notice id is passed under the key "iNoticeId".
        intent.putExtra("iNoticeId", notice.noticeId);
        adapter.context.startActivity(intent);
    }
}
