/*
 * Finds the type a callback subclass binds to its callback base. It climbs from the subclass
 * toward the base and returns the first type argument that is concrete, or Object.class if there
 * is none.
 */
package cn.cytaria.framework.base.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * 取回调子类声明的泛型实参（如 new AppJsonCallback&lt;AppResponse&lt;City&gt;&gt;(){} 中的 AppResponse&lt;City&gt;），
 * 作为 Gson 解析的目标类型。
 */
final class JsonTypes {
    private JsonTypes() {
    }

    static Type bodyType(Class<?> callbackClass, Class<?> base) {
        for (Class<?> c = callbackClass; c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Only the first type argument is read, since both callback bases have a single
                // parameter.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable means this class passed its own parameter on unchanged, so the
                // search moves up one level.
                if (!(arg instanceof TypeVariable)) {
                    return arg;
                }
            }
            // The search stops after the class that directly extends the base, so type arguments
            // above the base, such as those the base gives its own superclass, are never read.
            if (c.getSuperclass() == base) {
                break;
            }
        }
        return Object.class;
    }
}
