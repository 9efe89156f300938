/*
 * Empty bean subtype; it adds no fields or methods to BaseBean.
 */
package bczp.activity.ui.login.data;

import cn.cytaria.framework.base.BaseBean;

public class AIRegisterParams extends BaseBean {
}
