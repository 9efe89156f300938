/*
 * Empty serializable base type that data beans extend, so they can be passed in Intents and
 * Bundles.
 */
package cn.cytaria.framework.base;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
}
