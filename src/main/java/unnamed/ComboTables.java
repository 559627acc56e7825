/*
 * Holds one KeyMap, built once when the class loads, that maps packed conversion keys to
 * ColorSpaceTransform instances. It has an identity transform for the base space and one transform
 * in each direction between the base and paired spaces, all under the same rendering intent.
 */
package unnamed;

public abstract class ComboTables {
    // Keys pack the source id, the destination id (shifted by 6) and the intent id (shifted by 12).
    public static final KeyMap table = KeyMapBuilder.build(ColorSpaces.INSTANCE.getBaseSpace().getId() | ColorSpaces.INSTANCE.getBaseSpace().getId() << 6 | RenderingIntents.INSTANCE.getId() << 12, ColorSpaceTransform.Companion.create(ColorSpaces.INSTANCE.getBaseSpace()), ColorSpaces.INSTANCE.getBaseSpace().getId() | ColorSpaces.INSTANCE.getPairedSpace().getId() << 6 | RenderingIntents.INSTANCE.getId() << 12, new ColorSpaceTransform(ColorSpaces.INSTANCE.getBaseSpace(), ColorSpaces.INSTANCE.getPairedSpace(), RenderingIntents.INSTANCE.getId(), null), ColorSpaces.INSTANCE.getPairedSpace().getId() | ColorSpaces.INSTANCE.getBaseSpace().getId() << 6 | RenderingIntents.INSTANCE.getId() << 12, new ColorSpaceTransform(ColorSpaces.INSTANCE.getPairedSpace(), ColorSpaces.INSTANCE.getBaseSpace(), RenderingIntents.INSTANCE.getId(), null));

    public static final KeyMap getTable() {
        return table;
    }
}
