/*
 * Feeds a list of pack pictures into a RecyclerView, one cell per picture. Each cell loads its
 * full image and shows a spinner that hides whether the load succeeds or fails. A single optional
 * click listener is shared by every cell. Each holder calls it through a wrapper set when the
 * holder is created, so setElementClickListener also changes or disables clicks on cells already
 * on screen.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import packtype.Picture;

public class PuzzlesAdapter extends RecyclerView.Adapter<PuzzlesAdapter.PuzzleInPackItem> {

    private List<Picture> mPuzzlesPictures;
    @Nullable
    private View.OnClickListener mElementClickListener;

    public PuzzlesAdapter(List<Picture> puzzlesPictures) {
        // The list is kept by reference, so clear() also empties the caller's list.
        mPuzzlesPictures = puzzlesPictures;
    }

    public void clear() {
        mPuzzlesPictures.clear();
        notifyDataSetChanged();
    }

    @Override
    public PuzzleInPackItem onCreateViewHolder(ViewGroup parent, int viewType) {
        PuzzleInPackItem holder = new PuzzleInPackItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_puzzle, parent, false));
        // The wrapper reads mElementClickListener at click time, so a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener((view) -> {
            if (mElementClickListener != null) {
                mElementClickListener.onClick(view);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(PuzzleInPackItem holder, int position) {
        holder.onBindViewHolder(mPuzzlesPictures.get(position));
    }

    @Override
    public int getItemCount() {
        return mPuzzlesPictures.size();
    }

    public void setElementClickListener(@Nullable View.OnClickListener listener) {
        mElementClickListener = listener;
    }

    public class PuzzleInPackItem extends RecyclerView.ViewHolder {

        @BindView(R.id.puzzle_image)
        ImageView mPuzzleImage;
        @BindView(com.evrito.mopub.R.id.progress_bar)
        ProgressBar mProgressBar;

        PuzzleInPackItem(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated item view.
            ButterKnife.bind(this, itemView);
        }

        void onBindViewHolder(Picture picture) {
            // The spinner is shown again on every bind because holders are reused for other
            // pictures.
            mProgressBar.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(picture.getFullUrl())
                    .into(mPuzzleImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        }
    }


}
