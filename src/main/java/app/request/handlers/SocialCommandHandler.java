/*
 * Prepares and parses social-network commands sent through the file server service. prepareRequest
 * builds a command string, using a ready one under "CommandString" in the custom params if
 * present. It then sends a share check for share-start, groups mailbox messages by puzzle for the
 * notification step, or sends the command with the session token. parseResponse turns successful
 * replies into contact list, contact source, cached or pending requests, and failures into error
 * results. SO_MBOX_GET and GET_PUZZLES_FOR_NOTIFICATION form a chain passing data through
 * "CommandResults" and "CommandMessages" in the custom params.
 */
package app.request.handlers;

import com.rentania.mpuzzle.android.api.builder.signed.command.CommandBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.ApiError;
import com.rentania.mpuzzle.android.api.model.legacy.BaseResponse;
import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;
import com.rentania.mpuzzle.android.api.services.FileServerService;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoResponse;
import com.rentania.mpuzzle.android.social.objects.SoShareAllowance;
import com.rentania.mpuzzle.android.social.objects.SoShareSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.request.ApiRequest;
import api.request.SequenceId;
import api.request.ServerCommand;
import api.request.SocialCommand;
import api.request.UserSession;

import app.request.PssApiRequest;

import app.net.requests.CachedResultRequest;
import app.net.requests.ContactListRequest;
import app.net.requests.ContactSourceRequest;
import app.net.requests.ErrorRequest;
import app.net.requests.PendingResultRequest;
import app.net.requests.Request;

import response.ApiResponse;
import response.DataResponse;
import response.SocialObjectResponse;

import social.params.FriendsScope;
import social.params.SharePostParams;

import timber.log.Timber;

public class SocialCommandHandler extends BaseRequestHandler{

    private FileServerService service;

    public SocialCommandHandler(FileServerService service) {
        this.service = service;
    }

