/*
 * Gson type token for a list of Long values, used to parse cached wallpaper ids.
 */
package app.remote;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class LongListTypeToken extends TypeToken<List<? extends Long>>{}
