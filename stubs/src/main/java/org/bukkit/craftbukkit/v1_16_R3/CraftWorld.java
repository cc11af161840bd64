// Stand-in for the Bukkit server (not the real server): a world kept in memory, its block types
// saved to a plain text file ("x y z MATERIAL" per line).
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_16_R3.BlockPosition;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Consumer;

public class CraftWorld implements World {

    private final String name;
    private final File worldFile;
    private final net.minecraft.server.v1_16_R3.World handle = new net.minecraft.server.v1_16_R3.World(this);
    private final Map<BlockPosition, Material> blocks = new HashMap<>();
    private final Map<BlockPosition, Inventory> chests = new HashMap<>();
    private final Set<BlockPosition> openLids = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();

    public CraftWorld(String name, File worldFile) {
        this.name = name;
        this.worldFile = worldFile;
        if (!worldFile.exists()) return;
        try {
            for (String line : Files.readAllLines(worldFile.toPath())) {
                String[] parts = line.split(" ");
                if (parts.length == 4)
                    blocks.put(new BlockPosition(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2])), Material.valueOf(parts[3]));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save() throws IOException {
        List<String> lines = new ArrayList<>();
        blocks.forEach((pos, type) -> lines.add(pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + type));
        if (worldFile.getAbsoluteFile().getParentFile() != null) worldFile.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(worldFile.toPath(), lines);
    }

    public net.minecraft.server.v1_16_R3.World getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public synchronized Material getBlockType(int x, int y, int z) {
        return blocks.getOrDefault(new BlockPosition(x, y, z), Material.AIR);
    }

    /**
     * A block that stops being a chest loses its inventory and lid state.
     */
    @Override
    public synchronized void setBlockType(int x, int y, int z, Material type) {
        BlockPosition pos = new BlockPosition(x, y, z);
        if (type == Material.AIR) blocks.remove(pos);
        else blocks.put(pos, type);
        if (type != Material.CHEST && type != Material.TRAPPED_CHEST) chests.remove(pos);
        if (type != Material.CHEST && type != Material.TRAPPED_CHEST && type != Material.ENDER_CHEST) openLids.remove(pos);
    }

    @Override
    public synchronized Inventory getChestInventory(Block block) {
        return chests.computeIfAbsent(new BlockPosition(block.getX(), block.getY(), block.getZ()),
                pos -> new Inventory(new Chest(block), 27, "Chest", InventoryType.CHEST));
    }

    /** Stand-in: whether a chest's lid was last shown open. */
    public synchronized boolean isLidOpen(Block block) {
        return openLids.contains(new BlockPosition(block.getX(), block.getY(), block.getZ()));
    }

    /** Stand-in: records a chest's lid as shown open or closed. */
    public synchronized void setLidOpen(BlockPosition pos, boolean open) {
        if (open) openLids.add(pos);
        else openLids.remove(pos);
    }

    @Override
    public synchronized Item dropItem(Location location, ItemStack item) {
        // Bukkit's dropItem fires an ItemSpawnEvent that plug-ins can cancel. This stub fires no
        // event and always adds the item.
        Item entity = new Item(location, item);
        entities.add(entity);
        return entity;
    }

    /**
     * Builds the entity through its (Location) constructor and hands it to the function; a living
     * one is only added when its CreatureSpawnEvent stays uncancelled.
     */
    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<T> function) {
        T entity;
        try {
            // Bukkit spawns from an entity interface such as Zombie.class. This stub needs a
            // concrete class with a public (Location) constructor and turns any other class into
            // an IllegalArgumentException.
            entity = clazz.getConstructor(Location.class).newInstance(location);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot spawn " + clazz.getName(), e);
        }
        function.accept(entity);
        if (entity instanceof LivingEntity) {
            CreatureSpawnEvent event = new CreatureSpawnEvent((LivingEntity) entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                entity.remove();
                return entity;
            }
        }
        synchronized (this) {
            entities.add(entity);
        }
        return entity;
    }

    /** The entities not removed. */
    @Override
    public synchronized List<Entity> getEntities() {
        entities.removeIf(Entity::isDead);
        return new ArrayList<>(entities);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CraftWorld && ((CraftWorld) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
