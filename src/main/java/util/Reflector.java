package util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reaches hidden fields and methods: on(class) (or of(class)) for its static members, on(object)
 * for an instance's. field() and call() answer a Reflector on what they found or returned, get()
 * the value itself. A failure throws a RuntimeException with its cause.
 */
public final class Reflector {
    private final Class<?> type;
    private final Object target;

    private Reflector(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static Reflector of(Class<?> type) {
        return new Reflector(type, null);
    }

    public static Reflector on(Class<?> type) {
        return of(type);
    }

    public static Reflector on(Object target) {
        return new Reflector(target == null ? Object.class : target.getClass(), target);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) target;
    }

    public Reflector field(String name) {
        try {
            return on(findField(name).get(target));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Reflector set(String name, Object value) {
        try {
            findField(name).set(target, value);
            return this;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Reflector call(String name, Object... args) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && fits(method.getParameterTypes(), args)
                        && (target != null || Modifier.isStatic(method.getModifiers()))) {
                    try {
                        method.setAccessible(true);
                        return on(method.invoke(target, args));
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    private Field findField(String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !box(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        return Short.class;
    }
}
