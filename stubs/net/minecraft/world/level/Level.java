// Stand-in for Minecraft's Level: its entities, solid blocks and the explosions asked of it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    public final List<Explosion> explosions = new ArrayList<>();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Adds first and ignores a cancelled join event; in NeoForge, cancelling that event keeps the
     * entity out.
     */
    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false));
        return true;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
        return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> area.intersects(entity.getBoundingBox())).toList();
    }

    public BlockState getBlockState(BlockPos pos) {
        return new BlockState(!solidBlocks.contains(pos));
    }

    /**
     * Only records the explosion; nothing is damaged or pushed, unlike Minecraft.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explosions.add(new Explosion(new Vec3(x, y, z), radius, interaction));
    }

    public record Explosion(Vec3 center, float radius, ExplosionInteraction interaction) {
    }

    public enum ExplosionInteraction {
        NONE
    }
}
