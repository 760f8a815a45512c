package com.library.light.func.lightmessenger.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.converter.PropertyConverter;

/**
 * A named group of apps, stored in ObjectBox; the app list is kept as a JSON string.
 */
@Entity
public class GroupAppBean {
    /**
     * While the id is 0, ObjectBox assigns one on the first put.
     */
    @Id
    public long id;
    /**
     * 0 only for the seeded group (it shows the add-group button); groups made later keep 1.
     */
    public int index = 1;
    public String groupName;
    /**
     * Stored as one JSON string column, and the list is rebuilt on every read.
     */
    @Convert(converter = AppInfosConverter.class, dbType = String.class)
    public List<GroupAppInfo> mAppInfos = new ArrayList<>();

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returns index, not id: 0 marks the seeded group.
     */
    public int getGroupId() {
        return index;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<GroupAppInfo> getAppInfos() {
        return mAppInfos;
    }

    public static class AppInfosConverter implements PropertyConverter<List<GroupAppInfo>, String> {
        @Override
        public List<GroupAppInfo> convertToEntityProperty(String databaseValue) {
            List<GroupAppInfo> list = new ArrayList<>();
            // A column never written reads as an empty list.
            if (databaseValue == null) {
                return list;
            }
            // With malformed JSON, the items parsed before the error are kept and returned.
            try {
                JSONArray array = new JSONArray(databaseValue);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    GroupAppInfo info = new GroupAppInfo();
                    // A null fallback keeps absent keys null instead of empty strings.
                    info.appName = item.optString("appName", null);
                    // A missing icon reads as 0.
                    info.iconResId = item.optInt("iconResId", 0);
                    info.appUrl = item.optString("appUrl", null);
                    info.appPkgs = item.optString("appPkgs", null);
                    list.add(info);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        public String convertToDatabaseValue(List<GroupAppInfo> entityProperty) {
            // A null list is written as "[]", so it reads back empty, not null.
            JSONArray array = new JSONArray();
            if (entityProperty != null) {
                for (GroupAppInfo info : entityProperty) {
                    // An item that fails is left out; the rest are still stored.
                    try {
                        // A null value leaves the key out, so it reads back as null.
                        array.put(new JSONObject()
                                .put("appName", info.appName)
                                .put("iconResId", info.iconResId)
                                .put("appUrl", info.appUrl)
                                .put("appPkgs", info.appPkgs));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return array.toString();
        }
    }
}
