// Stand-in for the game's Registry: objects by name and names by object.
package net.minecraft.core;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<ResourceLocation, T> byName = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();

    public <V extends T> V register(ResourceLocation name, V value) {
        byName.put(name, value);
        byValue.put(value, name);
        return value;
    }

    public ResourceLocation getKey(T value) { return byValue.get(value); }
    public T getValue(ResourceLocation name) { return byName.get(name); }
    public Set<ResourceLocation> getKeys() { return byName.keySet(); }

    // The lookup that NbtUtils reads block states through
    public Registry<T> m_255303_() { return this; }
}
