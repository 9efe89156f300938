/*
 * Null-tolerant helpers for collections and string lists: emptiness checks, joining, bounded
 * copying and ordered de-duplication.
 */
package cn.cytaria.framework.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 集合工具
 */
public class AppCollectionHelper {
    private AppCollectionHelper() {
    }

    /**
     * Null and empty are treated alike.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 用分隔符连接
     */
    public static String join(List<String> list, String separator) {
        // The separator goes only between elements, so ["a","b"] with "," gives "a,b". A null list
        // yields an empty result, and a null element is appended as the text null.
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * [from, to) 的子列表（新列表），越界部分截去。
     */
    public static <T> ArrayList<T> subList(List<T> list, int from, int to) {
        ArrayList<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        // Indices are clamped: from -2 and to 5 on a three-item list copy indices 0 to 2. A from
        // that is not below to copies nothing.
        int end = Math.min(to, list.size());
        for (int i = Math.max(0, from); i < end; i++) {
            result.add(list.get(i));
        }
        return result;
    }

    /**
     * 先 first 后 second 合并，去掉重复和空串，保持顺序。
     */
    public static List<String> combine(String[] first, String[] second) {
        // LinkedHashSet keeps first-seen order and drops repeats, so {"a","b"} then {"b","","c"}
        // give [a, b, c]. Null arrays and null or empty strings are skipped.
        LinkedHashSet<String> set = new LinkedHashSet<>();
        for (String[] arr : new String[][]{first, second}) {
            if (arr == null) {
                continue;
            }
            for (String s : arr) {
                if (s != null && !s.isEmpty()) {
                    set.add(s);
                }
            }
        }
        return new ArrayList<>(set);
    }
}