    @Override
    public ApiRequest prepareRequest(SequenceId sequenceId, ServerCommand operationType, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> customParams) {
        SocialCommand command = SocialCommand.fromApiCall(operationType);
        // customParams is dereferenced here, so it must not be null for any command.
        String commandString = customParams.get("CommandString") != null ? (String)customParams.get("CommandString") :  CommandBuilder.buildCommand(command, customParams);

        // One request builder serves every command in the shared branch below; each call of
        // prepareRequest gets a fresh one.
        final PssApiRequest pssApiRequest = new PssApiRequest();
        final String token = UserSession.getInstance().getToken2();
        // Commands with no social mapping return null before any request is built.
        if(command == null) return null;
        ApiRequest apiRequest = new ApiRequest(sequenceId, operationType, getParams, postParams, customParams);
        // Commands not listed in this switch fall out of it and return the request unsent.
        switch (operationType){

            case SO_SHARE_PUZZLE_START:
                // Without a token the share check is skipped and the unsent request is returned.
                if(token == null)
                    return apiRequest;
                // With no share settings the scope stays empty and the check is built with an
                // empty string.
                String toWhom = "";
                SoShareSettings shareSettings = (SoShareSettings) customParams.get(SharePostParams.shareKey);
                if(shareSettings != null){
                    // Sharing to the world selects the WORLD scope; otherwise the scope is
                    // FRIENDS.
                    toWhom = shareSettings.getShareWorld() ? FriendsScope.WORLD.toString() : FriendsScope.FRIENDS.toString();
                }
                PssApiRequest apiShareRequest = new PssApiRequest();
                String data = CommandBuilder.buildShareCheck(toWhom);
                apiShareRequest.setToken(token).setData(data).addDefaultParams();
                apiRequest.postParams = apiShareRequest.getPostParams();
                // The share check replaces the normal command data; commandString is not sent for
                // this command.
                apiRequest = service.sendC2s(apiRequest);
                break;

            case GET_PUZZLES_FOR_NOTIFICATION:
                // "CommandResults" is stored by parseResponse after SO_MBOX_GET. If it is absent
                // or of another type, the switch exits and the request goes back unsent.
                Object res = apiRequest.customParams.get("CommandResults");
                if(!(res instanceof ValidationResponse)) break;
                // The items of the first returned value are the mailbox messages.
                ApiResponse comm = ((ValidationResponse) res).getReturns().get(0);
                Map<String, List<SoResponse>> commMessages = new HashMap<>();
                List<SoPuzzle> puzzles = new ArrayList<SoPuzzle>();

                // Keeps only "comment" and "puzzle_like" messages and groups them by puzzle id.
                // For example, A(comment, p1), B(puzzle_like, p1), C(comment, p2) and D(other)
                // give puzzles [p1, p2] and the map p1 -> [A, B], p2 -> [C]; D is dropped.
                for(SoResponse messageResponse : comm.getItems()) {
                    String type = messageResponse.msg.command;
                    if (type.equals("comment") || type.equals("puzzle_like")) {
                        SoPuzzle puzzle = messageResponse.msg.args.puzzle;
                        String id = puzzle.getId();
                        List<SoResponse> commMessagesForPuzzle = new ArrayList<SoResponse>();
                        // A puzzle is added only on the first sighting of its id, so the list
                        // holds each id once, in first-seen order. A repeat id reuses the list
                        // already stored.
                        if (!commMessages.containsKey(id)) {
                            puzzles.add(puzzle);
                        } else {
                            commMessagesForPuzzle = commMessages.get(id);
                        }

                        commMessagesForPuzzle.add(messageResponse);
                        commMessages.put(id, commMessagesForPuzzle);
                    }
                }
                // The outgoing command is rebuilt to fetch the distinct puzzles instead of the
                // mailbox command.
                commandString = CommandBuilder.buildPuzzlesCommand(command, puzzles);
                // The grouped messages travel with the request so parseResponse can attach them to
                // the fetched puzzles.
                apiRequest.customParams.put("CommandMessages", commMessages);
            // The notification case falls through here without a break, so it is sent exactly like
            // the commands below.
            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_SET_FRIENDS:
            case SO_GET_MESSAGES:
            case SO_GET_COMMENT:
            case SO_COMMENT:
            case SO_PUZZLE_LIKE:
            case SO_MESSAGE_READ:
            case SO_MESSAGE_DELETE:
            case SO_ASK_FRIEND:
            case SO_MBOX_GET:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_MBOX_DELETE:
            case SO_SHARE_PUZZLE_FINISH:
                // Without a token nothing is sent, even for a user who is not logged in.
                if(token == null)
                    return apiRequest;
                // A logged-in user sends the token via sendC2s. Otherwise an empty token goes
                // through sendPc2s.
                if(UserSession.getInstance().isLoggedIn()) {
                    pssApiRequest.setToken(token).setData(commandString).addDefaultParams();
                    apiRequest.postParams = pssApiRequest.getPostParams();
                    apiRequest = service.sendC2s(apiRequest);
                }
                else{
                    pssApiRequest.setToken("").setData(commandString).addDefaultParams();
                    apiRequest.postParams = pssApiRequest.getPostParams();
                    apiRequest = service.sendPc2s(apiRequest);
                }
                break;

        }
        return apiRequest;
    }



