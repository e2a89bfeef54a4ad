/*
 * Drives the Cod plug-in end to end and checks what it leaves behind: the config file, player
 * messages, food levels and items, the entities in the world and the lines of the world log.
 * Before each test, start sets the static Cod.CodOfDuty back to true, builds a new Server on a
 * temporary plugins folder and joins Steve and Alex. restart writes config.yml first and then
 * repeats start, which is how a test loads edited settings. Each case feeds console lines through
 * run, and lines and fish turn the log and the live entities into strings that the assertions
 * compare.
 */
package welnetix.cod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in as the stand-in server loads it from plugin.yml, through console lines.
class CodTest {
    /**
     * Changes every power and sets Custom Explosion Power to true; Cats Shoot is left out, so
     * reading it falls back to its default of true.
     */
    static final String CUSTOM = "Custom Explosion Power: true\nCod Power: 7\nCooked Cod Power: 10\nKelp Power: 9\n"
            + "Tropical Power: 8\nSalmon Power: 11\nCooked Salmon Power: 12\nKelp Block Power: 13\n";
    @TempDir
    File plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        // The flag is static and outlives the previous server, so a test that ends after an odd
        // number of /cod calls, such as nothingHappensWhileCodIsOff, would otherwise start the
        // next test with the plug-in off.
        Cod.CodOfDuty = true;
        // A new Server brings a new World, so the log, the entities and the blocks start empty;
        // the server also enables the plug-in, which leaves config.yml in the data folder that the
        // first test reads.
        server = new Server(plugins);
        // Both players join at 0.5 64 0.5 with yaw 0 and pitch 0, facing +Z, and with the full
        // food level of 20 that the hunger tests expect.
        run("join Steve", "join Alex");
    }

    void restart(String config) throws Exception {
        // Files.writeString creates no folders, so this relies on the Cod folder that the earlier
        // start made; the text replaces the whole file before the plug-in reads it again.
        Files.writeString(new File(plugins, "Cod/config.yml").toPath(), config);
        start();
    }

    void run(String... lines) {
        for (String line : lines) {
            // Server.run catches any RuntimeException and only prints Cannot read, so a mistyped
            // line does not fail here; it shows up later as a failing assertion.
            server.run(line);
        }
    }

    Player player(String name) {
        // Gives null for a name that never joined; the lookup is case-sensitive.
        return server.players.get(name);
    }

    List<String> lines(String start) {
        // Keeps only the log lines that begin with start and strips that prefix, so with start
        // "sound " a line beginning sound ITEM_FIRECHARGE_USE keeps ITEM_FIRECHARGE_USE and what
        // follows.
        return server.world.log.stream().filter(l -> l.startsWith(start)).map(l -> l.substring(start.length())).toList();
    }

    List<String> fish() {
        // Gives one string per entity still in the world: its type, name and velocity. An unnamed
        // cat that has not moved gives CAT Cat 0.0 0.0 0.0, the name being CraftCat without Craft;
        // entities that died have already left the list.
        return server.world.entities.stream().map(e -> e.getType() + " " + e.getName() + " " + e.getVelocity()).toList();
    }

    /**
     * The first start writes all nine defaults in this order. After a restart with two edited
     * keys, the config returns the file's values and falls back to the defaults for the rest, and
     * the saved file holds the two edits beside the seven defaults it lacked.
     */
    @Test
    void configWritesDefaultsAndKeepsEditedValues() throws Exception {
        File file = new File(plugins, "Cod/config.yml");
        List<String> defaults = List.of("Cats Shoot: true", "Custom Explosion Power: false", "Cod Power: 5", "Cooked Cod Power: 21",
                "Salmon Power: 6", "Cooked Salmon Power: 30", "Tropical Power: 3", "Kelp Power: 1", "Kelp Block Power: 3");
        assertEquals(defaults, Files.readAllLines(file.toPath()));
        restart("Cats Shoot: false\nCod Power: 9\n");
        assertEquals(9, Cod.config.getInt("Cod Power"));
        assertEquals(false, Cod.config.getBoolean("Cats Shoot"));
        assertEquals(21, Cod.config.getInt("Cooked Cod Power"));
        List<String> kept = Files.readAllLines(file.toPath());
        assertEquals(9, kept.size());
        assertTrue(kept.containsAll(List.of("Cats Shoot: false", "Cod Power: 9", "Kelp Block Power: 3")));
    }

    @Test
    void codTurnsOffThenOnAndTellsEveryone() {
        // The console turns Cod off, then Alex turns it back on with an upper-case label, which
        // still finds the command because labels are matched without regard to case; each change
        // is announced to every player.
        run("/cod", "Alex /COD");
        for (String name : List.of("Steve", "Alex")) {
            assertEquals(List.of("\u00a7eCod Disabled", "\u00a76Cod Enabled"), player(name).messages);
        }
        assertTrue(Cod.CodOfDuty);
    }

    @Test
    void hungerDownAllEmptiesEveryone() {
        run("/hungerdownall");
        assertEquals(0, player("Steve").getFoodLevel());
        assertEquals(0, player("Alex").getFoodLevel());
    }

    @Test
    void hungerDownTakesANameOrTheSender() {
        run("Steve /HungerDown Alex");
        assertEquals(0, player("Alex").getFoodLevel());
        assertEquals(20, player("Steve").getFoodLevel());
        // Lowercase alex is not found, because player names keep their case, and only Steve, who
        // sent that line, gets the red Player not found; no world log line may start with the
        // uncoloured text.
        run("Steve /HungerDown alex", "/HungerDown Nobody");
        assertEquals(List.of("\u00a7cPlayer not found"), player("Steve").messages);
        assertEquals(List.of(), lines("Player not found"));
        // Without a name the console empties no one, while Steve empties his own bar.
        run("/HungerDown");
        assertEquals(20, player("Steve").getFoodLevel());
        run("Steve /HungerDown");
        assertEquals(0, player("Steve").getFoodLevel());
    }

    @Test
    void scuteArmourIsCraftedAndEnchanted() {
        // Grids are read row by row, with - for an empty cell. The chestplate fills every cell but
        // the top middle; the leggings are SSS, S-S, S-S; the boots are an empty top row over S-S,
        // S-S; the helmet is SSS, S-S over an empty row, which is the recipe the server adds
        // itself.
        run("craft Steve SCUTE - SCUTE SCUTE SCUTE SCUTE SCUTE SCUTE SCUTE", "craft Steve SCUTE SCUTE SCUTE SCUTE - SCUTE SCUTE - SCUTE",
                "craft Steve - - - SCUTE - SCUTE SCUTE - SCUTE", "craft Steve SCUTE SCUTE SCUTE SCUTE - SCUTE - - -");
        // Each row holds a piece's type suffix, its display name, its armour modifier and its
        // slot: 6, 5 and 2 armour, with 2 toughness on every piece.
        String[][] pieces = {{"CHESTPLATE", "Chestplate", "6.0 CHEST", "CHEST"}, {"LEGGINGS", "Leggings", "5.0 LEGS", "LEGS"},
                {"BOOTS", "Boots", "2.0 FEET", "FEET"}};
        for (int i = 0; i < 3; i++) {
            String[] p = pieces[i];
            assertEquals("ItemStack{LEATHER_" + p[0] + " x 1, name=Turtle " + p[1] + " (Turtle " + p[1] + "), color=#46BD49, "
                    + "enchants={DURABILITY=10, PROTECTION_EXPLOSIONS=10}, flags=[HIDE_DYE, HIDE_ENCHANTS], modifiers={GENERIC_ARMOR=[ADD_NUMBER "
                    + p[2] + "], GENERIC_ARMOR_TOUGHNESS=[ADD_NUMBER 2.0 " + p[3] + "]}}", player("Steve").items.get(i).toString());
        }
        // The helmet comes from the server's own recipe with no name, so it shows an empty name
        // and no colour, yet it still gains both enchantments and both armour modifiers before the
        // server hands over the event's item.
        assertEquals("ItemStack{TURTLE_HELMET x 1, name= (null), color=null, enchants={PROTECTION_EXPLOSIONS=10, DURABILITY=10}, "
                + "flags=[HIDE_ENCHANTS], modifiers={GENERIC_ARMOR=[ADD_NUMBER 2.0 HEAD], GENERIC_ARMOR_TOUGHNESS=[ADD_NUMBER 2.0 HEAD]}}",
                player("Steve").items.get(3).toString());
    }

    @Test
    void nothingHappensWhileCodIsOff() {
        // With Cod off, crafting, eating, taming and stepping onto a kelp block still run, but the
        // plug-in adds nothing: the chestplate lacks explosion protection, toughness and
        // HIDE_ENCHANTS, no fish is fired and nothing explodes.
        run("/cod", "craft Steve SCUTE - SCUTE SCUTE SCUTE SCUTE SCUTE SCUTE SCUTE", "eat Steve COD", "tame Steve",
                "setblock 0 63 0 DRIED_KELP_BLOCK", "move Steve 0.5 64 0.5", "tick");
        assertTrue(player("Steve").items.get(0).toString().endsWith("enchants={DURABILITY=10}, flags=[HIDE_DYE], "
                + "modifiers={GENERIC_ARMOR=[ADD_NUMBER 6.0 CHEST]}}"));
        assertEquals(List.of("CAT Cat 0.0 0.0 0.0"), fish());
        assertEquals(List.of(), lines("explosion"));
    }

    @Test
    void eatingFishFiresFish() {
        run("eat Steve COD", "eat Steve COOKED_COD", "eat Steve SALMON", "eat Steve COOKED_SALMON", "eat Steve TROPICAL_FISH",
                "eat Steve DRIED_KELP");
        // Cod and tropical fish fly at 6 along +Z and salmon at 2. Tropical fish splits into three
        // with x velocities of -3.16, 0 and 3.16, dried kelp fires a pufferfish named Pew., and
        // each cooked kind carries a ! in its name.
        assertEquals(List.of("COD Pew 0.0 0.0 6.0", "COD Pew! 0.0 0.0 6.0", "SALMON \u00a7c300 0.0 0.0 2.0", "SALMON \u00a7c299! 0.0 0.0 2.0",
                "TROPICAL_FISH Pew -3.16 0.0 6.0", "TROPICAL_FISH Pew 0.0 0.0 6.0", "TROPICAL_FISH Pew 3.16 0.0 6.0",
                "PUFFERFISH Pew. 0.0 0.0 6.0"), fish());
        // Three of the six foods push Steve back along -Z, by 1.5, 2.0 and 1.1, and the six foods
        // give only five sounds.
        assertEquals(List.of("0.0 0.0 -1.5", "0.0 0.0 -2.0", "0.0 0.0 -1.1"), lines("Steve velocity "));
        assertEquals(List.of("ENTITY_FIREWORK_ROCKET_LAUNCH", "ENTITY_FIREWORK_ROCKET_LAUNCH", "ENTITY_DROWNED_SHOOT", "ITEM_FIRECHARGE_USE",
                "ENTITY_SNOW_GOLEM_SHOOT"), lines("sound ").stream().map(s -> s.split(" ")[0]).toList());
        // Each tick adds one more ITEM_FIRECHARGE_USE sound to the one made at eating, giving two
        // and then three.
        run("tick");
        assertEquals(2, lines("sound ITEM_FIRECHARGE_USE").size());
        run("tick");
        assertEquals(3, lines("sound ITEM_FIRECHARGE_USE").size());
        run("eat Steve PUFFERFISH");
        // Eating the pufferfish gives 64 block lines, from -4 63 -4 to 3 63 3; that count matches
        // 8 by 8 cells, with x and z each running from -4 to 3.
        assertEquals(64, lines("block ").size());
        assertEquals(List.of("-4 63 -4 set to TNT"), lines("block ").subList(0, 1));
        assertEquals(List.of("3 63 3 set to TNT"), lines("block ").subList(63, 64));
    }

    @Test
    void firedFishExplodeWhenTheyLand() throws Exception {
        // One tick is enough for these three to explode at 0.5 65.0 0.5: raw cod at any power from
        // 1 to 4 while Custom Explosion Power is false, cooked cod at 21 with fire, dried kelp at
        // 1. Afterwards no entity is left.
        run("eat Steve COD", "eat Steve COOKED_COD", "eat Steve DRIED_KELP", "tick");
        List<String> explosions = lines("explosion at 0.5 65.0 0.5 power ");
        assertTrue(explosions.get(0).matches("[1-4]\\.0 fire false"), explosions.get(0));
        assertEquals(List.of("21.0 fire true", "1.0 fire false"), explosions.subList(1, 3));
        assertEquals(List.of(), server.world.entities);
        // restart builds a new World, so the log is empty again and only the explosions that
        // follow are counted; 300 ticks give the cooked salmon, the slowest, time to finish its
        // countdown.
        restart(CUSTOM);
        run("eat Steve COD", "eat Steve COOKED_COD", "eat Steve DRIED_KELP", "eat Steve TROPICAL_FISH", "eat Steve SALMON",
                "eat Steve COOKED_SALMON", "tick 300");
        // Every power now comes from CUSTOM: cod 7, cooked cod 10 with fire, kelp 9, three
        // tropical fish at 8 each, salmon 11 and cooked salmon 12 with fire.
        assertEquals(List.of("7.0 fire false", "10.0 fire true", "9.0 fire false", "8.0 fire false", "8.0 fire false", "8.0 fire false",
                "11.0 fire false", "12.0 fire true"), lines("explosion at 0.5 65.0 0.5 power "));
    }

    @Test
    void salmonCountsDownToItsExplosion() {
        // After one tick the raw salmon shows 69 and the cooked one 299!. The raw one explodes at
        // power 6 after 69 more ticks, while the cooked one counts down to 230, then 1, and
        // explodes on the next tick at 30 with fire, 300 ticks after it was fired.
        run("eat Steve SALMON", "eat Steve COOKED_SALMON", "tick");
        List<String> names = List.of("\u00a7c69", "\u00a7c299!");
        assertEquals(names, server.world.entities.stream().map(e -> e.getName()).toList());
        run("tick 69");
        assertEquals(List.of("6.0 fire false"), lines("explosion at 0.5 65.0 0.5 power "));
        assertEquals(List.of("SALMON \u00a7c230! 0.0 0.0 2.0"), fish());
        run("tick 229");
        assertEquals(List.of("SALMON \u00a7c1! 0.0 0.0 2.0"), fish());
        run("tick");
        assertEquals(List.of("6.0 fire false", "30.0 fire true"), lines("explosion at 0.5 65.0 0.5 power "));
    }

    @Test
    void tamedCatsFireAVolley() throws Exception {
        // Taming one cat fires nine tropical fish at z 4, with x running from -8.42 to 8.42 in
        // steps of about 2.11, and makes one firecharge sound; ten ticks then add seven more
        // sounds.
        run("tame Steve");
        assertEquals(List.of("CAT Cat 0.0 0.0 0.0", "TROPICAL_FISH Pew -8.42 0.0 4.0", "TROPICAL_FISH Pew -6.32 0.0 4.0",
                "TROPICAL_FISH Pew -4.21 0.0 4.0", "TROPICAL_FISH Pew -2.11 0.0 4.0", "TROPICAL_FISH Pew 0.0 0.0 4.0",
                "TROPICAL_FISH Pew 2.11 0.0 4.0", "TROPICAL_FISH Pew 4.21 0.0 4.0", "TROPICAL_FISH Pew 6.32 0.0 4.0",
                "TROPICAL_FISH Pew 8.42 0.0 4.0"), fish());
        assertEquals(1, lines("sound ITEM_FIRECHARGE_USE").size());
        run("tick 10");
        assertEquals(8, lines("sound ITEM_FIRECHARGE_USE").size());
        // One more tick and the taming of an ALL_BLACK cat bring the firecharge sounds to ten.
        run("tick", "tame Steve ALL_BLACK");
        assertEquals(10, lines("sound ITEM_FIRECHARGE_USE").size());
        // skip(2) passes over the first two entries, expected to be the two cats. Each string is
        // then cut five characters past the start of " Pew", leaving COD Pew! or TROPICAL_FISH Pew
        // with its trailing space; the black cat's volley must be all cod or all tropical fish,
        // and either is accepted.
        List<String> volley = fish().stream().skip(2).map(f -> f.substring(0, f.indexOf(" Pew") + 5)).distinct().toList();
        assertTrue(volley.equals(List.of("COD Pew!")) || volley.equals(List.of("TROPICAL_FISH Pew ")), volley.toString());
        // With Cats Shoot false, a tamed cat fires nothing.
        restart("Cats Shoot: false\n");
        run("tame Steve");
        assertEquals(List.of("CAT Cat 0.0 0.0 0.0"), fish());
    }

    @Test
    void driedKelpBlocksExplodeUnderfoot() throws Exception {
        // Both 5.5, 5.5 and 5.2, 5.7 (the latter with yaw 90) lie over the kelp block at 5 63 5,
        // so each step explodes at the default Kelp Block Power of 3; over the stone at 0 63 0
        // nothing happens.
        run("setblock 5 63 5 DRIED_KELP_BLOCK", "setblock 0 63 0 STONE", "move Steve 5.5 64 5.5", "move Steve 5.2 64 5.7 90 0",
                "move Steve 0.5 64 0.5");
        assertEquals(List.of("5.5 64.0 5.5 power 3.0 fire false", "5.2 64.0 5.7 power 3.0 fire false"), lines("explosion at "));
        restart(CUSTOM);
        // With CUSTOM the same step explodes at Kelp Block Power 13.
        run("setblock 5 63 5 DRIED_KELP_BLOCK", "move Steve 5.5 64 5.5");
        assertEquals(List.of("5.5 64.0 5.5 power 13.0 fire false"), lines("explosion at "));
    }
}
