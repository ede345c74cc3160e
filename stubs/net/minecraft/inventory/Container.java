// Stand-in for Minecraft's Container, the inventory a player has open.
package net.minecraft.inventory;

public class Container {}
