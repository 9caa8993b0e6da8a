// Stand-in for Minecraft's Path (1.20.1, intermediary names): only what this mod uses.
package net.minecraft;

import java.util.List;

public class class_11 {
    private final List<class_9> nodes;
    private final class_2338 target;
    private int index;

    public class_11(List<class_9> nodes, class_2338 target) { this.nodes = nodes; this.target = target; }

    public void method_44() { index++; }
    public class_9 method_40(int i) { return nodes.get(i); }
    public boolean method_46() { return index >= nodes.size(); }
    public class_9 method_45() { return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1); }
    public int method_38() { return nodes.size(); }
    public int method_39() { return index; }
    public class_2338 method_31032() { return nodes.get(index).method_22879(); }
    public class_2338 getTarget() { return target; }
}
