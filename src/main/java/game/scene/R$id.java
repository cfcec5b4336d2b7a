/*
 * Holds identifiers as int compile-time constants, one per name, ascending alphabetically from
 * 2131361846 to 2131363977, with no logic and no instance. The range lies above every R$drawable
 * value and below every R$integer value, so an id here never equals one from those tables. Plain
 * names such as left, start or none are only keys here and carry no behaviour in this class.
 */
package game.scene;

public final class R$id {
    /**
     * action0 sorts before action_container because the digit 0 comes before the underscore in
     * character order. That is why it has the lower value 2131361846.
     */
    public static final int action0 = 2131361846;
    public static final int action_container = 2131361858;
    public static final int action_divider = 2131361860;
    public static final int action_image = 2131361861;
    public static final int action_text = 2131361867;
    public static final int actions = 2131361868;
    public static final int async = 2131362010;
    public static final int blocking = 2131362064;
    public static final int bottom = 2131362086;
    public static final int cancel_action = 2131362198;
    public static final int chronometer = 2131362258;
    public static final int end = 2131362578;
    public static final int end_padder = 2131362579;
    public static final int forever = 2131362718;
    public static final int icon = 2131362833;
    public static final int icon_group = 2131362835;
    public static final int info = 2131362860;
    public static final int italic = 2131362876;
    public static final int left = 2131363118;
    /**
     * line1 and line3 are adjacent at 2131363164 and 2131363165.
     */
    public static final int line1 = 2131363164;
    public static final int line3 = 2131363165;
    public static final int media_actions = 2131363310;
    public static final int none = 2131363472;
    public static final int normal = 2131363473;
    public static final int notification_background = 2131363476;
    public static final int notification_main_column = 2131363477;
    public static final int notification_main_column_container = 2131363478;
    public static final int right = 2131363672;
    public static final int right_icon = 2131363678;
    public static final int right_side = 2131363681;
    public static final int start = 2131363828;
    public static final int status_bar_latest_event_content = 2131363848;
    /**
     * The three tag_ entries are consecutive, 2131363897 to 2131363899.
     */
    public static final int tag_transition_group = 2131363897;
    public static final int tag_unhandled_key_event_manager = 2131363898;
    public static final int tag_unhandled_key_listeners = 2131363899;
    /**
     * text and text2 are adjacent, 2131363907 and 2131363908.
     */
    public static final int text = 2131363907;
    public static final int text2 = 2131363908;
    public static final int time = 2131363935;
    public static final int title = 2131363955;
    public static final int top = 2131363977;

    /**
     * No instance can be made through this private, sole constructor.
     */
    private R$id() {
    }
}
