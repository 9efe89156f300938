/*
 * Finds a page's ViewModel class by walking from the given class up through its superclasses. It
 * returns the first generic argument that is a concrete BaseViewModel subclass, or null if there
 * is none.
 */
package cn.cytaria.framework.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.cytaria.framework.base.viewmodel.BaseViewModel;

/**
 * 从页面类的泛型参数中找出它的 ViewModel 类（例如 Foo extends BaseDetailFragment&lt;FooViewModel&gt;）。
 */
final class ViewModelTypes {
    private ViewModelTypes() {
    }

    @SuppressWarnings("unchecked")
    static <T extends BaseViewModel> Class<T> find(Class<?> cls) {
        // The nearest class wins. Arguments that are type variables or parameterized types are not
        // Class instances and are skipped, so the search keeps going up, for example past a
        // generic intermediate base.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<T>) arg;
                    }
                }
            }
        }
        return null;
    }
}
