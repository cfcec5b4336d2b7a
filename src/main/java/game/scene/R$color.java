/*
 * Gives each color name a fixed int identifier as a compile-time constant. Values ascend with the
 * alphabetical names from 2131099749 to 2131100286, above every R$attr value and below every
 * R$dimen value. The fields are read statically, and the class holds nothing else.
 */
package game.scene;

public final class R$color {
    /**
     * colorAccent, colorPrimary and colorPrimaryDark are consecutive, 2131099749 to 2131099751.
     */
    public static final int colorAccent = 2131099749;
    public static final int colorPrimary = 2131099750;
    public static final int colorPrimaryDark = 2131099751;
    public static final int finish_puzzle_name = 2131099933;
    /**
     * The same name exists in R$dimen with the value 2131166458, and only the class qualifier
     * tells the two ids apart. Both are plain ints, so picking the wrong class still compiles.
     */
    public static final int game_menu_btn_text = 2131099943;
    public static final int game_menu_media_player_btn_text = 2131099944;
    public static final int game_menu_media_player_now_playing = 2131099945;
    public static final int game_menu_media_player_sound_info = 2131099946;
    public static final int notification_action_color_filter = 2131100188;
    public static final int notification_icon_bg_color = 2131100191;
    public static final int notification_material_background_media_default_color = 2131100193;
    public static final int popup_continue_text = 2131100228;
    public static final int popup_message_text = 2131100231;
    public static final int primary_text_default_material_dark = 2131100237;
    public static final int puzzle_background_frame = 2131100252;
    public static final int puzzle_frame = 2131100256;
    public static final int ripple_material_light = 2131100282;
    public static final int secondary_text_default_material_dark = 2131100285;
    public static final int secondary_text_default_material_light = 2131100286;

    /**
     * The sole constructor is private, so the table is never instantiated.
     */
    private R$color() {
    }
}
