// Stand-in for the server API (no registry serves it): the legacy block types that the add-on names.
package org.bukkit;

public enum Material {
    AIR(false), STONE, SPONGE, SLIME_BLOCK, ICE, PACKED_ICE, SNOW(false), SNOW_BLOCK, WEB(false),
    LADDER(false), WATER(false), STATIONARY_WATER(false),
    STEP, DOUBLE_STEP, WOOD_STEP, WOOD_DOUBLE_STEP, DOUBLE_STONE_SLAB2,
    DARK_OAK_STAIRS, ACACIA_STAIRS, BIRCH_WOOD_STAIRS, NETHER_BRICK_STAIRS, BRICK_STAIRS,
    COBBLESTONE_STAIRS, JUNGLE_WOOD_STAIRS, QUARTZ_STAIRS, RED_SANDSTONE_STAIRS, SANDSTONE_STAIRS,
    SMOOTH_STAIRS, SPRUCE_WOOD_STAIRS, WOOD_STAIRS;

    private final boolean solid;

    Material() {
        this(true);
    }

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
