/*
 * One command in a request body: Gson writes the SocialCommand under "command" and its arguments
 * under "args". putArg returns this for chaining, and a repeated key overwrites the earlier value.
 */
package com.rentania.mpuzzle.android.api.builder.signed.command;

import java.util.LinkedHashMap;
import java.util.Map;

import api.request.SocialCommand;

public class Command {

    @com.google.gson.annotations.SerializedName("args")
    private Map<String, Object> args = new LinkedHashMap<>();

    @com.google.gson.annotations.SerializedName("command")
    private SocialCommand command;

    public Command(SocialCommand command) {
        this.command = command;
    }

    public Command putArg(String key, Object value) {
        args.put(key, value);
        return this;
    }
}
