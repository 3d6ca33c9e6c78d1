/*
 * Server-side entry point: it loads the config, registers the mod's content, then installs three
 * packet receivers that act on a player's quiver. Each receiver reads any payload at once and
 * queues the real work with server.execute. SELECT_SLOT_PACKET passes a slot index to an open
 * QuiverScreenHandler. TOGGLE_AUTO_COLLECT_PACKET flips an AutoCollect flag in the quiver's NBT,
 * unless config and enchantment both deny it. CYCLE_ARROW_PACKET moves the selection to the next
 * distinct arrow group, then answers with an action-bar line, a sound and a CYCLE_TOAST_PACKET for
 * the client.
 */
package dev.velnozo.lazyquiver;

import dev.velnozo.lazyquiver.command.ModCommands;
import dev.velnozo.lazyquiver.config.QuiverConfig;
import dev.velnozo.lazyquiver.enchantment.ModEnchantments;
import dev.velnozo.lazyquiver.item.ModItems;
import dev.velnozo.lazyquiver.item.QuiverInventory;
import dev.velnozo.lazyquiver.item.QuiverItem;
import dev.velnozo.lazyquiver.screen.ModScreenHandlers;
import dev.velnozo.lazyquiver.screen.QuiverScreenHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Lazyquiver implements ModInitializer {
    public static final String MOD_ID = "lazyquiver";

    /**
     * Channel ids shared with the client; both sides must build them from the same MOD_ID and path
     * strings.
     */
    public static final class_2960 SELECT_SLOT_PACKET = new class_2960(MOD_ID, "select_slot");
    public static final class_2960 TOGGLE_AUTO_COLLECT_PACKET = new class_2960(MOD_ID, "toggle_auto_collect");
    public static final class_2960 CYCLE_ARROW_PACKET = new class_2960(MOD_ID, "cycle_arrow");
    public static final class_2960 CYCLE_TOAST_PACKET = new class_2960(MOD_ID, "cycle_toast");

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Loaded before anything else, so the QuiverConfig values the handlers read at runtime are
        // already present.
        QuiverConfig.load();

        ModItems.register();
        ModEnchantments.register();
        ModScreenHandlers.register();
        ModCommands.register();
        ModItemGroup.register();

        ServerPlayNetworking.registerGlobalReceiver(SELECT_SLOT_PACKET,
                (server, player, handler, buf, responseSender) -> {
                    // The index is read inside the receiver call, before the task is queued, so
                    // the queued task only uses the plain int.
                    int slotIndex = buf.readInt();
                    server.execute(() -> {
                        class_1703 screenHandler = player.field_7512;
                        // Only acts while the player's open handler is a quiver screen; a packet
                        // that arrives after the screen closed is dropped.
                        if (screenHandler instanceof QuiverScreenHandler qsh) {
                            qsh.selectSlot(player, slotIndex);
                        }
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(TOGGLE_AUTO_COLLECT_PACKET,
                (server, player, handler, buf, responseSender) -> {
                    server.execute(() -> {
                        // Uses the stack from method_6047 and falls back to method_6079; with no
                        // quiver in either, nothing happens.
                        class_1799 stack = player.method_6047();
                        if (!(stack.method_7909() instanceof QuiverItem)) {
                            stack = player.method_6079();
                            if (!(stack.method_7909() instanceof QuiverItem))
                                return;
                        }

                        // Toggling is allowed when base auto-collect is enabled or the quiver has
                        // at least one level of AUTO_COLLECTION; with the base off and level 0 it
                        // stops here, with a message only if notifications are on.
                        if (!QuiverConfig.isEnableBaseAutoCollect()
                                && class_1890.method_8225(ModEnchantments.AUTO_COLLECTION,
                                        stack) == 0) {
                            if (QuiverConfig.isEnableAutoCollectNotification()) {
                                player.method_7353(
                                        class_2561.method_43470("§cAuto-collection not available on this server"),
                                        true);
                            }
                            return;
                        }

                        class_2487 nbt = stack.method_7948();
                        class_2487 quiverNbt;
                        // 10 = compound tag type
                        if (nbt.method_10573("Quiver", 10)) {
                            quiverNbt = nbt.method_10562("Quiver");
                        } else {
                            // A missing "Quiver" compound is created and attached to the stack
                            // first, so the flag written below ends up in the stack's NBT.
                            quiverNbt = new class_2487();
                            nbt.method_10566("Quiver", quiverNbt);
                        }

                        // 99 = any numeric tag type; auto-collect defaults to on
                        boolean current = quiverNbt.method_10573("AutoCollect", 99)
                                ? quiverNbt.method_10577("AutoCollect")
                                : true;
                        // A missing flag counts as on, so the first toggle on a fresh quiver
                        // writes false and reports OFF.
                        boolean newState = !current;
                        quiverNbt.method_10556("AutoCollect", newState);

                        player.method_7353(class_2561
                                .method_43470("§6Auto Collection: " + (newState ? "§aON" : "§cOFF")), true);

                        player.method_17356(class_3417.field_15015,
                                class_3419.field_15248, 1.0F, 1.0F);
                    });
                });

        ServerPlayNetworking.registerGlobalReceiver(CYCLE_ARROW_PACKET,
                (server, player, handler, buf, responseSender) -> {
                    server.execute(() -> {
                        // Find held quiver
                        class_1799 stack = player.method_6047();
                        if (!(stack.method_7909() instanceof QuiverItem)) {
                            stack = player.method_6079();
                            if (!(stack.method_7909() instanceof QuiverItem))
                                return;
                        }

                        // The selected slot and slot contents are read through a QuiverInventory
                        // built over the stack.
                        QuiverInventory inv = new QuiverInventory(stack);
                        int selectedSlot = inv.getSelectedSlot();
                        class_1799 selectedStack = inv.method_5438(selectedSlot);

                        // Determine current group key (of whatever is selected)
                        String currentKey = selectedStack.method_7960() ? ""
                                : QuiverItem.getGroupingKey(selectedStack);

                        // Collect unique group keys across all slots (in slot order)
                        LinkedHashSet<String> uniqueKeys = new LinkedHashSet<>();
                        // Keeps the lowest slot index per grouping key. For slots [A, B, A, C] the
                        // keys are A, B, C and the first slots are 0, 1, 3.
                        LinkedHashMap<String, Integer> firstSlotOfKey = new LinkedHashMap<>();
                        for (int i = 0; i < inv.method_5439(); i++) {
                            class_1799 s = inv.method_5438(i);
                            if (!s.method_7960()) {
                                String key = QuiverItem.getGroupingKey(s);
                                if (uniqueKeys.add(key))
                                    firstSlotOfKey.put(key, i);
                            }
                        }

                        // With no arrows at all there is nothing to cycle, and no message or sound
                        // is sent.
                        if (uniqueKeys.isEmpty())
                            return; // empty quiver

                        // Find the next group after the current one (wrapping around)
                        String currentGroupKey = currentKey.isEmpty()
                                ? uniqueKeys.iterator().next()
                                : currentKey;

                        // An empty selected slot counts as the first group, so the cycle lands on
                        // the second group. For [A, B, A, C] with slot 2 (A) selected, the next
                        // key is B and the selection moves to slot 1.
                        List<String> keyList = new ArrayList<>(uniqueKeys);
                        int currentIndex = keyList.indexOf(currentGroupKey);
                        // The modulo wraps from the last group back to the first. With only one
                        // group the next key is that same group, so the selection moves only when
                        // the current slot is not its first slot.
                        int nextIndex = (currentIndex + 1) % keyList.size();

                        int newSlot = firstSlotOfKey.get(keyList.get(nextIndex));
                        if (newSlot == selectedSlot)
                            return; // already on that slot

                        inv.setSelectedSlot(newSlot);
                        // The new selection is saved before the message is built; the early return
                        // above skips saving when nothing changed.
                        inv.save();

                        // Action bar message: "Switched to <name> x<count>"
                        String newKey = keyList.get(nextIndex);
                        class_2561 arrowName = QuiverItem.getDisplayName(newKey);
                        // The total counts every slot holding the new group, not only the selected
                        // slot. Slots of 64 and 10 give "x74".
                        int totalCount = 0;
                        for (int i = 0; i < inv.method_5439(); i++) {
                            class_1799 s = inv.method_5438(i);
                            if (!s.method_7960() && QuiverItem.getGroupingKey(s).equals(newKey))
                                totalCount += s.method_7947();
                        }

                        class_2561 msg = class_2561.method_43470("§eSwitched to ")
                                .method_10852(arrowName.method_27661().method_27692(class_124.field_1054))
                                .method_10852(class_2561.method_43470(" §7x" + totalCount));
                        player.method_7353(msg, true);

                        player.method_17356(class_3417.field_14626,
                                class_3419.field_15248, 1.0F, 1.0F);

                        // Send toast packet — arrow name as full Text (preserving style/color), count as int
                        class_2540 toastBuf = PacketByteBufs.create();
                        // The name is written as full Text before the count; the client must read
                        // in the same order.
                        toastBuf.method_10805(arrowName);
                        toastBuf.writeInt(totalCount);
                        ServerPlayNetworking.send(player, CYCLE_TOAST_PACKET, toastBuf);
                    });
                });

        LOGGER.info("LazyQuiver initialized");
    }
}
