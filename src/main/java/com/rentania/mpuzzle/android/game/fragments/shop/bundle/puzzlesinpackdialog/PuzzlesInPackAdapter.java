/*
 * Shows a list of pack pictures in a RecyclerView. Each row inflates item_puzzle_in_pack, binds it
 * once in its holder and loads the picture's icon into it with Picasso. The adapter keeps the list
 * it was given and reads it for the count and for binding, so changes to that list need the usual
 * notify calls before they show.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle.puzzlesinpackdialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.databinding.ItemPuzzleInPackBinding;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselRenderer;
import com.rentania.mpuzzle.cn.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import packtype.Picture;

public class PuzzlesInPackAdapter extends RecyclerView.Adapter<PuzzlesInPackAdapter.PuzzleViewHolder2> {
    private List<Picture> mPuzzlesPictures;

    public PuzzlesInPackAdapter(List<Picture> puzzlesPictures) {
        mPuzzlesPictures = puzzlesPictures;
    }

    @Override
    public int getItemCount() {
        return mPuzzlesPictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PuzzleViewHolder2 holder, int position) {
        holder.onBindViewHolder(mPuzzlesPictures.get(position));
    }

    @Override
    @NonNull
    public PuzzleViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new PuzzleViewHolder2(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_puzzle_in_pack, parent, false));
    }

    static class PuzzleViewHolder2 extends RecyclerView.ViewHolder {
        private ItemPuzzleInPackBinding binding;

        PuzzleViewHolder2(View itemView) {
            super(itemView);
            binding = ItemPuzzleInPackBinding.bind(itemView);
        }

        void onBindViewHolder(Picture picture) {
            // The default carousel preview is shown while the icon loads and also when loading
            // fails.
            int placeholder = CarouselRenderer.getDefaultPreviewId();
            Picasso.get().load(picture.getIcon())
                .placeholder(placeholder).error(placeholder).into(binding.puzzleIcon);
        }
    }
}
