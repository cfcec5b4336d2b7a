/*
 * Holds direct references to the views of the user puzzle list screen, so callers do not have to
 * look them up again. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a root that was inflated elsewhere. bind searches the root for each child by resource
 * id. It throws a NullPointerException naming the first required id it cannot find, and otherwise
 * passes every found view to the private constructor. Four lookups are stored without a check, so
 * those fields stay null when the layout lacks the view. getRoot returns the same root that bind
 * was given.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.game.fragments.social.widget.CircularImageView;
import com.rentania.mpuzzle.android.widget.clickable.ClickableImageView;
import com.rentania.mpuzzle.cn.R;

/**
 * 用户作品展示屏幕布局绑定类
 * 用于管理用户作品页面的视图布局和交互元素
 */
public final class FragmentUserPuzzlesBinding implements ViewBinding {

    /**
     * 根布局容器
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 返回按钮
     */
    @NonNull
    public final ClickableImageView backBtn;

    /**
     * 空列表提示文本
     */
    @NonNull
    public final TextView emptyListView;

    /**
     * 加载进度条
     */
    @NonNull
    public final ProgressBar feedProgressbar;

    /**
     * 作品列表循环视图
     */
    @NonNull
    public final RecyclerView feedPuzzles;

    /**
     * 页面标题文本
     */
    @NonNull
    public final TextView feedTitle;

    /**
     * 水平分割线
     */
    @Nullable
    public final View horDivider;

    /**
     * 滑动刷新视图
     */
    @Nullable
    public final SwipeRefreshLayout swipeToRefresh;

    /**
     * 水平滑动刷新视图
     */
    @Nullable
    public final com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal;

    /**
     * 标题栏容器
     */
    @NonNull
    public final LinearLayout titleCont;

    /**
     * 用户头像
     * 使用圆形图片视图显示
     */
    @NonNull
    public final CircularImageView titleUserpic;

    /**
     * 垂直分割线
     */
    @Nullable
    public final View verticalDivider;

