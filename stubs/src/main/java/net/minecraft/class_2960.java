// Stand-in for Minecraft's Identifier (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

public class class_2960 implements Comparable<class_2960> {
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    /**
     * Neither constructor checks characters, unlike Minecraft, which throws
     * InvalidIdentifierException for a namespace or path with characters an identifier does not
     * allow.
     */
    public class_2960(String namespace, String path) { this.namespace = namespace; this.path = path; }
    /** Parses {@code ns:path}; without a colon the namespace is {@code minecraft}. */
    public class_2960(String id) {
        int i = id.indexOf(':');
        this.namespace = i >= 0 ? (i == 0 ? DEFAULT_NAMESPACE : id.substring(0, i)) : DEFAULT_NAMESPACE;
        this.path = i >= 0 ? id.substring(i + 1) : id;
    }

    public static class_2960 method_43902(String namespace, String path) { return new class_2960(namespace, path); }

    public String getNamespace() { return namespace; }
    public String method_12832() { return path; }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof class_2960 && ((class_2960) o).namespace.equals(namespace) && ((class_2960) o).path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
