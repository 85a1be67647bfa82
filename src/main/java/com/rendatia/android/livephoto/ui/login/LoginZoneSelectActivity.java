/*
 * Shows a vertical list of dial zones loaded from the bundled CountryCode.json asset. The asset
 * text is read line by line into one string and parsed as a JSON array whose objects map a group
 * letter to an array of zone entries. Each group's entries are deserialized with Gson and appended
 * to the adapter in file order, so the list is flat and the letters are not added as rows. Row
 * clicks go to a LoginZoneItemListener bound to this activity.
 */
package com.rendatia.android.livephoto.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.login.adapter.LoginZoneAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.ZoneInfo;
import com.syvitia.im.core.module.model.ZoneList;
import com.syvitia.im.core.utils.GsonUtil;

import app.log.UiLog;
import app.login.listener.LoginZoneItemListener;
import app.login.listener.ZoneInfoListType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginZoneSelectActivity extends BaseActivity {

    public static final String TAG = "LoginZoneSelectActivity";

    public RecyclerView lv_country;
    public LoginZoneAdapter adapter;
    public RecyclerAdapterWithHF headerAdapter;

    public static void start(Context context) {
        Intent it = new Intent(context, LoginZoneSelectActivity.class);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_num_select);
        lv_country = (RecyclerView) findViewById(R.id.lv_country);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        manager.setOrientation(RecyclerView.VERTICAL);
        UiLog.debug(TAG, "manager: " + manager.toString() + " mRecyclerView" + lv_country.toString());
        lv_country.setLayoutManager(manager);
        adapter = new LoginZoneAdapter(this);
        // The header/footer wrapper is what the RecyclerView sees, while the inner adapter still
        // owns the data and the click listener.
        headerAdapter = new RecyclerAdapterWithHF(adapter);
        lv_country.setAdapter(headerAdapter);
        // Set during onCreate, before the first layout pass, so every ZoneViewHolder created later
        // receives this listener.
        adapter.itemListener = new LoginZoneItemListener(this);
        // A read or parse failure is only printed; the screen stays open showing whatever groups
        // were appended before it, possibly none.
        try {
            StringBuilder sb = new StringBuilder();
            InputStream in = getResources().getAssets().open("CountryCode.json");
            InputStreamReader input = new InputStreamReader(in);
            BufferedReader bf = new BufferedReader(input);
            String line = null;
            // Line breaks are dropped when joining, which leaves the JSON's meaning unchanged
            // because JSON strings cannot hold raw newlines.
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
            bf.close();
            input.close();
            in.close();
            //字符串转JSONArray对象
            String strr = sb.toString();
            JSONArray node = new JSONArray(strr);
            List<ZoneList> items = new ArrayList<>();
            // Emptied first so the list holds only the entries this parse appends.
            adapter.clear();
            for (int i = 0; i < node.length(); i++) {
                JSONObject object = (JSONObject) node.get(i);
                Iterator<String> groupKeys = object.keys();
                while (groupKeys.hasNext()) {
                    String s = groupKeys.next();
                    // Turns the group's value back into JSON text so Gson can read it as a list of
                    // ZoneInfo; for example an object {"A":[...]} yields letter A and its entries.
                    String value = object.opt(s).toString();
                    Type type = new ZoneInfoListType(this).getType();
                    List<ZoneInfo> list = GsonUtil.gson.fromJson(value, type);
                    ZoneList zoneList = new ZoneList();
                    zoneList.setLetter(s);
                    zoneList.setZoneInfo(list);
                    adapter.appendItems(list);
                    items.add(zoneList);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
