/*
 * Every field is set once, in the constructor; the integer rating is posted as text, so 4 is sent
 * as "4".
 */
package app.request.params;

/**
 * The rate-it feedback: the player's session token, the rating given and the text written, sent
 * in the POST body.
 */
public class SendFeedbackParams extends BaseRequestParams {

    public SendFeedbackParams(String token, int rating, String feedback) {
        addPost("token", token);
        addPost("rating", String.valueOf(rating));
        addPost("feedback", feedback);
    }
}
