/*
 * Keeps a private copy of the comments plus a set of local hashes that mark unconfirmed comments,
 * and rows read both when bound. addComment puts a hash in the set, verifyComment takes it out and
 * redraws that row at full opacity, and removeComment drops both. setInProgress adds or removes a
 * trailing placeholder row. Every change that can alter emptiness calls updateEmptyView, so the
 * outside view stays in step with the rows.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentania.mpuzzle.android.social.objects.SoComment
import com.rentania.mpuzzle.cn.R
import com.squareup.picasso.Picasso
import transform.CircleTransform

/**
 * Comments of a feed puzzle, oldest first. A comment sent from this device shows faded until the
 * server confirms it; while comments are loading a placeholder row ends the list, and the
 * "no comments" view shows only when there is nothing to show.
 */
class CommentsAdapter(
    comments: List<SoComment>,
    private val noCommentsView: View?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Copied, so later changes to the caller's list never reach the adapter, and additions here
     * never touch the caller's list.
     */
    private val comments = ArrayList<SoComment>(comments)
    /**
     * Hashes of comments still waiting for confirmation. A comment without a localHash can never
     * be pending.
     */
    private val pendingHashes = HashSet<String>()
    private var inProgress = false

    /**
     * Sets the empty view at once, so a list created empty shows it before any update arrives.
     */
    init {
        updateEmptyView()
    }

    fun addComments(newComments: List<SoComment>) {
        comments.addAll(newComments)
        // Appended after the existing comments, keeping the order they arrive in. The whole list
        // is redrawn.
        notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * A comment just written here; it stays pending until verifyComment.
     */
    fun addComment(comment: SoComment) {
        comment.localHash?.let { pendingHashes.add(it) }
        comments.add(comment)
        // The new comment is the last comment. A placeholder that is showing sits after it and
        // moves down one row.
        notifyItemInserted(comments.size - 1)
        updateEmptyView()
    }

    fun verifyComment(comment: SoComment?) {
        val hash = comment?.localHash ?: return
        // Only a hash that is still pending triggers a redraw. A repeated or unknown confirmation
        // does nothing.
        if (pendingHashes.remove(hash)) {
            // Matched by hash, not by object identity, so any SoComment carrying the same
            // localHash confirms the row.
            val index = comments.indexOfFirst { it.localHash == hash }
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    fun removeComment(localHash: String) {
        // Cleared even when no comment has this hash, so a pending mark cannot outlive its
        // comment.
        pendingHashes.remove(localHash)
        val index = comments.indexOfFirst { it.localHash == localHash }
        if (index >= 0) {
            comments.removeAt(index)
            notifyItemRemoved(index)
        }
        updateEmptyView()
    }

    fun setInProgress(inProgress: Boolean) {
        if (this.inProgress == inProgress) return
        this.inProgress = inProgress
        // The placeholder always sits at index comments.size. For example, with 3 comments it is
        // inserted or removed at position 3.
        if (inProgress) notifyItemInserted(comments.size) else notifyItemRemoved(comments.size)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        noCommentsView?.visibility = if (comments.isEmpty() && !inProgress) View.VISIBLE else View.GONE
    }

    /**
     * Example: 3 comments with a load in progress give 4 rows.
     */
    override fun getItemCount(): Int = comments.size + if (inProgress) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position < comments.size) TYPE_COMMENT else TYPE_PLACEHOLDER

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_COMMENT) {
            CommentHolder(inflater.inflate(R.layout.social_comment_item, parent, false))
        } else {
            // The placeholder row needs no binding, so an anonymous ViewHolder is enough.
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.comments_item_placeholder, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentHolder) {
            val comment = comments[position]
            // A row is pending only if its comment has a hash and that hash is still in the set.
            holder.bind(comment, comment.localHash != null && pendingHashes.contains(comment.localHash))
        }
    }

    private class CommentHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatar: ImageView = view.findViewById(R.id.comment_avatar)
        private val author: TextView = view.findViewById(R.id.comment_author)
        private val message: TextView = view.findViewById(R.id.comment_message)

        fun bind(comment: SoComment, pending: Boolean) {
            author.text = comment.userInfo?.name
            message.text = comment.comment
            itemView.alpha = if (pending) PENDING_ALPHA else 1f
            // The avatar is loaded on every bind, so a recycled holder gets the new comment's
            // picture.
            Picasso.get().load(comment.pictureUrl).transform(CircleTransform()).into(avatar)
        }
    }

    private companion object {
        const val TYPE_COMMENT = 0
        const val TYPE_PLACEHOLDER = 1
        const val PENDING_ALPHA = 0.5f
    }
}
