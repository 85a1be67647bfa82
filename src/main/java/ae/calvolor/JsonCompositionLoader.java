/*
 * Loads composition JSON files off the main thread. doInBackground parses each path into an
 * AeDrawable wrapped in a CompositionHolder, and onPostExecute hands the whole array to the
 * listener on the main thread.
 */
package ae.calvolor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.JsonReader;

import com.lansosdk.LanSongAe.AeDrawable;
import com.lansosdk.LanSongAe.LSOLoadAeCancellable;
import com.lansosdk.LanSongAe.OnLSOAeJsonLoadedListener;
import com.lansosdk.box.LSOLog;

import ae.calvolor.parser.JsonParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 *功能:异步加载Json文件
 */
public final class JsonCompositionLoader extends AsyncTask<String, Void, CompositionHolder[]> implements LSOLoadAeCancellable {

    public JsonCompositionLoader(Context context,
                                 OnLSOAeJsonLoadedListener listener) {
        this.listener = listener;
    }


    public final OnLSOAeJsonLoadedListener listener;

     @Override
    public final CompositionHolder[] doInBackground(String[] params) {

        AeDrawable composition = null;
        // The result has one slot per path, in the same order; a slot stays null when its path is
        // null or reading fails.
        CompositionHolder[] ret = new CompositionHolder[params.length];

        for(int i=0;i<params.length;i++) {

            try {
                // The drawable is built before the null check, so a null path still constructs one
                // but leaves its slot empty.
                composition = new AeDrawable(params[i]);

                if (params[i] != null) {

                    JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(params[i])));
                    try {
                        composition.setComposition(JsonParser.parse(reader));
                        ret[i]=new CompositionHolder(composition);
                    } finally {
                        // The reader is closed whether parsing succeeds or throws.
                        reader.close();
                    }

                } else {
                    LSOLog.e("parses json error. json path is null");
                }
            } catch (FileNotFoundException e) {
                // Only I/O failures are caught; the stack trace is printed and the loop moves on
                // to the next path.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    @Override
    public final void onPostExecute(CompositionHolder[] comp) {
          // The listener receives the array even when some or all of its slots are null.
          listener.onCompositionsLoaded(comp);
    }

}
