/*
 * Binds the welcome screen layout to typed fields, so callers reach its buttons, images, texts and
 * guidelines without lookups. inflate builds the layout from its resource and passes the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up each child by id
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * it. All eleven child lookups are required. The root itself is exposed twice, through getRoot and
 * as welcomeRoot.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;

/**
 * 欢迎界面布局绑定类
 * 封装欢迎界面的主要交互元素：按钮、Logo、背景等
 */
public final class FragmentWelcomeBinding implements ViewBinding {

    /**
     *根布局容器
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 背景图片
     */
    @NonNull
    public final ImageView bg;

    /**
     * 底部阴影视图
     */
    @NonNull
    public final View bottomShadow;

    /**
     * 开始游戏按钮
     */
    @NonNull
    public final Button btnPlay;

    /**
     * 保存进度按钮
     */
    @NonNull
    public final Button btnSaveProgress;

    /**
     * 前景视图
     */
    @NonNull
    public final View fg;

    /**
     * 底部渐变参考线
     */
    @NonNull
    public final Guideline guidelineBottomGradient;

    /**
     * 顶部渐变参考线
     */
    @NonNull
    public final Guideline guidelineTopGradient;

    /**
     * 应用主Logo文本
     */
    @NonNull
    public final TextView mainLogo;

    /**
     * 隐私政策文本
     */
    @NonNull
    public final TextView privacyPolicyTxt;

    /**
     * 拼图图片
     */
    @NonNull
    public final ImageView puzzleImage;

    /**
     * 顶部阴影视图
     */
    @NonNull
    public final View topShadow;

    /**
     * 欢迎界面根布局
     */
    @NonNull
    public final ConstraintLayout welcomeRoot;

