package com.talnoro.wuye.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of one CleanVegetableAdapter row; countText and reduceIcon are shown and hidden
 * together.
 */
final class ItemHolder {

    ImageView icon;

    TextView name;

    TextView priceText;

    ImageView increaseIcon;

    TextView stockText;

    TextView countText;
    ImageView reduceIcon;
    final CleanVegetableAdapter owner;

    ItemHolder(CleanVegetableAdapter adapter)
    {
        owner = adapter;
    }
}
