/*
 * Maps layout names to int identifiers as compile-time constants, ascending in name order from
 * 2131558895 to 2131558920, with no state or logic. All values sit above every R$integer value and
 * below every R$string value.
 */
package game.scene;

public final class R$layout {
    public static final int notification_action = 2131558895;
    public static final int notification_action_tombstone = 2131558896;
    public static final int notification_media_action = 2131558906;
    public static final int notification_media_cancel_action = 2131558907;
    /**
     * The four big_media templates are consecutive, 2131558910 to 2131558913. Each plain name
     * comes just before its _custom variant, and big_media comes before big_media_narrow.
     */
    public static final int notification_template_big_media = 2131558910;
    public static final int notification_template_big_media_custom = 2131558911;
    public static final int notification_template_big_media_narrow = 2131558912;
    public static final int notification_template_big_media_narrow_custom = 2131558913;
    public static final int notification_template_custom_big = 2131558914;
    public static final int notification_template_icon_group = 2131558915;
    public static final int notification_template_lines_media = 2131558916;
    public static final int notification_template_media = 2131558917;
    public static final int notification_template_media_custom = 2131558918;
    public static final int notification_template_part_chronometer = 2131558919;
    public static final int notification_template_part_time = 2131558920;

    private R$layout() {
    }
}
