/*
 * Lists the goods of one supplier order for rating and turns the ratings back into request
 * parameters. onCreate reads the order from the serializable "data" extra and loads its goodsList
 * into a GoodsCommentAdapter. buildCommentParams later reads the adapter's items back as one map
 * per item.
 */
package com.talnoro.wuye.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.Commodity;
import com.talnoro.wuye.model.SupplierOrder;
import com.talnoro.wuye.ui.adapter.GoodsCommentAdapter;
import com.talnoro.wuye.util.ActivityManager;
import com.talnoro.wuye.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishesCommentActivity extends BaseActivity {

    private ListView listView;
    private TextView titleText, publishButton;
    private ImageView backButton;
    View.OnClickListener clickListener = new DishesCommentClickListener(this);
    GoodsCommentAdapter commentAdapter;

    /**
     * onCreate replaces this default with the intent extra, which is null when no "data" extra was
     * sent.
     */
    SupplierOrder dishesData = new SupplierOrder();

    /**
     * Each map carries iShelfId taken from goodsStatus, plus iEstimation and sEstimation, and maps
     * are added in adapter order; for example, two goods give a two-element list. An adapter with
     * no items gives an empty list, never null.
     */
    static List buildCommentParams(DishesCommentActivity activity) {
        List items = activity.commentAdapter.getItems();
        List result = new ArrayList<>();
        if (items.size() > 0) {
            for (Commodity item : (List<Commodity>) items) {
                Map<String, Object> itemParams = new HashMap<>();
                itemParams.put("iShelfId", item.goodsStatus);
                itemParams.put("iEstimation", item.estimationCode);
                itemParams.put("sEstimation", item.estimationText);
                result.add(itemParams);
            }
            return result;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        Logger.logInfo("------DishesCommentActivity------>>");

        setContentView(R.layout.activity_dishes_comment);

        Intent intent = getIntent();
        dishesData = (SupplierOrder) intent.getSerializableExtra("data");

        backButton = (ImageView)findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        publishButton = (TextView) findViewById(R.id.tv_right);

        titleText.setText("订单评价");
        publishButton.setText("发表");
        backButton.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);

        listView = (ListView) findViewById(R.id.lv_listview);
        commentAdapter = new GoodsCommentAdapter(this);

        listView.setAdapter(commentAdapter);

        // When the order is null or its goods list is empty, the adapter stays empty and
        // buildCommentParams returns an empty list.
        if (dishesData != null && dishesData.goodsList.size() > 0) {
            commentAdapter.addItems(dishesData.goodsList);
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
