/*
 * Binds one coin purchase list item, giving typed access to its views plus a nested binding for an
 * included badge. inflate builds the item layout and passes its root to bind. bind uses nested
 * null checks instead of a labelled block: each lookup runs only if the previous one succeeded.
 * Falling out at any level reaches a single NullPointerException naming the last id tried. The
 * badge child is wrapped by CoinsBadgeBinding.bind before the remaining lookups run.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.cn.R;
import com.google.android.material.button.MaterialButton;

/**
 * 购买金币列表项布局绑定类
 * 包含徽章、遮罩、按钮等视图组件
 */
public final class ItemBuyCoinsBinding implements ViewBinding {

    /**
     * 根布局容器
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 金币徽章
     */
    @NonNull
    public final CoinsBadgeBinding badge;

    /**
     * 徽章右侧占位
     */
    @NonNull
    public final Space badgeRightSide;

    /**
     * 徽章顶部占位
     */
    @NonNull
    public final Space badgeTopSide;

    /**
     * 遮罩视图
     */
    @NonNull
    public final View blackout;

    /**
     * 按钮
     */
    @NonNull
    public final MaterialButton button;

    /**
     * 卡片背景图片
     */
    @NonNull
    public final ImageView cardBackground;

    /**
     * 内容面板
     */
    @NonNull
    public final View contentPanel;

    /**
     * 图标
     */
    @NonNull
    public final ImageView icon;

    /**
     * 标题文本
     */
    @NonNull
    public final TextView title;

    /**
     * 私有构造函数，用于初始化绑定对象
     *
     * @param rootView              根布局
     * @param badge                 金币徽章
     * @param badgeRightSide        徽章右侧占位
     * @param badgeTopSide          徽章顶部占位
     * @param blackout              遮罩视图
     * @param button                按钮
     * @param cardBackground        卡片背景图片
     * @param contentPanel          内容面板
     * @param icon                  图标
     * @param title                 标题文本
     */
    private ItemBuyCoinsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull CoinsBadgeBinding badge,
        @NonNull Space badgeRightSide,
        @NonNull Space badgeTopSide,
        @NonNull View blackout,
        @NonNull MaterialButton button,
        @NonNull ImageView cardBackground,
        @NonNull View contentPanel,
        @NonNull ImageView icon,
        @NonNull TextView title
    ) {
        // badge holds a binding object rather than a view, while the other fields hold views found
        // at bind time.
        this.rootView = rootView;
        this.badge = badge;
        this.badgeRightSide = badgeRightSide;
        this.badgeTopSide = badgeTopSide;
        this.blackout = blackout;
        this.button = button;
        this.cardBackground = cardBackground;
        this.contentPanel = contentPanel;
        this.icon = icon;
        this.title = title;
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
        // Returns the root that bind cast to ConstraintLayout.
        return rootView;
    }

    /**
     * 绑定视图
     * 在根视图中按ID查找各子视图，必需视图缺失时抛出异常
     *
     * @param view 根视图
     * @return 绑定所有变量的新 ItemBuyCoinsBinding 实例
     */
    @NonNull
    public static ItemBuyCoinsBinding bind(@NonNull View view) {
        // 视图ID声明
        int id;

        // 尝试绑定内容
        id = R.id.badge;
        // The badge is fetched as a plain View because it is then wrapped by its own binding class
        // rather than stored directly.
        View badgeView = ViewBindings.findChildViewById(view, id);

        if (badgeView != null) {
            // Any exception thrown by CoinsBadgeBinding.bind propagates from here, before the
            // remaining children of this item are checked.
            CoinsBadgeBinding badge = CoinsBadgeBinding.bind(badgeView);
            // From here, each found view opens the next nested if, and id is reassigned just
            // before each lookup so that on failure it names the view not found. Example: if
            // button is found but cardBackground is not, control falls out with id equal to
            // R.id.cardBackground.
            id = R.id.badgeRightSide;
            Space badgeRightSide = ViewBindings.findChildViewById(view, id);

            if (badgeRightSide != null) {
                id = R.id.badgeTopSide;
                Space badgeTopSide = ViewBindings.findChildViewById(view, id);

                if (badgeTopSide != null) {
                    id = R.id.blackout;
                    View blackout = ViewBindings.findChildViewById(view, id);

                    if (blackout != null) {
                        id = R.id.button;
                        MaterialButton button = ViewBindings.findChildViewById(view, id);

                        if (button != null) {
                            id = R.id.cardBackground;
                            ImageView cardBackground = ViewBindings.findChildViewById(view, id);

                            if (cardBackground != null) {
                                // contentPanel, icon and title use ids from R classes of other
                                // packages rather than the app's own, so each lookup matches
                                // whichever child carries that numeric id.
                                id = com.appsflyer.R.id.contentPanel;
                                View contentPanel = ViewBindings.findChildViewById(view, id);

                                if (contentPanel != null) {
                                    id = butterknife.R.id.icon;
                                    ImageView icon = ViewBindings.findChildViewById(view, id);

                                    if (icon != null) {
                                        id = butterknife.R.id.title;
                                        TextView title = ViewBindings.findChildViewById(view, id);

                                        if (title != null) {
                                            // The root is cast only when all nine children exist,
                                            // and a root of another type throws ClassCastException
                                            // here.
                                            return new ItemBuyCoinsBinding(
                                                (ConstraintLayout) view,
                                                badge,
                                                badgeRightSide,
                                                badgeTopSide,
                                                blackout,
                                                button,
                                                cardBackground,
                                                contentPanel,
                                                icon,
                                                title
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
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
    public static ItemBuyCoinsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is unattached and has no container-derived layout
        // params.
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
    public static ItemBuyCoinsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // 获取资源ID
        int layoutId = R.layout.item_buy_coins;

        // 加载资源布局
        View root = inflater.inflate(layoutId, parent, false);

        // 按需添加到父容器
        if (attachToParent) {
            // Inflation never attaches, and the root is added here only on request. If
            // attachToParent is true and parent is null, this throws NullPointerException.
            parent.addView(root);
        }

        // 绑定视图
        return bind(root);
    }
}
