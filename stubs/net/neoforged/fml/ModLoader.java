// Stand-in for NeoForge's mod loading: constructs the mods, registers their subscribers and fires registration.
package net.neoforged.fml;

import com.google.gson.Gson;
import com.zenratix.ZenraTix;
import com.zenratix.ZenraTixClient;
import com.zenratix.event.RunicEffectHandler;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    public static void load(Dist dist, Class<?>... classes) throws Exception {
        IEventBus modBus = BusBuilder.builder().build();
        Set<String> modIds = new LinkedHashSet<>();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && Arrays.asList(mod.dist()).contains(dist)) {
                modIds.add(mod.value());
                // Requires a constructor taking exactly the mod bus and container; NeoForge also
                // accepts other parameter combinations, such as one with Dist.
                type.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(mod.value()));
            }
            if (type.isAnnotationPresent(EventBusSubscriber.class)) {
                // Ignores side: unlike NeoForge, a subscriber class joins the game bus under any
                // dist and never the mod bus.
                NeoForge.EVENT_BUS.register(type);
            }
        }
        for (String modId : modIds) {
            try (Reader lang = new InputStreamReader(ModLoader.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
                Map<?, ?> entries = new Gson().fromJson(lang, Map.class);
                entries.forEach((key, text) -> Language.TRANSLATIONS.put((String) key, (String) text));
            }
        }
        // Posts one RegisterEvent for all registries, where NeoForge posts one per registry.
        modBus.post(new RegisterEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterClientTooltipComponentFactoriesEvent());
        }
    }

    public static void main(String[] args) throws Exception {
        load(Dist.CLIENT, ZenraTix.class, ZenraTixClient.class, RunicEffectHandler.class);
        Registries.ITEM.entries.keySet().forEach(id -> System.out.println(id + "  " + Component.translatable("item." + id.namespace() + "." + id.path()).getString()));
        Registries.DATA_COMPONENT_TYPE.entries.keySet().forEach(System.out::println);
        Registries.CREATIVE_MODE_TAB.entries.forEach((id, tab) -> {
            System.out.println(id + "  " + tab.title.getString() + ", after " + tab.tabsBefore);
            tab.getDisplayItems().forEach(stack -> System.out.println("  " + Registries.ITEM.getKey(stack.getItem())));
        });
    }
}
