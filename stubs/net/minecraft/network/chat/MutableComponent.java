// Stand-in for the game's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final StringBuilder text;

    public MutableComponent(String text) { this.text = new StringBuilder(text); }

    @Override
    public String getString() { return text.toString(); }

    public MutableComponent m_130946_(String more) {
        text.append(more);
        return this;
    }

    /**
     * Copies only the text, unlike the game's styled sibling append.
     */
    public MutableComponent m_7220_(Component more) { return m_130946_(more.getString()); }
}
