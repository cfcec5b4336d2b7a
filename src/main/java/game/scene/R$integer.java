/*
 * Four int identifiers, 2131427338 to 2131427405, ascending by name, each a compile-time constant
 * read statically.
 */
package game.scene;

public final class R$integer {
    public static final int cancel_button_image_alpha = 2131427338;
    public static final int google_play_services_version = 2131427361;
    public static final int status_bar_notification_info_maxnum = 2131427400;
    public static final int zoom_tutorial_hand_rotation = 2131427405;

    private R$integer() {
    }
}
