// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.damagesource.DamageSource;

public abstract class LivingEntity {
    private float health = 20.0F;

    public float getHealth() {
        return health;
    }

    public void hurt(DamageSource source, float amount) {
        if (ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            // Takes off the full amount, with no armour, invulnerability time or death.
            health -= amount;
        }
    }
}
