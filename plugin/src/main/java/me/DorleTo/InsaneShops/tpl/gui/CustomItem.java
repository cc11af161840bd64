/*
 * Wraps one Bukkit ItemStack that the setters change in place, so calls chain, e.g. new
 * CustomItem(material).name(n).lore(l). Every meta edit goes through one helper that reads the
 * meta, applies the change and writes it back. get and clone hand out copies, so the wrapped stack
 * changes only through this object. serialize and deserialize turn the item into a JSON object and
 * back, covering material, amount, name, lore and enchantments.
 */
package me.DorleTo.InsaneShops.tpl.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.DorleTo.InsaneShops.gson.JsonArray;
import me.DorleTo.InsaneShops.gson.JsonElement;
import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.tpl.XMaterial;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * An item stack with fluent setters. The setters change this item and return it.
 */
public class CustomItem {

    private ItemStack item;

    public CustomItem(XMaterial material) {
        this(material.parseMaterial());
    }

    public CustomItem(Material material) {
        this.item = new ItemStack(material);
    }

    /**
     * Copies the stack, meta included. The flag is unused.
     */
    public CustomItem(ItemStack item, boolean flag) {
        this.item = item.clone();
    }

    /**
     * Bukkit's getItemMeta returns a copy, so a change reaches the stack only because setItemMeta
     * writes it back afterwards; every meta setter below relies on this.
     */
    private CustomItem meta(Consumer<ItemMeta> change) {
        ItemMeta meta = item.getItemMeta();
        change.accept(meta);
        item.setItemMeta(meta);
        return this;
    }

    public CustomItem name(String name) {
        return meta(meta -> meta.setDisplayName(name));
    }

    /**
     * Replaces the lore.
     */
    public CustomItem lore(String... lore) {
        return meta(meta -> meta.setLore(Arrays.asList(lore)));
    }

    public CustomItem appendLore(String... lines) {
        return meta(meta -> {
            // The old lore is copied into a new list before adding, e.g. lore [a, b] with lines
            // [c] becomes [a, b, c]; an item without lore starts from an empty list.
            List<String> lore = meta.hasLore() ? new ArrayList<>(meta.getLore()) : new ArrayList<>();
            lore.addAll(Arrays.asList(lines));
            meta.setLore(lore);
        });
    }

    public CustomItem appendLoreBeginning(String... lines) {
        return meta(meta -> {
            // The new lines come first and the old lore follows, e.g. [a, b] with [x] becomes [x,
            // a, b].
            List<String> lore = new ArrayList<>(Arrays.asList(lines));
            if (meta.hasLore()) lore.addAll(meta.getLore());
            meta.setLore(lore);
        });
    }

    public CustomItem amount(int amount) {
        item.setAmount(amount);
        return this;
    }

    /**
     * False hides the enchantments from the item's text, true shows them again.
     */
    public CustomItem showEnchantments(boolean show) {
        return meta(meta -> {
            if (show) meta.removeItemFlags(ItemFlag.HIDE_ENCHANTS);
            else meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        });
    }

    public CustomItem addEnchantment(Enchantment enchantment, int level) {
        // The unsafe variant accepts any level on any material, which lets deserialize restore
        // whatever serialize wrote.
        item.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    public CustomItem skull(String owner) {
        // Works only on items whose meta is a SkullMeta, such as a player head; for other
        // materials the cast throws ClassCastException.
        return meta(meta -> ((SkullMeta) meta).setOwner(owner));
    }

    /**
     * The display name, or null when there is none.
     */
    public String getName() {
        ItemMeta meta = item.getItemMeta();
        return meta.hasDisplayName() ? meta.getDisplayName() : null;
    }

    /**
     * A new copy of the stack.
     */
    public ItemStack get() {
        return item.clone();
    }

    public Material getBukkitMaterial() {
        return item.getType();
    }

    public XMaterial getMaterial() {
        return XMaterial.matchXMaterial(item.getType());
    }

    @Override
    public CustomItem clone() {
        // Goes through the copying constructor, so the clone has its own stack and later setters
        // on either item leave the other unchanged.
        return new CustomItem(item, false);
    }

    /**
     * Material, amount, enchantments (name to level), and name and lore only where set.
     */
    public JsonObject serialize() {
        JsonObject json = new JsonObject();
        json.addProperty("material", item.getType().name());
        json.addProperty("amount", item.getAmount());

        ItemMeta meta = item.getItemMeta();
        if (meta.hasDisplayName()) json.addProperty("name", meta.getDisplayName());
        if (meta.hasLore()) {
            JsonArray lore = new JsonArray();
            meta.getLore().forEach(lore::add);
            json.add("lore", lore);
        }

        JsonObject enchantments = new JsonObject();
        // Enchantments are keyed by getName, the same name deserialize looks up with getByName;
        // the object is written even when it is empty.
        item.getEnchantments().forEach((enchantment, level) -> enchantments.addProperty(enchantment.getName(), level));
        json.add("enchantments", enchantments);
        return json;
    }

    /**
     * Rebuilds what serialize wrote; throws for an unknown material or enchantment.
     */
    public static CustomItem deserialize(JsonObject json) {
        Material material = Material.getMaterial(json.get("material").getAsString());
        if (material == null) throw new IllegalArgumentException("Unknown material " + json.get("material").getAsString());

        // Amount and enchantments are read without a has() check, so the input must carry both
        // keys, as serialize always writes them.
        CustomItem item = new CustomItem(material).amount(json.get("amount").getAsInt());

        if (json.has("name")) item.name(json.get("name").getAsString());
        if (json.has("lore")) {
            List<String> lore = new ArrayList<>();
            json.getAsJsonArray("lore").forEach(line -> lore.add(line.getAsString()));
            // The lines are collected first and set in one call, because lore replaces the whole
            // lore rather than adding to it.
            item.lore(lore.toArray(new String[0]));
        }

        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("enchantments").entrySet()) {
            Enchantment enchantment = Enchantment.getByName(entry.getKey());
            if (enchantment == null) throw new IllegalArgumentException("Unknown enchantment " + entry.getKey());
            item.addEnchantment(enchantment, entry.getValue().getAsInt());
        }
        return item;
    }
}
