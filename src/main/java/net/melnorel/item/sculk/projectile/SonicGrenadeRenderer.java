/*
 * Client-only renderer for SonicGrenadeEntity that passes the context to class_953 and adds no
 * behavior of its own.
 */
package net.melnorel.item.sculk.projectile;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;
import net.minecraft.class_953;

@Environment(EnvType.CLIENT)
public class SonicGrenadeRenderer extends class_953<SonicGrenadeEntity> {

	public SonicGrenadeRenderer(class_5617.class_5618 context) {
		super(context);
	}

}
