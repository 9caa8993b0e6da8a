// Stand-in for Minecraft's EntityModelLayer (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_5601 {
    /** Host: the layer's id and name. */
    public final class_2960 id;
    public final String name;

    public class_5601(class_2960 id, String name) { this.id = id; this.name = name; }

    public boolean equals(Object o) { return o instanceof class_5601 l && l.id.equals(id) && l.name.equals(name); }
    public int hashCode() { return 31 * id.hashCode() + name.hashCode(); }
    public String toString() { return id + "#" + name; }
}
