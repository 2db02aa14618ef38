/*
 * Client-only setup: it maps RunicSlotTooltip data to the ClientRunicSlotTooltip renderer on the
 * mod bus, and on the game bus it adds a slot row to the tooltip of every stack that
 * ZenraTix.isRuneTarget accepts.
 */
package com.zenratix;

import com.mojang.datafixers.util.Either;
import com.zenratix.client.ClientRunicSlotTooltip;
import com.zenratix.client.RunicSlotTooltip;
import com.zenratix.component.RunicData;

import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = ZenraTix.MODID, dist = Dist.CLIENT)
public class ZenraTixClient {
    public ZenraTixClient(IEventBus modEventBus, ModContainer container) {
        modEventBus.addListener(this::registerTooltipFactories);
        NeoForge.EVENT_BUS.addListener(ZenraTixClient::onGatherTooltipComponents);
    }

    private void registerTooltipFactories(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(RunicSlotTooltip.class, ClientRunicSlotTooltip::new);
    }

    private static void onGatherTooltipComponents(RenderTooltipEvent.GatherComponents event) {
        ItemStack stack = event.getItemStack();
        if (!ZenraTix.isRuneTarget(stack)) return;

        // Falling back to RunicData.EMPTY means a rune target that has no runes yet still shows
        // its empty slots.
        RunicData data = stack.getOrDefault(ZenraTix.RUNIC_DATA.get(), RunicData.EMPTY);
        // Either.right adds an image component instead of a text line, and the factory registered
        // above turns it into the renderer.
        event.getTooltipElements().add(Either.right(new RunicSlotTooltip(data.runes(), ZenraTix.MAX_RUNE_SLOTS)));
    }
}
