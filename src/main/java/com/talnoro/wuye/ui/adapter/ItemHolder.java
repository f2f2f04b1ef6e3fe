package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one CleanVegetableAdapter row; countText and countIcon are shown and hidden
 * together.
 */
final class ItemHolder {

    ImageView icon;

    TextView name;

    TextView status;

    ImageView arrow;

    TextView time;

    TextView countText;
    ImageView countIcon;
    final CleanVegetableAdapter owner;

    ItemHolder(CleanVegetableAdapter adapter)
    {
        owner = adapter;
    }
}
