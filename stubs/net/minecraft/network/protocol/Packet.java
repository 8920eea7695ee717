// Stand-in for the game's Packet: something sent to the listener T.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
