package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.cn.R;

import java.util.Objects;

/**
 * 木制背景内容全屏布局绑定类
 * 用于管理全屏内容显示区域的布局实现
 */
public final class FragmentWoodBgContentFullBinding implements ViewBinding {

    /**
     * 根布局容器
     * 使用FrameLayout作为根容器
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * 私有构造函数，用于初始化绑定对象
     * 
     * @param rootView 根布局
     */
    private FragmentWoodBgContentFullBinding(@NonNull FrameLayout rootView) {
        // This layout has no bound children, so the root is the only field.
        this.rootView = rootView;
    }

    /**
     * 获取根视图
     * 这是View Binding的基本要求实现
     * 
     * @return 根布局
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * 绑定根视图
     * 该布局没有需要查找的子视图，直接包装根视图
     * 
     * @param view 设置的根视图
     * @return 新 FragmentWoodBgContentFullBinding 实例
     */
    @NonNull
    public static FragmentWoodBgContentFullBinding bind(@NonNull View view) {
        // A null view fails here with the message "rootView", before the cast is reached.
        Objects.requireNonNull(view, "rootView");
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new FragmentWoodBgContentFullBinding((FrameLayout) view);
    }

    /**
     * 创建并绑定根视图
     * 这是View Binding的简化版本
     * 
     * @param inflater 用于创建绑定对象的LayoutInflater
     * @return 新绑定对象实例
     */
    @NonNull
    public static FragmentWoodBgContentFullBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment.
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
    public static FragmentWoodBgContentFullBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取布局资源ID
        int layoutId = R.layout.fragment_wood_bg_content_full;
        
        // 加载布局
        View viewRoot = inflater.inflate(layoutId, parent, false);
        
        // A null parent together with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        
        // bind receives the inflated root, never the parent, because inflate attaches with false.
        return bind(viewRoot);
    }
}
