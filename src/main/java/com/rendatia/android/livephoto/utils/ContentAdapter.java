/*
 * Gson deserializer that turns any JSON value into a String. A JSON object becomes its JSON text,
 * every other value goes through getAsString, and any exception during conversion produces null
 * instead of failing the whole parse.
 */
package com.rendatia.android.livephoto.utils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;

public final class ContentAdapter implements JsonDeserializer<String> {
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // These Kotlin checks run before the try, so a null argument throws here instead of
        // producing a null result.
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            JsonObject jsonObject = json instanceof JsonObject ? (JsonObject) json : null;
            if (jsonObject != null) {
                String string = jsonObject.toString();
                if (string != null) {
                    return string;
                }
            }
            // For primitives this gives the plain value, e.g. 42 becomes "42". A one-element array
            // also converts, but JSON null or a longer array throws, and the catch below turns
            // that into null.
            return json.getAsString();
        } catch (Exception e) {
            return null;
        }
    }
}
