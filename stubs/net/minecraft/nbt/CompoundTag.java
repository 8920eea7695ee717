// Stand-in for the game's CompoundTag: named values, to bytes and back.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128379_(String key, boolean value) { values.put(key, value); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }
    public void putString(String key, String value) { values.put(key, value); }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(value instanceof Boolean ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8 : 10);
            out.writeUTF(entry.getKey());
            if (value instanceof Boolean b) out.writeBoolean(b);
            else if (value instanceof Integer i) out.writeInt(i);
            else if (value instanceof String s) out.writeUTF(s);
            else ((CompoundTag) value).write(out);
        }
        out.writeByte(0);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, switch (type) {
                case 1 -> in.readBoolean();
                case 3 -> in.readInt();
                case 8 -> in.readUTF();
                // Any type byte other than 1, 3 and 8 is read as a nested tag, whereas the game
                // reads each of its other tag types by its own id and rejects unknown ones.
                default -> read(in);
            });
        }
        return tag;
    }
}
