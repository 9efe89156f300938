package bczp.activity.base;

/**
 * The app's name for the framework's fragment-host activity: a subclass gives the fragment in
 * getFragment(), and the framework shows it.
 */
public abstract class BaseDetailActivity extends cn.cytaria.framework.base.BaseDetailActivity {
}
