/*
 * Top-level JSON body holding a salt and an ordered list of commands. addCommand appends a new
 * Command and returns it so the caller can fill its arguments. toJson2 sets a new salt on every
 * call, so serializing the same request twice gives different text.
 */
package com.rentania.mpuzzle.android.api.builder.signed.command;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import api.request.SocialCommand;

public class CommandRequest {

    @com.google.gson.annotations.SerializedName("salt")
    String salt;

    @com.google.gson.annotations.SerializedName("commands")
    List<Command> commands = new ArrayList<>();

    public String toJson2() {
        salt = SaltGenerator.getInstance().nextSalt();
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public Command addCommand(SocialCommand command) {
        Command c = new Command(command);
        commands.add(c);
        return c;
    }
}
