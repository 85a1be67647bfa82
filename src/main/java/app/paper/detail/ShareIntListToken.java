/*
 * Gson type token that captures List<Integer> for deserialization; the owner argument is not kept.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ShareIntListToken extends TypeToken<List<Integer>> {
	public ShareIntListToken(final DialogShareDialog owner) {
		super();
	}
}
