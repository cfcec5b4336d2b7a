/*
 * Shows a small popup of feed filters just below an anchor view, whose screen position and size
 * arrive through the arguments built by createBundle. onCreateView inflates the list and, on the
 * first pre-draw, places the window with setDialogParams and plays the opening animation. Picking
 * a different filter reports it to the target fragment and closes the popup. Back presses and
 * touches that reach the dialog itself run the closing animation and dismiss only when it ends.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.ResourceUtils;

import navigation.NavigationAction;

public class DialogFeedFilter extends BaseDialogFragment 
{
	/**
	 * Argument key for the filter shown as selected; it must hold a FeedFilter or null, since
	 * onCreate casts it.
	 */
	public static final String BUNDLE_SELECTED_FILTER = "selected_filter";

	/**
	 * Declaration order sets the row order, because the adapter maps a position to
	 * values()[position].
	 */
	public enum FeedFilter
	{
		NEWEST(R.string.feed_filter_newest),
		BEST_WEEK(R.string.feed_filter_best_week),
		BEST_MONTH(R.string.feed_filter_best_month),
		BEST_ALLTIME(R.string.feed_filter_best_alltime);
		
		@StringRes private int title;
		FeedFilter(@StringRes int title)
		{
			this.title = title;
		}
		
		public int getTitleResId()
		{
			return title;
		}
	}
	
	public interface OnFilterChangedListener
	{
		void onFilterChanged(FeedFilter filter);
	}

	private static final String BUNDLE_X = "x";
	private static final String BUNDLE_Y = "y";
	private static final String BUNDLE_WIDTH = "width";
	private static final String BUNDLE_HEIGHT = "height";

	/**
	 * Anchor view bounds copied from the arguments in onCreate; setDialogParams places the window
	 * from them.
	 */
	private int mViewX;
	private int mViewY;
	private int mViewWidth;
	private int mViewHeight;
	/**
	 * Pointer view that setDialogParams centres horizontally; its height also sets the reveal
	 * centre in animate.
	 */
	private View mArrowView;
	
	private View view;
	private FeedFilter mSelectedFilter;
	/**
	 * Taken from the target fragment, so callers must set a target implementing
	 * OnFilterChangedListener or the cast in onCreate fails.
	 */
	private OnFilterChangedListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.DialogFragmentTheme);
		
		// The arguments must be present; any int that createBundle did not write reads as 0.
		mViewX = getArguments().getInt(BUNDLE_X);
		mViewY = getArguments().getInt(BUNDLE_Y);
		mViewWidth = getArguments().getInt(BUNDLE_WIDTH);
		mViewHeight = getArguments().getInt(BUNDLE_HEIGHT);
		
		mSelectedFilter = (FeedFilter) getArguments().getSerializable(BUNDLE_SELECTED_FILTER);
		mListener = (OnFilterChangedListener) getTargetFragment();
	}
	
	public static Bundle createBundle(int x, int y, int width, int height, FeedFilter selectedFilter)
	{
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_X, x);
		bundle.putInt(BUNDLE_Y, y);
		bundle.putInt(BUNDLE_WIDTH, width);
		bundle.putInt(BUNDLE_HEIGHT, height);
		bundle.putSerializable(BUNDLE_SELECTED_FILTER, selectedFilter);
		return bundle;
	}
	
	@Override
	protected boolean isFullScreen()
	{
		return false;
	}

	@Override
	protected int getContentLayoutId()
	{
		return 0;
	}
	
	public boolean isCancelableOnTouchOutside()
	{
		return true;
	}
	
	@Override
	@NonNull public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Back presses and outside touches both go through closePopup, so the popup animates out
		// before it is dismissed rather than vanishing at once.
		return new Dialog(getActivity(), getTheme())
		{
			@Override
			public void onBackPressed()
			{
				closePopup();
			}

			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				// Only the start of a press closes the popup; later events of the same gesture
				// return false and are left unhandled.
				if(isCancelableOnTouchOutside() && isShowing() && event.getAction() == MotionEvent.ACTION_DOWN)
				{
					closePopup();
					return true;
				}
				else
				{
					return false;
				}
			}
		};
	};
	
	@Override
	protected void setupWindowLayout() 
	{
		//nothing
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// The pre-draw listener below fires after the first layout pass, so the widths read there
		// are measured values, not 0.
		view = inflater.inflate(R.layout.dialog_feed_filter, null);
		getDialog().setCanceledOnTouchOutside(isCancelableOnTouchOutside());
		
		mArrowView = view.findViewById(R.id.feed_filter_arrow);
		
		RecyclerView listView = view.findViewById(R.id.recyclerView);
		listView.setAdapter(new FilterAdapter());
		listView.addItemDecoration(new DividerDecoration());
		
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Removed first so that positioning and the opening animation run only on the
				// first draw; returning true lets that frame draw.
				view.getViewTreeObserver().removeOnPreDrawListener(this);
				
				setDialogParams();
				animate(true, false, null);
				
				return true;
			}
		});
		
		return view;
	}
	
	private void setDialogParams()
	{
		// With mViewX 100, mViewWidth 200 and a popup 300 wide, x = 100 + (200 - 300) / 2 = 50, so
		// the popup is centred under the anchor even when it is wider.
		int viewWidth = view.getWidth();
		
		Window window = getDialog().getWindow();
		
		window.setGravity(Gravity.TOP | Gravity.LEFT);
		
		final WindowManager.LayoutParams winParams = window.getAttributes();
		winParams.x = mViewX + (mViewWidth - viewWidth) / 2;
		// Gravity TOP|LEFT makes x and y absolute offsets, so the popup's top edge sits on the
		// anchor's bottom edge.
		winParams.y = mViewY + mViewHeight;
		
		((ViewGroup.MarginLayoutParams) mArrowView.getLayoutParams()).leftMargin = viewWidth / 2 - mArrowView.getWidth() / 2;
		
		// The arrow margin above centres the arrow: a popup 300 wide with an arrow 20 wide gives
		// 150 - 10 = 140.
		winParams.dimAmount = 0.2f;
		winParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(winParams);
	}
	
	private class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
	{
		private FeedFilter getFilter(int position)
		{
			return FeedFilter.values()[position];
		}

		@Override
		public int getItemCount()
		{
			return FeedFilter.values().length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
		{
			FeedFilter filter = getFilter(position);
			
			FilterViewHolder filterHolder = (FilterViewHolder) holder;
			// Enums compare by identity; exactly one row shows as selected when a filter is set,
			// and none when it is null.
			filterHolder.rootView.setSelected(mSelectedFilter == filter);
			filterHolder.titleView.setText(filter.title);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_filter, parent, false);
			FilterViewHolder holder = new FilterViewHolder(v);
			// The holder is captured, so the position is read at click time through
			// getAdapterPosition rather than fixed at bind time.
			v.setOnClickListener(view -> onItemClick(holder, view));
			return holder;
		}

		private void onItemClick(FilterViewHolder holder, View v)
		{
			FeedFilter filter = getFilter(holder.getAdapterPosition());
			// Tapping the filter that is already selected does nothing and leaves the popup open.
			if (filter != mSelectedFilter)
			{
				onFilterChanged(filter);
				// Rebinds every row so the selected state moves to the new filter.
				notifyDataSetChanged();
			}
		}

		class FilterViewHolder extends RecyclerView.ViewHolder
		{
			private View rootView;
			private TextView titleView;
			
			public FilterViewHolder(View v)
			{
				super(v);
				
				rootView = v;
				titleView = (TextView) v.findViewById(R.id.title);
			}
		}
	}

	private class DividerDecoration extends RecyclerView.ItemDecoration
	{
		private ColorDrawable divider;
		private int dividerHeight;

		public DividerDecoration()
		{
			int color = ResourceUtils.getInstance().getColor(R.color.feed_filter_divider);
			divider = new ColorDrawable(color);
			// requireContext() throws if the fragment is not attached; the decoration is built in
			// onCreateView, while it is attached.
			dividerHeight = (int) ResourceUtils.getInstance().getDimension(requireContext(), R.dimen.feed_filter_divider);
		}

		@Override
		public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
		{
			super.onDrawOver(c, parent, state);
			int left = parent.getPaddingLeft();
			int right = parent.getWidth() - parent.getPaddingRight();

			final int childCount = parent.getChildCount();
			// Stops one short of the last visible child, so 4 visible rows get 3 dividers and the
			// bottom row gets none.
			for (int i = 0; i < childCount - 1; i++)
			{
				View child = parent.getChildAt(i);

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
				// The divider starts below the child's bottom margin and spans the list width
				// inside its padding.
				final int top = child.getBottom() + params.bottomMargin;
				final int bottom = top + dividerHeight;
				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}

	private void animate(boolean showing, boolean instant, Animator.AnimatorListener listener)
	{
		// The circular reveal needs API 21. Older devices and instant requests use the alpha fade
		// instead, which still calls the listener when it ends.
		if (Build.VERSION.SDK_INT >= 21 && !instant)
		{
			// The reveal is centred at mid-width at the arrow's height. Its radius is the popup's
			// diagonal, so a 300 by 400 popup gives 500, enough to reach every corner.
			int cx = view.getWidth() / 2;
			int cy = mArrowView.getHeight();
			float finalRadius = (float) Math.hypot(view.getWidth(), view.getHeight());
			
			float startRadius = showing ? finalRadius : 0;
			float endRadius = showing ? 0 : finalRadius;
			// The radii are passed end first, so showing runs from 0 to finalRadius (a growing
			// reveal) and hiding runs from finalRadius to 0.
			Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, startRadius);
			if (listener != null)
				anim.addListener(listener);
			anim.start();
		}
		else
		{
			float startAlpha = showing ? 0 : 1;
			float endAlpha = showing ? 1 : 0;
			view.setAlpha(startAlpha);
			// Passing a null listener clears any listener left from an earlier fade, so the
			// opening fade never triggers dismiss.
			view.animate().alpha(endAlpha).setListener(listener).start();
		}
	}
	
	private void closePopup()
	{
		closePopup(false);
	}
	
	private void closePopup(boolean instant)
	{
		// dismiss runs from onAnimationEnd, so the dialog stays up until the closing animation
		// finishes.
		animate(false, instant, new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				dismiss();
			}
		});
	}
	
	private void onFilterChanged(FeedFilter filter)
	{
		// The choice is stored and sent to the listener through NavigationAction; the popup then
		// closes with the fade rather than the circular reveal.
		new NavigationAction(mNavigation).execute(() ->
		{
			mSelectedFilter = filter;
			mListener.onFilterChanged(filter);
		});
		closePopup(true);
	}

	@Override
	public String getDialogName()
	{
		return "DialogFeedFilter";
	}
}
