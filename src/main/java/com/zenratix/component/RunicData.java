package com.zenratix.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.zenratix.rune.RuneType;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Stores an ordered list of rune IDs attached to an equipment item.
 * No cap — items can hold any number of runes.
 */
public record RunicData(List<String> runes) {

    /**
     * Shared empty value; its list is immutable, so add new runes through withRune.
     */
    public static final RunicData EMPTY = new RunicData(List.of());

    public static final Codec<RunicData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.STRING.listOf().fieldOf("runes").forGetter(RunicData::runes)
            ).apply(instance, RunicData::new)
    );

    /**
     * The network form must carry the same single list as CODEC, or client and server would read
     * the item differently.
     */
    public static final StreamCodec<ByteBuf, RunicData> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()),
            RunicData::runes,
            RunicData::new
    );

    // -------------------------------------------------------------------------
    // Accessors
    // -------------------------------------------------------------------------

    /** Returns true if this item has at least one rune matching the given ID. */
    public boolean has(String runeId) {
        return runes.contains(runeId);
    }

    /** Returns true if this item has at least one rune of the given type. */
    public boolean has(RuneType type) {
        return runes.contains(type.id);
    }

    /** Returns how many times the given rune appears on this item. */
    public int count(String runeId) {
        return (int) runes.stream().filter(r -> r.equals(runeId)).count();
    }

    /** Returns how many times the given rune type appears on this item. */
    public int count(RuneType type) {
        return count(type.id);
    }

    /** Returns the total number of runes on this item. */
    public int totalRunes() {
        return runes.size();
    }

    /** Returns a new RunicData with the given rune appended. */
    public RunicData withRune(String runeId) {
        // The record is treated as immutable: the list is copied, appended and frozen again with
        // List.copyOf, so callers holding the old instance never see the new rune. Duplicates are
        // allowed. A null ID would make List.copyOf throw.
        List<String> newRunes = new ArrayList<>(runes);
        newRunes.add(runeId);
        return new RunicData(List.copyOf(newRunes));
    }
}
