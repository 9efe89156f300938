package bczp.activity.ui.home.speculateLike;

import cn.cytaria.framework.base.SearcherDataProvider;

/**
 * The user's filter for the home "guess you like" list, kept as JSON in AppConfig: job categories
 * (comma separated, empty for all) and the salary range. Both salaries at the minimum mean "any".
 */
public class HomeSpeculateLikeCustomization {

    private String JobTypes = "";
    private String SalaryLow = SearcherDataProvider.getMinSalary();
    private String SalaryHigh = SearcherDataProvider.getMinSalary();

    public String getJobTypes() {
        return JobTypes;
    }

    public String getSalaryLow() {
        return SalaryLow;
    }

    public String getSalaryHigh() {
        return SalaryHigh;
    }
}
