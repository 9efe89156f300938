/*
 * Gson model of one job entry: the SerializedName annotations map the capitalised JSON keys JobSn,
 * EntSn, JobName, EntName and Salary onto these fields. AIChatJobItemAdapter reads the job,
 * company and salary strings from it for display.
 */
package bczp.activity.ui.login.data;

import com.google.gson.annotations.SerializedName;

public class AIChatJobMsg {

    /**
     * Boxed Long, so a key absent from the JSON leaves it null rather than zero.
     */
    @SerializedName("JobSn")
    private Long jobSn;

    @SerializedName("EntSn")
    private Long entSn;

    @SerializedName("JobName")
    private String jobName;

    @SerializedName("EntName")
    private String entName;

    /**
     * Kept as text and displayed exactly as received, with no numeric parsing.
     */
    @SerializedName("Salary")
    private String salary;

    // getter 和 setter
    public Long getJobSn() {
        return jobSn;
    }

    public void setJobSn(Long jobSn) {
        this.jobSn = jobSn;
    }

    public Long getEntSn() {
        return entSn;
    }

    public void setEntSn(Long entSn) {
        this.entSn = entSn;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    @Override
    public String toString() {
        // The printed label is JobInfo rather than the class name, followed by all five fields.
        return "JobInfo{" +
                "jobSn=" + jobSn +
                ", entSn=" + entSn +
                ", jobName='" + jobName + '\'' +
                ", entName='" + entName + '\'' +
                ", salary='" + salary + '\'' +
                '}';
    }
}
