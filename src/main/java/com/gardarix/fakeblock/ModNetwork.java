/*
 * Sets up the mod's network channel and registers its single message type.
 */
package com.gardarix.fakeblock;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report the version string "1", so a
     * change to the message format needs a new version.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("fakeblock", "network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void init() {
        // Message ids count up from 0 in call order, so new messages go after this one to keep the
        // ids the same on both sides.
        int id = 0;
        CHANNEL.registerMessage(id++, UpdateFakeBEMessage.class,
            UpdateFakeBEMessage::encode,
            UpdateFakeBEMessage::decode,
            UpdateFakeBEMessage::handle);
    }
}
