// Stand-in for the Mediation Test Suite's reader of the ad server's configuration answer
// ({"ad_unit_settings": [...]}).
package com.google.android.ads.mediationtestsuite.utils;

import com.google.android.ads.mediationtestsuite.dataobjects.AdUnitResponse;
import com.google.android.ads.mediationtestsuite.dataobjects.CLDResponse;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

import app.ads.loaders.AdUnitListTypeToken;

public class CLDResponseDeserializer implements JsonDeserializer<CLDResponse> {

    @Override
    public CLDResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (!json.isJsonObject()) {
            return null;
        }
        List<AdUnitResponse> units = context.deserialize(json.getAsJsonObject().get("ad_unit_settings"),
                new AdUnitListTypeToken(this).getType());
        return new CLDResponse(units);
    }
}
