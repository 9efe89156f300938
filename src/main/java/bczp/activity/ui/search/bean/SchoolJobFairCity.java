/*
 * One city in the job-fair city picker. The three-argument constructor builds an entry in code,
 * and the empty one leaves every field null for Gson to fill; SchoolJobFairAreaAdapter treats ID
 * "0" specially.
 */
package bczp.activity.ui.search.bean;

import cn.cytaria.framework.base.BaseBean;

/** SchoolJobFairCity data, filled by Gson from the backend's JSON. */
public class SchoolJobFairCity extends BaseBean {
    private String ID;
    private String Name;
    private String Letter;

    public SchoolJobFairCity(String id, String name, String letter) {
        ID = id;
        Name = name;
        Letter = letter;
    }

    public SchoolJobFairCity() {
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getLetter() {
        return Letter;
    }
}
