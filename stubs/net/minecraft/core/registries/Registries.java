// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registries {
    public static final ResourceKey<?> DIMENSION = new ResourceKey<>(Identifier.tryParse("root"), Identifier.tryParse("dimension"));
}
