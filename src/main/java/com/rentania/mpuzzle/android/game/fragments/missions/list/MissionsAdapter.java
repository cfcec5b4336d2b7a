/*
 * Drives the missions list in a RecyclerView. One list of MissionItem objects is mapped to five
 * row kinds, each inflated from its own layout and filled by a nested holder. Rows are bound only
 * through the payload overload. An empty payload list means a full redraw, while a
 * MissionsListEvent payload lets a holder refresh part of the row or leave it alone. The mutators
 * change the list and send the matching notification, and play and claim taps hand the holder's
 * last bound item to the two constructor callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments.missions.list;

import app.lanvitec.LanviTecPresenter;
import app.lanvitec.DefaultMissionItem;
import app.lanvitec.MissionItem;
import app.lanvitec.NoMissionsItem;
import app.lanvitec.SuperMissionItem;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentania.mpuzzle.android.missions.MissionStatus;
import com.rentania.mpuzzle.android.missions.MissionType;
import com.rentania.mpuzzle.android.missions.RewardKind;
import com.rentania.mpuzzle.android.widget.FloatProgressBar;
import com.rentania.mpuzzle.android.widget.TimerTextView;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.BitmapShimmerFrame;
import com.rentania.utils.Consumer;
import com.rentania.utils.ResourceUtils;
import com.squareup.picasso.Picasso;
import packtype.LanviTecModel;
import vip.VipAccountStorage;
import server.time.ServerTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MissionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int SUPER_MISSION_VIEW_TYPE = 0;
    private final static int MISSION_VIEW_TYPE = 1;
	private final static int NO_MISSIONS_VIEW_TYPE = 2;
	private final static int PLACE_HOLDER_VIEW_TYPE = 3;
	private final static int CROSS_PROMO_VIEW_TYPE = 4;


    /**
     * Starts empty so counts and lookups work before setMissions. setMissions then stores the
     * caller's own list object, which the add, remove and update methods modify in place.
     */
    private List<MissionItem> mMissionAdapterItems = new ArrayList<>();

	private Consumer<MissionItem> mPlayButtonCallback;
    private Consumer<MissionItem> mClaimButtonCallback;

    MissionsAdapter(Consumer<MissionItem> missionPlayButtonCallback, Consumer<MissionItem> missionClaimButtonCallback) {
		mPlayButtonCallback = missionPlayButtonCallback;
        mClaimButtonCallback = missionClaimButtonCallback;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch(viewType) {
            case SUPER_MISSION_VIEW_TYPE:
                return new SuperMissionViewHolder(layoutInflater.inflate(R.layout.item_super_mission, parent, false));
			case NO_MISSIONS_VIEW_TYPE:
				return new NoMissionsViewHolder(layoutInflater.inflate(R.layout.item_no_missions, parent, false));
			case PLACE_HOLDER_VIEW_TYPE:
				return new PlaceholderViewHolder(layoutInflater.inflate(R.layout.item_mission_place_holder, parent, false));
			case CROSS_PROMO_VIEW_TYPE:
				return new LanviTecViewHolder(layoutInflater.inflate(R.layout.item_mission_cross_promo, parent, false));
            case MISSION_VIEW_TYPE:
            default:
                return new MissionViewHolder(layoutInflater.inflate(R.layout.item_mission, parent, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        MissionItem item = mMissionAdapterItems.get(position);
        if (item instanceof SuperMissionItem) {
            return SUPER_MISSION_VIEW_TYPE;
		} else if (item instanceof NoMissionsItem) {
			return NO_MISSIONS_VIEW_TYPE;
		} else if (item instanceof DefaultMissionItem) {
			return PLACE_HOLDER_VIEW_TYPE;
		} else if (item instanceof LanviTecPresenter) {
			return CROSS_PROMO_VIEW_TYPE;
		}
        return MISSION_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return mMissionAdapterItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        MissionItem item = mMissionAdapterItems.get(position);
		((BaseViewHolder)holder).bind(item, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Do nothing, binding is done in the payloads overload
    }

    /**
     * Redraws every row with empty payloads, so each holder runs its full bind. The list is kept
     * as given, not copied.
     */
    void setMissions(List<MissionItem> missions) {
        mMissionAdapterItems = missions;
        notifyDataSetChanged();
    }

    /**
     * oldItem must be present; otherwise indexOf gives -1 and set throws. The event travels as the
     * payload, so the row may redraw only part of itself.
     */
    void updateMission(MissionItem oldItem, MissionItem newItem, MissionsListEvent event) {
        int position = mMissionAdapterItems.indexOf(oldItem);
        mMissionAdapterItems.set(position, newItem);
        notifyItemChanged(position, event);
    }

    /**
     * Leaves the list unchanged and only re-notifies the row holding oldItem with the event;
     * oldItem must be in the list.
     */
    void updateMission(MissionItem oldItem, MissionsListEvent event) {
        int position = mMissionAdapterItems.indexOf(oldItem);
        notifyItemChanged(position, event);
    }

    /**
     * Returns the live list; changes made through it reach the adapter without any notification.
     */
    List<MissionItem> getMissionAdapterItems() {
        return mMissionAdapterItems;
    }

    /**
     * index may range from 0 to the current size, and later rows shift down by one.
     */
    void addMission(int index, MissionItem item) {
        mMissionAdapterItems.add(index, item);
        notifyItemInserted(index);
    }

    /**
     * Removes the first occurrence; an item not in the list gives -1, and remove then throws.
     */
    void removeMission(MissionItem item) {
        int index = mMissionAdapterItems.indexOf(item);
        mMissionAdapterItems.remove(index);
        notifyItemRemoved(index);
    }

    int getMissionListPosition(MissionItem mission) {
        return mMissionAdapterItems.indexOf(mission);
    }

    /**
     * Assumes the super mission sits at position 0: an empty list throws, and the first item is
     * returned whatever its type.
     */
    MissionItem getSuperMissionAdapterItem() {
        return mMissionAdapterItems.get(0);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
		MissionItem item;

		BaseViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Subclasses call this first so that item is current before they draw; the click handlers
		 * later pass this item on.
		 */
		void bind(MissionItem item, List<Object> payloads) {
			this.item = item;
		}

		public boolean isPlaceholder() {
			return false;
		}

	}

	class MissionViewHolder extends BaseViewHolder {
        @BindView(butterknife.R.id.icon)
        ImageView	mIcon;
        @BindView(R.id.difficulty_txt)
        TextView 	mDifficultyTxt;
        @BindView(butterknife.R.id.title)
        TextView 	mTitle;
        @BindView(com.evrito.mopub.R.id.progress)
        FloatProgressBar mProgress;
        @BindView(R.id.timer)
        TimerTextView mTimer;
        @BindView(R.id.time_is_over)
        TextView 	mTimeIsOverTextView;
        @BindView(R.id.reward_icon)
        ImageView	mRewardIcon;
        @BindView(R.id.reward_value)
        TextView 	mRewardValue;
        @BindView(R.id.play_button)
        Button mPlayButton;
        @BindView(R.id.claim_button)
        Button mClaimButton;
        @BindView(R.id.play_button_container)
		BitmapShimmerFrame mPlayButtonContainer;
        @BindView(R.id.claim_button_container)
		BitmapShimmerFrame mClaimButtonContainer;
        @BindView(R.id.complete_mission_medal)
		ImageView mCompleteMedal;
        @BindView(R.id.vip_ribbons_group)
		Group mVipRibbons;
        @BindView(R.id.bg)
		ImageView mBg;
        @BindView(R.id.bg_color)
		ImageView mBgColor;
        @BindView(R.id.divider)
        @Nullable
        View mDivider;
		@BindView(R.id.icon_container)
		FrameLayout mIconContainer;

		MissionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Only the first payload is read; any further queued events are ignored in this pass.
         */
        @Override
        void bind(MissionItem item, List<Object> payloads) {
        	super.bind(item, payloads);
			// An empty payload list means a full bind, such as after setMissions.
			if (payloads.isEmpty()) {
				bindState(item);
			} else {
				MissionsListEvent event = (MissionsListEvent) payloads.get(0);
				// VIP and DOWNLOAD redraw part of the row, and the five events listed next leave
				// the views untouched. Any other event redraws the whole row.
				switch (event) {
					case VIP:
						bindVipRibbon(item);
						break;
					case DOWNLOAD:
						bindDownload(item);
						break;
					case PREPARE_CLAIM_REWARD:
					case CHANGE_PROGRESS:
					case TIME_OVER:
					case READY_FOR_COMPLETE:
					case CLAIM_REWARD:
						break;
					default:
						bindState(item);
						break;
				}
			}
        }

        void bindState(MissionItem item) {
			if (item.getStats() == MissionStatus.COMPLETED) {
                bindCompleted(item);
            } else {
                bindActive(item);
            }
        }

        /**
         * Starts from resetViews, which hides every optional part, then shows only what this item
         * needs; without the reset, a recycled row would keep views from its previous item.
         */
        void bindActive(MissionItem item) {
            resetViews();
            mBgColor.setColorFilter(null);
            mIcon.setImageResource(item.getIconResId());
			int titleResId = item.getTitleResId();
			// -1 marks an item with no difficulty label, which then stays hidden from the reset.
			if (titleResId != -1) {
				mDifficultyTxt.setVisibility(View.VISIBLE);
				mDifficultyTxt.setText(titleResId);
			}
            bindTitle(item);
			bindProgressBar(item);
            bindPlayButton(item);
			bindVipRibbon(item);
            if (item.isStartable()) {
                mTimer.setVisibility(View.VISIBLE);
                mTimer.startWithTimeLeft(item.getTimestamp());
            }
            mPlayButtonContainer.setVisibility(View.VISIBLE);
            if (item.isCurrentGame()) {
                mPlayButtonContainer.startShimmer();
			}
        }

		/**
		 * A partial refresh without resetViews, so visibility and alpha from earlier binds stay as
		 * they are.
		 */
		private void bindDownload(MissionItem item) {
			bindTitle(item);
			bindProgressBar(item);
			bindPlayButton(item);
		}

        private void bindVipRibbon(MissionItem item) {
			// For example, a current item for a non-VIP user shows the ribbons, while the same
			// item for a VIP user, or any non-current item, hides them.
			boolean isVipRibbonVisible = item.isCurrent() && !VipAccountStorage.getInstance().isVip();
			mVipRibbons.setVisibility(isVipRibbonVisible ? View.VISIBLE : View.GONE);
        }

        private void bindTitle(MissionItem item) {
            mTitle.setText(item.getDescription());
        }

        /**
         * Also starts from resetViews. The claim button is always shown, but it is enabled only
         * once the item is started, and it shimmers only when the item is both started and the
         * current game.
         */
        void bindCompleted(MissionItem item) {
            resetViews();
            mClaimButtonContainer.setVisibility(View.VISIBLE);
			if (item.isStarted() && item.isCurrentGame()) {
				mClaimButtonContainer.startShimmer();
			}
			mClaimButton.setEnabled(item.isStarted());
            mRewardIcon.setVisibility(View.VISIBLE);
            mRewardValue.setVisibility(View.VISIBLE);
            mBgColor.setColorFilter(ResourceUtils.getInstance().getColor(R.color.missions_list_item_mission_complete_bg));
            mIcon.setImageResource(R.drawable.missions_complete_mission_icon);
            mTitle.setText(ResourceUtils.getInstance().getFormattedString(R.string.mission_complete, item.getDescription()));
            mRewardValue.setText(String.valueOf(item.getMission().getPrize().getCount()));
            // Only the bottom margin depends on the reward kind; left, top and right are copied
            // from the existing params. Any kind other than STARS gets the coins icon and margin.
            ViewGroup.MarginLayoutParams rewardIconLayoutParams = (ViewGroup.MarginLayoutParams) mRewardIcon.getLayoutParams();
            if (item.getMission().getReward() == RewardKind.STARS) {
                mRewardIcon.setImageResource(R.drawable.missions_reward_stars);
				int rewardIconMarginBottom = ResourceUtils.getInstance().getDimensionPixelSize(mRewardIcon.getContext(), R.dimen.missions_list_item_reward_stars_icon_margin_bottom);
				rewardIconLayoutParams.setMargins(rewardIconLayoutParams.leftMargin, rewardIconLayoutParams.topMargin, rewardIconLayoutParams.rightMargin, rewardIconMarginBottom);
            } else {
                mRewardIcon.setImageResource(R.drawable.missions_reward_coins);
				int rewardIconMarginBottom = ResourceUtils.getInstance().getDimensionPixelSize(mRewardIcon.getContext(), R.dimen.missions_list_item_reward_coins_icon_margin_bottom);
				rewardIconLayoutParams.setMargins(rewardIconLayoutParams.leftMargin, rewardIconLayoutParams.topMargin, rewardIconLayoutParams.rightMargin, rewardIconMarginBottom);
            }
        }

        private void bindPlayButton(MissionItem item) {
        	// Only daily and secret-puzzle missions set the button text and enabled state; other
        	// types leave both untouched.
        	if (item.getType() == MissionType.DAILY || item.getType() == MissionType.SECRET_PUZZLE) {
				mPlayButton.setText(item.getButtonText());
				mPlayButton.setEnabled(item.isAvailable());
        	}
        }

        private void bindProgressBar(MissionItem mission) {
			// When progress is hidden the bar is left as is, which after resetViews means hidden.
			if (mission.isProgressShown()) {
				mProgress.setVisibility(View.VISIBLE);
				mProgress.setProgress(mission.getProgress());
			}
		}

        /**
         * Returns every view to its resting state: full opacity, unit scale, no horizontal offset,
         * optional parts hidden, play button enabled and both shimmers stopped. This clears
         * whatever a previous bind left on a recycled row.
         */
        private void resetViews() {
            itemView.setAlpha(1f);
            mIconContainer.setAlpha(1f);
            mTitle.setAlpha(1f);
            mTimer.setAlpha(1f);
            mProgress.setAlpha(1f);
            mPlayButtonContainer.setAlpha(1f);
            mCompleteMedal.setAlpha(1f);
            mClaimButtonContainer.setAlpha(1f);

            itemView.setScaleX(1f);
            mRewardIcon.setScaleX(1f);
            mRewardIcon.setScaleY(1f);
            mRewardValue.setScaleX(1f);
            mRewardValue.setScaleY(1f);
            mClaimButtonContainer.setScaleX(1f);
            mClaimButtonContainer.setScaleY(1f);
            mProgress.setScaleX(1f);
            mProgress.setScaleY(1f);
            mTimer.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);
            mRewardIcon.setVisibility(View.GONE);
            mRewardValue.setVisibility(View.GONE);
            mPlayButtonContainer.setVisibility(View.GONE);
            mClaimButtonContainer.setVisibility(View.GONE);
            mCompleteMedal.setVisibility(View.GONE);
            mVipRibbons.setVisibility(View.GONE);
            mDifficultyTxt.setVisibility(View.GONE);
            itemView.setTranslationX(0f);

            mPlayButton.setEnabled(true);
            mPlayButtonContainer.stop();
            mClaimButtonContainer.stop();
        }

        @OnClick
        void onPlayButtonClick() {
            // Passes the last bound item, so a tap before the first bind would pass null.
            mPlayButtonCallback.accept(item);
        }

        @OnClick
        void onClaimButtonClick() {
            mClaimButtonCallback.accept(item);
        }
    }

    class SuperMissionViewHolder extends BaseViewHolder {
        @BindView(R.id.completed_counter)
        TextView 				mCompletedCounter;
        @BindView(R.id.target_counter)
        TextView 				mTargetCounter;
        @BindView(R.id.progress_container)
        ConstraintLayout        mProgressContainer;
        @BindView(com.evrito.mopub.R.id.progress)
        FloatProgressBar 		mProgress;
        @BindView(R.id.chest)
        ImageView 				mChest;
		@BindView(R.id.progress_shine)
		View 				mProgressShine;

        SuperMissionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The casts to SuperMissionItem hold because getItemViewType gives this row kind only to
         * those items.
         */
        @Override
        void bind(MissionItem item, List<Object> payloads) {
			super.bind(item, payloads);
			if (payloads.isEmpty()) {
				bindView((SuperMissionItem) item);
			} else {
				MissionsListEvent event = (MissionsListEvent) payloads.get(0);
				// CHEST redraws just the chest, and CHANGE_PROGRESS and CLAIM_REWARD leave the row
				// untouched. Any other event redraws it in full.
				switch (event) {
					case CHEST:
						bindChest((SuperMissionItem) item);
						break;
					case CHANGE_PROGRESS:

						break;
					case CLAIM_REWARD:
						break;
					default:
						bindView((SuperMissionItem) item);
						break;
				}
			}
		}

		void bindView(SuperMissionItem mission) {
            resetViews();
            bindChest(mission);
            mCompletedCounter.setText(String.valueOf(mission.getCompletedCount()));
            mTargetCounter.setText(String.valueOf(mission.getTotalCount()));
            bindProgress(mission);
        }

        /**
         * Restores chest visibility, the progress container's scale, and the alpha of the row and
         * the completed counter; bindChest then sets the final chest visibility.
         */
        private void resetViews() {
        	mChest.setVisibility(View.VISIBLE);
        	mProgressContainer.setScaleX(1f);
        	mProgressContainer.setScaleY(1f);
			itemView.setAlpha(1f);
			mCompletedCounter.setAlpha(1f);
        }

        /**
         * Each full bind builds a new top-to-bottom gradient from the chest type's two colours,
         * gives it rounded corners and sets it before the progress value.
         */
        private void bindProgress(SuperMissionItem mission) {
			ChestType chestType = mission.getSubType();
			int[] colors = {
					ResourceUtils.getInstance().getColor(chestType.getProgressGradientColorTop()),
					ResourceUtils.getInstance().getColor(chestType.getProgressGradientColorBottom())
			};
			GradientDrawable progressDrawable = new GradientDrawable(
					GradientDrawable.Orientation.TOP_BOTTOM, colors);
			progressDrawable.setCornerRadius(
					ResourceUtils.getInstance().getDimension(mProgress.getContext(), R.dimen.missions_list_item_super_mission_progress_corners_radius));
			mProgress.setProgressDrawable(progressDrawable);
			mProgress.setProgress(mission.getProgress());
		}

		private void bindChest(SuperMissionItem mission) {
			ChestType chestType = mission.getSubType();
			mChest.setImageResource(chestType.getChestRes());
			// A disabled chest is INVISIBLE rather than GONE, so it keeps its space in the layout.
			mChest.setVisibility(mission.isEnabled() ? View.VISIBLE : View.INVISIBLE);
		}
    }

    class NoMissionsViewHolder extends BaseViewHolder {


		NoMissionsViewHolder(View itemView) {
			super(itemView);
		}
	}

    class PlaceholderViewHolder extends BaseViewHolder {

		PlaceholderViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public boolean isPlaceholder() {
			return true;
		}
	}

	/**
	 * Cross-promotion row; its bind ignores payloads and always redraws the whole row.
	 */
	class LanviTecViewHolder extends BaseViewHolder {
		@BindView(R.id.participateButton)
		Button mButton;
		@BindView(com.appsflyer.R.id.image)
		ImageView	mImage;
		@BindView(R.id.timer)
		TimerTextView mTimer;

		LanviTecViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		void bind(MissionItem item, List<Object> payloads) {
			super.bind(item, payloads);

			// Items that are not LanviTecPresenter return here after super.bind, leaving the views
			// unchanged.
			if(!(item instanceof LanviTecPresenter)) {
				return;
			}
			LanviTecModel lanviTecModel = ((LanviTecPresenter) item).getLanviTecModel();
			if(lanviTecModel.isFinished()) {
				mTimer.setVisibility(View.GONE);
			} else {
				mTimer.setVisibility(View.VISIBLE);
				// Turns the seconds left on the server clock into an absolute local deadline in
				// milliseconds. For example, finish time 1000 and server time 940 give 60 s, so
				// the timer gets now plus 60000 ms.
				long time = lanviTecModel.mFinishTime - ServerTime.getServerTimeSeconds();
				mTimer.startWithTimeLeft(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(time));
			}

			Picasso.get()
					.load(lanviTecModel.mPackageIcon)
					.placeholder(R.drawable.puzzle_selector_empty_preview)
					.into(mImage);
			mButton.setText(lanviTecModel.isPromoActive() ? R.string.ps_item_ads_dialog_get : R.string.participate);
		}

		/**
		 * Reuses the play callback, so a cross-promotion tap reaches the same handler as a
		 * mission's play button, carrying the presenter item.
		 */
		@OnClick
		void onPlayButtonClick() {
			mPlayButtonCallback.accept(item);
		}
	}
}
