/*
 * Maps drawable names to fixed int identifiers, each a compile-time constant read statically.
 * Values ascend with the names from 2131230918 to 2131231849. Every value is above the largest
 * R$dimen id and below the smallest R$id id.
 */
package game.scene;

public final class R$drawable {
    /**
     * Each button colour and its _pressed variant sit on adjacent values: blue is 2131230918 and
     * 2131230919, green is 2131230920 and 2131230921.
     */
    public static final int button_common_blue = 2131230918;
    public static final int button_common_blue_pressed = 2131230919;
    public static final int button_common_green = 2131230920;
    public static final int button_common_green_pressed = 2131230921;
    public static final int common_butt_blue = 2131231050;
    public static final int common_butt_green = 2131231051;
    public static final int finish_game_puzzle_name_back = 2131231310;
    public static final int game_menu_panel_bg = 2131231318;
    public static final int game_screen_preview = 2131231319;
    public static final int loading_progress = 2131231513;
    public static final int loading_progress_bg = 2131231514;
    public static final int menu_bg = 2131231657;
    public static final int notification_action_background = 2131231778;
    /**
     * notification_bg through notification_bg_normal_pressed take the six consecutive values
     * 2131231784 to 2131231789. Each name sits below its longer extensions.
     */
    public static final int notification_bg = 2131231784;
    public static final int notification_bg_low = 2131231785;
    public static final int notification_bg_low_normal = 2131231786;
    public static final int notification_bg_low_pressed = 2131231787;
    public static final int notification_bg_normal = 2131231788;
    public static final int notification_bg_normal_pressed = 2131231789;
    public static final int notification_icon_background = 2131231794;
    public static final int notification_template_icon_bg = 2131231802;
    public static final int notification_template_icon_low_bg = 2131231803;
    public static final int notification_tile_bg = 2131231804;
    public static final int notify_panel_notification_icon_bg = 2131231807;
    public static final int popup_bg = 2131231849;

    /**
     * The constructor is private and the only one, so no instance exists.
     */
    private R$drawable() {
    }
}
