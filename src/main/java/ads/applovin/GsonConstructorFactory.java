/*
 * Supplies Gson with instances of a class that has no usable no-args constructor by allocating
 * them through UnsafeAllocator, which bypasses constructors. construct uses gsonConstructors as
 * the allocator, targetClass as the Class to allocate, and targetType only in the error text. Any
 * allocation failure is rethrown as a RuntimeException that suggests registering an
 * InstanceCreator.
 */
package ads.applovin;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

public final class GsonConstructorFactory implements ObjectConstructor<Object> {
    public Object gsonConstructors;
    public Serializable targetClass;
    public Object targetType;
    public static GsonConstructorFactory instance;

    public static synchronized GsonConstructorFactory getInstance() {
        if (instance == null) {
            GsonConstructorFactory gsonConstructorFactory = new GsonConstructorFactory();
            gsonConstructorFactory.gsonConstructors = new ArrayList();
            gsonConstructorFactory.targetClass = new ArrayList();
            instance = gsonConstructorFactory;
        }
        return instance;
    }

    @Override
    public final Object construct() {
        try {
            return ((UnsafeAllocator) this.gsonConstructors).newInstance((Class) this.targetClass);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke no-args constructor for " + (Type) this.targetType + ". Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }
}
