/*
 * Empty view model that inherits all behaviour from BaseListViewModel, giving ToyFragment its
 * typed view model.
 */
package bczp.activity.ui.toy;

import cn.cytaria.framework.base.viewmodel.BaseListViewModel;

public class ToyViewModel extends BaseListViewModel {

}
