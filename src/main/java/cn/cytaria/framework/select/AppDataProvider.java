/*
 * Loads a bundled JSON resource once into one Data object, then serves its cities, sites, job
 * categories, languages and certificates. Each getter goes through data(), which calls init()
 * lazily, and list getters return a new list, empty when the field is missing. init() is
 * synchronized and returns early once loaded, so concurrent first calls parse the file only once.
 */
package cn.cytaria.framework.select;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.cytaria.framework.AppConfigHelper;
import cn.cytaria.framework.R;
import cn.cytaria.framework.base.DataInfo;
import cn.cytaria.framework.select.bean.City;
import cn.cytaria.framework.select.bean.JobCategory;
import cn.cytaria.framework.select.bean.SiteVersion;
import cn.cytaria.framework.widget.gson.GsonConvert;

/**
 * 本地基础数据：城市表、分站、职位类别（全职、兼职）、语言、证书。
 * 数据在 res/raw/framework_app_data.json 中，init() 时读入（未 init 时第一次取用时读入）。
 */
public class AppDataProvider {
    private static final AppDataProvider INSTANCE = new AppDataProvider();

    /**
     * Set only in init(); once it is non-null, init() returns early, so it is not replaced.
     */
    private Data mData;

    /** assets 数据文件的结构 */
    static class Data {
        ArrayList<City> Cities;
        SiteVersion Sites;
        ArrayList<JobCategory> JobCategorys;
        ArrayList<JobCategory> JobPartCategorys;
        ArrayList<DataInfo> Languages;
        HashMap<String, ArrayList<DataInfo>> Certificates;
    }

    public static AppDataProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (mData != null) {
            return;
        }
        Context context = AppConfigHelper.getContext();
        // try-with-resources closes the reader and the raw stream even when parsing throws; the
        // text is decoded as UTF-8.
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.framework_app_data), StandardCharsets.UTF_8)) {
            mData = GsonConvert.fromJson(reader, new TypeToken<Data>() {
            }.getType());
        } catch (Exception e) {
            // On failure mData stays null, so the getter that triggered loading throws, and the
            // next getter call tries to load again.
            throw new IllegalStateException("cannot read framework_app_data", e);
        }
    }

    private Data data() {
        init();
        return mData;
    }

    /**
     * Shallow copy: the list is new, but its elements are the loaded objects, so changing an
     * element's fields is seen by later callers.
     */
    private static <T> ArrayList<T> copy(ArrayList<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }

    public ArrayList<City> getCities() {
        return copy(data().Cities);
    }

    public SiteVersion getSiteVersionBean() {
        // Unlike the list getters, a present Sites object is returned itself, not a copy.
        return data().Sites != null ? data().Sites : new SiteVersion();
    }

    /**
     * 全职职位类别（大类，Children 为小类）
     */
    public ArrayList<JobCategory> getJobCategorys() {
        return copy(data().JobCategorys);
    }

    /**
     * 全职职位类别的全部小类（不分大类）
     */
    public ArrayList<JobCategory> getJobCategorys2() {
        // Flattens the groups into their children in file order; the group entries themselves are
        // left out.
        ArrayList<JobCategory> list = new ArrayList<>();
        for (JobCategory group : getJobCategorys()) {
            list.addAll(group.getChildren());
        }
        return list;
    }

    public ArrayList<JobCategory> getJobPartCategorys() {
        return copy(data().JobPartCategorys);
    }

    /**
     * 职位类别编码对应的名称（全职、兼职的大类和小类中查找），未知时为空串。
     */
    public String getJobCategoryNameById(String id) {
        if (id == null) {
            return "";
        }
        // Full-time groups are searched before part-time ones, and each group's own code before
        // its children, so when a code repeats the first match in that order wins.
        ArrayList<JobCategory> all = new ArrayList<>(getJobCategorys());
        all.addAll(getJobPartCategorys());
        for (JobCategory group : all) {
            if (id.equals(group.getCode())) {
                return group.getName();
            }
            for (JobCategory c : group.getChildren()) {
                if (id.equals(c.getCode())) {
                    return c.getName();
                }
            }
        }
        return "";
    }

    public ArrayList<DataInfo> getLanguages() {
        return copy(data().Languages);
    }

    /**
     * 某类证书
     */
    public ArrayList<DataInfo> getCertificates(String type) {
        Map<String, ArrayList<DataInfo>> map = data().Certificates;
        // A missing map gives an empty list, and copy() also turns an unknown type, for which get
        // returns null, into an empty list.
        return map == null ? new ArrayList<DataInfo>() : copy(map.get(type));
    }
}
