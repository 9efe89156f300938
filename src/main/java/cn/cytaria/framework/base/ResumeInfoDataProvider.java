/*
 * Serves fixed resume option tables and lookups over them. Each table row holds a code first and a
 * display name second; salary rows add bounds and education rows add a graduation age. The list
 * methods build a new ArrayList on every call, so callers may change the result, and the lookups
 * scan rows in order and return the first match.
 */
package cn.cytaria.framework.base;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 简历选项：薪资、学历、身份、工作经验。学历编码是数值等级（越大学历越高）。
 */
public class ResumeInfoDataProvider {
    /** 薪资"面议"的编码 */
    public static final String SALARY_DISCUSS = "15";

    /**
     * Each row holds code, label, inclusive lower bound and exclusive upper bound. The top band's
     * upper bound is Integer.MAX_VALUE as text, and the discuss row has empty bounds.
     */
    private static final String[][] SALARY = {
            {"1", "1000以下", "0", "1000"}, {"2", "1000-2000", "1000", "2000"}, {"3", "2000-3000", "2000", "3000"},
            {"4", "3000-4000", "3000", "4000"}, {"5", "4000-5000", "4000", "5000"}, {"6", "5000-6000", "5000", "6000"},
            {"7", "6000-8000", "6000", "8000"}, {"8", "8000-10000", "8000", "10000"}, {"9", "10000-15000", "10000", "15000"},
            {"10", "15000-20000", "15000", "20000"}, {"11", "20000以上", "20000", "" + Integer.MAX_VALUE},
            {SALARY_DISCUSS, "面议", "", ""}};
    /** 学历：编码、名称、一般毕业年龄 */
    private static final String[][] EDUCATION = {
            {"10", "初中及以下", "16"}, {"20", "高中", "19"}, {"30", "中专/技校", "19"}, {"40", "大专", "21"},
            {"50", "本科", "22"}, {"60", "硕士", "25"}, {"70", "博士", "28"}};
    private static final String[][] IDENTITY = {{"1", "职场人士"}, {"2", "应届毕业生"}, {"3", "在校学生"}};
    private static final String[][] WORK_EXPR = {
            {"0", "不限"}, {"1", "应届生"}, {"2", "1年以下"}, {"3", "1-3年"}, {"4", "3-5年"}, {"5", "5-10年"}, {"6", "10年以上"}};

    /**
     * Everything here is static, so no instances are made.
     */
    private ResumeInfoDataProvider() {
    }

    private static ArrayList<DataInfo> list(String[][] rows) {
        ArrayList<DataInfo> list = new ArrayList<>();
        for (String[] row : rows) {
            list.add(new DataInfo(row[0], row[1]));
        }
        return list;
    }

    public static ArrayList<DataInfo> getResumeInfoSalary() {
        return list(SALARY);
    }

    public static ArrayList<DataInfo> getResumeInfoEducations() {
        return list(EDUCATION);
    }

    public static ArrayList<DataInfo> getResumeInfoWorkExprs() {
        return list(WORK_EXPR);
    }

    public static ArrayList<DataInfo> getResumeInfoIdentityType() {
        return list(IDENTITY);
    }

    /**
     * 学历编码对应的名称，未知时为空串。
     */
    public static String getEducationById(String id) {
        for (String[] row : EDUCATION) {
            // The comparison is made on the row side, so a null id matches nothing and returns "".
            if (row[0].equals(id)) {
                return row[1];
            }
        }
        return "";
    }

    /**
     * 名称对应的学历，未知时为 ("0", "不限")。
     */
    public static DataInfo getEducationByName(String name) {
        return find(EDUCATION, name);
    }

    public static DataInfo getWorkExprByName(String name) {
        return find(WORK_EXPR, name);
    }

    private static DataInfo find(String[][] rows, String name) {
        for (String[] row : rows) {
            // An exact name match is needed. An unknown name returns ("0", "不限") even for
            // education, whose table has no "0" code.
            if (row[1].equals(name)) {
                return new DataInfo(row[0], row[1]);
            }
        }
        return new DataInfo("0", "不限");
    }

    /**
     * 月薪数值所在的薪资档，不是数值时为面议。
     */
    public static DataInfo getSalaryIdByValue(String value) {
        try {
            // For example, "2500" fails the first two bands and lands in 2000 ≤ 2500 < 3000,
            // giving ("3", "2000-3000"). A negative value matches no band and becomes the discuss
            // option, as does text that does not parse and null.
            double v = Double.parseDouble(value);
            for (String[] row : SALARY) {
                // Skipping empty lower bounds keeps the discuss row out of the range test, where
                // parsing "" would throw.
                if (!row[2].isEmpty() && v >= Double.parseDouble(row[2]) && v < Double.parseDouble(row[3])) {
                    return new DataInfo(row[0], row[1]);
                }
            }
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return new DataInfo(SALARY_DISCUSS, "面议");
    }

    /**
     * 薪资档的下限与上限（面议、未知时为空串）。
     */
    public static String[] getSalaryBounds(String id) {
        for (String[] row : SALARY) {
            if (row[0].equals(id)) {
                return new String[]{row[2], row[3]};
            }
        }
        // An unknown code gets two empty strings, the same as the discuss row.
        return new String[]{"", ""};
    }

    /**
     * 按学历的一般毕业年龄推算毕业时间（yyyy/07）：出生年 + 毕业年龄。
     */
    public static String getResumeInfoEducationOutTime(String eduId, int age) {
        // An education code that is unknown or null keeps the default graduation age of 22.
        int gradAge = 22;
        for (String[] row : EDUCATION) {
            if (row[0].equals(eduId)) {
                gradAge = Integer.parseInt(row[2]);
            }
        }
        // With Y as the current year, age 24 and code "50" (graduation age 22), this gives (Y − 24
        // + 22) + "/07", which is (Y − 2)/07.
        int birthYear = Calendar.getInstance().get(Calendar.YEAR) - age;
        return (birthYear + gradAge) + "/07";
    }
}
