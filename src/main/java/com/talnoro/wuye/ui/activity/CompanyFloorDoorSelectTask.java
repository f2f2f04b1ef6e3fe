/*
 * Delayed task that returns the tapped floor to the caller. It reads the CompanyFloorDoorResult at
 * the saved position from the list's adapter, packs its name and floor id into a result intent,
 * sets RESULT_OK and finishes the dialog activity.
 */
package com.talnoro.wuye.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.talnoro.wuye.model.CompanyFloorDoorResult;

final class CompanyFloorDoorSelectTask implements Runnable {
    /**
     * The dialog activity is reached through this item click listener.
     */
    final CompanyFloorDoorItemClickListener parent;
    private final AdapterView adapterView;
    /**
     * The position is captured at click time and used after the delay.
     */
    private final int position;

    CompanyFloorDoorSelectTask(CompanyFloorDoorItemClickListener parentListener, AdapterView adapterview, int position) {
        this.parent = parentListener;
        this.adapterView = adapterview;
        this.position = position;
    }

    @Override
    public final void run() {
        // The adapter's items must be CompanyFloorDoorResult; the item is looked up once for each
        // field.
        String name = ((CompanyFloorDoorResult)adapterView.getAdapter().getItem(position)).getName();
        int floorId = ((CompanyFloorDoorResult)adapterView.getAdapter().getItem(position)).getFloorId();
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("iId", floorId);
        // The caller reads the extras "name" and "iId".
        this.parent.activity.setResult(Activity.RESULT_OK, intent);
        this.parent.activity.finish();
    }
}
