/*
 * Draws the items a player carries but is not holding onto the player model: a banner, a shield, a
 * quiver with arrows and the other hotbar stacks, each attached to a body part chosen per slot.
 * renderOtherPlayerWithItems drives everything and reads its strings and arrays from the player's
 * PlayerData. For each visible stack it pushes a pose and copies the attached model part's pose.
 * It then shifts the stack by how many other displayed items and armor pieces share its slot
 * (hasItems, hasEquipments, move), adds user offsets and per-item overrides from uniqueSettings,
 * and hands off to a per-type render method. Block and allow lists filter which stacks appear, and
 * quiver and arrow models are cached per player name in two shared static maps.
 */
package drarivio.weaponmaster.itemlayers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.SpectralArrowRenderer;
import net.minecraft.client.renderer.entity.TippableArrowRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SpectralArrowItem;
import net.minecraft.world.item.TridentItem;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

import drarivio.weaponmaster.WeaponMasterMod;
import drarivio.weaponmaster.renderer.quiver.QuiverWithArrowsModel;
import drarivio.weaponmaster.setup.helper.ModUtils;
import drarivio.weaponmaster.setup.helper.ServerHelper;
import drarivio.weaponmaster.setup.playerdata.IPlayerData;
import drarivio.weaponmaster.setup.playerdata.PlayerData;

public class RenderHelper {
    
	/**
	 * Quiver models keyed by the player's display name string; renderOtherPlayerWithItems bakes
	 * one the first time a name is drawn and reuses it after that. Nothing in this class removes
	 * entries, so the map grows by one per distinct name drawn.
	 */
	public static final Map<String, QuiverWithArrowsModel<Player>> quiverModels = Maps.newHashMap();
	/**
	 * Arrow-only models built from createArrowBodyLayer, cached under the same name keys and in
	 * the same way as quiverModels.
	 */
	public static final Map<String, QuiverWithArrowsModel<Player>> arrowsModels = Maps.newHashMap();
	
	/**
	 * Looks up per-item offsets for one display slot in the settings string. An entry matches when
	 * its first field equals the item's name and its ninth field equals the slot label. The item's
	 * name is the part of the item's string after the first colon, or the whole string when it has
	 * no colon. Returns seven zeros when nothing matches, the stack or its item is null, or txt
	 * has no comma.
	 */
	public static int[] uniqueSettings(ItemStack stack, int slotNumber, String txt) {
		// Slot index to label: 0 to 8 become "1" to "9", and 9 to 12 become shield, banner,
		// offhand and quiver; anything above 12 keeps "0". For example index 1 gives "2".
		String selectedSlotNumber = "0";
		if(slotNumber<9) {
			selectedSlotNumber = String.valueOf(slotNumber+1);
		} else if(slotNumber==9) {
			selectedSlotNumber = "shield";
		} else if(slotNumber==10) {
			selectedSlotNumber = "banner";
		} else if(slotNumber==11) {
			selectedSlotNumber = "offhand";
		} else if(slotNumber==12) {
			selectedSlotNumber = "quiver";
		}
		// The stack checks run after the label is built, so a null stack still yields zeros; txt
		// without any comma cannot hold an entry, so zeros return at once.
		if(stack==null || stack.getItem()==null || !ModUtils.stringContains(txt, ","))return new int[]{0,0,0,0,0,0,0};
		// With spaces, each token is tried in order and the first match wins; tokens without a
		// comma are skipped. Trace: for txt "stick,1,0,0,0,0,0,0,2 zstick,1,0,0,0,0,0,0,3", an
		// item whose path is stick shown at index 1 gets label "2". It matches the first token,
		// and getData returns {1,0,0,0,0,0,0}.
		if(ModUtils.stringContains(txt, " ")) {
			String[] allData = txt.split(" ");
			for(int i=0;i<allData.length;i++) {
				if(ModUtils.stringContains(allData[i], ",")) {
					//map format Ex.:"stick,1,0,0,0,0,0,0,2 zstick,1,0,0,0,0,0,0,3"
				    String name = StringUtils.substringBefore(allData[i], ",");
				    String[] data = allData[i].split(",");
				    // ModUtils.arrayExist gates the read of data[8], the slot label field.
				    if(ModUtils.arrayExist(data, 9)) {
				    	// Namespaced item strings compare only the text after the colon, so the
				    	// namespace plays no part in matching the entry name.
				    	if(ModUtils.stringContains(stack.getItem().toString(), ":")) {
				    		String path = StringUtils.substringAfter(stack.getItem().toString(), ":");
							if(ModUtils.stringEquals(path, name) && ModUtils.stringEquals(data[8], selectedSlotNumber) ) {
								return getData(allData[i]);
							}
					    }else 
					    if(stack.getItem().toString()!=null && stack.getItem().toString().equals(name) && ModUtils.stringEquals(data[8], selectedSlotNumber) ){
							return getData(allData[i]);
						}
				    }
				}
			}
		}else {//check single data(sword,0,0,0,0,0,0,0,2)
			// A single entry without spaces is matched by the same name and slot-label rules as
			// each token above.
			String name = StringUtils.substringBefore(txt, ",");
			String[] data = txt.split(",");
			if(ModUtils.arrayExist(data, 9)) {
				if(ModUtils.stringContains(stack.getItem().toString(), ":")){
				    String path = StringUtils.substringAfter(stack.getItem().toString(), ":");
					if(ModUtils.stringEquals(path, name) && ModUtils.stringEquals(data[8], selectedSlotNumber) ) {
						return getData(txt);
					}
				}else 
				if(stack.getItem().toString()!=null && stack.getItem().toString().equals(name) && ModUtils.stringEquals(data[8], selectedSlotNumber) ){
					return getData(txt);
				}
			}
		}
		return new int[]{0,0,0,0,0,0,0};
	}
	
