/*
 * Shows a canteen menu grid for one meal and one weekday, with tabs for the meal and a fold-out
 * Monday-to-Friday chooser. onCreateView binds the views, picks today's weekday from DateUtils and
 * calls selectMealAndDay. That method paints any cached list at once and then always asks the
 * server through loadDishes. The meal code and weekday index live in fields shared with the click
 * and touch listeners, which are handed this fragment. selectWeekOption and the expand and
 * collapse methods keep the chooser's look and weekExpanded in step, and a login broadcast
 * receiver is registered on attach and unregistered on detach.
 */
package com.talnoro.wuye.ui.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.Dishes;
import com.talnoro.wuye.model.parser.DishListParser;
import com.talnoro.wuye.session.UserSessionManager;
import com.talnoro.wuye.ui.adapter.DishesAdapter;
import com.talnoro.wuye.util.CacheManager;
import com.talnoro.wuye.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class FragmentDishes extends BaseFragment {

    /**
     * Not read in this file; it stays package-private, like touchDownY and touchStartY below, so
     * the touch listener given this fragment can reach it.
     */
    float touchDeltaY;
    /**
     * Meal code sent as iMeal and used in the cache key; it changes only through selectMealAndDay.
     */
    int mealType = 901;
    /**
     * Index of the chosen weekday, 0 for Monday to 4 for Friday as mapped in onCreateView; it
     * starts at 0 to match the Monday option highlighted there.
     */
    int weekDay = 0;
    /**
     * Whether the weekday chooser is open; selectWeekOption sets it back to false after closing
     * the chooser.
     */
    boolean weekExpanded = false;
    private GridView gridView;
    DishesAdapter dishAdapter;
    private DishesLoginReceiver loginReceiver;
    LinearLayout mealChooseLayout;
    TextView breakfastText;
    TextView lunchText;
    TextView supperText;
    private LinearLayout weekLayout;
    TextView weekText;
    ImageView arrowImage;
    View weekChooseView;
    TextView mondayText;
    TextView tuesdayText;
    TextView wednesdayText;
    TextView thursdayText;
    TextView fridayText;
    /**
     * Both listeners are built during field setup with this fragment, before any view exists; they
     * are attached to views only in onCreateView.
     */
    View.OnClickListener clickListener = new DishesClickListener(this);
    float touchDownY = 0;
    float touchStartY = 0;
    View.OnTouchListener touchListener = new DishesTouchListener(this);

    /**
     * 查询用户菜谱
     */
    final void loadDishes() {
        // No user name, password or device id is sent, so the menu is requested without login
        // details.
        ApiRequestParams apiRequestParams = new ApiRequestParams(null, null, null);
        Map<String, Object> middleParams = new HashMap<>();
        // The company filter is added only for a positive id, so a zero or negative id queries
        // without it.
        if (UserSessionManager.getInstance().getCompanyId() > 0) middleParams.put("iCompany", UserSessionManager.getInstance().getCompanyId());
        middleParams.put("iMeal", mealType);
        middleParams.put("iWeekDay", weekDay);
        // The parsed list goes to DishesDataCallback; this method itself does not touch the
        // adapter or the cache.
        sendRequest("p_api_canteenList", apiRequestParams, middleParams, DishListParser.create(), new DishesDataCallback(this));

    }

    public final void selectMealAndDay(final int iMeal, int iWeekDay) {
        mealType = iMeal;
        weekDay = iWeekDay;
        // The cache key is the weekday followed by the meal code as text, e.g. weekDay 2 and
        // mealType 901 give "2901".
        Object cache = CacheManager.getInstance(getActivity()).get(String.valueOf(weekDay) + mealType);
        // A hit fills the grid at once from the stored response, while a miss shows the loading
        // indicator. The stored value must be an ApiResponse holding a Dishes, or the casts throw.
        if (cache != null) {
            ApiResponse dishApi = (ApiResponse) cache;
            dishAdapter.setItems(((Dishes) dishApi.getData()).getDishes());
        } else {
            showLoading();
        }
        // The request is sent in both cases, so a cache hit never skips the server call.
        loadDishes();
    }

    @Override
    public void onAttach(Activity activity) {
        // Registered on the activity so login broadcasts reach this fragment while it is attached.
        // onDetach must unregister this same instance, or the receiver stays registered and a
        // later attach adds another.
        loginReceiver = new DishesLoginReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talnoro.wuye.LoginActivity.action.LOGIN");
        activity.registerReceiver(loginReceiver, intentFilter);
        super.onAttach(activity);
    }

    /**
     * Gives the first view the selected background and white text and the other four the normal
     * look. Callers pass the five weekday views rotated so the chosen one comes first, e.g.
     * Wednesday, Thursday, Friday, Monday, Tuesday. It also closes the chooser, so it serves both
     * a user pick and the initial highlight.
     */
    void selectWeekOption(TextView selectView, TextView view1, TextView view2, TextView view3, TextView view4) {
        selectView.setBackgroundResource(R.drawable.bg_unfold_option_selected);
        view1.setBackgroundResource(R.drawable.bg_unfold_option_normal);
        view2.setBackgroundResource(R.drawable.bg_unfold_option_normal);
        view3.setBackgroundResource(R.drawable.bg_unfold_option_normal);
        view4.setBackgroundResource(R.drawable.bg_unfold_option_normal);

        selectView.setTextColor(getActivity().getResources().getColor(R.color.white));
        view1.setTextColor(getActivity().getResources().getColor(R.color.font_hint));
        view2.setTextColor(getActivity().getResources().getColor(R.color.font_hint));
        view3.setTextColor(getActivity().getResources().getColor(R.color.font_hint));
        view4.setTextColor(getActivity().getResources().getColor(R.color.font_hint));

        collapseWeekChooser();
        weekExpanded = false;
    }

    /**
     * Shows the arrow in its selected state and hides the chooser with the out animation; it
     * leaves weekExpanded to the caller.
     */
    final void collapseWeekChooser() {
        arrowImage.setImageResource(R.drawable.arrow_down_selected);
        weekChooseView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.window_out));
        weekChooseView.setVisibility(View.GONE);
    }

    /**
     * Shows the arrow in its normal state and reveals the chooser with the in animation; like
     * collapseWeekChooser, it leaves weekExpanded to the caller.
     */
    final void expandWeekChooser() {
        arrowImage.setImageResource(R.drawable.arrow_down_normal);
        weekChooseView.setVisibility(View.VISIBLE);
        weekChooseView.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.window_in));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container does not apply the root's layout attributes
        // from the XML.
        View dishesView = inflater.inflate(R.layout.fragment_dishes, null);

        gridView = (GridView) dishesView.findViewById(R.id.gridview);
        mealChooseLayout = (LinearLayout) dishesView.findViewById(R.id.ll_meal_choose);
        breakfastText = (TextView) dishesView.findViewById(R.id.tv_breakfast);
        // The breakfast tab starts in the highlight colour, and the two other meal tabs keep their
        // layout colour.
        breakfastText.setTextColor(getActivity().getResources().getColor(R.color.bg_green));
        lunchText = (TextView) dishesView.findViewById(R.id.tv_lunch);
        supperText = (TextView) dishesView.findViewById(R.id.tv_supper);
        weekLayout = (LinearLayout) dishesView.findViewById(R.id.ll_week);

        // weekChoose
        weekText = (TextView) dishesView.findViewById(R.id.tv_week);
        arrowImage = (ImageView) dishesView.findViewById(R.id.iv_arrow);
        weekChooseView = dishesView.findViewById(R.id.layout_week_choose);
        // The chooser starts hidden, and expandWeekChooser is what shows it.
        weekChooseView.setVisibility(View.GONE);
        mondayText = (TextView) dishesView.findViewById(R.id.tv_monday);
        // Monday starts in the selected style to match the default weekDay of 0.
        mondayText.setBackgroundResource(R.drawable.bg_unfold_option_selected);
        mondayText.setTextColor(getActivity().getResources().getColor(R.color.white));
        tuesdayText = (TextView) dishesView.findViewById(R.id.tv_tuesday);
        wednesdayText = (TextView) dishesView.findViewById(R.id.tv_wendnesday);
        thursdayText = (TextView) dishesView.findViewById(R.id.tv_thursday);
        fridayText = (TextView) dishesView.findViewById(R.id.tv_friday);

        // 关联事件
        breakfastText.setOnClickListener(clickListener);
        lunchText.setOnClickListener(clickListener);
        supperText.setOnClickListener(clickListener);
        weekLayout.setOnClickListener(clickListener);
        mondayText.setOnClickListener(clickListener);
        tuesdayText.setOnClickListener(clickListener);
        wednesdayText.setOnClickListener(clickListener);
        thursdayText.setOnClickListener(clickListener);
        fridayText.setOnClickListener(clickListener);

        dishAdapter = new DishesAdapter(getActivity());
        gridView.setAdapter(dishAdapter);

        // event for gridView
        gridView.setOnTouchListener(touchListener);

        // load dishes
        String dayOfWeek = DateUtils.getWeekDay();
        // DateUtils gives the day as a string "1" to "7". Values "2" to "6" map to weekDay 0 to 4
        // and their labels, e.g. "4" gives 周三 and weekDay 2. For "1" and "7", weekDay and the
        // Monday highlight set up above are left unchanged.
        if ("1".equals(dayOfWeek)) {
            // keep the default day
        } else if ("2".equals(dayOfWeek)) {
            weekText.setText("周一");
            selectWeekOption(mondayText, tuesdayText, wednesdayText, thursdayText, fridayText);
            weekDay = 0;
        } else if ("3".equals(dayOfWeek)) {
            weekText.setText("周二");
            selectWeekOption(tuesdayText, wednesdayText, thursdayText, fridayText, mondayText);
            weekDay = 1;
        } else if ("4".equals(dayOfWeek)) {
            weekText.setText("周三");
            selectWeekOption(wednesdayText, thursdayText, fridayText, mondayText, tuesdayText);
            weekDay = 2;
        } else if ("5".equals(dayOfWeek)) {
            weekText.setText("周四");
            selectWeekOption(thursdayText, fridayText, mondayText, tuesdayText, wednesdayText);
            weekDay = 3;
        } else if ("6".equals(dayOfWeek)) {
            weekText.setText("周五");
            selectWeekOption(fridayText, mondayText, tuesdayText, wednesdayText, thursdayText);
            weekDay = 4;
        } else if ("7".equals(dayOfWeek)) {
            // keep the default day
        }
        // Loads the current meal code and the chosen day; it must run after dishAdapter is
        // created, because a cache hit writes to it.
        selectMealAndDay(mealType, weekDay);
        return dishesView;
    }

    @Override
    public void onDetach() {
        getActivity().unregisterReceiver(loginReceiver);
        super.onDetach();
    }
}
