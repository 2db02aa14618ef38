// Stand-in for Minecraft's buffer codecs, on a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public interface ByteBufCodecs {
    /**
     * Writes a plain four-byte int length with no size cap, where Minecraft writes a VarInt length
     * and enforces a maximum.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, value) -> {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        buffer.writeInt(bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(buffer.readInt(), StandardCharsets.UTF_8).toString());

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> StreamCodec.of((buffer, values) -> {
            buffer.writeInt(values.size());
            values.forEach(value -> codec.encode(buffer, value));
        }, buffer -> {
            List<V> values = new ArrayList<>();
            for (int i = buffer.readInt(); i > 0; i--) {
                values.add(codec.decode(buffer));
            }
            return values;
        });
    }
}