	/**
	 * Field 0, the item name, is skipped. Fields 1 to 7 fill x,y,z,xrot,yrot,zrot,scale, and any
	 * field that is not a whole number stays 0.
	 */
	public static int[] getData(String s) {
		
		// Fields 1 to 7 are read by position, so an entry must keep that order; input that
		// ModUtils.arrayExist rejects gives seven zeros. isCreatable also accepts forms such as
		// 0x10, but toInt only parses plain decimal text and falls back to 0, so such fields also
		// end as 0.
		String[] txtArray = s.split(",");
		if(ModUtils.arrayExist(txtArray, 8)) {
			//x,y,z,xrot,yrot,zrot,scale
			int x = 0;
			if(NumberUtils.isCreatable(txtArray[1])) {
				x = NumberUtils.toInt(txtArray[1]);
			}
			int y = 0;
			if(NumberUtils.isCreatable(txtArray[2])) {
				y = NumberUtils.toInt(txtArray[2]);
			}
			int z = 0;
			if(NumberUtils.isCreatable(txtArray[3])) {
				z = NumberUtils.toInt(txtArray[3]);
			}
			int xrot = 0;
			if(NumberUtils.isCreatable(txtArray[4])) {
				xrot = NumberUtils.toInt(txtArray[4]);
			}
			int yrot = 0;
			if(NumberUtils.isCreatable(txtArray[5])) {
				yrot = NumberUtils.toInt(txtArray[5]);
			}
			int zrot = 0;
			if(NumberUtils.isCreatable(txtArray[6])) {
				zrot = NumberUtils.toInt(txtArray[6]);
			}
			int scale = 0;
			if(NumberUtils.isCreatable(txtArray[7])) {
				scale = NumberUtils.toInt(txtArray[7]);
			}
			return new int[] {x,y,z,xrot,yrot,zrot,scale};
		}
		return new int[]{0,0,0,0,0,0,0};
	}
	