    @Override
    public <T> List<Request> parseResponse(ApiRequest request, T source) {

        ServerCommand commandType = request.type;
        List<Request> requests = new ArrayList<>();
        // A null reply is logged and yields an empty list, not an error result.
        if(source == null) {
            Timber.i("response null");
            return requests;
        }
        // Any non-null source must be a BaseResponse, or this cast throws.
        BaseResponse response = (BaseResponse) source;
        if(!response.isSuccess()){
            // An unsuccessful reply goes only to addErrorResult; no command-specific handling
            // runs.
            addErrorResult(request, response, requests);
            return requests;

        }
        // Commands not listed yield an empty list.
        switch (commandType) {
            case GET_PUZZLES_FOR_NOTIFICATION:
                if (source instanceof ValidationResponse) {
                    ValidationResponse res = (ValidationResponse) source;
                    // This map was stored by prepareRequest for GET_PUZZLES_FOR_NOTIFICATION on
                    // this same request's custom params.
                    Map<String, List<SoResponse>> commMessages = (Map<String, List<SoResponse>>) request.customParams.get("CommandMessages");
                    // Each return is expected to be a DataResponse holding one fetched puzzle. Its
                    // grouped messages are pointed at that full puzzle object and then set as the
                    // response's items.
                    for (ApiResponse pair : res.getReturns()) {
                        DataResponse dataResponse = (DataResponse) pair;
                        SoPuzzle puzzle = dataResponse.getReturn().puzzle;
                        List<SoResponse> puzzleMessages = commMessages.get(puzzle.getId());
                        for (SoResponse comm : puzzleMessages) {
                            comm.msg.args.puzzle = puzzle;
                        }
                        dataResponse.setItems(puzzleMessages);
                    }
                    // All enriched returns go out together as one contact-source request.
                    requests.add(new ContactSourceRequest(request.source, res.getReturns(), commandType));
                }
                break;

            case SO_GET_MY_PUZZLES:
            case SO_GET_MY_OWN_PUZZLES:
            case SO_GET_MY_ALL_PUZZLES:
            case SO_GET_WORLD_PUZZLES:
            case SO_GET_WORLD_BEST_PUZZLES:
            case SO_GET_WORLD_LAST_PUZZLES:
            case SO_GET_WORLD_MONTH_PUZZLES:
            case SO_GET_WORLD_WEEK_PUZZLES:
            case SO_GET_WORLD_USER_PUZZLES:
            case SO_GET_FRIENDS_PUZZLES:
            case SO_SET_FRIENDS:
            case SO_ASK_FRIEND:
            case SO_GET_MESSAGES:
            case SO_MESSAGE_DELETE:
            case SO_MESSAGE_READ:
            case SO_MBOX_DELETE:
            case SO_PUZZLE_LIKE:
            case SO_COMMENT:
            case SO_UNSHARE:
            case SO_MBOX_READ:
            case SO_GET_COMMENT:
            case SO_SHARE_PUZZLE_FINISH:
                if(source instanceof ValidationResponse){
                    ValidationResponse res = (ValidationResponse) source;
                    // The whole returns list becomes a single contact-list request.
                    requests.add(new ContactListRequest(request.source, res.getReturns(), commandType));
                }
                break;
            case SO_MBOX_GET:
                if(source instanceof ValidationResponse) {
                    ValidationResponse res = (ValidationResponse) source;
                    // The mailbox reply is stored so that the nested prepareRequest call can read
                    // it under "CommandResults".
                    request.customParams.put("CommandResults", res);
                    // The notification request is prepared immediately, with the same custom
                    // params map, and wrapped as a cached result rather than parsed here.
                    ApiRequest r = prepareRequest(request.source, ServerCommand.GET_PUZZLES_FOR_NOTIFICATION, request.getParams, request.postParams, request.customParams);
                    requests.add(new CachedResultRequest(request.source, r));
                }
                break;
            case SO_SHARE_PUZZLE_START:
                if(source instanceof ValidationResponse){
                    ValidationResponse res = (ValidationResponse) source;
                    if(res.isSuccess()){
                        // The first return is expected to carry the share allowance.
                        SocialObjectResponse r = (SocialObjectResponse)res.getReturns().get(0);
                        SoShareAllowance shareAllowance = r.getReturn();
                        // If sharing is allowed, an image-upload request is queued as pending,
                        // reusing the original request's params.
                        if(shareAllowance.canUserShare) {
                            // Pending результат
                            ApiRequest fsRequest = new ApiRequest(request.source, ServerCommand.UPLOAD_IMAGE_TO_SO, request.getParams, request.postParams, request.customParams);
                            requests.add(new PendingResultRequest(request.source, fsRequest));
                        }
                        else{
                            // A missing allowance code is reported as -1, and the allowance's
                            // share message is used as the description.
                            int code = shareAllowance.code != null ? shareAllowance.code : -1;
                            String description = shareAllowance.getShareMessage();
                            requests.add(new ErrorRequest(request.source, commandType, code, description));
                        }
                    } else {
                        ApiError error = res.getErrorInfo();
                        requests.add(new ErrorRequest(request.source, commandType, error.getCode(), error.getDescription()));
                    }
                }

                break;
        }

        return requests;
    }
}
