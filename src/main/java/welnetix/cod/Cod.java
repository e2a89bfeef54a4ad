/*
 * A Bukkit plugin entry point. On enable it registers a listener, seeds config defaults and saves
 * them, then builds three green leather armor pieces with scute recipes. Its commands either
 * toggle a shared static flag and announce the new state, or set hunger to zero for everyone, for
 * a named player, or for the sender. The public static config and CodOfDuty fields are set here
 * and can be read from other classes.
 */
package welnetix.cod;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.attribute.AttributeModifier.Operation;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Cod extends JavaPlugin {

	/**
	 * Assigned in onEnable and null until then.
	 */
	public static FileConfiguration config;
	/**
	 * Starts true when the class loads and is flipped only by the COD command. It is never written
	 * to config, so it does not survive a class reload.
	 */
	public static boolean CodOfDuty = true;
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new EventsAndSuch(), this);
		config = this.getConfig();
		// addDefault only supplies values for keys missing from config.yml, so settings already in
		// the file are kept.
		config.addDefault("Cats Shoot", true);
		config.addDefault("Custom Explosion Power", false);
		config.addDefault("Cod Power", 5);
		config.addDefault("Cooked Cod Power", 21);
		config.addDefault("Salmon Power", 6);
		config.addDefault("Cooked Salmon Power", 30);
		config.addDefault("Tropical Power", 3);
		config.addDefault("Kelp Power", 1);
		config.addDefault("Kelp Block Power", 3);
		
		
		// Must run before saveConfig; otherwise the defaults exist only in memory and never appear
		// in the file.
		config.options().copyDefaults(true);
		saveConfig();
		
		final ItemStack TurtleChestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
		LeatherArmorMeta ChestMeta = (LeatherArmorMeta) TurtleChestplate.getItemMeta();
		ChestMeta.setDisplayName("Turtle Chestplate");
		ChestMeta.setLocalizedName("Turtle Chestplate");
		// All three pieces share this RGB colour, and HIDE_DYE keeps the dye line out of the
		// tooltip.
		ChestMeta.setColor(Color.fromRGB(70, 189, 73));
		ChestMeta.addItemFlags(ItemFlag.HIDE_DYE);
		// Unbreaking level 10; the true argument lets the level exceed the enchantment's normal
		// maximum.
		ChestMeta.addEnchant(Enchantment.DURABILITY, 10, true);
		// Adds 6 armor points, applied only while the item is worn in the chest slot.
		ChestMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, new AttributeModifier(UUID.randomUUID() , Attribute.GENERIC_ARMOR.name() , 6, Operation.ADD_NUMBER, EquipmentSlot.CHEST));
		TurtleChestplate.setItemMeta(ChestMeta);
		
		final NamespacedKey ChestKey = new NamespacedKey(this, "turtle_chestplate");
		
		final ShapedRecipe ChestplateRecipe = new ShapedRecipe(ChestKey, TurtleChestplate);
		// Each space is an empty grid slot, and each S must be a scute.
		ChestplateRecipe.shape("S S", "SSS", "SSS");
		ChestplateRecipe.setIngredient('S', Material.SCUTE);
		
		
		final ItemStack TurtleLeggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
		LeatherArmorMeta LegMeta = (LeatherArmorMeta) TurtleLeggings.getItemMeta();
		LegMeta.setDisplayName("Turtle Leggings");
		LegMeta.setLocalizedName("Turtle Leggings");
		LegMeta.setColor(Color.fromRGB(70, 189, 73));
		LegMeta.addItemFlags(ItemFlag.HIDE_DYE);
		LegMeta.addEnchant(Enchantment.DURABILITY, 10, true);
		LegMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, new AttributeModifier(UUID.randomUUID() , Attribute.GENERIC_ARMOR.name() , 5, Operation.ADD_NUMBER, EquipmentSlot.LEGS));
		TurtleLeggings.setItemMeta(LegMeta);
		
		final NamespacedKey LegKey = new NamespacedKey(this, "turtle_leggings");
		
		final ShapedRecipe LegRecipe = new ShapedRecipe(LegKey, TurtleLeggings);
		LegRecipe.shape("SSS", "S S", "S S");
		LegRecipe.setIngredient('S', Material.SCUTE);
		
		
		final ItemStack TurtleBoots = new ItemStack(Material.LEATHER_BOOTS, 1);
		LeatherArmorMeta BootsMeta = (LeatherArmorMeta) TurtleBoots.getItemMeta();
		BootsMeta.setDisplayName("Turtle Boots");
		BootsMeta.setLocalizedName("Turtle Boots");
		BootsMeta.setColor(Color.fromRGB(70, 189, 73));
		BootsMeta.addItemFlags(ItemFlag.HIDE_DYE);
		BootsMeta.addEnchant(Enchantment.DURABILITY, 10, true);
		BootsMeta.addAttributeModifier(Attribute.GENERIC_ARMOR, new AttributeModifier(UUID.randomUUID() , Attribute.GENERIC_ARMOR.name() , 2, Operation.ADD_NUMBER, EquipmentSlot.FEET));
		TurtleBoots.setItemMeta(BootsMeta);
		
		final NamespacedKey BootsKey = new NamespacedKey(this, "turtle_boots");
		
		final ShapedRecipe BootsRecipe = new ShapedRecipe(BootsKey, TurtleBoots);
		BootsRecipe.shape("   ", "S S", "S S");
		BootsRecipe.setIngredient('S', Material.SCUTE);
		
		// The recipes are registered only after all three items and keys are built. Each key is
		// namespaced to this plugin.
		Bukkit.addRecipe(ChestplateRecipe);
		Bukkit.addRecipe(LegRecipe);
		Bukkit.addRecipe(BootsRecipe);
	}
	
	@Override
	public void onDisable() {
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		
		
		
		// getName gives the command's registered name, so the match is exact and case-sensitive.
		if(command.getName().equals("COD")) {
			
			// The flag is flipped first, and the broadcast below reports the new value.
			if(CodOfDuty==true) {
				CodOfDuty = false;
			}else {
				CodOfDuty = true;
			}
			
			if(CodOfDuty==false) {
				// Goes to every online player rather than to the sender, so a console user sees no
				// reply.
				for(int i = 0; i<getServer().getOnlinePlayers().toArray().length; i++) {
					((Player) getServer().getOnlinePlayers().toArray()[i]).sendMessage(ChatColor.YELLOW + "Cod Disabled");
				}
			}else {
				for(int i = 0; i<getServer().getOnlinePlayers().toArray().length; i++) {
					((Player) getServer().getOnlinePlayers().toArray()[i]).sendMessage(ChatColor.GOLD + "Cod Enabled");
				}
			}
		
		}else if(command.getName().equals("HungerDownAll")) {
			
			for(Player p : getServer().getOnlinePlayers()) {
				p.setFoodLevel(0);
			}
			
		}else if(command.getName().equals("HungerDown")) {
			
			// args[0] must exactly match a player name, case included. Every match has its hunger
			// set to 0.
			if(args.length>0) {
				boolean found = false;
				
				for(Player p : getServer().getOnlinePlayers()) {
					if(p.getName().equals(args[0])) {
						found = true;
						p.setFoodLevel(0);
					}
				}
				
				// A console sender gets no feedback when the name is not found.
				if(found==false && sender instanceof Player) {
					sender.sendMessage(ChatColor.RED + "Player not found");
				}
				
			}else {
				// With no argument only a player sender is affected. From the console nothing
				// happens.
				if(sender instanceof Player) {
					((Player) sender).setFoodLevel(0);
				}
			}
			
		}
		
		// Always returns true, so Bukkit never prints the usage message.
		return true;
	}
	

}
