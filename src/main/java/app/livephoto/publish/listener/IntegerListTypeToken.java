package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.SetPaperActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

// TypeToken subclass that keeps the List<Integer> type information at runtime.
public class IntegerListTypeToken extends TypeToken<List<Integer>> {
    /**
     * The activity argument is not used. Every instance captures the same List<Integer> type.
     */
    public IntegerListTypeToken(SetPaperActivity activity) {
        super();
    }
}
