/*
 * A Gson deserializer that turns a JSON object, or a string holding one, into a Feature. It puts
 * each member's name with its value as text. A blank string or any input that is not an object
 * gives an empty Feature.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.obrevo.guogege.model.Feature;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 商品属性：JSON 对象（或该对象的 JSON 字符串）的每一项作为 名称 -> 值
 */
public class FeatureDeserializer implements JsonDeserializer<Feature> {

    @Override
    public Feature deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        Feature feature = new Feature();

        // 服务器可能把对象当作字符串传过来
        if (json.isJsonPrimitive()) {
            String text = json.getAsString();
            if (text.trim().length() == 0) {
                return feature;
            }
            // Re-parses the text. If the result is still not an object, the check below returns an
            // empty Feature, and malformed text throws a Gson parse exception to the caller.
            json = JsonParser.parseString(text);
        }
        if (!json.isJsonObject()) {
            return feature;
        }

        JsonObject object = json.getAsJsonObject();
        for (Map.Entry<String, JsonElement> each : object.entrySet()) {
            JsonElement value = each.getValue();
            if (value.isJsonNull()) {
                feature.put(each.getKey(), null);
            } else if (value.isJsonPrimitive()) {
                // Primitives are stored without JSON quotes. For example, 3 becomes "3" and "red"
                // becomes red.
                feature.put(each.getKey(), value.getAsString());
            } else {
                // Arrays and nested objects keep their compact JSON text, for example [1,2].
                feature.put(each.getKey(), value.toString());
            }
        }

        return feature;
    }

}
