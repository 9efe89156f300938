/*
 * Caches a comma-separated category string in ObjectBox, one row per account keyed by jwSn and one
 * shared row under "-1" for users who are not logged in. getIntelligentCategory serves the cached
 * value while it is fresh and otherwise calls initIntelligentCategoryFromServer, which fetches the
 * value over HTTP, upserts the matching row with the current time and passes the result to the
 * callback. updateUnLoginIntelligentCategory merges new items into the "-1" row, keeping at most
 * three. A failed fetch hands the callback an empty string.
 */
package bczp.activity.dao;

import bczp.activity.AppConfig;
import bczp.activity.utils.AppAccountHelper;
import bczp.activity.utils.UrlHelper;

import cn.cytaria.framework.base.callback.AppJsonCallback;
import cn.cytaria.framework.base.model.AppResponse;
import cn.cytaria.framework.utils.AppCollectionHelper;
import cn.cytaria.framework.utils.AppTextHelper;
import cn.cytaria.framework.utils.AppTimeHelper;

import com.zhy.http.okhttp.OkHttpUtils;

import io.objectbox.Box;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 智能分类
 */
public class IntelligentHelper {

    /**
     * The callback may run at once with the cached string, or later from the network response when
     * the row is missing or stale. A null callBack is allowed.
     */
    public static void getIntelligentCategory(CallBack callBack) {
        Box<IntelligentCategory> box = ObjectBox.get().boxFor(IntelligentCategory.class);
        IntelligentCategory intelligentCategory;
        //如果登陆了，获取智能推荐
        if (AppAccountHelper.isLogin()) {
            intelligentCategory = box.query(IntelligentCategory_.jwSn.equal(AppAccountHelper.getAccount().getJwSn())).build().findFirst();
        } else {
            intelligentCategory = box.query(IntelligentCategory_.jwSn.equal("-1")).build().findFirst();
        }
        //如果是空的，直接从服务器获取
        if (intelligentCategory == null) {
            initIntelligentCategoryFromServer(callBack);
        } else {
            //查看有效期，未登录7天，已登录15分钟
            if (AppAccountHelper.isLogin()) {

                // 过期时间/毫秒
                if (AppTimeHelper.getNowMills() - intelligentCategory.getMills() > 15 * 60 * 1000) {
                    initIntelligentCategoryFromServer(callBack);
                } else {
                    if (callBack != null) {
                        callBack.call(intelligentCategory.getIntelligentCategory());
                    }
                }

            } else {
                // 过期时间/毫秒
                if (AppTimeHelper.getNowMills() - intelligentCategory.getMills() > 7 * 24 * 60 * 60 * 1000) {
                    initIntelligentCategoryFromServer(callBack);
                } else {
                    if (callBack != null) {
                        callBack.call(intelligentCategory.getIntelligentCategory());
                    }
                }
            }
        }
    }

    /**
     * Removes only the current account's row; the shared "-1" row stays.
     */
    public static void singOut() {
        Box<IntelligentCategory> box = ObjectBox.get().boxFor(IntelligentCategory.class);
        IntelligentCategory intelligentCategory = box.query(IntelligentCategory_.jwSn.equal(AppAccountHelper.getAccount().getJwSn())).build().findFirst();
        if (intelligentCategory != null) {
            box.remove(intelligentCategory);
        }
    }

    /**
     * Deletes every cached row, including the "-1" row.
     */
    public static void clear() {
        Box<IntelligentCategory> box = ObjectBox.get().boxFor(IntelligentCategory.class);
        box.removeAll();
    }

