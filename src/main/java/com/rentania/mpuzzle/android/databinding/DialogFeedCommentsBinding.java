/*
 * Holds typed references to the views of the feed comments dialog layout, so callers do not need
 * their own id lookups. The inflate overloads build the layout from R.layout.dialog_feed_comments
 * and pass the root to bind. bind looks up each required child by id and either builds the holder
 * or throws, naming the first id it could not find. Every field is final and set once in the
 * private constructor, so a holder exists only when all eleven lookups succeeded and the root is a
 * RelativeLayout.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.cn.R;

public final class DialogFeedCommentsBinding implements ViewBinding {
  /**
   * The view that bind received; getRoot returns it, and it is the same object stored in
   * commentsRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView avatar;

  @NonNull
  public final View blackView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout commentContent;

  @NonNull
  public final ImageView commentHeader;

  @NonNull
  public final EditText commentText;

  @NonNull
  public final RelativeLayout commentsBg;

  /**
   * Not found by a lookup: bind fills it with the root view itself, so it is always identical to
   * what getRoot returns.
   */
  @NonNull
  public final RelativeLayout commentsRoot;

  @NonNull
  public final TextView commentsTitleText;

  @NonNull
  public final RelativeLayout messagesContainer;

  /**
   * Only exposed here; this class never sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final TextView noComments;

  /**
   * Private, so holders come only from bind, which has already checked every argument for null.
   */
  private DialogFeedCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView avatar, @NonNull View blackView, @NonNull ImageView close,
      @NonNull RelativeLayout commentContent, @NonNull ImageView commentHeader,
      @NonNull EditText commentText, @NonNull RelativeLayout commentsBg,
      @NonNull RelativeLayout commentsRoot, @NonNull TextView commentsTitleText,
      @NonNull RelativeLayout messagesContainer, @NonNull RecyclerView messagesList,
      @NonNull TextView noComments) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blackView = blackView;
    this.close = close;
    this.commentContent = commentContent;
    this.commentHeader = commentHeader;
    this.commentText = commentText;
    this.commentsBg = commentsBg;
    this.commentsRoot = commentsRoot;
    this.commentsTitleText = commentsTitleText;
    this.messagesContainer = messagesContainer;
    this.messagesList = messagesList;
    this.noComments = noComments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogFeedCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root. Inflation always passes false for
   * attach and adds the root by hand afterwards, so bind receives the layout's own root rather
   * than the parent. When attachToParent is true the parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static DialogFeedCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_feed_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing child and ClassCastException if rootView is not a
   * RelativeLayout. Lookups run in field-name order, so if both avatar and close are absent, the
   * message names avatar.
   */
  @NonNull
  public static DialogFeedCommentsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported after the block.
    int id;
    missingId: {
      id = R.id.avatar;
      CircularImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.black_view;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.comment_content;
      RelativeLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_header;
      ImageView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.comment_text;
      EditText commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comments_bg;
      RelativeLayout commentsBg = ViewBindings.findChildViewById(rootView, id);
      if (commentsBg == null) {
        break missingId;
      }

      // Taken from the root with a cast instead of a lookup, so no null check applies. A root of
      // another type fails here with ClassCastException before the remaining lookups run.
      RelativeLayout commentsRoot = (RelativeLayout) rootView;

      id = R.id.comments_title_text;
      TextView commentsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitleText == null) {
        break missingId;
      }

      id = R.id.messages_container;
      RelativeLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.messages_list;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      id = R.id.no_comments;
      TextView noComments = ViewBindings.findChildViewById(rootView, id);
      if (noComments == null) {
        break missingId;
      }

      return new DialogFeedCommentsBinding((RelativeLayout) rootView, avatar, blackView, close,
          commentContent, commentHeader, commentText, commentsBg, commentsRoot, commentsTitleText,
          messagesContainer, messagesList, noComments);
    }
    // id still holds the value assigned just before the failed lookup, so the reported resource
    // name matches the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
