package bczp.activity.ui.search.activity;

import cn.cytaria.framework.base.EmpRequestParams;

/**
 * A job-list page (a home hope-job tab, a search tab, or their nearby/city child lists) that owns
 * its search parameters and reloads when they change.
 */
public interface OnSubTabRefresh {

    EmpRequestParams getEmpRequestParams();

    void onSubTabRefresh(EmpRequestParams empRequestParams);
}
