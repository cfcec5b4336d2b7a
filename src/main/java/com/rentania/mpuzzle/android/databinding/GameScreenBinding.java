/*
 * Binds the game screen layout, giving typed access to the AndEngine render surface and the
 * containers around it. inflate builds the layout and calls bind. bind finds all four children by
 * id, each of them required, and throws a NullPointerException naming the first one missing. The
 * root is cast to ConstraintLayout only once every child has been found.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

import org.andengine.opengl.view.RenderSurfaceView;

/**
 * 游戏界面布局绑定类
 * 封装游戏主屏幕的核心UI组件：渲染画布、广告容器等
 */
public final class GameScreenBinding implements ViewBinding {

    /**
     * 根布局容器
     * 使用约束布局作为根角色
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 广告容器
     */
    @NonNull
    public final LinearLayout adContainer;

    /**
     * 游戏渲染画布
     * 使用AndEngine游戏渲染引擎
     */
    @NonNull
    public final RenderSurfaceView andengineRender;

    /**
     * 横幅框架
     */
    @NonNull
    public final FrameLayout banner;

    /**
     * 分隔框架
     */
    @NonNull
    public final FrameLayout divider;

    /**
     * 私有构造函数，用于初始化视图绑定对象
     *
     * @param rootView              根布局容器
     * @param adContainer           广告容器
     * @param andengineRender       游戏渲染画布
     * @param banner                横幅框架
     * @param divider               分隔框架
     */
    private GameScreenBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout adContainer,
        @NonNull RenderSurfaceView andengineRender,
        @NonNull FrameLayout banner,
        @NonNull FrameLayout divider
    ) {
        // The fields are final and set once from bind, so they keep the views found at bind time.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.andengineRender = andengineRender;
        this.banner = banner;
        this.divider = divider;
    }

    /**
     * 获取根视图
     * 这是 View Binding 的必要实现
     *
     * @return 根布局 ConstraintLayout
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * 静态工厂方法，将已加载的根视图转换为绑定对象
     * 这是 View Binding 的核心方法
     *
     * @param view 游戏主屏幕的根视图
     * @return 绑定完成的视图绑定对象
     */
    @NonNull
    public static GameScreenBinding bind(@NonNull View view) {
        // 视图 ID 声明
        int id;

        // 尝试绑定内容，必需视图缺失时跳出
        id: {
            // id is updated before each lookup, so a break leaves it naming the view that failed.
            // For example, if adContainer is found but andengine_render is not, the error names
            // andengine_render.
            id = R.id.adContainer;
            LinearLayout adContainer = ViewBindings.findChildViewById(view, id);

            if (adContainer == null) {
                break id;
            }

            // findChildViewById returns a generic type, so the cast to RenderSurfaceView happens
            // at this assignment. A view with this id of another type would throw
            // ClassCastException here.
            id = R.id.andengine_render;
            RenderSurfaceView andengineRender = ViewBindings.findChildViewById(view, id);

            if (andengineRender == null) {
                break id;
            }

            id = R.id.banner;
            FrameLayout banner = ViewBindings.findChildViewById(view, id);

            if (banner == null) {
                break id;
            }

            id = R.id.divider;
            FrameLayout divider = ViewBindings.findChildViewById(view, id);

            if (divider == null) {
                break id;
            }

            // This is reached only when all four lookups succeeded.
            return new GameScreenBinding((ConstraintLayout) view, adContainer, andengineRender, banner, divider);
        }

        // 缺失视图错误
        String missingId = view.getResources().getResourceName(id);
        // id still holds the failing id from the break, and getResourceName converts it into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * 加载布局并创建绑定对象
     *
     * @param inflater LayoutInflater 实例
     * @return 绑定完成的视图绑定对象
     */
    @NonNull
    public static GameScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    /**
     * 加载布局并创建绑定对象
     *
     * @param inflater LayoutInflater 实例
     * @param parent 父视图容器
     * @param attachToParent 是否立即将视图附加到父容器
     * @return 绑定完成的视图绑定对象
     */
    @NonNull
    public static GameScreenBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取资源布局 ID
        int layoutId = R.layout.game_screen;

        // 加载视图
        View root = inflater.inflate(layoutId, parent, false);
        // The layout is inflated detached and then added by hand. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        // 绑定视图绑定对象
        return bind(root);
    }
}
