// Stand-in for Minecraft's Item, with a small numeric registry (see Items).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.component.Weapon;

public class Item {
	private static final List<Item> BY_ID = new ArrayList<>();

	final String name;
	final Weapon weapon;
	final EquipmentSlot armorSlot;

	public Item(Properties properties) {
		this.name = properties.name;
		this.weapon = properties.weapon;
		this.armorSlot = properties.armorSlot;
		// Constructing an item registers it here; Minecraft registers items through its built-in
		// registry instead.
		BY_ID.add(this);
	}

	public static int getId(Item item) {
		return item == null ? 0 : BY_ID.indexOf(item);
	}

	public static Item byId(int id) {
		Item air = Items.AIR;
		return id > 0 && id < BY_ID.size() ? BY_ID.get(id) : air;
	}

	/** The slot armour is worn in, or null for items that are not armour. */
	public EquipmentSlot armorSlot() {
		return armorSlot;
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}

	public static class Properties {
		final String name;
		Weapon weapon;
		EquipmentSlot armorSlot;

		public Properties(String name) {
			this.name = name;
		}

		public Properties weapon(int damagePerAttack) {
			this.weapon = new Weapon(damagePerAttack);
			return this;
		}

		public Properties armor(EquipmentSlot slot) {
			this.armorSlot = slot;
			return this;
		}
	}
}
