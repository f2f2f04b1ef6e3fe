/*
 * Shows a grid of favourite dishes filtered by a type code, switched by two tabs. loadFavorites
 * stores the type, paints any cached response for it and then always requests fresh data. It sends
 * the user's login details and id only when a user is logged in. The click and touch listeners are
 * handed this fragment and share its package-private fields, and a login broadcast receiver lives
 * from attach to detach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.parser.FavoriteListParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.FavoriteAdapter;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class FragmentFavorite extends BaseFragment {

    /**
     * Not read in this file; it stays package-private with touchDownY and touchStartY so the touch
     * listener given this fragment can reach it.
     */
    float touchDeltaY;
    /**
     * Type code of the list shown. loadFavorites overwrites it first, so the cache key and the
     * request always use the same code.
     */
    int dishType = 911;
    private GridView gridView;
    FavoriteAdapter dishAdapter;
    private FavoriteLoginReceiver loginReceiver;
    LinearLayout dishChooseLayout;
    TextView meatText;
    TextView vegetableText;
    View.OnClickListener clickListener = new FavoriteClickListener(this);
    float touchDownY = 0;
    float touchStartY = 0;
    View.OnTouchListener touchListener = new FavoriteTouchListener(this);

    void loadFavorites(final int iType) {
        dishType = iType;
        // The cache key is only the type code as text, e.g. "911" for the default, and does not
        // depend on user or company.
        Object cache = CacheManager.getInstance(getActivity()).get(String.valueOf(iType));
        // A hit fills the grid right away from the stored response, while a miss shows the loading
        // indicator; the request below is sent either way.
        if (cache != null) {
            ApiResponse dishApi = (ApiResponse) cache;
            dishAdapter.setItems(((Dishes) dishApi.getData()).getDishes());
        } else {
            showLoading();
        }
        ApiRequestParams apiRequestParams;

        // A positive user id counts as logged in. Then name, password and device id go into the
        // request params; otherwise all three are null.
        if (UserSessionManager.getInstance().getUserId() > 0) {
            apiRequestParams = new ApiRequestParams(UserSessionManager.getInstance().getUserName(), UserSessionManager.getInstance().getPassword(), DeviceUtil.getDeviceId(getActivity()));
        } else {
            apiRequestParams = new ApiRequestParams(null, null, null);
        }

        Map<String, Object> middleParams = new HashMap<>();
        // The company filter is added only for a positive company id.
        if (UserSessionManager.getInstance().getCompanyId() > 0) middleParams.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        middleParams.put("iType", dishType);
        // A guest's iUserId is sent as null rather than 0, so the key is present in both cases.
        middleParams.put("iUserId", UserSessionManager.getInstance().getUserId() > 0 ? Integer.valueOf(UserSessionManager.getInstance().getUserId()) : null);
        sendRequest("p_api_canteenWant", apiRequestParams, middleParams, FavoriteListParser.create(), new FavoriteDataCallback(this));
    }

    @Override
    public void onAttach(Activity activity) {
        // This same instance must be unregistered in onDetach, or it stays registered on the
        // activity.
        loginReceiver = new FavoriteLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
        activity.registerReceiver(loginReceiver, intentFilter);
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View favoritesView = inflater.inflate(R.layout.fragment_favorite, null);

        gridView = (GridView) favoritesView.findViewById(R.id.gridview);
        dishChooseLayout = (LinearLayout) favoritesView.findViewById(R.id.ll_dishes_choose);
        meatText = (TextView) favoritesView.findViewById(R.id.tv_meat);
        vegetableText = (TextView) favoritesView.findViewById(R.id.tv_vegetable);
        // The meat tab starts highlighted and the vegetable tab greyed.
        meatText.setTextColor(getActivity().getResources().getColor(R.color.bg_green));
        vegetableText.setTextColor(getActivity().getResources().getColor(R.color.font_hint));

        // 关联事件
        meatText.setOnClickListener(clickListener);
        vegetableText.setOnClickListener(clickListener);

        // The adapter must exist before loadFavorites runs below, because a cache hit writes into
        // it.
        dishAdapter = new FavoriteAdapter(getActivity());
        gridView.setAdapter(dishAdapter);

        // event for gridView
        gridView.setOnTouchListener(touchListener);

        // load dishes
        loadFavorites(dishType);
        return favoritesView;
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(loginReceiver);
        super.onDetach();
    }
}