    /**
     * 更新智能分类
     *
     * @param intelligentCategory
     */
    public static void updateUnLoginIntelligentCategory(String intelligentCategory) {
        // An empty input leaves the stored row and its timestamp unchanged.
        if (AppTextHelper.isEmpty(intelligentCategory)) {
            return;
        }
        Box<IntelligentCategory> box = ObjectBox.get().boxFor(IntelligentCategory.class);

        IntelligentCategory category = box.query(IntelligentCategory_.jwSn.equal("-1")).build().findFirst();

        if (category == null) {
            category = new IntelligentCategory();
            category.setId(0L);
            category.setJwSn("-1");
            category.setIntelligentCategory(intelligentCategory);
            category.setMills(AppTimeHelper.getNowMills());
            box.put(category);
        } else {
            // New items go to combine first and stored items second; a null stored string becomes
            // an empty array, so split is never called on null.
            List<String> newItems = AppCollectionHelper.combine(intelligentCategory.split(","), category.getIntelligentCategory() == null ? new String[0] : category.getIntelligentCategory().split(","));

            List<String> newItemTop3;

            // The merged list is cut to three entries, matching the TakeNum of 3 sent to the
            // server. For example, five merged items keep only the first three, joined with
            // commas.
            if (newItems.size() > 3) {
                newItemTop3 = newItems.subList(0, 3);
                category.setIntelligentCategory(AppCollectionHelper.join(newItemTop3, ","));
            } else {
                category.setIntelligentCategory(AppCollectionHelper.join(newItems, ","));
            }

            // A fresh timestamp restarts the 7-day window that getIntelligentCategory checks.
            category.setMills(AppTimeHelper.getNowMills());
            box.put(category);
        }
    }

    public static void initIntelligentCategoryFromServer(CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Jwsn is sent only for a logged-in user, so anonymous requests carry just the site code
        // and the count.
        if (AppAccountHelper.isLogin()) {
            params.put("Jwsn", String.valueOf(AppAccountHelper.getAccount().getJwSn()));
        }
        params.put("SiteCode", AppConfig.getSelectCitySiteCode());
        params.put("TakeNum", "3");

        //保存到数据库
        OkHttpUtils.get().url(UrlHelper.GET_INTELLIGENT_GATEGORY).params(params).build().execute(new AppJsonCallback<AppResponse<String>>() {
            @Override
            public void onResponse(AppResponse<String> response, int id) {
                if (response.isSuccessCode()) {
                    String intelligentCategory = response.getData();
                    // The isEmpty check comes first so substring(0, 1) never runs on an empty
                    // string; only one leading comma goes, e.g. ",a,b" becomes "a,b".
                    if (!AppTextHelper.isEmpty(intelligentCategory) && ",".equals(intelligentCategory.substring(0, 1))) {
                        intelligentCategory = intelligentCategory.substring(1);
                    }
                    Box<IntelligentCategory> box = ObjectBox.get().boxFor(IntelligentCategory.class);
                    IntelligentCategory category;
                    // Login state is read again when the response arrives, so the row written
                    // matches the state at that moment, not when the request was sent.
                    if (AppAccountHelper.isLogin()) {
                        category = box.query(IntelligentCategory_.jwSn.equal(AppAccountHelper.getAccount().getJwSn())).build().findFirst();
                    } else {
                        category = box.query(IntelligentCategory_.jwSn.equal("-1")).build().findFirst();
                    }
                    if (category == null) {
                        category = new IntelligentCategory();
                        // Id 0 marks a new object, so put inserts it and assigns the id.
                        category.setId(0L);
                        if (AppAccountHelper.isLogin()) {
                            category.setJwSn(AppAccountHelper.getAccount().getJwSn());
                        } else {
                            category.setJwSn("-1");
                        }
                        category.setIntelligentCategory(intelligentCategory);
                        category.setMills(AppTimeHelper.getNowMills());
                        box.put(category);
                    } else {
                        category.setIntelligentCategory(intelligentCategory);
                        category.setMills(AppTimeHelper.getNowMills());
                        box.put(category);
                    }

                    // The callback receives the value just stored, with the leading comma already
                    // stripped.
                    if (callBack != null) {
                        callBack.call(category.getIntelligentCategory());
                    }
                } else {
                    // A response without a success code is reported like a network error, as an
                    // empty string, and the cache is not touched.
                    if (callBack != null) {
                        callBack.call("");
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (callBack != null) {
                    callBack.call("");
                }
            }
        });
    }

    /**
     * call receives the category string, or "" when the fetch fails.
     */
    public interface CallBack {

        void start();

        void call(String intelligentCategory);

    }

}
