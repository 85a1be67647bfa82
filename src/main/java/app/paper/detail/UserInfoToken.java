/*
 * Gson type token for UserInfo; the CommentFragment argument is accepted but not stored.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.CommentFragment;
import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.UserInfo;

public class UserInfoToken extends TypeToken<UserInfo> {

	public UserInfoToken(final CommentFragment owner) {
		super();
	}
}
