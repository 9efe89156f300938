/*
 * An abstract, empty subclass of OkGoJsonCallback that adds no behavior.
 */
package bczp.activity.ui.im.bean;

import cn.cytaria.framework.base.callback.OkGoJsonCallback;

public abstract class IMAppJsonCallback<T> extends OkGoJsonCallback<T> {

}
