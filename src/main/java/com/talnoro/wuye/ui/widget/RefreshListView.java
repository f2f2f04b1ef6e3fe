/*
 * Adds a header whose text grows in height as the user drags down at the top of the list. It also
 * adds a footer label that starts a load when tapped or when scrolling stops at the last row.
 * Header state moves from idle to pull to release with the drag height. Lifting the finger in
 * release starts a refresh, and the header stays at full height until stopRefresh. Refresh and
 * load-more report through one RefreshListener, and a load is refused while a refresh runs.
 */
package com.talnoro.wuye.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (a header shown while pulling) and load-more (a footer that
 * loads the next page when tapped or scrolled to). Both are off until enabled; the owner calls
 * stopRefresh/stopLoadMore when its request ends.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Only setHeaderState changes headerState, and it sets the matching header label at the same
     * time.
     */
    private static final int HEADER_IDLE = 0;
    private static final int HEADER_PULL = 1;
    private static final int HEADER_RELEASE = 2;
    private static final int HEADER_REFRESHING = 3;
    /** Pull distance is divided by this, so the header follows the finger more slowly. */
    private static final float PULL_RATIO = 1.8f;

    private TextView headerText;
    private TextView footerText;
    /**
     * 50 dp in pixels: the full header height while refreshing, the footer height, and the drag
     * height past which release starts a refresh.
     */
    private int headerHeight;
    private int headerState = HEADER_IDLE;
    /**
     * -1 means no drag is in progress; it is set on down and reset when the gesture ends.
     */
    private float lastY = -1;

    private boolean pullRefreshEnabled;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private RefreshListener refreshListener;

    public RefreshListView(Context context) {
        super(context);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Color.GRAY);
        // The header starts at height 0, so it takes no space until pulled.
        header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Header and footer are added as not selectable, so taps on them are not list item clicks;
        // the footer reacts through its own click listener.
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        footerText = new TextView(context);
        footerText.setGravity(Gravity.CENTER);
        footerText.setTextColor(Color.GRAY);
        footerText.setText("查看更多");
        footerText.setVisibility(View.GONE);
        footerText.setOnClickListener(this);
        footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        addFooterView(footer, null, false);

        // Registers this view as the scroll listener so it learns when scrolling stops at the last
        // row.
        super.setOnScrollListener(this);
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void enablePullRefresh() {
        pullRefreshEnabled = true;
    }

    public void enableLoadMore() {
        loadMoreEnabled = true;
        // The footer label stays hidden until load-more is enabled.
        footerText.setVisibility(View.VISIBLE);
    }

    /** Shows the refreshing header and tells the listener; ignored while a refresh runs. */
    public void startRefresh() {
        if (!pullRefreshEnabled || headerState == HEADER_REFRESHING) {
            return;
        }
        // The state is set before the listener is called, so a listener that calls stopRefresh at
        // once leaves the header idle.
        setHeaderState(HEADER_REFRESHING);
        setHeaderHeight(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void stopRefresh() {
        // Called by the owner when its request ends; also collapses the header after a pull
        // released short of the threshold.
        setHeaderState(HEADER_IDLE);
        setHeaderHeight(0);
    }

    /** Shows the loading footer and tells the listener; ignored while loading or refreshing. */
    public void startLoadMore() {
        if (!loadMoreEnabled || loadingMore || headerState == HEADER_REFRESHING) {
            return;
        }
        // Set before notifying, so further taps or scroll stops are ignored until stopLoadMore.
        loadingMore = true;
        footerText.setText("正在加载...");
        if (refreshListener != null) {
            refreshListener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerText.setText("查看更多");
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    private int getHeaderHeight() {
        // The header height is kept in headerText's layout params, and that height is the current
        // pull distance.
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
        // Clamped at 0, so dragging up cannot give a negative height.
        lp.height = Math.max(0, height);
        headerText.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerState = state;
        switch (state) {
            case HEADER_PULL:
                headerText.setText("下拉刷新");
                break;
            case HEADER_RELEASE:
                headerText.setText("松开刷新");
                break;
            case HEADER_REFRESHING:
                headerText.setText("正在刷新...");
                break;
            default:
                headerText.setText("");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no down was seen, this move becomes the start point and yields dy 0.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                // dy is the change since the previous event, so the header grows in steps.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (pullRefreshEnabled && headerState != HEADER_REFRESHING && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || dy > 0)) {
                    // E.g. a 36 px move adds 20 px to the header.
                    setHeaderHeight((int) (getHeaderHeight() + dy / PULL_RATIO));
                    setHeaderState(getHeaderHeight() > headerHeight ? HEADER_RELEASE : HEADER_PULL);
                    // Keeps the list pinned to its first row while the header takes the drag.
                    setSelection(0);
                    // Consumes the move so the list does not scroll at the same time.
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (headerState == HEADER_RELEASE) {
                    setHeaderState(HEADER_IDLE);
                    // startRefresh sets the header to its full height and notifies the listener.
                    startRefresh();
                } else if (headerState == HEADER_PULL) {
                    // A pull that ended short of the threshold collapses with no refresh.
                    stopRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so this fires when scrolling stops with the
        // footer row in view.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
