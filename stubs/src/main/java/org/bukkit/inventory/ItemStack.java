// Stand-in for the Bukkit API (not the real server): an amount of one material with optional meta.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getMaxStackSize() {
        return type.getMaxStackSize();
    }

    /**
     * A copy of the meta; an empty one where none is set, null only for AIR.
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : type == Material.AIR ? null : emptyMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        // Any meta is stored and true is always returned, whereas Bukkit returns false for meta
        // that does not fit the material.
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    public boolean hasItemMeta() {
        return meta != null && !meta.equals(emptyMeta());
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return meta == null ? Collections.emptyMap() : meta.getEnchants();
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        ItemMeta m = getItemMeta();
        m.addEnchant(enchantment, level, true);
        setItemMeta(m);
    }

    /**
     * Same type and equal meta, where no meta equals an empty meta; the amount is ignored.
     */
    public boolean isSimilar(ItemStack other) {
        if (other == null || other.type != type) return false;
        ItemMeta a = meta == null ? emptyMeta() : meta, b = other.meta == null ? emptyMeta() : other.meta;
        return a.equals(b);
    }

    private ItemMeta emptyMeta() {
        return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack clone = (ItemStack) super.clone();
            if (meta != null) clone.meta = meta.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
    }

    @Override
    public int hashCode() {
        // Unlike Bukkit, the meta is not hashed, so stacks that differ only in meta share a hash.
        return Objects.hash(type, amount);
    }

    @Override
    public String toString() {
        return "ItemStack{" + type + " x " + amount + (hasItemMeta() ? ", " + meta : "") + "}";
    }
}
