// Stand-in for the Bukkit API (not the real server): an armour stand and its display flags.
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Keeps four display flags as plain fields, starting with base plate, visibility and gravity on
 * and small off.
 */
public class ArmorStand extends LivingEntity {

    private boolean basePlate = true, small, visible = true, gravity = true;

    public ArmorStand(Location location) {
        super(location);
    }

    public boolean hasBasePlate() {
        return basePlate;
    }

    public void setBasePlate(boolean basePlate) {
        this.basePlate = basePlate;
    }

    public boolean isSmall() {
        return small;
    }

    public void setSmall(boolean small) {
        this.small = small;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }
}
