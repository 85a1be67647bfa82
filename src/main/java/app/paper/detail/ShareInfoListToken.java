package app.paper.detail;

import com.google.gson.reflect.TypeToken;
import com.syvitia.im.core.module.model.ShareInfo;

import java.util.List;

/**
 * Helper token for Gson to deserialize List<ShareInfo>
 */
public final class ShareInfoListToken extends TypeToken<List<ShareInfo>> {
}
