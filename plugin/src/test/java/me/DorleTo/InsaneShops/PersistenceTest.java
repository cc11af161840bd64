/*
 * Checks that shops and transactions persist in Shops.dat and Transactions.dat. After a restart
 * the owner's settings show the stock, sales and revenue. Emptying the shop file outside the
 * plug-in takes effect only at the next login. The second test round-trips an item through
 * CustomItem serialization, expects an unknown material to throw, and expects an item with an
 * enchantment unknown by name to be refused at shop creation.
 */
package me.DorleTo.InsaneShops;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import me.DorleTo.InsaneShops.gson.JsonObject;
import me.DorleTo.InsaneShops.tpl.gui.CustomItem;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.Test;

/** Shops and transactions in Shops.dat and Transactions.dat, back after a restart, read on login. */
class PersistenceTest extends ServerTest {

    @Test
    void shopsAndTransactionsSurviveARestartAndAreReadOnLogin() throws Exception {
        run("join alice op", "join bob", "give alice DIAMOND 5");
        createShop("alice", 0, 2);
        // Bob buys one of the five diamonds at 10, leaving 4 in stock and one transaction.
        run("money bob 100", "right bob 0 64 2", "wait 2", "click bob 40");
        File data = new File(folder, "plugins/InsaneShops");
        assertTrue(new File(data, "Shops.dat").isFile() && new File(data, "Transactions.dat").isFile());

        restart();
        String settings = run("join alice op", "right alice 0 64 2", "wait 5", "show alice");
        // The restart must keep the shop and its transaction: 4 left, 1 sold, revenue 10 from one
        // item at 10.
        assertTrue(settings.contains("Quantity: 4 Items"), settings);
        assertTrue(settings.contains("Amount: 1") && settings.contains("Revenue: 10"), settings);

        // Emptied outside the plug-in: the next login reads the file again.
        run("close alice");
        // The file is emptied while shops stay loaded, so the list still shows the diamond until
        // bob's login makes the plug-in read it again.
        Files.writeString(new File(data, "Shops.dat").toPath(), "{}\n");
        assertTrue(run("cmd alice shops", "wait 2", "show alice").contains("DIAMOND"));
        run("close alice", "join bob", "wait 2");
        assertFalse(run("cmd alice shops", "wait 2", "show alice").contains("DIAMOND"));
    }

    /** What a shop stores of its item rebuilds it; what cannot be rebuilt is refused at creation. */
    @Test
    void itemsRoundTripOrAreRefused() throws Exception {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD, 1);
        ItemMeta meta = sword.getItemMeta();
        meta.setDisplayName("§bBlade");
        meta.setLore(List.of("§7sharp", "old"));
        sword.setItemMeta(meta);
        sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, 3);
        sword.addUnsafeEnchantment(Enchantment.DURABILITY, 2);
        // Display name, coloured and plain lore, and two unsafe enchantments must all come back
        // equal.
        assertEquals(sword, CustomItem.deserialize(new CustomItem(sword, false).serialize()).get());

        JsonObject unknownMaterial = new CustomItem(sword, false).serialize();
        unknownMaterial.addProperty("material", "NO_SUCH_ITEM");
        assertThrows(IllegalArgumentException.class, () -> CustomItem.deserialize(unknownMaterial));

        // An enchantment the server cannot find by its name (as one added by another plug-in).
        Constructor<Enchantment> constructor = Enchantment.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        Enchantment foreign = constructor.newInstance("FOREIGN");
        Field byName = Enchantment.class.getDeclaredField("byName");
        byName.setAccessible(true);
        ((Map<?, ?>) byName.get(null)).remove("FOREIGN");
        run("join alice op", "give alice DIAMOND 5");
        player("alice").getItemInHand().addUnsafeEnchantment(foreign, 1);
        String refused = createShop("alice", 0, 2);
        // Creation is refused before the script's click on slot 31, and no shop is kept.
        assertTrue(refused.contains("You cant sell this item") && !refused.contains("clicked slot 31 (LEFT, PICKUP_ALL)"), refused);
        assertEquals(0, plugin().getShops().length);
    }
}
