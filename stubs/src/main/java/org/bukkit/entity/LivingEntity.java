// Stand-in for the Bukkit API (not the real server): an entity with eyes that can look at blocks.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class LivingEntity extends Entity {

    public LivingEntity(Location location) {
        super(location);
    }

    protected LivingEntity(Location location, UUID uuid) {
        super(location, uuid);
    }

    public Location getEyeLocation() {
        return getLocation().add(0, 1.62, 0);
    }

    /**
     * Stand-in: turns to face a point from the eyes (yaw 0 = +Z, yaw 90 = -X, pitch 90 = down).
     */
    public void lookAt(Location target) {
        Location eye = getEyeLocation();
        double dx = target.getX() - eye.getX(), dy = target.getY() - eye.getY(), dz = target.getZ() - eye.getZ();
        location.setYaw((float) Math.toDegrees(Math.atan2(-dx, dz)));
        location.setPitch((float) Math.toDegrees(Math.atan2(-dy, Math.sqrt(dx * dx + dz * dz))));
    }

    /**
     * Steps along the line of sight from the eyes; the first block not in transparent (only AIR when
     * null) within maxDistance, else the block at maxDistance.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        double yaw = Math.toRadians(eye.getYaw()), pitch = Math.toRadians(eye.getPitch());
        double dx = -Math.sin(yaw) * Math.cos(pitch), dy = -Math.sin(pitch), dz = Math.cos(yaw) * Math.cos(pitch);
        for (double d = 0; d < maxDistance; d += 0.05) {
            Block block = eye.clone().add(dx * d, dy * d, dz * d).getBlock();
            Material type = block.getType();
            if (transparent == null ? type != Material.AIR : !transparent.contains(type)) return block;
        }
        return eye.add(dx * maxDistance, dy * maxDistance, dz * maxDistance).getBlock();
    }
}
