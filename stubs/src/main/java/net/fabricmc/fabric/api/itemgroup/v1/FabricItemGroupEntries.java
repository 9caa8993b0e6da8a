// Stand-in for Fabric API's FabricItemGroupEntries (1.20.1): a tab's item list.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

public class FabricItemGroupEntries {
    private final List<class_1792> items = new ArrayList<>();

    // host-only: a tab holding these items in order
    public FabricItemGroupEntries(class_1935... initial) { for (class_1935 i : initial) items.add(i.method_8389()); }

    /** Inserts right after the anchor (or at the end when the anchor is absent), keeping the given order. */
    public void addAfter(class_1935 afterLast, class_1935... newEntries) {
        int at = items.indexOf(afterLast.method_8389());
        at = at < 0 ? items.size() : at + 1;
        for (class_1935 e : newEntries) items.add(at++, e.method_8389());
    }

    // host-only
    public List<class_1792> getItems() { return items; }
}
