/*
 * Turns fish and kelp into weapons on a Bukkit server by tagging the mobs it spawns with custom
 * names and reading those names back when the mobs die. Eating a fish or kelp fires such a mob,
 * and taming a cat fires a fan of nine. The death handler picks an explosion size from the name,
 * using Cod.config when "Custom Explosion Power" is true and fixed numbers otherwise. Fired salmon
 * count down their air in their name until they die at zero, which sets off their blast; crafted
 * turtle armour gets blast protection, and stepping on dried kelp explodes. Every handler except
 * the death handler acts only while Cod.CodOfDuty is set.
 */
package welnetix.cod;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityAirChangeEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityTameEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class EventsAndSuch implements Listener {
    /**
     * Shared by the handlers for the random cod blast size and the black-cat roll.
     */
    Random random = new Random();

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
        // "Pew" marks cod and tropical fish fired by eating or by a tamed cat; the death handler
        // does not check Cod.CodOfDuty.
        if (e.getEntity().getName().equals("Pew")) {
            // Rerolls until non-zero, so the fallback power is 1 to 4; for example nextInt gives
            // 0, is redrawn, then gives 3, and the blast has power 3.
            int YeetPower = random.nextInt(5);
            while (YeetPower == 0) {
                YeetPower = random.nextInt(5);
            }
            // Replaces the first drop with null so the fish leaves no item; List.set throws if the
            // drop list is empty.
            e.getDrops().set(0, null);
                // With custom power on, the switch has no default, so a "Pew" mob of another type
                // makes no explosion.
                if (Cod.config.getBoolean("Custom Explosion Power")) {
                    switch (e.getEntity().getType()) {
                        case COD -> e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Cod Power"));
                        case SALMON -> e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Salmon Power"));
                        case TROPICAL_FISH -> e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Tropical Power"));
                    }
                } else {
                    e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), YeetPower);
                }
        } else if (e.getEntity().getName().equals("Pew.")) {
            // Any exception from clearing the drop is swallowed, so the pufferfish still explodes.
            try {e.getDrops().set(0, null);
            }catch (Exception e1){}
            if (Cod.config.getBoolean("Custom Explosion Power")) {
                switch (e.getEntity().getType()) {
                    case PUFFERFISH -> e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Kelp Power"));
                }
            } else {
                // Power 1 with fire off.
                e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), 1, false);
            }
        }else if(e.getEntity().getName().equals("Pew!")) {
            // "Pew!" comes from cooked cod or from the cod an unlucky black cat fires; these
            // blasts set fire.
            e.getDrops().set(0, null);
            if (Cod.config.getBoolean("Custom Explosion Power")) {
                e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Cooked Cod Power"),true);}
                else{
                e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), 21, true);
            }
        }else if(e.getEntity().toString().contains("CraftSalmon")&(e.getEntity().getName().contains("0")||e.getEntity().getName().contains("1")||e.getEntity().getName().contains("2")||e.getEntity().getName().contains("3")||e.getEntity().getName().contains("4")||e.getEntity().getName().contains("5")||e.getEntity().getName().contains("6")||e.getEntity().getName().contains("7")||e.getEntity().getName().contains("8")||e.getEntity().getName().contains("9"))){
            e.getDrops().set(0, null);
            // The "!" kept by the air handler marks a cooked salmon, which gets power 30 with fire
            // by default, against 6 for a raw one.
            if(e.getEntity().getName().contains("!")){
                if (Cod.config.getBoolean("Custom Explosion Power")) {
                    e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),Cod.config.getInt("Cooked Salmon Power") ,true);
                }else {
                    e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),30,true);}
            }else {
                if (Cod.config.getBoolean("Custom Explosion Power")) {
                    e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(), Cod.config.getInt("Salmon Power"));
                }else {
                    e.getEntity().getWorld().createExplosion(e.getEntity().getLocation(),6);
                }
            }
            }
        }

    @EventHandler
    public void onTame(EntityTameEvent e) {
            // & binds tighter than &&, so this reads (CodOfDuty & is a cat) && "Cats Shoot".
            if(Cod.CodOfDuty&e.getEntity().getType().equals(EntityType.CAT)&&Cod.config.getBoolean("Cats Shoot")){
                Entity Bullet;
                Location l = e.getEntity().getLocation();
                Vector dir;
                boolean unLucky = false;
                // An all-black cat has a one-in-two chance to fire cod named "Pew!", which explode
                // with power 21 and fire by default, instead of tropical fish.
                if(((Cat)e.getEntity()).getCatType().equals(Cat.Type.ALL_BLACK)&&random.nextInt(2)==1)
                    unLucky = true;
                // Nine bullets with side offsets (i - 4) / 1.9, from about -2.1 at i = 0 through 0
                // at i = 4 to about +2.1 at i = 8.
                for(int i = 0;i<9;i++){
                    // A fresh direction each pass, because getLocation returns a new Location, so
                    // the offset from the last bullet does not build up.
                    dir = e.getEntity().getLocation().getDirection();
                if(unLucky)
                    Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.COD);
                else Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.TROPICAL_FISH);
                double x;
                double z;
                // The absolute horizontal components decide which axis gets the offset.
                x = e.getEntity().getLocation().getDirection().getX();
                z = e.getEntity().getLocation().getDirection().getZ();
                if(x<0){
                    x=-x;
                }if(z<0)
                    z=-z;
                // The offset goes on the smaller component, across the facing; for a cat facing
                // mostly +z (x 0.1, z 0.99), x is shifted and the fish fan left and right.
                if(x<z){
                    dir.setX(e.getEntity().getLocation().getDirection().getX() + ((i - 4) / 1.9));
                    Bullet.setVelocity(dir.multiply(4));
                }else{
                    dir.setZ(e.getEntity().getLocation().getDirection().getZ() + ((i - 4) / 1.9));
                    Bullet.setVelocity(dir.multiply(4));
                }
                Bullet.setSilent(true);
                Bullet.setFallDistance(420);
                if(unLucky)
                    Bullet.setCustomName("Pew!");
                else Bullet.setCustomName("Pew");
            }
                    // One sound per bullet, about 69 ms apart: the scheduler plays the later ones
                    // i * 69 / 50 ticks on, so the event returns at once.
                    long timeBetween = 69;
                    ((Player) e.getOwner()).getWorld().playSound(e.getEntity().getLocation(), Sound.ITEM_FIRECHARGE_USE, 21, 3);
                    // With long arithmetic i * 69 / 50 gives delays of 1, 2, 4, 5, 6, 8, 9 and 11
                    // ticks; each sound plays wherever the cat stands at that moment, and
                    // e.getOwner() must be a Player or the cast throws.
                    for (int i = 1; i < 9; i++)
                        Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(Cod.class), () -> ((Player) e.getOwner()).getWorld().playSound(e.getEntity().getLocation(), Sound.ITEM_FIRECHARGE_USE, 21, 3), i * timeBetween / 50);
            }
    }

    /**
     * Matches the eaten item by substrings of its toString, so "COD" also catches cooked cod and
     * "KELP" catches dried kelp.
     */
    @EventHandler
    public void onEat(FoodLevelChangeEvent e) {
        if(Cod.CodOfDuty) {
            // A food change with no item leaves getItem null; that exception and any other failure
            // in the branches is swallowed by the empty catch below.
            try {
                // The pufferfish check stands apart from the chain below, so it runs before any
                // bullet branch.
                if(e.getItem().toString().contains("PUFFER")){
                    // Fills an 8 by 8 square of TNT one block below the feet; a player at x 10.5
                    // gets blocks from x 6.5 to 13.5, and the same on z.
                    Location under = e.getEntity().getLocation();
                    under.setY(under.getY()-1);
                    under.setX(under.getX()-4);
                    under.setZ(under.getZ()-4);
                    double XLoc = under.getX();
                    double ZLoc = under.getZ();
                    for(int i = 0; i<8;i++){
                        under.setX(XLoc+i);
                        for (int j = 0;j<8;j++){
                            under.setZ(ZLoc+j);
                            under.getBlock().setType(Material.TNT);
                        }}}
                if (e.getItem().toString().contains("COD")) {
                    Entity Bullet;
                    Location l = e.getEntity().getLocation();
                    // Spawns one block above the feet so the bullet starts at body height.
                    l.setY(e.getEntity().getLocation().getY() + 1);
                    Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.COD);
                    // Launched along the look direction at six times its unit length.
                    Bullet.setVelocity(e.getEntity().getLocation().getDirection().multiply(6));
                    Bullet.setSilent(true);
                    Bullet.setFallDistance(420);
                    if (e.getItem().toString().contains("COOKED")) {
                        Bullet.setCustomName("Pew!");
                        // Negating all three components points opposite the view, so the eater is
                        // pushed backwards at 1.5.
                        Vector recoil = e.getEntity().getLocation().getDirection();
                        recoil.setY(-recoil.getY());
                        recoil.setZ(-recoil.getZ());
                        recoil.setX(-recoil.getX());
                        e.getEntity().setVelocity(recoil.multiply(1.5));
                    } else Bullet.setCustomName("Pew");
                    e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 100, 0);
                } else if (e.getItem().toString().contains("KELP")) {
                    Entity Bullet;
                    Location l = e.getEntity().getLocation();
                    l.setY(e.getEntity().getLocation().getY() + 1);
                    // The pufferfish is named "Pew.", which the death handler clears with a guard
                    // and blasts at power 1 by default.
                    Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.PUFFERFISH);
                    Bullet.setVelocity(e.getEntity().getLocation().getDirection().multiply(6));
                    Bullet.setSilent(true);
                    Bullet.setFallDistance(420);
                    Bullet.setCustomName("Pew.");
                    e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENTITY_SNOW_GOLEM_SHOOT, 100, 0);
                    Vector recoil = e.getEntity().getLocation().getDirection();
                    recoil.setY(-recoil.getY());
                    recoil.setZ(-recoil.getZ());
                    recoil.setX(-recoil.getX());
                    e.getEntity().setVelocity(recoil.multiply(1.1));
                    } else if (e.getItem().toString().contains("SALMON")) {
                    double x;double z;
                    List<Block> b = e.getEntity().getLineOfSight(null,1);
                    x=b.get(1).getX() - e.getEntity().getLocation().getX();
                    z=b.get(1).getZ() - e.getEntity().getLocation().getZ();
                        Entity Bullet;
                        Location l = e.getEntity().getLocation();
                        l.setY(e.getEntity().getLocation().getY() + 1);
                        // Salmon fly at speed 2 and keep normal fall handling; their red number
                        // name is what the air handler counts down.
                        Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.SALMON);
                        Bullet.setVelocity(e.getEntity().getLocation().getDirection().multiply(2));
                        Bullet.setSilent(true);
                    if (e.getItem().toString().contains("COOKED")) {
                        // Cooked salmon start at "299!" and are never reset to 69 by the air
                        // handler, so their count begins from the next air amount.
                        Bullet.setCustomName(ChatColor.RED + "299!");
                    } else{
                        Bullet.setCustomName(ChatColor.RED + "300");
                        e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ENTITY_DROWNED_SHOOT, 100, 0);}
                    } else if (e.getItem().toString().contains("TROPICAL_FISH")) {
                    Entity Bullet;
                    Location l = e.getEntity().getLocation();
                    l.setY(e.getEntity().getLocation().getY() + 1);
                    Vector dir;
                    // Three fish with offsets (i - 1) / 1.9: about -0.53, 0 and +0.53 across the
                    // facing.
                    for (int i = 0; i < 3; i++) {
                        dir = e.getEntity().getLocation().getDirection();
                        Bullet = e.getEntity().getWorld().spawnEntity(l, EntityType.TROPICAL_FISH);
                        double x;
                        double z;
                        x = e.getEntity().getLocation().getDirection().getX();
                        z = e.getEntity().getLocation().getDirection().getZ();
                        if(x<0){
                            x=-x;
                        }if(z<0)
                            z=-z;
                        if(x<z){
                            dir.setX(e.getEntity().getLocation().getDirection().getX() + ((i - 1) / 1.9));
                            Bullet.setVelocity(dir.multiply(6));
                        }else{
                            dir.setZ(e.getEntity().getLocation().getDirection().getZ() + ((i - 1) / 1.9));
                            Bullet.setVelocity(dir.multiply(6));
                        }
                        Bullet.setSilent(true);
                        Bullet.setFallDistance(420);
                        Bullet.setCustomName("Pew");
                    }
                        // Three sounds, one per fish, about 69 ms apart: the scheduler plays the later
                        // two 1 and 2 ticks on.
                        long timeBetween = 69;
                        e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ITEM_FIRECHARGE_USE, 21, 3);
                        for (int i = 1; i < 3; i++)
                            Bukkit.getScheduler().runTaskLater(JavaPlugin.getPlugin(Cod.class), () -> e.getEntity().getWorld().playSound(e.getEntity().getLocation(), Sound.ITEM_FIRECHARGE_USE, 21, 3), i * timeBetween / 50);
                    Vector recoil = e.getEntity().getLocation().getDirection();
                    recoil.setY(-recoil.getY());
                    recoil.setZ(-recoil.getZ());
                    recoil.setX(-recoil.getX());
                    // The strongest recoil of the shots, twice the look direction.
                    e.getEntity().setVelocity(recoil.multiply(2));
                }
            } catch (Exception e1) {
            }
        }
    }

    @EventHandler
    public void onAirLost(EntityAirChangeEvent e){
        // Acts only on salmon whose name has a digit, the same test the death handler uses.
        if(Cod.CodOfDuty&&e.getEntity().toString().contains("CraftSalmon")&(e.getEntity().getName().contains("0")||e.getEntity().getName().contains("1")||e.getEntity().getName().contains("2")||e.getEntity().getName().contains("3")||e.getEntity().getName().contains("4")||e.getEntity().getName().contains("5")||e.getEntity().getName().contains("6")||e.getEntity().getName().contains("7")||e.getEntity().getName().contains("8")||e.getEntity().getName().contains("9"))){
            // A fresh raw salmon's "300" turns into 69 on its first air change, so its countdown
            // starts there.
            if(e.getEntity().getName().contains("300")){
                e.setAmount(69);
            }
            // The name shows the new air amount, for example 68 after the next drop.
            String name =e.getAmount()+"";
            // Keeping "!" lets the death handler still pick the cooked-salmon blast.
            if(e.getEntity().getName().contains("!"))
                name=name+"!";
            e.getEntity().setCustomName(ChatColor.RED + name);
            // At zero air the salmon is killed, and its name "0" sends the death to the salmon
            // blast branch.
            if(e.getAmount()==0){
                ((LivingEntity) e.getEntity()).setHealth(0D);
            }
        }
    }

    @EventHandler
    public void onCraft(CraftItemEvent e){
        // && binds tighter than ||, so a turtle helmet matches by type alone and each leather
        // piece needs its matching "Turtle" display name.
        if(Cod.CodOfDuty&&(e.getRecipe().getResult().getType().equals(Material.TURTLE_HELMET)||e.getRecipe().getResult().getItemMeta().getDisplayName().equals("Turtle Chestplate")&&e.getRecipe().getResult().getType().equals(Material.LEATHER_CHESTPLATE)||e.getRecipe().getResult().getItemMeta().getDisplayName().equals("Turtle Leggings")&&e.getRecipe().getResult().getType().equals(Material.LEATHER_LEGGINGS)||e.getRecipe().getResult().getItemMeta().getDisplayName().equals("Turtle Boots")&&e.getRecipe().getResult().getType().equals(Material.LEATHER_BOOTS))) {
            // The current item's meta is changed and written back below, since changes to ItemMeta
            // take effect only through setItemMeta.
            ItemMeta m = e.getCurrentItem().getItemMeta();
            // Level 10 is above the normal maximum; the true argument skips the level limit.
            m.addEnchant(Enchantment.PROTECTION_EXPLOSIONS, 10, true);
            m.addEnchant(Enchantment.DURABILITY, 10, true);
            m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            AttributeModifier toughness;
            switch (e.getRecipe().getResult().getType()) {
                case TURTLE_HELMET -> {//the helmet also gets extra armor
                    // Adds 2 armour toughness in the slot the piece is worn in.
                    toughness = new AttributeModifier(UUID.randomUUID(), Attribute.GENERIC_ARMOR_TOUGHNESS.name(), 2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
                    // Only the helmet also gets 2 armour points.
                    AttributeModifier ap = new AttributeModifier(UUID.randomUUID(), Attribute.GENERIC_ARMOR.name(), 2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HEAD);
                    m.addAttributeModifier(Attribute.GENERIC_ARMOR, ap);
                }
                case LEATHER_CHESTPLATE -> {
                    toughness = new AttributeModifier(UUID.randomUUID(), Attribute.GENERIC_ARMOR_TOUGHNESS.name(), 2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.CHEST);
                }
                case LEATHER_LEGGINGS -> {
                    toughness = new AttributeModifier(UUID.randomUUID(), Attribute.GENERIC_ARMOR_TOUGHNESS.name(), 2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.LEGS);
                }
                case LEATHER_BOOTS -> {
                    toughness = new AttributeModifier(UUID.randomUUID(), Attribute.GENERIC_ARMOR_TOUGHNESS.name(), 2, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.FEET);

                }
                // The condition above admits only the four types handled here, so the default is
                // not reached.
                default -> {toughness = null;}
            }
            m.addAttributeModifier(Attribute.GENERIC_ARMOR_TOUGHNESS, toughness);
            e.getCurrentItem().setItemMeta(m);
        }
    }
    @EventHandler
    public void onMove(PlayerMoveEvent e){
        if(Cod.CodOfDuty) {
            // Reads the block under the feet.
            Location l = e.getPlayer().getLocation();
            l.setY(l.getY()-1);
            // Fires on every move event while standing on dried kelp, so walking across it sets
            // off repeated blasts, power 3 by default.
            if (l.getBlock().getType().equals(Material.DRIED_KELP_BLOCK)) {
                if(Cod.config.getBoolean("Custom Explosion Power"))
                    e.getPlayer().getWorld().createExplosion(e.getPlayer().getLocation(),Cod.config.getInt("Kelp Block Power"));
                else e.getPlayer().getWorld().createExplosion(e.getPlayer().getLocation(),3);
            }
        }
    }
}
