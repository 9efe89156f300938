package bczp.activity.ui.job.bean;

import bczp.activity.ui.verify.bean.AppProduct;

/** JobCompetitionProductBean data, filled by Gson from the backend's JSON. */
public class JobCompetitionProductBean extends AppProduct {
}
