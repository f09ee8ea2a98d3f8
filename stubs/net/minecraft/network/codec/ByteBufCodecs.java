// Stand-in for Minecraft's ByteBufCodecs: the few wire codecs the mod's payloads use.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
		public Boolean decode(ByteBuf buffer) { return buffer.readBoolean(); }
		public void encode(ByteBuf buffer, Boolean value) { buffer.writeBoolean(value); }
	};

	StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
		public Integer decode(ByteBuf buffer) { return buffer.readInt(); }
		public void encode(ByteBuf buffer, Integer value) { buffer.writeInt(value); }
	};

	StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = new StreamCodec<>() {
		public byte[] decode(ByteBuf buffer) {
			byte[] bytes = new byte[readVarInt(buffer)];
			buffer.readBytes(bytes);
			return bytes;
		}
		public void encode(ByteBuf buffer, byte[] value) {
			writeVarInt(buffer, value.length);
			buffer.writeBytes(value);
		}
	};

	/**
	 * No length cap here; Minecraft's STRING_UTF8 rejects strings over 32767 characters.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
		public String decode(ByteBuf buffer) { return new String(BYTE_ARRAY.decode(buffer), StandardCharsets.UTF_8); }
		public void encode(ByteBuf buffer, String value) { BYTE_ARRAY.encode(buffer, value.getBytes(StandardCharsets.UTF_8)); }
	};

	static int readVarInt(ByteBuf buffer) {
		int value = 0;
		// No five-byte limit here; Minecraft throws once a VarInt runs longer than five bytes.
		for (int shift = 0; ; shift += 7) {
			byte b = buffer.readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	static void writeVarInt(ByteBuf buffer, int value) {
		while ((value & ~0x7F) != 0) {
			buffer.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		buffer.writeByte(value);
	}
}
