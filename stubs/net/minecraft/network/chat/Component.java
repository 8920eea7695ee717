// Stand-in for the game's Component.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    default MutableComponent m_6881_() { return new MutableComponent(getString()); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237119_() { return new MutableComponent(""); }
}
