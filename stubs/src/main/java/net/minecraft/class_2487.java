// Stand-in for Minecraft's NbtCompound (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.*;

/** A map from keys to NBT elements; numbers, strings and booleans are kept as typed values. */
public class class_2487 implements class_2520 {
    /**
     * Insertion order is kept, so getKeys and toString follow the order of the puts. The game's
     * NbtCompound keeps its entries in a HashMap with no set order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** A number or string element (the game's NbtInt, NbtString, ...). */
    public static final class Value implements class_2520 {
        private final byte type;
        private final Object value;
        public Value(byte type, Object value) { this.type = type; this.value = value; }
        public byte getType() { return type; }
        public Object get() { return value; }
        public class_2520 copy() { return this; }
        @Override public boolean equals(Object o) { return o instanceof Value && ((Value) o).type == type && ((Value) o).value.equals(value); }
        @Override public int hashCode() { return 31 * type + value.hashCode(); }
        /**
         * Numbers print bare here, without the type suffixes such as b, s, L, f and d that the
         * game's SNBT text adds. The compound's toString also never quotes keys.
         */
        @Override public String toString() { return type == STRING ? "\"" + value + "\"" : String.valueOf(value); }
    }

    @Override public byte getType() { return COMPOUND; }
    public Set<String> getKeys() { return entries.keySet(); }
    public int getSize() { return entries.size(); }
    public boolean isEmpty() { return entries.isEmpty(); }
    public class_2520 get(String key) { return entries.get(key); }
    public void remove(String key) { entries.remove(key); }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }
    public void method_10569(String key, int v) { entries.put(key, new Value(INT, v)); }
    public void method_10548(String key, float v) { entries.put(key, new Value(FLOAT, v)); }
    public void method_10575(String key, short v) { entries.put(key, new Value(SHORT, v)); }
    public void method_10556(String key, boolean v) { entries.put(key, new Value(BYTE, (byte) (v ? 1 : 0))); }
    public void method_10582(String key, String v) { entries.put(key, new Value(STRING, v)); }
    public void putLong(String key, long v) { entries.put(key, new Value(LONG, v)); }
    public void putDouble(String key, double v) { entries.put(key, new Value(DOUBLE, v)); }
    public void putByte(String key, byte v) { entries.put(key, new Value(BYTE, v)); }

    public boolean method_10545(String key) { return entries.containsKey(key); }
    /** Whether the key holds an element of the type (99: any number). */
    public boolean method_10573(String key, int type) {
        class_2520 e = entries.get(key);
        if (e == null) return false;
        byte t = e.getType();
        return t == type || (type == NUMBER && t >= BYTE && t <= DOUBLE);
    }

    private Number number(String key) {
        class_2520 e = entries.get(key);
        return e instanceof Value && ((Value) e).value instanceof Number ? (Number) ((Value) e).value : 0;
    }
    public int method_10550(String key) { return number(key).intValue(); }
    public float method_10583(String key) { return number(key).floatValue(); }
    public short method_10568(String key) { return number(key).shortValue(); }
    public long getLong(String key) { return number(key).longValue(); }
    public double getDouble(String key) { return number(key).doubleValue(); }
    public byte getByte(String key) { return number(key).byteValue(); }
    public boolean method_10577(String key) { return getByte(key) != 0; }
    public String method_10558(String key) {
        class_2520 e = entries.get(key);
        return e instanceof Value && e.getType() == STRING ? (String) ((Value) e).value : "";
    }
    /** The stored compound, or a new empty one (not stored) when the key holds none. */
    public class_2487 method_10562(String key) {
        class_2520 e = entries.get(key);
        return e instanceof class_2487 ? (class_2487) e : new class_2487();
    }

    /** A deep copy. */
    public class_2487 method_10553() {
        class_2487 c = new class_2487();
        entries.forEach((k, v) -> c.entries.put(k, v.copy()));
        return c;
    }
    @Override public class_2520 copy() { return method_10553(); }

    @Override public boolean equals(Object o) { return o instanceof class_2487 && ((class_2487) o).entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    @Override public String toString() {
        StringJoiner j = new StringJoiner(",", "{", "}");
        entries.forEach((k, v) -> j.add(k + ":" + v));
        return j.toString();
    }
}