    /**
     * 私有构造函数，用于初始化绑定对象
     *
     * @param rootView              根布局
     * @param bg                    背景图片
     * @param bottomShadow          底部阴影视图
     * @param btnPlay               开始游戏按钮
     * @param btnSaveProgress       保存进度按钮
     * @param fg                    前景视图
     * @param guidelineBottomGradient 底部渐变参考线
     * @param guidelineTopGradient  顶部渐变参考线
     * @param mainLogo              应用主Logo文本
     * @param privacyPolicyTxt      隐私政策文本
     * @param puzzleImage           拼图图片
     * @param topShadow             顶部阴影视图
     * @param welcomeRoot           欢迎界面根布局
     */
    private FragmentWelcomeBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView bg,
        @NonNull View bottomShadow,
        @NonNull Button btnPlay,
        @NonNull Button btnSaveProgress,
        @NonNull View fg,
        @NonNull Guideline guidelineBottomGradient,
        @NonNull Guideline guidelineTopGradient,
        @NonNull TextView mainLogo,
        @NonNull TextView privacyPolicyTxt,
        @NonNull ImageView puzzleImage,
        @NonNull View topShadow,
        @NonNull ConstraintLayout welcomeRoot
    ) {
        // rootView and welcomeRoot receive the same object from bind, so the two fields always
        // refer to one view.
        this.rootView = rootView;
        this.bg = bg;
        this.bottomShadow = bottomShadow;
        this.btnPlay = btnPlay;
        this.btnSaveProgress = btnSaveProgress;
        this.fg = fg;
        this.guidelineBottomGradient = guidelineBottomGradient;
        this.guidelineTopGradient = guidelineTopGradient;
        this.mainLogo = mainLogo;
        this.privacyPolicyTxt = privacyPolicyTxt;
        this.puzzleImage = puzzleImage;
        this.topShadow = topShadow;
        this.welcomeRoot = welcomeRoot;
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
        // Returns the root given to bind, typed as ConstraintLayout; it is the same object as
        // welcomeRoot.
        return rootView;
    }

    /**
     * 绑定根视图
     * 在根视图中按ID查找各子视图，必需视图缺失时抛出异常
     *
     * @param view 设置的根视图
     * @return 绑定所有变量的新 FragmentWelcomeBinding 实例
     */
    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View view) {
        // 视图ID声明
        int id;
        
        // 尝试绑定内容，必需视图缺失时跳出
        id: {
            // Uses the same labelled-block pattern: id is reassigned before each lookup, so after
            // a break it still names the view that was not found. Example: with bg present but
            // bottomShadow absent, the break happens with id equal to R.id.bottomShadow.
            id = R.id.bg;
            ImageView bg = ViewBindings.findChildViewById(view, id);
            
            if (bg == null) {
                break id;
            }
            
            id = R.id.bottomShadow;
            View bottomShadow = ViewBindings.findChildViewById(view, id);
            
            if (bottomShadow == null) {
                break id;
            }
            
            id = R.id.btn_play;
            Button btnPlay = ViewBindings.findChildViewById(view, id);
            
            if (btnPlay == null) {
                break id;
            }
            
            id = R.id.btn_save_progress;
            Button btnSaveProgress = ViewBindings.findChildViewById(view, id);
            
            if (btnSaveProgress == null) {
                break id;
            }
            
            id = R.id.fg;
            View fg = ViewBindings.findChildViewById(view, id);
            
            if (fg == null) {
                break id;
            }
            
            // Guidelines are looked up like any other child and are required, so a layout without
            // either guideline fails to bind.
            id = R.id.guideline_bottom_gradient;
            Guideline guidelineBottomGradient = ViewBindings.findChildViewById(view, id);
            
            if (guidelineBottomGradient == null) {
                break id;
            }
            
            id = R.id.guideline_top_gradient;
            Guideline guidelineTopGradient = ViewBindings.findChildViewById(view, id);
            
            if (guidelineTopGradient == null) {
                break id;
            }
            
            id = R.id.main_logo;
            TextView mainLogo = ViewBindings.findChildViewById(view, id);
            
            if (mainLogo == null) {
                break id;
            }
            
            id = R.id.privacy_policy_txt;
            TextView privacyPolicyTxt = ViewBindings.findChildViewById(view, id);
            
            if (privacyPolicyTxt == null) {
                break id;
            }
            
            // Lookups run in the order of the field list, so when several views are missing, the
            // message names only the first of them in this order; for example, puzzleImage is
            // reported before topShadow.
            id = R.id.puzzleImage;
            ImageView puzzleImage = ViewBindings.findChildViewById(view, id);
            
            if (puzzleImage == null) {
                break id;
            }
            
            id = R.id.topShadow;
            View topShadow = ViewBindings.findChildViewById(view, id);
            
            if (topShadow == null) {
                break id;
            }
            
            // No lookup is made for welcomeRoot. The root view itself is cast and reused, so the
            // layout's root must be a ConstraintLayout or this line throws ClassCastException.
            ConstraintLayout welcomeRoot = (ConstraintLayout) view;
            
            // The same root is passed twice, once as rootView and once as welcomeRoot.
            return new FragmentWelcomeBinding((ConstraintLayout) view, bg, bottomShadow, btnPlay,
                btnSaveProgress, fg, guidelineBottomGradient, guidelineTopGradient, mainLogo, privacyPolicyTxt,
                puzzleImage, topShadow, welcomeRoot);
        }
        
        // 缺失视图错误
        String missingId = view.getResources().getResourceName(id);
        // This is reached only through a break, with id holding the missing view's id.
        // getResourceName yields its package:type/entry name for the message.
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
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no container-derived layout params and is not
        // attached.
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
    public static FragmentWelcomeBinding inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取布局资源ID
        int layoutId = R.layout.fragment_welcome;
        
        // 加载布局
        View viewRoot = inflater.inflate(layoutId, parent, false);
        
        // Inflation is always detached: parent, when given, only supplies layout params, and the
        // root is added here by hand. This needs a non-null parent whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(viewRoot);
        }
        
        // Binding happens after attachment, so if bind throws, the root stays added to parent.
        return bind(viewRoot);
    }
}
