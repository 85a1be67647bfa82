/*
 * Shows the list of languages and returns the chosen row index to the caller. The screen is
 * started for result with the current language key. onCreate settles which key is selected and
 * builds one LanguageInfo per entry of two parallel string arrays. It then marks the matching row.
 * Row taps go to LanguageItemClickListener, which reaches the adapter and mPosition through the
 * static accessors. The save button returns mPosition with RESULT_OK.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.adapter.SetLanguageAdapter;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.module.model.LanguageInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.LanguageUtil;

import app.setting.listener.LanguageItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SettingLanguageActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = SettingLanguageActivity.class.getSimpleName();

    public RelativeLayout titleLayout;
    public ImageView saveButton;
    public RecyclerView languageRecyclerView;
    public SetLanguageAdapter adapter;
    public RecyclerAdapterWithHF headerFooterAdapter;
    /**
     * Chosen in order: saved state, then the intent extra, then the config language, then the
     * system locale.
     */
    public String selectedLanguageKey;
    List<LanguageInfo> languageInfoList = new ArrayList<>();
    /**
     * Index into the language arrays; it stays 0 when no key matches.
     */
    public int mPosition;

    public static void start(Activity activity, String language, int requestCode) {
        Intent intent = new Intent(activity, SettingLanguageActivity.class);
        intent.putExtra("extra_set_language_key", language);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId <= 0) {
            return;
        }
        switch (vId) {

            case R.id.lay_title:
                finish();
                break;

            case R.id.img_save_language:
                Intent intent = new Intent();
                // The result is the row index, not the key, so the caller must read it against the
                // same language_key array.
                intent.putExtra("extra_set_language", mPosition);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the intent extra when the restored bundle has no entry under this key.
            selectedLanguageKey = savedInstanceState.getString("extra_set_language_key", getIntent().getStringExtra("extra_set_language_key"));
        } else {
            selectedLanguageKey = getIntent().getStringExtra("extra_set_language_key");
        }

        setContentView(R.layout.activity_set_language);
        titleLayout = findViewById(R.id.lay_title);
        saveButton = findViewById(R.id.img_save_language);
        languageRecyclerView = findViewById(R.id.recycle_language);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SetLanguageAdapter(this);
        languageRecyclerView.setLayoutManager(layoutManager);
        headerFooterAdapter = new RecyclerAdapterWithHF(adapter);
        languageRecyclerView.setAdapter(headerFooterAdapter);
        adapter.reportListener = new LanguageItemClickListener(this);

        titleLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        // Both arrays are read with the same index, so language_value needs at least as many
        // entries as language_key.
        String[] languageDatas = getResources().getStringArray(R.array.language_value);
        String[] languageKeys = getResources().getStringArray(R.array.language_key);
        List<LanguageInfo> languages = new ArrayList<>();
        // a language saved in the config takes precedence over the system one
        String serverLocal = ConfigMng.getInstance().loadStringKey("language", "");
        if (!TextUtils.isEmpty(selectedLanguageKey)) {
            // a key passed in or restored is kept as is
        } else if (!TextUtils.isEmpty(serverLocal)) {
            selectedLanguageKey = serverLocal;
        } else {
            selectedLanguageKey = LanguageUtil.getSystemLocale().getLanguage();
        }

        for (int i = 0; i < languageKeys.length; i++) {
            // This is a substring match, and the loop runs to the end, so the last matching key
            // wins; for example, if entries 2 and 5 both contain the key, mPosition ends at 5.
            if (languageKeys[i].contains(selectedLanguageKey)) {
                mPosition = i;
            }
            LanguageInfo info = new LanguageInfo();
            info.setShowLanguage(languageDatas[i]);
            info.setKey(languageKeys[i]);
            languages.add(info);
        }
        adapter.replaceItems(languages);
        // The position is set after the items so the adapter can highlight a row that exists.
        adapter.setPosition(mPosition);
    }

    /**
     * Static accessors let the item click listener read the adapter and read or change the
     * selected index.
     */
    public static SetLanguageAdapter getAdapter(SettingLanguageActivity owner) {
        return owner.adapter;
    }

    public static int getPosition(SettingLanguageActivity owner) {
        return owner.mPosition;
    }

    public static void setPosition(SettingLanguageActivity owner, int value) {
        owner.mPosition = value;
    }
}
