// Stand-in for Forge's FML (not available here): finds a declared field by its SRG name and makes it accessible.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public final class ObfuscationReflectionHelper {
    private ObfuscationReflectionHelper() {}

    public static Field findField(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) { throw new IllegalArgumentException("Unable to find field " + name + " on " + type.getName(), e); }
    }
}
