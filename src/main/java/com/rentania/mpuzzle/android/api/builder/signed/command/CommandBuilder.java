/*
 * Static helpers that create a CommandRequest, fill it with Command entries and return the JSON
 * from toJson2, which also stamps a fresh salt. buildShareCheck and buildCommand produce one
 * command each, while buildPuzzlesCommand adds one command per puzzle.
 */
package com.rentania.mpuzzle.android.api.builder.signed.command;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

import java.util.HashMap;
import java.util.List;

import api.request.SocialCommand;

public class CommandBuilder {

    public static String buildShareCheck(String type) {
        CommandRequest request = new CommandRequest();
        Command command = request.addCommand(SocialCommand.CAN_USER_SHARE);
        command.putArg("type", type);
        return request.toJson2();
    }

    public static String buildCommand(SocialCommand socialCommand, HashMap<String, Object> args) {
        CommandRequest request = new CommandRequest();
        Command command = request.addCommand(socialCommand);
        // Copies every entry into the command, but HashMap iteration order is unspecified, so the
        // argument order in the JSON need not match the order the caller inserted them.
        for (String key : args.keySet()) {
            command.putArg(key, args.get(key));
        }
        return request.toJson2();
    }

    public static String buildPuzzlesCommand(SocialCommand socialCommand, List<SoPuzzle> puzzles) {
        CommandRequest request = new CommandRequest();
        // An empty list still yields a request, with an empty "commands" array.
        for (SoPuzzle puzzle : puzzles) {
            Command command = request.addCommand(socialCommand);
            command.putArg("identifier", puzzle.getIdentifier());
            command.putArg("user_id", puzzle.getUserId());
            command.putArg("network", puzzle.getNetwork());
        }
        return request.toJson2();
    }
}
