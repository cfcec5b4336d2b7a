/*
 * Request whose payload is an ArrayList of SoUserFriend objects, handed to the parent constructor
 * exactly as given.
 */
package app.net.requests;

import com.rentania.mpuzzle.android.social.objects.SoUserFriend;
import api.request.SequenceId;
import java.util.ArrayList;

public class FriendListRequest extends Request<ArrayList<SoUserFriend>> {
    public FriendListRequest(SequenceId context, ArrayList<SoUserFriend> data) {
        super(context, data);
    }
}
