/*
 * Handles the reply to a praise toggle for one dish. On success it shows a toast matching the
 * action, flips the dish's praise flag, moves its praise count by one and updates the row views
 * held in the FavoriteHolder. A failure, or a reply without a positive flag, only shows an error
 * toast.
 */
package com.talnoro.wuye.ui.adapter;

import android.widget.Toast;

import com.talnoro.wuye.R;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.DishesDetail;
import com.talnoro.wuye.model.PraiseBean;
import com.talnoro.wuye.cleanup.RequestCallback;
import com.talnoro.wuye.cleanup.Status;

@SuppressWarnings("unchecked")
final class PraiseCallback implements RequestCallback {

	final FavoriteAdapter adapter;
	private final DishesDetail dish;
	private final FavoriteHolder holder;

	PraiseCallback(FavoriteAdapter adapter, DishesDetail dish, FavoriteHolder holder) {
		this.adapter = adapter;
		this.dish = dish;
		this.holder = holder;
	}
	
    @Override
    public void onStart() {
        
    }
    
	@Override
	public void onSuccess(ApiResponse response) {
		// The toast is chosen from the praise value before it is flipped: praise 1 reports a
		// cancel, and a firstFlag of 1 adds a notice about next week's dishes.
		if (response.data != null && ((PraiseBean)response.data).flag>0) {
		    if(dish.praise==1){
		    	 Toast.makeText(adapter.context,"取消点赞",Toast.LENGTH_LONG).show();
		    }else if(((PraiseBean)response.data).firstFlag==1){//第一次点赞，提示
		    	Toast.makeText(adapter.context,"成功点赞, 您的点赞将影响下周菜品哦～",Toast.LENGTH_LONG).show();
		    }else{
		    	 Toast.makeText(adapter.context,"成功点赞",Toast.LENGTH_LONG).show();
		    }
		     
			// For example, praise 1 with count 5 becomes praise 0 with count 4 and the normal
			// icon, while praise 0 with count 5 becomes praise 1 with count 6. Any other praise
			// value leaves both unchanged.
			if (dish.praise == 1) {
				dish.praise = 0;
				dish.praiseCount = dish.praiseCount - 1;
				holder.praiseCount
						.setText(dish.praiseCount + "");
				holder.praiseIcon.setImageResource(R.drawable.praise_normal);
			} else if(dish.praise == 0){
				 
				dish.praise = 1;
				dish.praiseCount = dish.praiseCount + 1;
				holder.praiseIcon.setImageResource(R.drawable.praise_selected);
			}
			// This covers the praise 0 branch, which does not set the text itself; unlike getView,
			// a count of 0 is shown here as 0.
			holder.praiseCount
			.setText(dish.praiseCount+ "");
			
		} else {
			Toast.makeText(adapter.context,"操作失败",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFailure(Status status) {

		// The status message is appended to the error toast.
		Toast.makeText(adapter.context,"操作失败,请稍后重试！"+status.message,
				Toast.LENGTH_LONG).show();
	}
}
