/*
 * Sends a social command through the C2s service and turns the validated reply into follow-up
 * request objects. prepareRequest maps the server command to a social command and builds the
 * command string from the auxiliary params. When a session token exists, it puts that string and
 * the token into post params and hands the request to the service. parseResponse reads the
 * ValidationResponse: a successful redirect updates the service URL and yields a pending result,
 * another success is mapped through collectItems, and an unsuccessful or null reply becomes a
 * failed request.
 */
package app.request.handlers;

import com.rentania.mpuzzle.android.api.builder.signed.command.CommandBuilder;
import com.rentania.mpuzzle.android.api.model.legacy.ValidationResponse;
import com.rentania.mpuzzle.android.api.services.C2sService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import api.request.ApiRequest;
import api.request.SequenceId;
import api.request.ServerCommand;
import api.request.SocialCommand;
import api.request.UserSession;


import app.net.requests.EntryInfoListRequest;
import app.net.requests.FailedRequest;
import app.net.requests.PendingResultRequest;
import app.net.requests.Request;
import app.net.requests.UserRequest;

import response.ApiResponse;
import response.ArgsApiResponse;
import response.ArgsListResponse;
import response.ListResponse;
import response.TypedListResponse;

public class DefaultCommandHandler extends BaseRequestHandler{


    C2sService service;

    public DefaultCommandHandler(C2sService service) {
        this.service = service;
    }


    @Override
    public ApiRequest prepareRequest(SequenceId sequenceId, ServerCommand operationType, HashMap<String, Object> getParams, HashMap<String, Object> postParams, HashMap<String, Object> auxParams) {
        String token = UserSession.getInstance().getToken2();
        SocialCommand command = SocialCommand.fromApiCall(operationType);
        String commandString = CommandBuilder.buildCommand(command, auxParams);
        ApiRequest apiRequest = new ApiRequest(sequenceId, operationType, getParams, postParams, auxParams);

        // Commands with no social mapping yield null rather than a request, so callers must handle
        // a null result.
        if(command == null) return null;

        // Without a token the request is returned unsent, still carrying the caller's own post
        // params.
        if(token != null){
            app.request.ApiRequest c2sApiRequest = new app.request.ApiRequest();
            c2sApiRequest.setToken(token).setData(commandString).addDefaultParams();
            // The caller's post params are replaced wholesale by the token, command data and
            // default params.
            apiRequest.postParams = c2sApiRequest.getPostParams();
            // The request returned by the service replaces the local one and is what the caller
            // receives.
            apiRequest = service.sendC2s(apiRequest);
        }
        return apiRequest;
    }

    @Override
    public <T> List<Request> parseResponse(ApiRequest request, T source) {
        ArrayList<Request> result = new ArrayList<>();
        ServerCommand operationType = request.type;
        SequenceId source1 = request.source;
        ValidationResponse response = (ValidationResponse) source;
        if(response != null) {
            // Unsuccessful replies produce a failed request.
            if(response.isSuccess()){
                // A redirect reply carries no data; the request is queued again as pending,
                // presumably to be re-sent to the new location.
                if(response.getStatus().equals("redirect")) {
                    String location = response.location;
                    // A missing location keeps the current URL, but the pending result is still
                    // produced.
                    if(location != null)
                        service.setC2sUrl(location);
                    result.add(new PendingResultRequest(request.source, request));
                }else {
                    // Only the first entry of the returns list is examined.
                    result = collectItems(result, operationType, source1, response.getReturns().get(0));
                }
            } else {
                result.add(new FailedRequest(source1, operationType, -1, " response is unsuccessful"));
            }
        } else {
                result.add(new FailedRequest(source1, operationType, -1, " response is null"));
        }
        return result;
    }


    /**
     * Appends at most one request to the given list and returns that same list. Both list kinds
     * are tested before ArgsApiResponse, so a value that passes both tests becomes an entry-list
     * request. Any other return type adds nothing.
     */
    public ArrayList<Request> collectItems(ArrayList<Request> result, ServerCommand operationType, SequenceId source, ApiResponse returnValue) {
        if (returnValue instanceof TypedListResponse || returnValue instanceof ArgsListResponse) {
            // Both list response types are handled through their common ListResponse view.
            ListResponse listResponse = (ListResponse) returnValue;
            result.add(new EntryInfoListRequest(source, listResponse, operationType));
        } else if (returnValue instanceof ArgsApiResponse){
            result.add(new UserRequest(source, (ArgsApiResponse) returnValue, operationType));
        }
        return result;
    }
}
