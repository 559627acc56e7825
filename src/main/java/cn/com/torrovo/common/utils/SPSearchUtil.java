/*
 * Keeps search history as a JSON array of SearchObjProducts under one key in a private preferences
 * file, with Gson doing the conversion. writeSearch reads the whole list, appends the new entry
 * and rewrites it. Entries therefore build up in insertion order, and a repeated search is stored
 * again. write and read use the same key as raw text, and clearStorageSearch empties the whole
 * file. Every method opens the file through VauApplication.context, which must be set before any
 * call.
 */
package cn.com.torrovo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.com.torrovo.common.application.VauApplication;
import cn.com.torrovo.trade.bean.search.SearchObjProducts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SPSearchUtil {
    private static final String FILE_NAME = "search_history_data";
    private static final String KEY_NAME = "search_history_key";

    public static void writeSearch(SearchObjProducts soe) {
        SharedPreferences sp = VauApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        List<SearchObjProducts> searchHistory = readSearch();
        searchHistory.add(soe);
        Gson gson = new Gson();
        String json = gson.toJson(searchHistory);
        Editor edit = sp.edit();
        edit.putString(KEY_NAME, json);
        // apply saves to disk asynchronously, but a readSearch made right afterwards already sees
        // the new list in memory.
        edit.apply();
    }

    public static void write(String text) {
        SharedPreferences sp = VauApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString(KEY_NAME, text);
        edit.apply();
    }

    public static List<SearchObjProducts> readSearch() {
        SharedPreferences sp = VauApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String json = sp.getString(KEY_NAME, "");
        List<SearchObjProducts> spos1 = new ArrayList<>();
        // A missing key yields "", which means no history, and an empty mutable list is returned.
        if (!"".equals(json)) {
            Gson gson = new Gson();
            spos1 = gson.fromJson(json, new TypeToken<List<SearchObjProducts>>() {
            }.getType());
        }
        return spos1;
    }

    public static String read() {
        SharedPreferences sp = VauApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_NAME, "");
    }


    public static void clearStorageSearch() {
        SharedPreferences sp = VauApplication.context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.clear();
        edit.apply();
    }

}