	/**
	 * Splits the comma list and returns true when any entry names the stack. For a stack whose
	 * string has a colon, the text after the first colon is compared; otherwise the item's own
	 * string is compared. A null list gives false, and so does a null stack when a list is given.
	 */
	public static boolean blackListed(ItemStack item, String txt) {
        if(txt!=null) {
			if(item ==null)return false;
			String[] blacklist = txt.split(",");
			for(String bl: blacklist) {
				if(ModUtils.stringContains(item.toString(), ":")) {
				    String path = StringUtils.substringAfter(item.toString(), ":");
					if(ModUtils.stringEquals(path, bl)) {
						return true;
					}
				}else if(ModUtils.stringEquals(item.getItem().toString(), bl)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Matches exactly as blackListed does. renderOtherPlayerWithItems uses it as the gate for
	 * stacks that are not bows, crossbows, tridents or weapons, so a null list hides all of those.
	 */
	public static boolean whiteListed(ItemStack item, String txt) {
		if(txt!=null){
			if(item ==null)return false;
			String[] whitelist = txt.split(",");
			for(String wl: whitelist) {
				if(ModUtils.stringContains(item.toString(), ":")) {
				    String path = StringUtils.substringAfter(item.toString(), ":");
					if(ModUtils.stringEquals(path, wl)) {
						return true;
					}
				}else if(ModUtils.stringEquals(item.getItem().toString(), wl)) {
					return true;
				}
			}
		}  
		return false;
	}

	/**
	 * Shifts the pose along one axis: moveTypes[slot][1] picks x, y or z, and a moveTypes[slot][2]
	 * of "-" flips the sign. Any other axis value leaves the pose unchanged. Example: three
	 * counted items give 3 × 0.042 = 0.126, and with axis y and sign - this translates by (0,
	 * -0.126, 0). A row with fewer than three entries throws ArrayIndexOutOfBoundsException.
	 */
	public static void move(PoseStack matrixStack, String[][] moveTypes, int slot, float translation) {
		if(moveTypes[slot][2].equals("-")) {
			translation = -translation;
		}
		if(moveTypes[slot][1].equals("x")) {
			matrixStack.translate(translation, 0F, 0F);
		} else if(moveTypes[slot][1].equals("y")) {
			matrixStack.translate(0F, translation, 0F);
		} else if(moveTypes[slot][1].equals("z")) {
			matrixStack.translate(0F, 0F, translation);
		}
	}

	/**
	 * Counts the displayed stacks that share space with this slot, so the caller can push the slot
	 * outward by 0.042 per item. A hotbar slot counts when its number appears in
	 * moveTypes[slot][0], its stack is non-empty, it is not selected and its toggle is 1. The
	 * shield, banner and quiver words each add at most one more.
	 */
	public static int hasItems(ItemStack[] items, Player player, String[][] moveTypes, int slot, int selected,int shieldSlot, int bannerSlot,int[] toggleSlots) {
		int i = 0;
		for(int j = 0; j < 9; j++) {
			// IF the slot is on the list AND there is an item there AND the item isn't selected AND IS TOGGLED ON count it
			if(moveTypes[slot][0].contains(String.valueOf(j+1)) && items[j] != null && !items[j].isEmpty() && selected != j && toggleSlots[j] == 1)
				i++;
		}
		// Shield and banner each add one only when found in the hotbar (index above -1), not
		// selected, and toggled on at index 9 or 10.
		if(moveTypes[slot][0].contains("shield"))		//If there is a shield display that adds another 'item'
			if(shieldSlot > -1 && selected != shieldSlot && toggleSlots[9] == 1)
				i++;
		if(moveTypes[slot][0].contains("banner"))		//If there is a banner display that adds another 'item'
			if(bannerSlot > -1 && selected != bannerSlot && toggleSlots[10] == 1)
				i++;
		if(moveTypes[slot][0].contains("quiver")) {		//If there is a quiver that adds another 'item'
			// The quiver counts once, on the first hotbar stack for which
			// ServerHelper.getProjectile returns an ArrowItem while toggle 13 is on; the break
			// stops it from counting once per stack.
			for(int j = 0; j < 9; j++) {
				if(ServerHelper.getProjectile(player, items[j]) != null && (ServerHelper.getProjectile(player, items[j]).getItem() instanceof ArrowItem) && !items[j].isEmpty() && toggleSlots[13] == 1) {
					i++;
					break;
				}
			}
		}
		return i;
	}
    
	/**
	 * Returns a copy of the slot's stack when HumanoidArmorLayer would draw it there, else
	 * ItemStack.EMPTY, so callers only need isEmpty.
	 */
	public static ItemStack getEquipmentIfRenderable(LivingEntity entity, EquipmentSlot slot) {
		ItemStack itemstack = entity.getItemBySlot(slot);
		return HumanoidArmorLayer.shouldRender(itemstack, slot) ? itemstack.copy() : ItemStack.EMPTY;
	}
	
	/**
	 * True when any armor piece named in moveTypes[slot][0] (helm, chest, legs, boots) is worn and
	 * drawable. Callers turn that into one fixed 0.038 shift, however many pieces match.
	 */
	public static boolean hasEquipments(Player player, String[][] moveTypes, int slot) {
		boolean move = false;
		if(moveTypes[slot][0].contains("helm") && !getEquipmentIfRenderable(player, EquipmentSlot.HEAD).isEmpty())
			move = true;
		if(moveTypes[slot][0].contains("chest") && !getEquipmentIfRenderable(player, EquipmentSlot.CHEST).isEmpty())
			move = true;
		if(moveTypes[slot][0].contains("legs") && !getEquipmentIfRenderable(player, EquipmentSlot.LEGS).isEmpty())
			move = true;
		if(moveTypes[slot][0].contains("boots") && !getEquipmentIfRenderable(player, EquipmentSlot.FEET).isEmpty())
			move = true;
		return move;
	}

	/**
	 * Applies the part's own translation and rotation to the pose.
	 */
	public static void translateToHand(ModelPart part, HumanoidArm arm, PoseStack poseStack) {
		part.translateAndRotate(poseStack);
	}

	/**
	 * Converts x, y and z from model pixels to block units by dividing by 16, so x = 8 moves half
	 * a block. It then rotates about Z, Y and X in that order, with angles in radians as
	 * Axis.rotation takes them. Zero angles and a unit scale are skipped without changing the
	 * result.
	 */
	public static void translateAndRotate(PoseStack poseStack, float x, float y, float z, float xRot, float yRot,
			float zRot, float xScale, float yScale, float zScale) {
		poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
		if (zRot != 0.0F) {
			poseStack.rotate(Axis.ZP.rotation(zRot));
		}

		if (yRot != 0.0F) {
			poseStack.rotate(Axis.YP.rotation(yRot));
		}

		if (xRot != 0.0F) {
			poseStack.rotate(Axis.XP.rotation(xRot));
		}

		if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
			poseStack.scale(xScale, yScale, zScale);
		}

	}

	// Applies the pose of the model part the slot is attached to
	public static void copyModelPartRotation(HumanoidModel model, PoseStack ps, int slot, String[][] bodyattachment, float multiplier, float maxRotateChanger) {
		// Falls back to the body when bodyattachment[slot][1] names no known part. The chosen
		// part's pose is then applied, so the item follows that limb or the head.
		ModelPart part = model.body;

		if (bodyattachment[slot][1].equals("head"))
			part = model.getHead();
		else if (bodyattachment[slot][1].equals("body"))
			part = model.body;
		else if (bodyattachment[slot][1].equals("rarm"))
			part = model.rightArm;
		else if (bodyattachment[slot][1].equals("larm"))
			part = model.leftArm;
		else if (bodyattachment[slot][1].equals("rleg"))
			part = model.rightLeg;
		else if (bodyattachment[slot][1].equals("lleg"))
			part = model.leftLeg;
		part.translateAndRotate(ps);
	}

	public static void renderTridentItem(int slot, LivingEntity player, ItemStack itemStack, PoseStack matrixStack,
			SubmitNodeCollector collector, int light, ItemDisplayContext ctx) {
		// Each render method below wraps a fixed placement in pushPose and popPose, so the
		// caller's pose is the same afterwards. Steps apply to the pose in code order, so the last
		// rotation acts first on the item's vertices, and reordering the steps moves the item.
		matrixStack.pushPose();
		matrixStack.rotate(Axis.ZP.rotationDegrees(140F)); // Rotate Z
		matrixStack.translate(0.7f, 0.9, 0.61); // Move to... HAND!
		matrixStack.scale(0.9F, 0.9F, 0.9F); // Scale
		matrixStack.translate(-0.45F, -1.07f, -0.535f); // Move By
		matrixStack.rotate(Axis.YP.rotationDegrees(-60F)); // Rotate Y

		// HumanoidItemLayer.renderItem receives the fully built pose; ctx selects the item model's
		// display transform.
		HumanoidItemLayer.renderItem(player, itemStack, ctx, matrixStack, collector, light); // Render the item
		matrixStack.popPose();
	}

	public static void renderCrossbowItem(int slot, LivingEntity player, ItemStack itemStack, PoseStack matrixStack,
			SubmitNodeCollector collector, int light, ItemDisplayContext ctx) {
		matrixStack.pushPose(); // Basically a backup so that changes in one render don't mess up changes in the
								// next.

		matrixStack.translate(-0.05, 0.35, 0.16); // Move to... HAND!
		matrixStack.rotate(Axis.YP.rotationDegrees(180F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(270F)); // Rotate Z
		// Scaling by 0.8 with Y and Z negated mirrors the item on those two axes while shrinking
		// it by a fifth.
		matrixStack.scale(0.8F, -0.8F, -0.8F); // Scale
		matrixStack.translate(0.1F, -0.2f, 0.0f); // Move By
		matrixStack.rotate(Axis.YP.rotationDegrees(0F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(60F)); // Rotate Z
		matrixStack.rotate(Axis.XP.rotationDegrees(90F)); // Rotate X

		HumanoidItemLayer.renderItem(player, itemStack, ctx, matrixStack, collector, light); // Render the item
		matrixStack.popPose();
	}

	/**
	 * Follows the same step layout as renderCrossbowItem; only the offsets and angles differ.
	 */
	public static void renderBowItem(int slot, LivingEntity player, ItemStack itemStack, PoseStack matrixStack,
			SubmitNodeCollector collector, int light, ItemDisplayContext ctx) {
		matrixStack.pushPose(); // Basically a backup so that changes in one render don't mess up changes in the
								// next.

		matrixStack.translate(0.0, 0.35, 0.16); // Move to... HAND!
		matrixStack.rotate(Axis.YP.rotationDegrees(180F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(180F)); // Rotate Z
		matrixStack.scale(0.8F, -0.8F, -0.8F); // Scale
		matrixStack.translate(-0.05, 0.2, -0.07); // Move By
		matrixStack.rotate(Axis.YP.rotationDegrees(97F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(-6F)); // Rotate Z
		matrixStack.rotate(Axis.XP.rotationDegrees(40F)); // Rotate X

		HumanoidItemLayer.renderItem(player, itemStack, ctx, matrixStack, collector, light); // Render the item
		matrixStack.popPose();
	}

	/**
	 * Uses the same first four steps as renderBowItem but has no closing rotations. The caller
	 * applies an extra lift and flip before this for allow-listed items.
	 */
	public static void renderNormalItem(int slot, LivingEntity player, ItemStack itemStack, PoseStack matrixStack,
			SubmitNodeCollector collector, int light, ItemDisplayContext ctx) {
		matrixStack.pushPose();

		matrixStack.translate(0.0, 0.35, 0.16); // Move to... HAND!
		matrixStack.rotate(Axis.YP.rotationDegrees(180F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(180F)); // Rotate Z
		matrixStack.scale(0.8F, -0.8F, -0.8F); // Scale
		matrixStack.translate(0.1f, -0.1f, -0.08f); // Move By

		HumanoidItemLayer.renderItem(player, itemStack, ctx, matrixStack, collector, light); // Render the item
		matrixStack.popPose();
	}

	/**
	 * Placement for weapons and maces; the closing Y 90° and X 55° turns set the item's final
	 * angle.
	 */
	public static void renderTieredItem(int slot, LivingEntity player, ItemStack stack, PoseStack matrixStack,SubmitNodeCollector collector, int light, ItemDisplayContext ctx) {

		matrixStack.pushPose();

		matrixStack.translate(-0.05, 0.3, 0.16); // Move to... HAND!
		matrixStack.rotate(Axis.YP.rotationDegrees(180F)); // Rotate Y
		matrixStack.rotate(Axis.ZP.rotationDegrees(180F)); // Rotate Z
		matrixStack.scale(0.8F, -0.8F, -0.8F); // Scale
		matrixStack.translate(-0.2, -0.1, -0.0); // Move By
		matrixStack.rotate(Axis.YP.rotationDegrees(90F)); // Rotate Y
		matrixStack.rotate(Axis.XP.rotationDegrees(55F)); // Rotate X
		HumanoidItemLayer.renderItem(player, stack, ctx, matrixStack, collector, light); // Render the item
		matrixStack.popPose();
 
	}

	/**
	 * Draws every displayed item for one player in a fixed order: the banner first, then the
	 * shield, quiver and hotbar stacks inside one outer pose that is popped at the end. All
	 * placement values come from the PlayerData reached by casting the player to IPlayerData, so
	 * the player object must implement it.
	 */
	public static void renderOtherPlayerWithItems(final Player player, PoseStack matrixStack, SubmitNodeCollector collector, int light, final HumanoidModel model, final AvatarRenderState state)
    {
		// Fetches this player's cached quiver and arrow models, baking each on first use. The name
		// string is the key, so two players with the same display name share models.
		QuiverWithArrowsModel<Player> quiver = null;
		QuiverWithArrowsModel<Player> arrows = null;
		String playername = player.getName().getString();
		if(!quiverModels.containsKey(playername)){
			quiverModels.put(playername, new QuiverWithArrowsModel<Player>(QuiverWithArrowsModel.createBodyLayer().bakeRoot()));
			quiver = quiverModels.get(playername);
		}else{
			quiver = quiverModels.get(playername);
		}
		if(!arrowsModels.containsKey(playername)){
			arrowsModels.put(playername, new QuiverWithArrowsModel<Player>(QuiverWithArrowsModel.createArrowBodyLayer().bakeRoot()));
			arrows = arrowsModels.get(playername);
		}else{
			arrows = arrowsModels.get(playername);
		}
		
    	final PlayerData data = ((IPlayerData)player).getPlayerData();

    	final String uniqueItemSettings = data.uniqueItemDisplay;
    	final String whitelist = data.whitelist;
    	// data.mover must split on underscores into at least 13 parts, one per slot index 0 to 12.
    	// Each part is split again on semicolons into the member list, axis and sign that
    	// hasItems, hasEquipments and move read; fewer parts throw.
    	final String[] moveSlots = data.mover.split("_");
    	final String[][] moveTypes = { moveSlots[0].split(";"), moveSlots[1].split(";"), moveSlots[2].split(";"), moveSlots[3].split(";"), moveSlots[4].split(";"), moveSlots[5].split(";"),moveSlots[6].split(";"),moveSlots[7].split(";"),moveSlots[8].split(";"),
        		moveSlots[9].split(";"),moveSlots[10].split(";"),moveSlots[11].split(";"),moveSlots[12].split(";") };
		final int selected = data.selectedSlot;
		
		//Get the players items
		int num=0;
		// Hotbar stacks come from inventory 0 to 8, and each is replaced by EMPTY when
		// blacklisted; num advances after each line so every stack reads its own index.
		ItemStack stack1 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack2 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack3 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack4 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack5 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack6 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack7 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack8 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		ItemStack stack9 = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num]; num=num+1;
		// Index 9 is skipped, the offhand stays empty, and ammo comes from inventory index 10. So
		// items holds 11 entries: hotbar 0 to 8, offhand 9 and ammo 10.
		ItemStack offhand = ItemStack.EMPTY; num=num+1;
		ItemStack ammo = RenderHelper.blackListed(data.inventory[num], data.blacklist) ? ItemStack.EMPTY : data.inventory[num];
		final ItemStack[] items = {stack1, stack2, stack3, stack4, stack5, stack6, stack7, stack8, stack9, offhand, ammo};
		
		// Per-slot arrays share one indexing. toggleSlots uses 0 to 8 for the hotbar, 9 for the
		// shield, 10 for the banner and 13 for the quiver. Positions and rotations hold three
		// values per slot starting at slot*3, so slot 4 reads 12 to 14, the shield 27 to 29, the
		// banner 30 to 32 and the quiver 36 to 38.
		final int[] toggleSlots = data.toggleSlots;
		final int[] slotPositions = data.positions;
		final int[] slotRotations = data.rotations;
		final int[] scale = data.scale;
		// slotAttachments is a comma list of at least maxDisplaySlotNum entries shaped like a-b.
		// The part after the dash names the model part for copyModelPartRotation, and an entry
		// without a dash throws.
		String[] bodyattachments = data.slotAttachments.split(",");
		String[][] bodyattachment = new String[WeaponMasterMod.maxDisplaySlotNum][2];
		for(int i=0;i<WeaponMasterMod.maxDisplaySlotNum;i++) {
			bodyattachment[i][0] = bodyattachments[i].split("-")[0];
			bodyattachment[i][1] = bodyattachments[i].split("-")[1];
		}
		// Find the shield's slot
		int shieldAt = -1;
		// Only the first shield and the first banner in the hotbar get their own placement; the
		// hotbar loop later skips these indexes so they are not drawn twice.
		for (int i = 0; i < 9; i++) {
			if (items[i].getItem() instanceof ShieldItem) {
				shieldAt = i;
				break;
			}
		}
		
		// Find the banner's slot
		int bannerAt = -1;
		for (int i = 0; i < 9; i++) {
			if (items[i].getItem() instanceof BannerItem) {
				bannerAt = i;
				break;
			}
		}
		if (bannerAt != -1 && selected != bannerAt && toggleSlots[10] == 1) { // If there is a banner and item is
																				// NOT
																				// selected
			matrixStack.pushPose();
			// Banner pose: attach to the part, then push out by other items and worn armor. User
			// offsets in hundredths of a block are added next, plus any per-item override, so a
			// position value of 25 moves 0.25.
			RenderHelper.copyModelPartRotation(model, matrixStack, 10, bodyattachment, 0.01F, 1.0F);
			float moveBy2 = RenderHelper.hasItems(items, player, moveTypes, 10, selected, shieldAt, bannerAt,toggleSlots) * 0.042F;
            RenderHelper.move(matrixStack, moveTypes, 10, moveBy2);
			float moveBy = RenderHelper.hasEquipments(player, moveTypes, 10) ? .038f : 0;
			RenderHelper.move(matrixStack, moveTypes, 10, moveBy);
			
			int[] add = uniqueSettings(items[bannerAt], 10, uniqueItemSettings);
			matrixStack.translate((slotPositions[30]+add[0]) / 100.0F, (slotPositions[31]+add[1]) / 100.0F, (slotPositions[32]+add[2]) / 100.0F);
			matrixStack.rotate(Axis.XP.rotationDegrees(slotRotations[30]+add[3]));
			matrixStack.rotate(Axis.YP.rotationDegrees(slotRotations[31]+add[4]));
			matrixStack.rotate(Axis.ZP.rotationDegrees(slotRotations[32]+add[5]));
			matrixStack.rotate(Axis.YP.rotationDegrees(180F));
			matrixStack.rotate(Axis.ZP.rotationDegrees(180F));
			matrixStack.translate(0.0, 0.6, -0.3);
			// Because the inputs are integers, the added 0.001 means scalePlus is never exactly
			// zero. With scale[10] = 20 and no override it is 0.20001, so the banner draws at
			// 0.95001.
			float scalePlus = (scale[10]+.001F+add[6]) / 100.0F;
			matrixStack.scale(0.75F+scalePlus, 0.75F+scalePlus, 0.75F+scalePlus);
			HumanoidItemLayer.renderItem(player, items[bannerAt], ItemDisplayContext.NONE, matrixStack, collector, light);
			matrixStack.popPose();
		}

		// Outer pose shared by the shield, quiver and hotbar draws, popped as the last step of the
		// method.
		matrixStack.pushPose();

		// If there is a shield and it's NOT selected
		if (shieldAt != -1 && selected != shieldAt && toggleSlots[9] == 1) {
			matrixStack.pushPose();

			// Follows the same order as the banner but with slot 9 indices. The shield is pushed
			// 0.015 further along Z and drawn with the right-hand third-person transform at a base
			// scale of 0.6.
			RenderHelper.copyModelPartRotation(model, matrixStack, 9, bodyattachment, 1.0F, 1.0F);
			
			float moveBy2 = RenderHelper.hasItems(items, player, moveTypes, 9, selected, shieldAt, bannerAt,toggleSlots) * 0.042F;
            RenderHelper.move(matrixStack, moveTypes, 9, moveBy2);
			float moveBy = RenderHelper.hasEquipments(player, moveTypes, 9) ? .038f : 0;
			RenderHelper.move(matrixStack, moveTypes, 9, moveBy);
			
			int[] add = uniqueSettings(items[shieldAt], 9, uniqueItemSettings);
			matrixStack.translate((slotPositions[27]+add[0]) / 100.0F, (slotPositions[28]+add[1]) / 100.0F, (slotPositions[29]+add[2]) / 100.0F);
			matrixStack.translate(0.0, 0.0, .015);
			matrixStack.rotate(Axis.XP.rotationDegrees(slotRotations[27]+add[3]));
			matrixStack.rotate(Axis.YP.rotationDegrees(slotRotations[28]+add[4]));
			matrixStack.rotate(Axis.ZP.rotationDegrees(slotRotations[29]+add[5]));
			matrixStack.translate(0.3f, 0.7, 0.5);
			float scalePlus = (scale[9]+.001F+add[6]) / 100.0F;
			matrixStack.scale(0.6F+scalePlus, 0.6F+scalePlus, 0.6F+scalePlus);

			matrixStack.translate(-.25, -0.375, -.625);
			matrixStack.rotate(Axis.YP.rotationDegrees(-90F));
			HumanoidItemLayer.renderItem(player, items[shieldAt], ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, matrixStack,collector, light);
			matrixStack.popPose();

		}


		// The quiver shows only when toggle 13 is on and the ammo stack is present with a count
		// above zero. A blacklisted ammo stack was replaced by ItemStack.EMPTY, so it fails the
		// reference check below.
		if (items != null && toggleSlots[13] == 1) {
			boolean hasBowOrCrossbow = false;
			ItemStack projectile = new ItemStack(Items.AIR);
			if (ammo != null && ammo != ItemStack.EMPTY) {
				projectile=ammo;
				hasBowOrCrossbow = true;
			}
			int size = projectile.getCount();
			if (size > 0 && hasBowOrCrossbow) {
				matrixStack.pushPose();
				RenderHelper.copyModelPartRotation(model, matrixStack, 12, bodyattachment, 1.0F, 1.0F);
				int[] add = {0,0,0,0,0,0,0};
				// Unlike the banner and shield, the user offset here comes before the item and
				// armor shifts. No per-item override is looked up, so add stays zero.
				matrixStack.translate((slotPositions[36]+add[0]) / 100.0F, (slotPositions[37]+add[1]) / 100.0F, (slotPositions[38]+add[2]) / 100.0F);
				float moveBy = RenderHelper.hasItems(items, player, moveTypes, 12, selected, shieldAt, bannerAt,toggleSlots) * 0.042F;
                RenderHelper.move(matrixStack, moveTypes, 12, moveBy);
				float moveByArmor = RenderHelper.hasEquipments(player, moveTypes, 12) ? .038f : 0;
				RenderHelper.move(matrixStack, moveTypes, 12, moveByArmor);
				
				matrixStack.rotate(Axis.XP.rotationDegrees(slotRotations[36]+add[3]));
				matrixStack.rotate(Axis.YP.rotationDegrees(slotRotations[37]+add[4]));
				matrixStack.rotate(Axis.ZP.rotationDegrees(slotRotations[38]+add[5]));
				float scalePlus = (scale[12]+.001F+add[6]) / 100.0F;
				matrixStack.scale(0.5F+scalePlus, 0.5F+scalePlus, 0.5F+scalePlus); // scale up so we can see it a bit!
				quiver.setupAnim(0, player, 0F, 0F, 0F, 0F, 0F);
				
				Identifier texture =  HumanoidItemLayer.QUIVER;
		  		if (projectile.getItem() != null && projectile.getItem() != Items.AIR) {	
					
		 		  // Spectral arrows are tested before the general ArrowItem branch and get their
		 		  // own texture; any other projectile draws only the quiver body.
		 		  if (projectile.getItem() instanceof SpectralArrowItem) {
					   Identifier arrow = SpectralArrowRenderer.SPECTRAL_ARROW_LOCATION;
						// Arrows go in at order 10 and the quiver at order 20, both on the same
						// pose, so the two models line up.
						collector.order(10).submitModel(arrows, state, matrixStack,RenderTypes.entityCutout(arrow), light,OverlayTexture.NO_OVERLAY, state.outlineColor);
				  }else  if (projectile.getItem() instanceof ArrowItem) {
					  Identifier arrow = TippableArrowRenderer.NORMAL_ARROW_LOCATION;
					
						collector.order(10).submitModel(arrows, state, matrixStack,RenderTypes.entityCutout(arrow), light,OverlayTexture.NO_OVERLAY, state.outlineColor);
				  }
				  
				}
				collector.order(20).submitModel(quiver, state, matrixStack,RenderTypes.entityCutout(texture), light,OverlayTexture.NO_OVERLAY, state.outlineColor);
				matrixStack.popPose();
			} 
		}
		// Renders the rest (hotbar items)
		for (int slot = 0; slot < 9; slot++) {
			// IF there is an item on the slot AND the item isn't selected AND IS TOGGLED ON
			if (!items[slot].isEmpty() && selected != slot && shieldAt != slot && bannerAt != slot && toggleSlots[slot] == 1) {
				// Hotbar pose: attach, add the user offset plus override, and shift by shared
				// items and armor, then rotate in X, Y, Z order. Rotating before the shifts would
				// turn the axes they move along.
				matrixStack.pushPose();
				RenderHelper.copyModelPartRotation(model, matrixStack, slot, bodyattachment, 1.0F, 1.0F);

				int[] add = uniqueSettings(items[slot], slot, uniqueItemSettings);
            	matrixStack.translate((slotPositions[slot*3] + add[0]) / 100.0F, (slotPositions[slot*3+1]+add[1]) / 100.0F, (slotPositions[slot*3+2]+add[2]) / 100.0F);
                float moveBy = RenderHelper.hasItems(items, player, moveTypes, slot, selected, shieldAt, bannerAt,toggleSlots) * 0.042F;
                RenderHelper.move(matrixStack, moveTypes, slot, moveBy);
    			float moveByArmor = RenderHelper.hasEquipments(player, moveTypes, slot) ? .038f : 0;
    			RenderHelper.move(matrixStack, moveTypes, slot, moveByArmor);
    			
                matrixStack.rotate(Axis.XP.rotationDegrees(slotRotations[slot*3]+add[3]));
                matrixStack.rotate(Axis.YP.rotationDegrees(slotRotations[slot*3+1]+add[4]));
                matrixStack.rotate(Axis.ZP.rotationDegrees(slotRotations[slot*3+2]+add[5]));

				ItemDisplayContext ctx = ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
				boolean rightHanded = player.getMainArm() == HumanoidArm.RIGHT;
				// If in offhand
				if (slot == 11) {
					ctx = rightHanded ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND;
				}
				// The hotbar base scale is 1.0, so scale[slot] = 20 with no override gives
				// 1.20001.
				float scalePlus = (scale[slot]+.001F+add[6]) / 100.0F;
				matrixStack.scale(1.0F+scalePlus, 1.0F+scalePlus, 1.0F+scalePlus); // scale up so we can see it a bit!
				
				// bows, crossbows, tridents and weapons each get their own placement;
				// other items are only shown when whitelisted
				if (items[slot].getItem() instanceof BowItem) {
					renderBowItem(slot, player, items[slot], matrixStack, collector, light, ctx);
				} else if (items[slot].getItem() instanceof CrossbowItem) {
					renderCrossbowItem(slot, player, items[slot], matrixStack, collector, light, ctx);
				} else if (items[slot].getItem().getClass().equals(TridentItem.class)) {
					// Reached only when the item's class is exactly TridentItem, so subclasses
					// fall through to the weapon test.
					renderTridentItem(slot, player, items[slot], matrixStack, collector, light, ctx);
				} else if (items[slot].get(DataComponents.WEAPON) != null || items[slot].getItem() instanceof MaceItem) {
					// Stacks carrying the WEAPON data component, and maces, take the tiered
					// placement.
					renderTieredItem(slot, player, items[slot], matrixStack, collector, light, ctx);
				} else {
					// Any other stack needs the allow list. When it matches, the stack is lifted
					// 0.7 and turned 180° about Z before the normal placement; otherwise nothing
					// is drawn for it.
					if(RenderHelper.whiteListed(items[slot], whitelist)) {
						matrixStack.translate(0F,0.7, 0F);
						matrixStack.rotate(Axis.ZP.rotationDegrees(180F));
						renderNormalItem(slot, player, items[slot], matrixStack, collector, light, ctx);
					}									
					
				}
				// Each hotbar draw pops its own pose, so the next slot starts again from the outer
				// pose.
				matrixStack.popPose();
			}
		}
		matrixStack.popPose();
    }

}