    /**
     * 私有构造函数，用于初始化绑定对象
     *
     * @param rootView              根布局
     * @param backBtn               返回按钮
     * @param emptyListView         空列表提示文本
     * @param feedProgressbar       加载进度条
     * @param feedPuzzles           作品列表循环视图
     * @param feedTitle             页面标题文本
     * @param horDivider            水平分割线
     * @param swipeToRefresh        滑动刷新视图
     * @param swipeToRefreshHorizontal 水平滑动刷新视图
     * @param titleCont             标题栏容器
     * @param titleUserpic          用户头像
     * @param verticalDivider       垂直分割线
     */
    private FragmentUserPuzzlesBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ClickableImageView backBtn,
        @NonNull TextView emptyListView,
        @NonNull ProgressBar feedProgressbar,
        @NonNull RecyclerView feedPuzzles,
        @NonNull TextView feedTitle,
        @Nullable View horDivider,
        @Nullable SwipeRefreshLayout swipeToRefresh,
        @Nullable com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal,
        @NonNull LinearLayout titleCont,
        @NonNull CircularImageView titleUserpic,
        @Nullable View verticalDivider
    ) {
        // The fields are final and set only here, so the binding keeps the views that bind found
        // and never searches the tree again.
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.emptyListView = emptyListView;
        this.feedProgressbar = feedProgressbar;
        this.feedPuzzles = feedPuzzles;
        this.feedTitle = feedTitle;
        this.horDivider = horDivider;
        this.swipeToRefresh = swipeToRefresh;
        this.swipeToRefreshHorizontal = swipeToRefreshHorizontal;
        this.titleCont = titleCont;
        this.titleUserpic = titleUserpic;
        this.verticalDivider = verticalDivider;
    }

    /**
     * 获取根视图
     * 这是View Binding的基本要求实现
     *
     * @return 根布局
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root passed to bind, already cast to ConstraintLayout, so callers need no
        // cast of their own.
        return rootView;
    }

    /**
     * 绑定根视图
     * 在根视图中按ID查找各子视图，必需视图缺失时抛出异常
     *
     * @param view 设置的根视图
     * @return 绑定所有变量的新 FragmentUserPuzzlesBinding 实例
     */
    @NonNull
    public static FragmentUserPuzzlesBinding bind(@NonNull View view) {
        // 视图ID声明
        int id;
        
        // 尝试绑定内容，必需视图缺失时跳出
        id: {
            // The label and the int share the name id. Each break id leaves the block while id
            // still holds the id of the lookup that failed, and the code after the block turns it
            // into the message. Example: if back_btn is found but empty_list_view is not, id
            // equals R.id.empty_list_view at the break.
            id = R.id.back_btn;
            ClickableImageView backBtn = ViewBindings.findChildViewById(view, id);
            
            if (backBtn == null) {
                break id;
            }
            
            id = R.id.empty_list_view;
            TextView emptyListView = ViewBindings.findChildViewById(view, id);
            
            if (emptyListView == null) {
                break id;
            }
            
            id = R.id.feed_progressbar;
            ProgressBar feedProgressbar = ViewBindings.findChildViewById(view, id);
            
            if (feedProgressbar == null) {
                break id;
            }
            
            id = R.id.feed_puzzles;
            RecyclerView feedPuzzles = ViewBindings.findChildViewById(view, id);
            
            if (feedPuzzles == null) {
                break id;
            }
            
            id = R.id.feed_title;
            TextView feedTitle = ViewBindings.findChildViewById(view, id);
            
            if (feedTitle == null) {
                break id;
            }
            
            // The next three lookups have no null check. The divider and both refresh layouts are
            // stored as found, so their fields are null whenever the layout has no view with that
            // id, and callers must check them before use.
            id = R.id.hor_divider;
            View horDivider = ViewBindings.findChildViewById(view, id);
            
            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(view, id);
            
            id = R.id.swipeToRefreshHorizontal;
            com.rentania.mpuzzle.android.game.fragments.social.widget.swiperefresh.SwipeRefreshLayout swipeToRefreshHorizontal = ViewBindings.findChildViewById(view, id);
            
            // This lookup is required again: a missing title container still aborts the bind even
            // when the optional views before it were found.
            id = R.id.title_cont;
            LinearLayout titleCont = ViewBindings.findChildViewById(view, id);
            
            if (titleCont == null) {
                break id;
            }
            
            id = R.id.title_userpic;
            CircularImageView titleUserpic = ViewBindings.findChildViewById(view, id);
            
            if (titleUserpic == null) {
                break id;
            }
            
            // vertical_divider is the last lookup and is optional, so reaching the constructor
            // means all seven checked views exist.
            id = R.id.vertical_divider;
            View verticalDivider = ViewBindings.findChildViewById(view, id);
            
            // The root is cast only after every required child is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than the missing-view message.
            return new FragmentUserPuzzlesBinding((ConstraintLayout) view, backBtn, emptyListView,
                feedProgressbar, feedPuzzles, feedTitle, horDivider, swipeToRefresh, swipeToRefreshHorizontal,
                titleCont, titleUserpic, verticalDivider);
        }
        
        // 缺失视图错误
        String missingId = view.getResources().getResourceName(id);
        // This is reached only through a break, so id is always a required id whose lookup failed.
        // getResourceName turns it into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 创建并绑定根视图
     * 这是View Binding的简化版本
     *
     * @param inflater 用于创建绑定对象的LayoutInflater
     * @return 新绑定对象实例
     */
    @NonNull
    public static FragmentUserPuzzlesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 创建并绑定根视图
     * 这是View Binding的扩展版本
     *
     * @param inflater  用于创建绑定对象的LayoutInflater
     * @param parent    绑定对象的父布局
     * @param attachToParent   是否将绑定对象附加到父布局
     * @return 新绑定对象实例
     */
    @NonNull
    public static FragmentUserPuzzlesBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取布局资源ID
        int layoutId = R.layout.fragment_user_puzzles;
        
        // 加载布局
        View viewRoot = inflater.inflate(layoutId, parent, false);
        
        // The layout is always inflated detached, with parent used only for layout params, and the
        // root is added here by hand. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        
        // bind runs after addView, so if a view is missing, the root has already been added to
        // parent when the exception is thrown.
        return bind(viewRoot);
    }
}
