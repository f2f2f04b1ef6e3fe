/*
 * Lists certification images passed in through the "data" extra: one inflated row per
 * DishesDetail, with its name as the caption and its imagePath loaded into the row's image by
 * displayImage2, given a listener tied to that image view. The back icon has its own click
 * listener.
 */
package com.talnoro.wuye.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.cache.ImageLoaderHelper;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RenZhengActivity extends BaseActivity {
    private ImageView backIcon;

    private TextView titleView;
    private LinearLayout container;
    
    /**
     * The empty initial list is replaced in onCreate by the intent extra.
     */
    List certificates = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.logInfo("------RenZhengActivity------>>");
        setContentView(R.layout.activity_renzheng);
        // The extra must be a serializable List of DishesDetail; if it is missing this becomes
        // null and size() below throws.
        certificates = (List) getIntent().getSerializableExtra("data");
        
        backIcon = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("认证");
        container = (LinearLayout) findViewById(R.id.ll_renzheng);
        backIcon.setOnClickListener(new RenZhengBackClickListener(this));
        if(certificates.size()>0){
            for (DishesDetail bean : (List<DishesDetail>) certificates) {
                // Inflated with no parent, so each row is attached only by addView, in list order.
                View v = LayoutInflater.from(this).inflate(R.layout.item_renzheng_img, null);
                TextView titleText = (TextView) v.findViewById(R.id.tv_title);
                ImageView certificateImg = (ImageView) v.findViewById(R.id.iv_img);
                titleText.setText(bean.name);
                ImageLoaderHelper.getInstance().displayImage2(bean.imagePath,certificateImg,new RenZhengImageLoadListener(this,certificateImg));
                container.addView(v);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
