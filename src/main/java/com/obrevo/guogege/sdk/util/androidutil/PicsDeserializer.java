/*
 * Builds a Pics list from one JSON string of joined picture paths, split on
 * Constants.SPLIT_PIC_PATHS; JsonResponseHandler registers it with Gson.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.obrevo.guogege.model.Pics;
import com.obrevo.guogege.sdk.util.Constants;

import java.lang.reflect.Type;

public class PicsDeserializer implements JsonDeserializer<Pics> {

    @Override
    public Pics deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        Pics pics = new Pics();

        // getAsString needs a JSON primitive; an empty string still yields one empty entry.
        for (String each : json.getAsString().split(Constants.SPLIT_PIC_PATHS)) {
            pics.add(each);
        }

        return pics;
    }

}
