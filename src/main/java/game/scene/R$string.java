/*
 * Gives every text entry name a fixed int identifier, each a compile-time constant read through
 * static field access, with nothing else in the class. Values climb with the alphabetical names
 * from 2131820586 to 2131821900, the highest range of these tables. None of them equals an id from
 * R$layout or any lower table. A field's value is the identifier, not the text.
 */
package game.scene;

public final class R$string {
    /**
     * All eleven about_ entries are consecutive, 2131820586 to 2131820596, so their values follow
     * the name order exactly.
     */
    public static final int about_created_by = 2131820586;
    public static final int about_designers = 2131820587;
    public static final int about_developers = 2131820588;
    public static final int about_logo = 2131820589;
    public static final int about_mail_tell_subject = 2131820590;
    public static final int about_mail_tell_text = 2131820591;
    public static final int about_producer = 2131820592;
    public static final int about_project_managers = 2131820593;
    public static final int about_qa = 2131820594;
    public static final int about_server_developer = 2131820595;
    public static final int about_sound_designers = 2131820596;
    /**
     * button_cancel at 2131820682 sorts after every btn_ name because u follows t.
     */
    public static final int btn_back = 2131820676;
    public static final int btn_install_game = 2131820679;
    public static final int btn_next = 2131820680;
    public static final int button_cancel = 2131820682;
    public static final int common_google_play_services_unknown_issue = 2131820782;
    public static final int cut_pieces = 2131820832;
    public static final int daily_bonus_get = 2131820834;
    public static final int daily_bonus_title = 2131820835;
    public static final int daily_bonus_view_more = 2131820836;
    /**
     * The dialog_canvaspop_ entries run from 2131820874 to 2131820878, with the bare title before
     * title_1 and title_2.
     */
    public static final int dialog_canvaspop_about = 2131820874;
    public static final int dialog_canvaspop_text = 2131820875;
    public static final int dialog_canvaspop_title = 2131820876;
    public static final int dialog_canvaspop_title_1 = 2131820877;
    public static final int dialog_canvaspop_title_2 = 2131820878;
    public static final int energy_timer_reward_text = 2131820911;
    public static final int feed_share_banned_message = 2131821032;
    public static final int feed_share_limit_reached_message = 2131821033;
    /**
     * game_menu, its twelve game_menu_ extensions and game_sector_help fill the fourteen values
     * 2131821070 to 2131821083 without a gap.
     */
    public static final int game_menu = 2131821070;
    public static final int game_menu_btn_border = 2131821071;
    public static final int game_menu_btn_home = 2131821072;
    public static final int game_menu_btn_preview = 2131821073;
    public static final int game_menu_btn_save = 2131821074;
    public static final int game_menu_btn_scale = 2131821075;
    public static final int game_menu_btn_send = 2131821076;
    public static final int game_menu_exit = 2131821077;
    public static final int game_menu_now_playing = 2131821078;
    public static final int game_menu_popup_preview = 2131821079;
    public static final int game_menu_preview = 2131821080;
    public static final int game_menu_restart = 2131821081;
    public static final int game_menu_skins = 2131821082;
    public static final int game_sector_help = 2131821083;
    /**
     * bottom sorts before top, so hidden_preview_text_bottom takes the lower value 2131821116.
     */
    public static final int hidden_preview_text_bottom = 2131821116;
    public static final int hidden_preview_text_top = 2131821117;
    public static final int level_info_text = 2131821200;
    public static final int level_info_title = 2131821201;
    /**
     * levelup follows level_info_ because the underscore precedes u. The three levelup entries are
     * 2131821204 to 2131821206.
     */
    public static final int levelup = 2131821204;
    public static final int levelup_now_available = 2131821205;
    public static final int levelup_your_reward = 2131821206;
    public static final int menu_about = 2131821265;
    public static final int menu_account = 2131821266;
    public static final int menu_google_play = 2131821267;
    public static final int menu_music = 2131821268;
    /**
     * menu_snow_off and menu_snow_on are adjacent, 2131821270 and 2131821271, with off first by
     * letter order.
     */
    public static final int menu_snow_off = 2131821270;
    public static final int menu_snow_on = 2131821271;
    public static final int menu_sound = 2131821272;
    public static final int menu_stats = 2131821273;
    public static final int menu_support = 2131821274;
    public static final int no_internet_connection = 2131821341;
    /**
     * The eleven notification_feed_ entries are consecutive, 2131821349 to 2131821359. Each base
     * name that has a _merged variant sits one below it, for example like at 2131821356 and
     * like_merged at 2131821357.
     */
    public static final int notification_feed_friend_was_registered = 2131821349;
    public static final int notification_feed_item_added_world = 2131821350;
    public static final int notification_feed_item_ask_unlock = 2131821351;
    public static final int notification_feed_item_ask_unlock_merged = 2131821352;
    public static final int notification_feed_item_ask_unlock_title = 2131821353;
    public static final int notification_feed_item_comment = 2131821354;
    public static final int notification_feed_item_comment_related_unknown = 2131821355;
    public static final int notification_feed_item_like = 2131821356;
    public static final int notification_feed_item_like_merged = 2131821357;
    public static final int notification_feed_item_share = 2131821358;
    public static final int notification_feed_reed_more = 2131821359;
    public static final int offer_wall_reward_text = 2131821385;
    /**
     * popup_no and popup_ok differ by two, 2131821475 and 2131821477. The popup_success_login_
     * entries and popup_yes then run from 2131821488 to 2131821491.
     */
    public static final int popup_no = 2131821475;
    public static final int popup_ok = 2131821477;
    public static final int popup_permission_external_storage = 2131821478;
    public static final int popup_permission_location = 2131821479;
    public static final int popup_success_login_text1 = 2131821488;
    public static final int popup_success_login_text2 = 2131821489;
    public static final int popup_success_login_text_success = 2131821490;
    public static final int popup_yes = 2131821491;
    public static final int ps_photo_create_album = 2131821538;
    public static final int reward_image_done = 2131821638;
    public static final int roboto_black = 2131821639;
    public static final int roboto_medium = 2131821640;
    public static final int server_connection_error = 2131821658;
    public static final int server_lang = 2131821659;
    /**
     * share_error_authorization to share_sent are consecutive, 2131821661 to 2131821666, and
     * share_twitter follows at 2131821672.
     */
    public static final int share_error_authorization = 2131821661;
    public static final int share_error_message = 2131821662;
    public static final int share_facebook = 2131821663;
    public static final int share_loading = 2131821664;
    public static final int share_send = 2131821665;
    public static final int share_sent = 2131821666;
    public static final int share_twitter = 2131821672;
    public static final int social_download = 2131821696;
    public static final int social_play = 2131821697;
    public static final int status_bar_notification_info_overflow = 2131821707;
    public static final int text_install = 2131821738;
    public static final int title_install = 2131821758;
    public static final int top_bar_back = 2131821762;
    public static final int top_bar_my_account = 2131821763;
    public static final int top_bar_search_hint = 2131821764;
    /**
     * The four tutorial_ entries, 2131821897 to 2131821900, end the table with its largest value.
     */
    public static final int tutorial_continue = 2131821897;
    public static final int tutorial_menu_invitation = 2131821898;
    public static final int tutorial_rotation = 2131821899;
    public static final int tutorial_zoom = 2131821900;

    /**
     * The sole constructor is private, so the class cannot be instantiated and its fields are only
     * read statically.
     */
    private R$string() {
    }
}
