package bczp.activity.dao;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity "SearchHopeJobEntity"; its properties, IDs and UIDs are declared in MyObjectBox.
 */
@Entity
public class SearchHopeJobEntity {

    @Id
    long id;
    String jobType;
    String jobTypeCode;
    String salary;
    String salaryCode;
    String jobCategory;
    String jobCategoryName;
    String accountId;

    public SearchHopeJobEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getSalaryCode() {
        return salaryCode;
    }

    public void setSalaryCode(String salaryCode) {
        this.salaryCode = salaryCode;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public String getJobCategoryName() {
        return jobCategoryName;
    }

    public void setJobCategoryName(String jobCategoryName) {
        this.jobCategoryName = jobCategoryName;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
