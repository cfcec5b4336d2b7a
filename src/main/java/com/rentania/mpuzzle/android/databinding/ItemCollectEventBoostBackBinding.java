/*
 * Binds a small item layout made of a description text and a lock icon. inflate builds the layout
 * and hands its root to bind. bind requires both children and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

/**
 * 收集活动加成项背面布局绑定类
 * 包含锁定图标和描述文本视图
 */
public final class ItemCollectEventBoostBackBinding implements ViewBinding {

    /**
     * 根布局容器
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 锁定描述文本视图
     */
    @NonNull
    public final TextView blockDescription;

    /**
     * 锁定图标视图
     */
    @NonNull
    public final ImageView lockedIcon;

    /**
     * 私有构造函数，用于初始化绑定对象
     *
     * @param rootView          根布局
     * @param blockDescription  锁定描述文本视图
     * @param lockedIcon        锁定图标视图
     */
    private ItemCollectEventBoostBackBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView blockDescription,
        @NonNull ImageView lockedIcon
    ) {
        // Each field is assigned once, so the binding holds the views found when bind ran.
        this.rootView = rootView;
        this.blockDescription = blockDescription;
        this.lockedIcon = lockedIcon;
    }

    /**
     * 获取根视图
     * 这是View Binding的基本要求实现
     *
     * @return 根布局 ConstraintLayout
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 绑定视图
     * 在根视图中按ID查找各子视图，必需视图缺失时抛出异常
     *
     * @param view 根视图
     * @return 绑定所有变量的新 ItemCollectEventBoostBackBinding 实例
     */
    @NonNull
    public static ItemCollectEventBoostBackBinding bind(@NonNull View view) {
        // 视图ID声明
        int id;

        // 尝试绑定内容，必需视图缺失时跳出
        id: {
            // The description is checked first, so when both views are absent the message names
            // block_description. When only the icon is absent, id has moved on to R.id.locked_icon
            // by the time the block is left.
            id = R.id.block_description;
            TextView blockDescription = ViewBindings.findChildViewById(view, id);

            if (blockDescription == null) {
                break id;
            }

            id = R.id.locked_icon;
            ImageView lockedIcon = ViewBindings.findChildViewById(view, id);

            if (lockedIcon == null) {
                break id;
            }

            // This is reached only when both children exist. The root cast throws
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ItemCollectEventBoostBackBinding(
                (ConstraintLayout) view,
                blockDescription,
                lockedIcon
            );
        }

        // 缺失视图错误
        throw new NullPointerException("Missing required view with ID: " +
                view.getResources().getResourceName(id));
    }

    /**
     * 加载布局并创建绑定对象
     *
     * @param inflater LayoutInflater 实例
     * @return 绑定完成的视图绑定对象
     */
    @NonNull
    public static ItemCollectEventBoostBackBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is left detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并创建绑定对象
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父视图容器
     * @param attachToParent 是否立即将视图添加到父容器
     * @return 绑定完成的视图绑定对象
     */
    @NonNull
    public static ItemCollectEventBoostBackBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取资源ID
        int layoutId = R.layout.item_collect_event_boost_back;

        // 加载资源布局
        View root = inflater.inflate(layoutId, parent, false);

        // 按需添加到父容器
        if (attachToParent) {
            // The layout is always inflated detached and added here only on request. If
            // attachToParent is true and parent is null, addView throws NullPointerException.
            parent.addView(root);
        }

        // 绑定视图
        return bind(root);
    }
}
